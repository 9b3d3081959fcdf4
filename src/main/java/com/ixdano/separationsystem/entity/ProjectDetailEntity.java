/*
 * Holds a status and one DataBean project made of an int id and five strings, read through getters
 * only; data is null when absent.
 */
package com.ixdano.separationsystem.entity;

/**
 * One project (item_info).
 */
public class ProjectDetailEntity {

    private boolean status;
    private DataBean data;

    public boolean isStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private String item_name;
        private String logo;
        private String share_url;
        /**
         * item_extend and poster are plain strings here; any structure inside them is left to the
         * caller to parse.
         */
        private String item_extend;
        private String poster;

        public int getId() {
            return id;
        }

        public String getItem_name() {
            return item_name;
        }

        public String getLogo() {
            return logo;
        }

        public String getShare_url() {
            return share_url;
        }

        public String getItem_extend() {
            return item_extend;
        }

        public String getPoster() {
            return poster;
        }
    }
}
