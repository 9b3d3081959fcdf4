/*
 * Holds a parsed reply that wraps a success flag and a message around one user's record: profile
 * fields, a link to a referring user, and three nested summaries of referral, level and join
 * orders. Every class here is a plain mutable bean whose getters return exactly what was last
 * stored, with no checks or derived values. Field names are snake_case so that a field-name-based
 * mapper such as Gson, which this app uses elsewhere, can fill them without annotations. Renaming
 * a field breaks that match silently and leaves the field at its default.
 */
package com.ixdano.separationsystem.entity;

/**
 * Top-level envelope. data stays null when a reply lacks it, so callers that chain getData() need
 * to check it first.
 */
public class ReferCenterEntity {

    /**
     * Primitive, so an absent key leaves it false rather than null; a reported failure and a
     * missing flag look the same.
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
     * Record for a single user. When the reply omits a key, the ints stay 0 and the strings and
     * nested beans stay null.
     */
    public static class DataBean {

        private int id;
        private String user_name;
        private String phone;
        private String user_picture;
        /**
         * Numeric link to another user record. refer_name is stored on its own, and nothing here
         * keeps the two consistent.
         */
        private int refer_id;
        /**
         * The is_ fields are ints, not booleans, so any integer the reply sends is kept as is;
         * callers decide which values count as set.
         */
        private int is_vip;
        private int is_login;
        private int is_cash;
        private int team_number;
        private String refer_name;
        /**
         * The nested summaries are separate objects, each null until assigned, so
         * getReferCount().getRefer_money() throws NullPointerException when that summary was
         * absent.
         */
        private ReferCountBean referCount;
        private LevelCountBean levelCount;
        private JoinCountBean joinCount;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getUser_picture() {
            return user_picture;
        }

        public void setUser_picture(String user_picture) {
            this.user_picture = user_picture;
        }

        public int getRefer_id() {
            return refer_id;
        }

        public void setRefer_id(int refer_id) {
            this.refer_id = refer_id;
        }

        public int getIs_vip() {
            return is_vip;
        }

        public void setIs_vip(int is_vip) {
            this.is_vip = is_vip;
        }

        public int getIs_login() {
            return is_login;
        }

        public void setIs_login(int is_login) {
            this.is_login = is_login;
        }

        public int getIs_cash() {
            return is_cash;
        }

        public void setIs_cash(int is_cash) {
            this.is_cash = is_cash;
        }

        public int getTeam_number() {
            return team_number;
        }

        public void setTeam_number(int team_number) {
            this.team_number = team_number;
        }

        public String getRefer_name() {
            return refer_name;
        }

        public void setRefer_name(String refer_name) {
            this.refer_name = refer_name;
        }

        public ReferCountBean getReferCount() {
            return referCount;
        }

        public void setReferCount(ReferCountBean referCount) {
            this.referCount = referCount;
        }

        public LevelCountBean getLevelCount() {
            return levelCount;
        }

        public void setLevelCount(LevelCountBean levelCount) {
            this.levelCount = levelCount;
        }

        public JoinCountBean getJoinCount() {
            return joinCount;
        }

        public void setJoinCount(JoinCountBean joinCount) {
            this.joinCount = joinCount;
        }

        /**
         * Referral totals. The amounts are kept as Strings exactly as received and the order
         * tallies as ints, so amounts must be parsed before any arithmetic.
         */
        public static class ReferCountBean {

            private String refer_money;
            private String already_refer_money;
            private String refer_order_money;
            /**
             * The three order tallies are independent fields; nothing here checks that they add up
             * to any total.
             */
            private int already_refer_order;
            private int not_refer_order;
            private int invalid_refer_order;

            public String getRefer_money() {
                return refer_money;
            }

            public void setRefer_money(String refer_money) {
                this.refer_money = refer_money;
            }

            public String getAlready_refer_money() {
                return already_refer_money;
            }

            public void setAlready_refer_money(String already_refer_money) {
                this.already_refer_money = already_refer_money;
            }

            public String getRefer_order_money() {
                return refer_order_money;
            }

            public void setRefer_order_money(String refer_order_money) {
                this.refer_order_money = refer_order_money;
            }

            public int getAlready_refer_order() {
                return already_refer_order;
            }

            public void setAlready_refer_order(int already_refer_order) {
                this.already_refer_order = already_refer_order;
            }

            public int getNot_refer_order() {
                return not_refer_order;
            }

            public void setNot_refer_order(int not_refer_order) {
                this.not_refer_order = not_refer_order;
            }

            public int getInvalid_refer_order() {
                return invalid_refer_order;
            }

            public void setInvalid_refer_order(int invalid_refer_order) {
                this.invalid_refer_order = invalid_refer_order;
            }
        }

        /**
         * Level order summary: a count as int and an amount as String, the same pairing
         * JoinCountBean uses.
         */
        public static class LevelCountBean {

            private int level_order_count;
            private String level_order_money;

            public String getLevel_order_money() {
                return level_order_money;
            }

            public void setLevel_order_money(String level_order_money) {
                this.level_order_money = level_order_money;
            }

            public int getLevel_order_count() {
                return level_order_count;
            }

            public void setLevel_order_count(int level_order_count) {
                this.level_order_count = level_order_count;
            }
        }

        /**
         * Same shape as LevelCountBean but a distinct type, so one cannot be passed where the
         * other is expected.
         */
        public static class JoinCountBean {

            private int join_order_count;
            private String join_order_money;

            public String getJoin_order_money() {
                return join_order_money;
            }

            public void setJoin_order_money(String join_order_money) {
                this.join_order_money = join_order_money;
            }

            public int getJoin_order_count() {
                return join_order_count;
            }

            public void setJoin_order_count(int join_order_count) {
                this.join_order_count = join_order_count;
            }
        }
    }
}
