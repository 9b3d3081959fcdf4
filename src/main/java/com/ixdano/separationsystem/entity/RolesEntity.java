/*
 * Describes one role entry: ids tying it to a user, a parent, a group and a layer, display names
 * for the group and layer, and an AllotCountBean of amounts and order tallies. Both classes are
 * plain mutable beans with no logic. AccountFragment also builds these objects by hand for its
 * list. It fills only layer_name, role_name, allotCount and five money slots of the bean, so every
 * other field stays at 0 or null in those rows.
 */
package com.ixdano.separationsystem.entity;

public class RolesEntity {

    /**
     * All ids are ints that default to 0 when unset, so a real 0 cannot be told apart from a
     * missing value.
     */
    private int id;
    private String role_name;
    private int user_id;
    private int parent_id;
    private int group_id;
    private int layer;
    private int layer_config;
    private int refer_code;
    private int user_ap;
    private int salesman_ap;
    /**
     * Display text carried beside the numeric group_id and layer; nothing here keeps the text and
     * the ids consistent.
     */
    private String group_name;
    private String layer_name;
    /**
     * Null until set. AccountFragment sets it on every row it builds, but a bean parsed from a
     * reply without this key leaves it null.
     */
    private AllotCountBean allotCount;

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public String getLayer_name() {
        return layer_name;
    }

    public void setLayer_name(String layer_name) {
        this.layer_name = layer_name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getRole_name() {
        return role_name;
    }

    public void setRole_name(String role_name) {
        this.role_name = role_name;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getParent_id() {
        return parent_id;
    }

    public void setParent_id(int parent_id) {
        this.parent_id = parent_id;
    }

    public int getGroup_id() {
        return group_id;
    }

    public void setGroup_id(int group_id) {
        this.group_id = group_id;
    }

    public int getLayer() {
        return layer;
    }

    public void setLayer(int layer) {
        this.layer = layer;
    }

    public int getLayer_config() {
        return layer_config;
    }

    public void setLayer_config(int layer_config) {
        this.layer_config = layer_config;
    }

    public int getRefer_code() {
        return refer_code;
    }

    public void setRefer_code(int refer_code) {
        this.refer_code = refer_code;
    }

    public int getUser_ap() {
        return user_ap;
    }

    public void setUser_ap(int user_ap) {
        this.user_ap = user_ap;
    }

    public int getSalesman_ap() {
        return salesman_ap;
    }

    public void setSalesman_ap(int salesman_ap) {
        this.salesman_ap = salesman_ap;
    }

    public AllotCountBean getAllotCount() {
        return allotCount;
    }

    public void setAllotCount(AllotCountBean allotCount) {
        this.allotCount = allotCount;
    }

    /**
     * Amounts and tallies for one role. In the rows AccountFragment builds, a slot's meaning
     * depends on the row: the second fixed row stores success, pending and failed counts in
     * already_allot_money, level_order_money and join_order_money.
     */
    public static class AllotCountBean {

        private String allot_order_money;
        private String allot_money;
        private String already_allot_money;
        private String level_order_money;
        /**
         * Unlike the int counts in ReferCenterEntity's beans, the level and join counts here are
         * Strings, so they must be parsed before any comparison or sum.
         */
        private String level_order_count;
        private String join_order_money;
        private String join_order_count;
        /**
         * A second layer_name next to the outer one; the two are separate fields, and setting one
         * leaves the other unchanged.
         */
        private String layer_name;
        /**
         * The order tallies stay ints while the matching money values are Strings.
         */
        private int already_allot_order;
        private int not_allot_order;
        private int invalid_allot_order;
        private String not_allot_money;

        public String getLevel_order_money() {
            return level_order_money;
        }

        public void setLevel_order_money(String level_order_money) {
            this.level_order_money = level_order_money;
        }

        public String getLevel_order_count() {
            return level_order_count;
        }

        public void setLevel_order_count(String level_order_count) {
            this.level_order_count = level_order_count;
        }

        public String getJoin_order_money() {
            return join_order_money;
        }

        public void setJoin_order_money(String join_order_money) {
            this.join_order_money = join_order_money;
        }

        public String getJoin_order_count() {
            return join_order_count;
        }

        public void setJoin_order_count(String join_order_count) {
            this.join_order_count = join_order_count;
        }

        public String getLayer_name() {
            return layer_name;
        }

        public void setLayer_name(String layer_name) {
            this.layer_name = layer_name;
        }

        public String getAllot_money() {
            return allot_money;
        }

        public void setAllot_money(String allot_money) {
            this.allot_money = allot_money;
        }

        public String getAlready_allot_money() {
            return already_allot_money;
        }

        public void setAlready_allot_money(String already_allot_money) {
            this.already_allot_money = already_allot_money;
        }

        public String getAllot_order_money() {
            return allot_order_money;
        }

        public void setAllot_order_money(String allot_order_money) {
            this.allot_order_money = allot_order_money;
        }

        public int getAlready_allot_order() {
            return already_allot_order;
        }

        public void setAlready_allot_order(int already_allot_order) {
            this.already_allot_order = already_allot_order;
        }

        public int getNot_allot_order() {
            return not_allot_order;
        }

        public void setNot_allot_order(int not_allot_order) {
            this.not_allot_order = not_allot_order;
        }

        public int getInvalid_allot_order() {
            return invalid_allot_order;
        }

        public void setInvalid_allot_order(int invalid_allot_order) {
            this.invalid_allot_order = invalid_allot_order;
        }

        public String getNot_allot_money() {
            return not_allot_money;
        }

        public void setNot_allot_money(String not_allot_money) {
            this.not_allot_money = not_allot_money;
        }
    }
}
