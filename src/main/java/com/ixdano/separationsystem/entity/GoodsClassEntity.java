/*
 * Two-level category tree: each top DataBean has an int id, a name and a list of ChildrenBean. A
 * ChildrenBean carries only an id and a name and no further children, so the tree stops at depth
 * two.
 */
package com.ixdano.separationsystem.entity;

import java.util.List;

/**
 * Response of auth/product_cat: the categories and their children.
 */
public class GoodsClassEntity {

    private boolean status;
    private List<DataBean> data;

    public boolean isStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private String cat_name;
        /**
         * Null until set, so check it before iterating.
         */
        private List<ChildrenBean> children;

        public int getId() {
            return id;
        }

        public String getCat_name() {
            return cat_name;
        }

        public List<ChildrenBean> getChildren() {
            return children;
        }

        public static class ChildrenBean {

            private int id;
            private String cat_name;

            public int getId() {
                return id;
            }

            public String getCat_name() {
                return cat_name;
            }
        }
    }
}
