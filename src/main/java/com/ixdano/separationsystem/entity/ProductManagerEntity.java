/*
 * Holds one page of products: a status, then DataBeanX with last_page and a list of DataBean rows
 * carrying id, image, name, price and share_url. It has the same paging shape as GoodsListEntity
 * but no total, and every field is read-only through getters.
 */
package com.ixdano.separationsystem.entity;

import java.util.List;

/**
 * Salesman products (role_salesman_product), paged in DataBeanX.
 */
public class ProductManagerEntity {

    private boolean status;
    private DataBeanX data;

    public boolean isStatus() {
        return status;
    }

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        /**
         * An int, so it reads 0 when absent.
         */
        private int last_page;
        private List<DataBean> data;

        public int getLast_page() {
            return last_page;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            private int id;
            private String product_img;
            private String product_name;
            private String product_price;
            /**
             * share_url is the only link field of a row; null when absent.
             */
            private String share_url;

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

            public String getShare_url() {
                return share_url;
            }
        }
    }
}
