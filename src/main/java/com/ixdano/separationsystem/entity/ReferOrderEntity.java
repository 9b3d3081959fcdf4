/*
 * Holds one page of refer orders: a status, then DataBeanX with last_page and a list of DataBean
 * rows. Each row nests an OrderBean that holds only order_sn, next to buyer_name and three refer
 * strings.
 */
package com.ixdano.separationsystem.entity;

import java.util.List;

/**
 * Refer orders (refer_order), paged in DataBeanX.
 */
public class ReferOrderEntity {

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
             * order may be null when absent, so check getOrder() before calling getOrder_sn().
             */
            private OrderBean order;
            private String buyer_name;
            /**
             * refer_level, refer_ap and refer_money are all strings, the level included, so a
             * numeric compare needs parsing.
             */
            private String refer_level;
            private String refer_ap;
            private String refer_money;

            public OrderBean getOrder() {
                return order;
            }

            public String getBuyer_name() {
                return buyer_name;
            }

            public String getRefer_level() {
                return refer_level;
            }

            public String getRefer_ap() {
                return refer_ap;
            }

            public String getRefer_money() {
                return refer_money;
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
