/*
 * Read-only list of team members. Unlike most list entities here, it has no status field, and its
 * created_at is a String rather than an int.
 */
package com.ixdano.separationsystem.entity;

import java.util.List;

/**
 * Response of auth/pt/team: the members of the group-buy team.
 */
public class CollageTeamEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String user_picture;
        private String user_name;
        private String created_at;
        /**
         * The two counts are ints, while pt_refer_money is a String that needs parsing before it
         * can be summed.
         */
        private int children_count;
        private String pt_refer_money;
        private int pt_order_count;

        public String getUser_picture() {
            return user_picture;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getCreated_at() {
            return created_at;
        }

        public int getChildren_count() {
            return children_count;
        }

        public String getPt_refer_money() {
            return pt_refer_money;
        }

        public int getPt_order_count() {
            return pt_order_count;
        }
    }
}
