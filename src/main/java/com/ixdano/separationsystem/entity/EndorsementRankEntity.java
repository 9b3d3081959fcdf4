/*
 * Flat paging shape: rank rows sit in data and last_page in meta, with status as text. Each row
 * carries its own int index alongside store_name and a String refer_money.
 */
package com.ixdano.separationsystem.entity;

import java.util.List;

/**
 * Paged response of auth/tk/rank. status is text; the page count is in meta.
 */
public class EndorsementRankEntity {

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

        private int index;
        private String store_name;
        private String refer_money;

        public int getIndex() {
            return index;
        }

        public String getStore_name() {
            return store_name;
        }

        public String getRefer_money() {
            return refer_money;
        }
    }
}
