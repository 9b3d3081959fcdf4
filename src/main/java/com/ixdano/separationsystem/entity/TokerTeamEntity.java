/*
 * Wraps a shop team reply whose status is a string and whose message key is msg, so it cannot
 * share handling with the boolean-status entities. data is a plain list with no paging wrapper;
 * each DataBean is one member with store and user names, level, a child count, an is_tk int, a
 * nested creation date and sales values.
 */
package com.ixdano.separationsystem.entity;

import java.util.List;

/**
 * Shop team (tuo_team); status is text and the message key is msg.
 */
public class TokerTeamEntity {

    /**
     * A string, so compare it with equals rather than testing it as a boolean.
     */
    private String status;
    private String msg;
    private List<DataBean> data;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String user_picture;
        private String store_name;
        private String user_name;
        private String level_name;
        /**
         * Key spelled so by the server.
         */
        private int chilidren_count;
        /**
         * An int flag, not a boolean; a missing key leaves 0.
         */
        private int is_tk;
        /**
         * A date object here, not seconds.
         */
        private CreatedAtBean created_at;
        private String sale_total;
        private int sales;

        public String getUser_picture() {
            return user_picture;
        }

        public String getStore_name() {
            return store_name;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getLevel_name() {
            return level_name;
        }

        public int getChilidren_count() {
            return chilidren_count;
        }

        public int getIs_tk() {
            return is_tk;
        }

        public CreatedAtBean getCreated_at() {
            return created_at;
        }

        public String getSale_total() {
            return sale_total;
        }

        public int getSales() {
            return sales;
        }

        public static class CreatedAtBean {

            /**
             * Read as getCreated_at().getDate(); created_at is null when the object is missing, so
             * check it first.
             */
            private String date;

            public String getDate() {
                return date;
            }
        }
    }
}
