/*
 * Holds one product reply: a boolean status plus a DataBean of product fields, all read through
 * getters only. With no setters or constructor, the private fields can be set only by reflection.
 * data is null when the reply has no product, so check it before reading the product fields.
 */
package com.ixdano.separationsystem.entity;

/**
 * Response of product_info: one product.
 */
public class GoodsDetailEntity {

    /**
     * Primitive, so a reply without this key reads as false rather than null.
     */
    private boolean status;
    private DataBean data;

    public boolean isStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String product_mobile_url;
        private String product_img;
        private String product_price;
        private String product_name;
        private String share_url;
        /**
         * Plain int, so it reads 0 when absent; the other product fields are strings, so prices
         * and refer_money need parsing by the caller.
         */
        private int is_level_buy;
        private String refer_money;
        private String description;
        private String all_product_desc;

        public String getProduct_mobile_url() {
            return product_mobile_url;
        }

        public String getProduct_img() {
            return product_img;
        }

        public String getProduct_price() {
            return product_price;
        }

        public String getProduct_name() {
            return product_name;
        }

        public String getShare_url() {
            return share_url;
        }

        public int getIs_level_buy() {
            return is_level_buy;
        }

        public String getRefer_money() {
            return refer_money;
        }

        public String getDescription() {
            return description;
        }

        public String getAll_product_desc() {
            return all_product_desc;
        }
    }
}
