/*
 * Wraps the reply listing role orders: status marks success, and data holds one page whose inner
 * list has one DataBean per order. Every order value is kept as text, so callers convert amounts
 * themselves, for instance with the String methods of MathUtil.
 */
package com.ixdano.separationsystem.entity;

import java.util.List;

/**
 * Role orders (role_order), paged in DataBeanX.
 */
public class RoleOrderEntity {

    /**
     * False both on a failed reply and when the key is absent, so check it before reading data.
     */
    private boolean status;
    private DataBeanX data;

    public boolean isStatus() {
        return status;
    }

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        private int last_page;
        private List<DataBean> data;

        public int getLast_page() {
            return last_page;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            private String order_sn;
            private String buyer;
            private String role_ap;
            private String type_name;
            private String role_money;

            public String getOrder_sn() {
                return order_sn;
            }

            public String getBuyer() {
                return buyer;
            }

            public String getRole_ap() {
                return role_ap;
            }

            public String getType_name() {
                return type_name;
            }

            public String getRole_money() {
                return role_money;
            }
        }
    }
}
