/*
 * Models one page of VIP products: a status, then DataBeanX with last_page, total and the page's
 * list of DataBean rows. The paging fields sit beside the row list rather than at the root. Only
 * getters exist, so the object is read-only once filled.
 */
package com.ixdano.separationsystem.entity;

import java.util.List;

/**
 * Paged response of auth/vip/product.
 */
public class GoodsListEntity {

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
        private int total;
        /**
         * Returned as the same list object by getData, so a caller's changes show up in this
         * entity; null if the reply had no list.
         */
        private List<DataBean> data;

        public int getLast_page() {
            return last_page;
        }

        public int getTotal() {
            return total;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            /**
             * id is the only numeric field of a row besides is_level_buy; prices and refer_money
             * stay strings.
             */
            private int id;
            private String product_img;
            private String product_name;
            private String product_price;
            private String refer_money;
            private int is_level_buy;

            public int getId() {
                return id;
            }

            public String getProduct_img() {
                return product_img;
            }

            public String getProduct_name() {
                return product_name;
            }

            public String getProduct_price() {
                return product_price;
            }

            public String getRefer_money() {
                return refer_money;
            }

            public int getIs_level_buy() {
                return is_level_buy;
            }
        }
    }
}
