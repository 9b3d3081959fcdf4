/*
 * Nests products two levels down: data is a list of DataBean, and each DataBean holds its own
 * product list. A caller walks getData() and then getProduct() to reach the ProductBean rows. Only
 * the product list has a setter, which lets the client replace a group's products.
 */
package com.ixdano.separationsystem.entity;

import java.util.List;

/**
 * Response of auth/user/level_product. Here status is text, compared with "true".
 */
public class ChoiceGoodsEntity {

    private String status;
    private String message;
    private List<DataBean> data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private List<ProductBean> product;

        public List<ProductBean> getProduct() {
            return product;
        }

        public void setProduct(List<ProductBean> product) {
            this.product = product;
        }

        public static class ProductBean {

            /**
             * This id is a String, unlike the int id on BusinessJoinEntity's products.
             */
            private String id;
            private String product_name;
            private String product_price;
            private String product_img;

            public String getId() {
                return id;
            }

            public String getProduct_name() {
                return product_name;
            }

            public String getProduct_price() {
                return product_price;
            }

            public String getProduct_img() {
                return product_img;
            }
        }
    }
}
