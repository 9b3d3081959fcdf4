/*
 * Read-only list of roles, each with an int id, an int layer_config and a nested group object that
 * holds only a group name.
 */
package com.ixdano.separationsystem.entity;

import java.util.List;

/**
 * Response of auth/vip/role: the user's roles.
 */
public class DistinctCenterEntity {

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
        private String role_name;
        private int layer_config;
        /**
         * Null until set, so check it before calling getGroup_name().
         */
        private GroupBean group;

        public int getId() {
            return id;
        }

        public String getRole_name() {
            return role_name;
        }

        public int getLayer_config() {
            return layer_config;
        }

        public GroupBean getGroup() {
            return group;
        }

        public static class GroupBean {

            private String group_name;

            public String getGroup_name() {
                return group_name;
            }
        }
    }
}
