/*
 * Wraps a paged list two levels deep: the outer status, then DataBeanX holding last_page and the
 * rows. A caller reads getData().getData() to reach the records. The money values and fee_rate
 * stay Strings, while state and created_at are ints.
 */
package com.ixdano.separationsystem.entity;

import java.util.List;

/**
 * Paged response of cash: the withdrawal records.
 */
public class CashManagerEntity {

    private boolean status;
    private DataBeanX data;

    public boolean isStatus() {
        return status;
    }

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        private int last_page;
        private List<DataBean> data;

        public int getLast_page() {
            return last_page;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            private String cash;
            private int created_at;
            private String remark;
            private int state;
            private String fee_rate;
            private String real_cash;
            /**
             * The only field with a setter, so it is the one value the client changes. Like any
             * int field, it starts at 0.
             */
            private int isSelect;

            public String getCash() {
                return cash;
            }

            public int getCreated_at() {
                return created_at;
            }

            public String getRemark() {
                return remark;
            }

            public int getState() {
                return state;
            }

            public String getFee_rate() {
                return fee_rate;
            }

            public String getReal_cash() {
                return real_cash;
            }

            public int getIsSelect() {
                return isSelect;
            }

            public void setIsSelect(int isSelect) {
                this.isSelect = isSelect;
            }
        }
    }
}
