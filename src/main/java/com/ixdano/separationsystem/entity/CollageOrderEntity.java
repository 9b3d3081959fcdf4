/*
 * Holds one page of group-buy orders. getData returns the rows directly and
 * getMeta().getLast_page() gives the page count, unlike CashManagerEntity, where both sit inside a
 * nested data object. status is a String, so success checks compare text rather than a boolean.
 */
package com.ixdano.separationsystem.entity;

import java.util.List;

/**
 * Paged response of auth/pt/order. status is text; the page count is in meta.
 */
public class CollageOrderEntity {

    private String status;
    private List<DataBean> data;
    /**
     * Null until set, so getMeta().getLast_page() would throw; check meta first.
     */
    private MetaBean meta;

    public String getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public MetaBean getMeta() {
        return meta;
    }

    public static class MetaBean {

        private int last_page;

        public int getLast_page() {
            return last_page;
        }
    }

    public static class DataBean {

        private String product_img;
        private String product_name;
        private int pt_status;
        private int diff_num;
        private String expect_money;
        /**
         * invalid_time is an int, while finish_time and pt_time are Strings, so times in this row
         * come in two forms that need separate formatting.
         */
        private int invalid_time;
        private String finish_time;
        private String pt_time;
        private String amount_money;
        private String goods_detail_url;

        public String getProduct_img() {
            return product_img;
        }

        public String getProduct_name() {
            return product_name;
        }

        public int getPt_status() {
            return pt_status;
        }

        public int getDiff_num() {
            return diff_num;
        }

        public String getExpect_money() {
            return expect_money;
        }

        public int getInvalid_time() {
            return invalid_time;
        }

        public String getFinish_time() {
            return finish_time;
        }

        public String getPt_time() {
            return pt_time;
        }

        public String getAmount_money() {
            return amount_money;
        }

        public String getGoods_detail_url() {
            return goods_detail_url;
        }
    }
}
