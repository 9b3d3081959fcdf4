/*
 * Wraps one page of team members with no status flag, so a failed call shows only as data being
 * null. Each DataBean is one member: picture, level and user name, creation time as an int, an
 * order amount as text and two int counts.
 */
package com.ixdano.separationsystem.entity;

import java.util.List;

/**
 * Team members (team), paged in DataBeanX.
 */
public class TeamListEntity {

    /**
     * Null when the reply has no data object; check it before calling getData().getData().
     */
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        private int last_page;
        private List<DataBean> data;

        public int getLast_page() {
            return last_page;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            private String user_picture;
            private String level_name;
            private String user_name;
            /**
             * An int, unlike the amount which is a string; convert it with String.valueOf before
             * handing it to MyTime.
             */
            private int created_at;
            private String amount_order;
            private int extend_num;
            private int total_order;

            public String getUser_picture() {
                return user_picture;
            }

            public String getLevel_name() {
                return level_name;
            }

            public String getUser_name() {
                return user_name;
            }

            public int getCreated_at() {
                return created_at;
            }

            public String getAmount_order() {
                return amount_order;
            }

            public int getExtend_num() {
                return extend_num;
            }

            public int getTotal_order() {
                return total_order;
            }
        }
    }
}
