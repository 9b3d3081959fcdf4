/*
 * Holds a status flag, a message and a list of products. product_price is kept as a String, so
 * callers must parse it before doing any arithmetic.
 */
package com.ixdano.separationsystem.entity;

import java.util.List;

/**
 * Response of join_product: the products offered to join.
 */
public class BusinessJoinEntity {

    private boolean status;
    private String message;
    private List<DataBean> data;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * This id is an int, while ChoiceGoodsEntity's product id is a String.
         */
        private int id;
        private String product_name;
        private String product_price;
        private String product_img;

        public int getId() {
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
