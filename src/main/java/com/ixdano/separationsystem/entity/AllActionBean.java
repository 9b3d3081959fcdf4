/*
 * Data holder for one member-summary response: a boolean status, a message and a DataBean of the
 * member's counts, running totals and level details. It has no logic. Getters return fields and
 * setters replace them, so whatever parses the response fills the object and callers read it.
 */
package com.ixdano.separationsystem.entity;

/**
 * Has the same outer shape as AccountOrderListEntity, a boolean status and a message, and differs
 * only in the payload type.
 */
public class AllActionBean {

    /**
     * status : true
     * message : ok
     * data : {"children_month_count":0,"children_count":0,"refer_count":0,"order_count":0,"order_acm":"0","refer_acm":"0","user_level_id":0,"up_msg":"商城有新升级活动喽 快来赚钱","user_level":"普通会员","level_logo":"http://203.0.113.1/images/member/vip_1.png"}
     */

    private boolean status;
    private String message;
    private DataBean data;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * children_month_count : 0
         * children_count : 0
         * refer_count : 0
         * order_count : 0
         * order_acm : 0
         * refer_acm : 0
         * user_level_id : 0
         * up_msg : 商城有新升级活动喽 快来赚钱
         * user_level : 普通会员
         * level_logo : http://203.0.113.1/images/member/vip_1.png
         */

        private int children_month_count;
        private int children_count;
        private int refer_count;
        private int order_count;
        /**
         * order_acm and refer_acm are strings such as "0", unlike the four int counts above, so
         * they need parsing before arithmetic.
         */
        private String order_acm;
        private String refer_acm;
        /**
         * The level is held twice: as a number in user_level_id and as readable text in
         * user_level.
         */
        private int user_level_id;
        /**
         * Free text to show as sent, such as the sample's upgrade prompt.
         */
        private String up_msg;
        private String user_level;
        /**
         * An image address kept as a plain string. Nothing here checks it or loads it.
         */
        private String level_logo;

        /**
         * Accessors are not in field order; the order has no effect on behaviour.
         */
        public String getUser_level() {
            return user_level;
        }

        public void setUser_level(String user_level) {
            this.user_level = user_level;
        }

        public String getLevel_logo() {
            return level_logo;
        }

        public void setLevel_logo(String level_logo) {
            this.level_logo = level_logo;
        }

        public int getChildren_month_count() {
            return children_month_count;
        }

        public void setChildren_month_count(int children_month_count) {
            this.children_month_count = children_month_count;
        }

        public int getChildren_count() {
            return children_count;
        }

        public void setChildren_count(int children_count) {
            this.children_count = children_count;
        }

        public int getRefer_count() {
            return refer_count;
        }

        public void setRefer_count(int refer_count) {
            this.refer_count = refer_count;
        }

        public int getOrder_count() {
            return order_count;
        }

        public void setOrder_count(int order_count) {
            this.order_count = order_count;
        }

        public String getOrder_acm() {
            return order_acm;
        }

        public void setOrder_acm(String order_acm) {
            this.order_acm = order_acm;
        }

        public String getRefer_acm() {
            return refer_acm;
        }

        public void setRefer_acm(String refer_acm) {
            this.refer_acm = refer_acm;
        }

        public int getUser_level_id() {
            return user_level_id;
        }

        public void setUser_level_id(int user_level_id) {
            this.user_level_id = user_level_id;
        }

        public String getUp_msg() {
            return up_msg;
        }

        public void setUp_msg(String up_msg) {
            this.up_msg = up_msg;
        }
    }
}
