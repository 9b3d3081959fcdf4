/*
 * Holds a text status and a flat list of DataBean products, with no paging wrapper. Each row mixes
 * reply fields with two client fields. Only some reply fields have setters: id, name, image, both
 * prices, max_refer, max_refer_money and refer can be rewritten in code, while product_id,
 * refer_money, on_off, is_tkshop and is_lock keep the values they were filled with.
 */
package com.ixdano.separationsystem.entity;

import java.util.List;

/**
 * Endorsed products (tuo_my_product) and the products to choose from (tuo_choose).
 */
public class MyEndorsementEntity {

    /**
     * Here status is text, compared with "true".
     */
    private String status;
    /**
     * A flat list, so there is no last_page; null if the reply has no data.
     */
    private List<DataBean> data;

    public String getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * id and product_id are separate ints; id has a setter but product_id does not.
         */
        private int id;
        private int product_id;
        private String product_name;
        private String product_img;
        private String product_price;
        /**
         * cheap_price, refer_money, max_refer and max_refer_money are all strings, so comparing or
         * adding them needs parsing.
         */
        private String cheap_price;
        private String refer_money;
        private String max_refer;
        private String max_refer_money;
        /**
         * refer is an int with a setter, unlike the string max_refer beside it.
         */
        private int refer;
        /**
         * on_off, is_tkshop and is_lock are ints with no setters and read 0 when absent.
         */
        private int on_off;
        private int is_tkshop;
        private int is_lock;
        /**
         * isChoose and position are client state, set by the select screen.
         */
        private int isChoose;
        /**
         * position is a plain int defaulting to 0, so a row never given a position cannot be told
         * apart from one set to 0.
         */
        private int position;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getProduct_id() {
            return product_id;
        }

        public String getProduct_name() {
            return product_name;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }

        public String getProduct_img() {
            return product_img;
        }

        public void setProduct_img(String product_img) {
            this.product_img = product_img;
        }

        public String getProduct_price() {
            return product_price;
        }

        public void setProduct_price(String product_price) {
            this.product_price = product_price;
        }

        public String getCheap_price() {
            return cheap_price;
        }

        public void setCheap_price(String cheap_price) {
            this.cheap_price = cheap_price;
        }

        public String getRefer_money() {
            return refer_money;
        }

        public String getMax_refer() {
            return max_refer;
        }

        public void setMax_refer(String max_refer) {
            this.max_refer = max_refer;
        }

        public String getMax_refer_money() {
            return max_refer_money;
        }

        public void setMax_refer_money(String max_refer_money) {
            this.max_refer_money = max_refer_money;
        }

        public int getRefer() {
            return refer;
        }

        public void setRefer(int refer) {
            this.refer = refer;
        }

        public int getOn_off() {
            return on_off;
        }

        public int getIs_tkshop() {
            return is_tkshop;
        }

        public int getIs_lock() {
            return is_lock;
        }

        public int getIsChoose() {
            return isChoose;
        }

        public void setIsChoose(int isChoose) {
            this.isChoose = isChoose;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }
    }
}
