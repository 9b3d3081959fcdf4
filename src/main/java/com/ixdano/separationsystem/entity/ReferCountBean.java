/*
 * Holds a DataBean of three strings, total, refer_money and can_refer, with no status field; data
 * is null when absent.
 */
package com.ixdano.separationsystem.entity;

/**
 * Refer totals of a project (refer_count).
 */
public class ReferCountBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String total;
        private String refer_money;
        /**
         * can_refer is a string like the totals, so it needs parsing before use as a number.
         */
        private String can_refer;

        public String getTotal() {
            return total;
        }

        public String getRefer_money() {
            return refer_money;
        }

        public String getCan_refer() {
            return can_refer;
        }
    }
}
