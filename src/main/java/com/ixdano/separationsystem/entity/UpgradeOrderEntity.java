/*
 * Wraps a list of level or join orders with a string status, the orders as a plain list and paging
 * in meta at the top level. Each DataBean holds the order number, user name, level and referral
 * values, all as text.
 */
package com.ixdano.separationsystem.entity;

import java.util.List;

/**
 * Level and join orders (level_order, join_order); meta sits beside data.
 */
public class UpgradeOrderEntity {

    private String status;
    private List<DataBean> data;
    /**
     * Null if the reply has no meta; check it before reading last_page.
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
        private String user_name;
        private String level;
        private String refer;
        private String refer_money;

        public String getOrder_sn() {
            return order_sn;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getLevel() {
            return level;
        }

        public String getRefer() {
            return refer;
        }

        public String getRefer_money() {
            return refer_money;
        }
    }
}
