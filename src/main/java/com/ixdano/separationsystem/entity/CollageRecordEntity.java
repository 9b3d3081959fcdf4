/*
 * Has the same paging shape as CollageOrderEntity, with the rows directly under data and last_page
 * inside meta. Each row is a log entry whose amount, ap_money, is kept as a String.
 */
package com.ixdano.separationsystem.entity;

import java.util.List;

/**
 * Paged response of auth/pt/log. status is text; the page count is in meta.
 */
public class CollageRecordEntity {

    private String status;
    private List<DataBean> data;
    /**
     * Null until set; read getMeta() once and check it before reading last_page.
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

        private String order_sn;
        private String log_desc;
        /**
         * type_ap is text, so compare it as a String.
         */
        private String type_ap;
        private String ap_money;

        public String getOrder_sn() {
            return order_sn;
        }

        public String getLog_desc() {
            return log_desc;
        }

        public String getType_ap() {
            return type_ap;
        }

        public String getAp_money() {
            return ap_money;
        }
    }
}
