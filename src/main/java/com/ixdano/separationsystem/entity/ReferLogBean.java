/*
 * Holds a list of DataBean log rows and a MetaBean at the root, beside data rather than inside it
 * as in ResultDetailBean. Each row has a date, two money strings and an int type.
 */
package com.ixdano.separationsystem.entity;

import java.util.List;

/**
 * Refer log (refer_log) and its monthly summary (refer_log_by_month); meta sits beside data.
 */
public class ReferLogBean {

    private List<DataBean> data;
    /**
     * meta is null when absent, so getMeta().getLast_page() needs a null check first.
     */
    private MetaBean meta;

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

        /**
         * "yyyy-MM" in the monthly summary.
         */
        private String date;
        /**
         * money and ap_money are separate strings; neither is parsed here.
         */
        private String money;
        private String ap_money;
        /**
         * 10 business, 15 platform.
         */
        private int type;

        public String getDate() {
            return date;
        }

        public String getMoney() {
            return money;
        }

        public String getAp_money() {
            return ap_money;
        }

        public int getType() {
            return type;
        }
    }
}
