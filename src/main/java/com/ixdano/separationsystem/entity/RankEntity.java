/*
 * Holds one page of ranking rows: a status, then DataBeanX with last_page and a list of DataBean
 * rows of picture, name, index and total.
 */
package com.ixdano.separationsystem.entity;

import java.util.List;

/**
 * Ranking (rank), paged in DataBeanX.
 */
public class RankEntity {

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
            /**
             * index is an int and reads 0 when absent, so a missing index looks the same as index
             * 0.
             */
            private int index;
            /**
             * total is a String, so ordering by it needs parsing; plain string order puts "10"
             * before "9".
             */
            private String total;

            public String getUser_picture() {
                return user_picture;
            }

            public String getUser_name() {
                return user_name;
            }

            public int getIndex() {
                return index;
            }

            public String getTotal() {
                return total;
            }
        }
    }
}
