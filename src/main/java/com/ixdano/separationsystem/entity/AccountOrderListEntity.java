/*
 * Data holders for one account-order response: an outer object with a status flag, a message and a
 * DataBean. DataBean holds a partner list, a role list and four nested summaries of money and
 * order counts. The classes carry no logic. Every getter returns its field and every setter
 * overwrites it, so a parser or caller fills them and screens read them. Money amounts are held as
 * strings, while counts are partly ints and partly strings.
 */
package com.ixdano.separationsystem.entity;

import java.util.List;

/**
 * Outer wrapper. Its status is a boolean, unlike HomeEntity and CollageDataEntity, where status is
 * a string that can hold a code such as "200".
 */
public class AccountOrderListEntity {

    /**
     * status : true
     * message : ok
     * data : {"partners":[{"group_name":"拉新直推分佣","role_name":"分销员","refer_money":"0.15","can_refer":1,"total":"1"}],"pt_count":{"refer_money":"0.64","expect_money":"0.64","pending_count":"3","success_count":"2","failed_count":"0"},"refer_count":{"already_refer_money":"1","refer_order_money":"0.3","already_refer_order":5,"not_refer_order":2,"invalid_refer_order":"0"},"roles":[],"level_count":{"level_order_money":"0.84","level_order_count":2},"join_count":{"join_order_money":"0","join_order_count":0}}
     */

    private boolean status;
    /**
     * Free text from the response, "ok" in the sample.
     */
    private String message;
    /**
     * Starts as null, like every object field here, so nested reads such as getData().getPtCount()
     * need a null check at each step when a part is absent.
     */
    private DataBean data;

    /**
     * The boolean getter is named isStatus; there is no getStatus.
     */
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
     * Payload grouping the summaries and lists. Each summary has its own class, so a missing
     * summary leaves just that field null while the others stay readable.
     */
    public static class DataBean {
        /**
         * refer_money : 0.64
         * expect_money : 0.64
         * pending_count : 3
         * success_count : 2
         * failed_count : 0
         */

        private PtCountBean ptCount;
        /**
         * already_refer_money : 1
         * refer_order_money : 0.3
         * already_refer_order : 5
         * not_refer_order : 2
         * invalid_refer_order : 0
         */

        private ReferCountBean referCount;
        /**
         * level_order_money : 0.84
         * level_order_count : 2
         */

        private LevelCountBean levelCount;
        /**
         * join_order_money : 0
         * join_order_count : 0
         */

        private JoinCountBean joinCount;
        /**
         * group_name : 拉新直推分佣
         * role_name : 分销员
         * refer_money : 0.15
         * can_refer : 1
         * total : 1
         */

        private List<PartnersBean> partners;
        /**
         * The sample sends roles as an empty array, so callers must handle a list of size 0 as
         * well as null.
         */
        private List<RolesEntity> roles;

        public List<PartnersBean> getPartners() {
            return partners;
        }

        public void setPartners(List<PartnersBean> partners) {
            this.partners = partners;
        }

        public PtCountBean getPtCount() {
            return ptCount;
        }

        public void setPtCount(PtCountBean ptCount) {
            this.ptCount = ptCount;
        }

        public ReferCountBean getReferCount() {
            return referCount;
        }

        public void setReferCount(ReferCountBean referCount) {
            this.referCount = referCount;
        }

        public List<RolesEntity> getRoles() {
            return roles;
        }

        public void setRoles(List<RolesEntity> roles) {
            this.roles = roles;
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
         * All five values are strings, amounts like "0.64" and counts like "3", so they must be
         * parsed before sums or comparisons. Compared as text, "3" sorts after "10".
         */
        public static class PtCountBean {
            private String refer_money;
            private String expect_money;
            private String pending_count;
            private String success_count;
            private String failed_count;

            public String getRefer_money() {
                return refer_money;
            }

            public void setRefer_money(String refer_money) {
                this.refer_money = refer_money;
            }

            public String getExpect_money() {
                return expect_money;
            }

            public void setExpect_money(String expect_money) {
                this.expect_money = expect_money;
            }

            public String getPending_count() {
                return pending_count;
            }

            public void setPending_count(String pending_count) {
                this.pending_count = pending_count;
            }

            public String getSuccess_count() {
                return success_count;
            }

            public void setSuccess_count(String success_count) {
                this.success_count = success_count;
            }

            public String getFailed_count() {
                return failed_count;
            }

            public void setFailed_count(String failed_count) {
                this.failed_count = failed_count;
            }
        }

        /**
         * Types are mixed here: the two amounts are strings while the three order counts are ints,
         * so the sample's 5 and 2 are held as numbers.
         */
        public static class ReferCountBean {
            private String already_refer_money;
            private String refer_order_money;
            private int already_refer_order;
            private int not_refer_order;
            private int invalid_refer_order;

            /**
             * refer_money does not appear in the sample's refer_count object, so it stays null
             * when the response lacks it. Its field is declared below these accessors, which Java
             * allows.
             */
            public String getRefer_money() {
                return refer_money;
            }

            public void setRefer_money(String refer_money) {
                this.refer_money = refer_money;
            }

            private String refer_money;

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
         * The amount is text ("0.84") and the count an int (2).
         */
        public static class LevelCountBean {
            private String level_order_money;
            private int level_order_count;

            public int getLevel_order_count() {
                return level_order_count;
            }

            public void setLevel_order_count(int level_order_count) {
                this.level_order_count = level_order_count;
            }

            public String getLevel_order_money() {
                return level_order_money;
            }

            public void setLevel_order_money(String level_order_money) {
                this.level_order_money = level_order_money;
            }
        }

        /**
         * The count is an int and the amount a string. The amount's field sits after its
         * accessors.
         */
        public static class JoinCountBean {
            private int join_order_count;

            public String getJoin_order_money() {
                return join_order_money;
            }

            public void setJoin_order_money(String join_order_money) {
                this.join_order_money = join_order_money;
            }

            private String join_order_money;

            public int getJoin_order_count() {
                return join_order_count;
            }

            public void setJoin_order_count(int join_order_count) {
                this.join_order_count = join_order_count;
            }


        }

        /**
         * One partner row. Every field is a string, including can_refer and total, so any numeric
         * use of them requires parsing first.
         */
        public static class PartnersBean {
            private String group_name;
            private String role_name;
            private String refer_money;
            private String can_refer;
            private String total;

            public String getGroup_name() {
                return group_name;
            }

            public void setGroup_name(String group_name) {
                this.group_name = group_name;
            }

            public String getRole_name() {
                return role_name;
            }

            public void setRole_name(String role_name) {
                this.role_name = role_name;
            }

            public String getRefer_money() {
                return refer_money;
            }

            public void setRefer_money(String refer_money) {
                this.refer_money = refer_money;
            }

            public String getCan_refer() {
                return can_refer;
            }

            public void setCan_refer(String can_refer) {
                this.can_refer = can_refer;
            }

            public String getTotal() {
                return total;
            }

            public void setTotal(String total) {
                this.total = total;
            }

        }
    }
}
