/*
 * Models a three-level tree: a DataBean row has direct products and children, and each
 * ChildrenBean has its own child_products, so products can sit at either level. A row fills only
 * one of item_name or cat_name, and the other keeps its null default, so display code should pick
 * whichever one is set.
 */
package com.ixdano.separationsystem.entity;

import java.util.List;

/**
 * Response of auth/vip/category or auth/vip/item for the class list. Items use item_name, categories cat_name.
 */
public class ClassListEntity {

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
        private String item_name;
        private String logo;
        private String cat_name;
        /**
         * A single row may hold both children and products; this class does not make one exclude
         * the other.
         */
        private List<ChildrenBean> children;
        private List<ProductsBean> products;

        public int getId() {
            return id;
        }

        public String getItem_name() {
            return item_name;
        }

        public String getLogo() {
            return logo;
        }

        public String getCat_name() {
            return cat_name;
        }

        public List<ChildrenBean> getChildren() {
            return children;
        }

        public List<ProductsBean> getProducts() {
            return products;
        }

        /**
         * ProductsBean and ChildProductsBean carry the same three fields but are separate types,
         * so code that shows both levels has to map each one.
         */
        public static class ProductsBean {

            private int id;
            private String product_img;
            private String product_name;

            public int getId() {
                return id;
            }

            public String getProduct_img() {
                return product_img;
            }

            public String getProduct_name() {
                return product_name;
            }
        }

        public static class ChildrenBean {

            /**
             * An int id, the same type as the parent row's id.
             */
            private int id;
            private String cat_name;
            /**
             * Null until set, so check it before iterating.
             */
            private List<ChildProductsBean> child_products;

            public int getId() {
                return id;
            }

            public String getCat_name() {
                return cat_name;
            }

            public List<ChildProductsBean> getChild_products() {
                return child_products;
            }

            public static class ChildProductsBean {

                private int id;
                private String product_img;
                private String product_name;

                public int getId() {
                    return id;
                }

                public String getProduct_img() {
                    return product_img;
                }

                public String getProduct_name() {
                    return product_name;
                }
            }
        }
    }
}
