/*
 * Wraps a salesman's store reply: status marks success, salesman gives the salesman's role name
 * and allotted money once, and data pages the entries, each with a creation time, a type name and
 * its ap values. The salesman object sits at the top level beside data, not inside the page, so it
 * is read once per reply rather than per entry.
 */
package com.ixdano.separationsystem.entity;

import java.util.List;

/**
 * Salesman stores (role_salesman_store): the salesman beside the paged data.
 */
public class ShopManagerEntity {

    private boolean status;
    private SalesmanBean salesman;
    private DataBeanX data;

    public boolean isStatus() {
        return status;
    }

    public SalesmanBean getSalesman() {
        return salesman;
    }

    public DataBeanX getData() {
        return data;
    }

    public static class SalesmanBean {

        private String allot_money;
        private String role_name;

        public String getAllot_money() {
            return allot_money;
        }

        public String getRole_name() {
            return role_name;
        }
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

            /**
             * Stored as an int while the MyTime formatters take a String, so convert it, for
             * example with String.valueOf, before formatting.
             */
            private int created_at;
            private String type_name;
            private String type_ap;
            private String ap_money;

            public int getCreated_at() {
                return created_at;
            }

            public String getType_name() {
                return type_name;
            }

            public String getType_ap() {
                return type_ap;
            }

            public String getAp_money() {
                return ap_money;
            }
        }
    }
}
