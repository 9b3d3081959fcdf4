/*
 * Holds a parsed summary reply: a success flag and a message wrapping one DataBean of totals. The
 * totals cover pending and reward amounts, store money and counts with and without the ytd suffix,
 * and referral totals. It has no logic, and every getter returns the stored value unchanged.
 */
package com.ixdano.separationsystem.entity;

public class TxpIndexBean {

    /**
     * Defaults to false when the key is absent, which looks the same as a reported failure.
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

    /**
     * Every value is a String, including counts such as store_num and reward_num. Callers
     * therefore parse before any arithmetic, and they must handle null for any key the reply left
     * out.
     */
    public static class DataBean {

        private String pending_money;
        private String refer_total;
        private String store_money;
        private String store_num;
        private String store_ytd_money;
        private String store_ytd_num;
        private String refer_ytd;
        /**
         * The reward pair follows the same amount-plus-count pattern as the store fields, with
         * both halves kept as text.
         */
        private String reward_money;
        private String reward_num;


        public String getRefer_total() {
            return refer_total;
        }

        public void setRefer_total(String refer_total) {
            this.refer_total = refer_total;
        }

        public String getPending_money() {
            return pending_money;
        }

        public void setPending_money(String pending_money) {
            this.pending_money = pending_money;
        }

        public String getStore_money() {
            return store_money;
        }

        public void setStore_money(String store_money) {
            this.store_money = store_money;
        }

        public String getStore_num() {
            return store_num;
        }

        public void setStore_num(String store_num) {
            this.store_num = store_num;
        }

        public String getStore_ytd_money() {
            return store_ytd_money;
        }

        public void setStore_ytd_money(String store_ytd_money) {
            this.store_ytd_money = store_ytd_money;
        }

        public String getStore_ytd_num() {
            return store_ytd_num;
        }

        public void setStore_ytd_num(String store_ytd_num) {
            this.store_ytd_num = store_ytd_num;
        }

        public String getRefer_ytd() {
            return refer_ytd;
        }

        public void setRefer_ytd(String refer_ytd) {
            this.refer_ytd = refer_ytd;
        }

        public String getReward_money() {
            return reward_money;
        }

        public void setReward_money(String reward_money) {
            this.reward_money = reward_money;
        }

        public String getReward_num() {
            return reward_num;
        }

        public void setReward_num(String reward_num) {
            this.reward_num = reward_num;
        }
    }
}
