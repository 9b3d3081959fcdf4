/*
 * Nested paging shape: the records sit at getData().getData(), with last_page beside them. Each
 * record nests its order as a separate object holding only order_sn. The product name and both
 * money values sit on the record itself as Strings.
 */
package com.ixdano.separationsystem.entity;

import java.util.List;

/**
 * Paged response of role_salesman_order.
 */
public class DividedDetailEntity {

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

            /**
             * Null until set, so reading the order number needs a check, such as testing
             * row.getOrder() before calling getOrder_sn().
             */
            private OrderBean order;
            private String product_name;
            private String salesman_ap;
            private String allot_money;

            public OrderBean getOrder() {
                return order;
            }

            public String getProduct_name() {
                return product_name;
            }

            public String getSalesman_ap() {
                return salesman_ap;
            }

            public String getAllot_money() {
                return allot_money;
            }

            public static class OrderBean {

                private String order_sn;

                public String getOrder_sn() {
                    return order_sn;
                }
            }
        }
    }
}
