/*
 * Holds the shop information reply: a string status, a msg text and a DataBean with the shop's
 * owner, contact, images, opening time, discount, product counts, referral values and sales total.
 * The outer class and DataBean both implement Serializable so the whole object can go into a
 * Bundle; any nested type added later must be Serializable too or writing the Bundle fails.
 */
package com.ixdano.separationsystem.entity;

import java.io.Serializable;

/**
 * Shop info (tuo_info); status is text and the message key is msg. Passed to other screens in a Bundle.
 */
public class TuoShopEntity implements Serializable {

    /**
     * A string status; compare it with equals.
     */
    private String status;
    private String msg;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Must keep implementing Serializable: the outer object serializes this field along with
     * itself, and a non-serializable nested class would throw NotSerializableException.
     */
    public static class DataBean implements Serializable {

        private int user_id;
        private String store_name;
        private String true_name;
        private String phone;
        private String img;
        private String user_picture;
        private String level_logo;
        private String open_at;
        private String discount;
        /**
         * tk_product_num and tk_product_surplus are ints while money fields are strings; missing
         * keys leave 0 and null respectively.
         */
        private int tk_product_num;
        private int tk_product_surplus;
        private int refer;
        private String refer_money;
        private String sale_total;
        private String mini_url;

        public int getUser_id() {
            return user_id;
        }

        public String getStore_name() {
            return store_name;
        }

        public String getTrue_name() {
            return true_name;
        }

        public String getPhone() {
            return phone;
        }

        public String getImg() {
            return img;
        }

        public String getUser_picture() {
            return user_picture;
        }

        public String getLevel_logo() {
            return level_logo;
        }

        public String getOpen_at() {
            return open_at;
        }

        public String getDiscount() {
            return discount;
        }

        public int getTk_product_num() {
            return tk_product_num;
        }

        public int getTk_product_surplus() {
            return tk_product_surplus;
        }

        public int getRefer() {
            return refer;
        }

        public String getRefer_money() {
            return refer_money;
        }

        public String getSale_total() {
            return sale_total;
        }

        public String getMini_url() {
            return mini_url;
        }
    }
}
