/*
 * Flat paging shape like CollageOrderEntity: rows sit directly in data and last_page in meta, with
 * status as text. Each row is an order whose state is an int while both money values are Strings.
 */
package com.ixdano.separationsystem.entity;

import java.util.List;

/**
 * Paged response of auth/tk/order. status is text; the page count is in meta.
 */
public class EndorsementOrderEntity {

    private String status;
    private List<DataBean> data;
    /**
     * Null until set; check it before reading last_page.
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
        private String amount_money;
        private int state;
        private String refer_money;

        public String getOrder_sn() {
            return order_sn;
        }

        public String getAmount_money() {
            return amount_money;
        }

        public int getState() {
            return state;
        }

        public String getRefer_money() {
            return refer_money;
        }
    }
}
