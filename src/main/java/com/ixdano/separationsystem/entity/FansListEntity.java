/*
 * Nested paging shape: member rows sit at getData().getData() beside last_page. Each row holds
 * names for the user, role, layer list and level, plus an int creation time. A row is read-only
 * except for its selection marker.
 */
package com.ixdano.separationsystem.entity;

import java.util.List;

/**
 * Paged response of role_member. isSelect is client-only, "1" when the row is ticked.
 */
public class FansListEntity {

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

            private String user_picture;
            private String user_name;
            private String role_name;
            private int created_at;
            private String layer_list_name;
            private String level_name;
            /**
             * Starts as the text "0" rather than null, so a fresh row compares as unticked.
             * CashManagerEntity, by contrast, keeps its selection marker as an int.
             */
            private String isSelect = "0";

            public String getUser_picture() {
                return user_picture;
            }

            public String getUser_name() {
                return user_name;
            }

            public String getRole_name() {
                return role_name;
            }

            public int getCreated_at() {
                return created_at;
            }

            public String getLayer_list_name() {
                return layer_list_name;
            }

            public String getLevel_name() {
                return level_name;
            }

            public String getIsSelect() {
                return isSelect;
            }

            /**
             * Any String is accepted; nothing here limits the value to "0" or "1".
             */
            public void setIsSelect(String isSelect) {
                this.isSelect = isSelect;
            }
        }
    }
}
