/*
 * Wraps the statistics reply for one role: status marks success, data names the role with its id
 * and store count, and AllotCountBean splits its money and orders by allot state. Money totals are
 * strings while order counts are ints, so only the counts can be summed directly.
 */
package com.ixdano.separationsystem.entity;

/**
 * Role statistics (role_count).
 */
public class RoleStatisticsEntity {

    private boolean status;
    private DataBean data;

    public boolean isStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private String role_name;
        private int storeNum;
        /**
         * Null when the reply lacks the allotCount object, so check it before reading any total.
         */
        private AllotCountBean allotCount;

        public int getId() {
            return id;
        }

        public String getRole_name() {
            return role_name;
        }

        public int getStoreNum() {
            return storeNum;
        }

        public AllotCountBean getAllotCount() {
            return allotCount;
        }

        public static class AllotCountBean {

            /**
             * The three money values are text; adding or comparing them needs a BigDecimal step
             * such as MathUtil.add, which takes strings.
             */
            private String allot_money;
            private String not_allot_money;
            private String already_allot_money;
            private int already_allot_order;
            private int not_allot_order;
            private int invalid_allot_order;

            public String getAllot_money() {
                return allot_money;
            }

            public String getNot_allot_money() {
                return not_allot_money;
            }

            public String getAlready_allot_money() {
                return already_allot_money;
            }

            public int getAlready_allot_order() {
                return already_allot_order;
            }

            public int getNot_allot_order() {
                return not_allot_order;
            }

            public int getInvalid_allot_order() {
                return invalid_allot_order;
            }
        }
    }
}
