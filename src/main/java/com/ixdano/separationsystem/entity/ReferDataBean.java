/*
 * Holds a DataBean of two strings, total and refer_money: the shape of ReferCountBean without
 * can_refer, and with no status field.
 */
package com.ixdano.separationsystem.entity;

/**
 * Refer totals of a period (refer_data).
 */
public class ReferDataBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String total;
        private String refer_money;

        public String getTotal() {
            return total;
        }

        public String getRefer_money() {
            return refer_money;
        }
    }
}
