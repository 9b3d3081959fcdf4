/*
 * Read-only list holder. Each row pairs a level name and id with an int count and a money value
 * kept as a String.
 */
package com.ixdano.separationsystem.entity;

import java.util.List;

/**
 * Response of txp_level_count: member count and money per level.
 */
public class CheckResultBean {

    /**
     * Null until set, so check it before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int num;
        private String money;
        private String level_name;
        private int level_id;

        public int getNum() {
            return num;
        }

        public String getMoney() {
            return money;
        }

        public String getLevel_name() {
            return level_name;
        }

        public int getLevel_id() {
            return level_id;
        }
    }
}
