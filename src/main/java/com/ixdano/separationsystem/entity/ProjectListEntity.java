/*
 * Holds a status and a flat list of DataBean projects with no paging fields; each row has an int
 * id and four strings, read through getters.
 */
package com.ixdano.separationsystem.entity;

import java.util.List;

/**
 * Project list (item).
 */
public class ProjectListEntity {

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
        private String item_name;
        private String logo;
        /**
         * type is a String, unlike the int id; pt_url beside it is null when absent.
         */
        private String type;
        private String pt_url;

        public int getId() {
            return id;
        }

        public String getItem_name() {
            return item_name;
        }

        public String getLogo() {
            return logo;
        }

        public String getType() {
            return type;
        }

        public String getPt_url() {
            return pt_url;
        }
    }
}
