/*
 * Wraps one page of the stores a role owns: status marks success, and each DataBean pairs a store
 * id and a user id with a role name, a link and a QR code image path. The paging wrapper has the
 * same shape as the one in RoleOrderEntity, with last_page beside the list.
 */
package com.ixdano.separationsystem.entity;

import java.util.List;

/**
 * Stores of a role (role_store), paged in DataBeanX.
 */
public class RoleStoreListEntity {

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

            private int id;
            private int user_id;
            private String role_name;
            /**
             * link and qrcode_path are kept exactly as received; each is null when its key is
             * missing.
             */
            private String link;
            private String qrcode_path;

            public int getId() {
                return id;
            }

            public int getUser_id() {
                return user_id;
            }

            public String getRole_name() {
                return role_name;
            }

            public String getLink() {
                return link;
            }

            public String getQrcode_path() {
                return qrcode_path;
            }
        }
    }
}
