/*
 * Holds data with a list of LogsBean entries and a MetaBean for paging, both inside data, unlike
 * ReferLogBean where meta sits at the root. Each log has three strings: finish_time, amount_money
 * and ap_money.
 */
package com.ixdano.separationsystem.entity;

import java.util.List;

/**
 * Level order log (txp_level_order); meta sits inside data.
 */
public class ResultDetailBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<LogsBean> logs;
        /**
         * meta may be null when absent, and its last_page reads 0 when that key is missing.
         */
        private MetaBean meta;

        public List<LogsBean> getLogs() {
            return logs;
        }

        public MetaBean getMeta() {
            return meta;
        }

        public static class LogsBean {

            /**
             * finish_time is a String, so any date handling is up to the caller.
             */
            private String finish_time;
            private String amount_money;
            private String ap_money;

            public String getFinish_time() {
                return finish_time;
            }

            public String getAmount_money() {
                return amount_money;
            }

            public String getAp_money() {
                return ap_money;
            }
        }

        public static class MetaBean {

            private int last_page;

            public int getLast_page() {
                return last_page;
            }
        }
    }
}
