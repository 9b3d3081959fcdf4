/*
 * Holds a status and a flat list of product DataBean rows, each with an int id, image, name, price
 * and product_mobile_url; there is no paging, and fields are read through getters only.
 */
package com.ixdano.separationsystem.entity;

import java.util.List;

/**
 * VIP products of the QR code page (vip_products).
 */
public class QRCodeGoodsEntity {

    private boolean status;
    private List<DataBean> data;

    public boolean isStatus() {
        return status;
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
         * Same key as in GoodsDetailEntity's DataBean, but this row has no share_url or
         * refer_money.
         */
        private String product_mobile_url;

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

        public String getProduct_mobile_url() {
            return product_mobile_url;
        }
    }
}
