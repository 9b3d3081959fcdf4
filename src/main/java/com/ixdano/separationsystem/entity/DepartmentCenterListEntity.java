/*
 * Uses the nested paging shape: status at the top, then DataBeanX with last_page and the rows, so
 * the records sit at getData().getData(). Each row has an int creation time and two String fields,
 * type_ap and ap_money.
 */
package com.ixdano.separationsystem.entity;

import java.util.List;

/**
 * Paged response of role_department_log.
 */
public class DepartmentCenterListEntity {

    private boolean status;
    /**
     * Null until set, so guard it before reading the page count or the rows.
     */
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

            private int created_at;
            private String type_ap;
            private String ap_money;

            public int getCreated_at() {
                return created_at;
            }

            public String getType_ap() {
                return type_ap;
            }

            public String getAp_money() {
                return ap_money;
            }
        }
    }
}
