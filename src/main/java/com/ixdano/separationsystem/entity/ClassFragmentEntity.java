/*
 * Each top-level DataBean holds both its products and its child categories, so one reply fills two
 * levels. The child entries carry no products of their own. Only ChildrenBean has setters, so it
 * is the one type the client can fill or change in place.
 */
package com.ixdano.separationsystem.entity;

import java.util.List;

/**
 * Response of auth/vip/category. id is read as text here, ClassListEntity reads the same key as int.
 */
public class ClassFragmentEntity {

    private boolean status;
    private List<DataBean> data;

    public boolean isStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Comparing this String id with an int id needs a parse; for example,
         * Integer.parseInt("12") == 12.
         */
        private String id;
        private String cat_name;
        private String logo;
        private int is_recommend;
        private List<ProductsBean> products;
        private List<ChildrenBean> children;

        public String getId() {
            return id;
        }

        public String getCat_name() {
            return cat_name;
        }

        public String getLogo() {
            return logo;
        }

        public int getIs_recommend() {
            return is_recommend;
        }

        public List<ProductsBean> getProducts() {
            return products;
        }

        public List<ChildrenBean> getChildren() {
            return children;
        }

        public static class ProductsBean {

            /**
             * The product id is an int, while the category id above is a String, so the two cannot
             * be compared directly.
             */
            private int id;
            private String product_img;
            private String product_name;
            private String product_price;
            private int is_level_buy;
            /**
             * Kept as a String, so parse it before any arithmetic.
             */
            private String buy_back_money;

            public int getId() {
                return id;
            }

            public String getProduct_img() {
                return product_img;
            }

            public String getProduct_name() {
                return product_name;
            }

            public String getProduct_price() {
                return product_price;
            }

            public int getIs_level_buy() {
                return is_level_buy;
            }

            public String getBuy_back_money() {
                return buy_back_money;
            }
        }

        /**
         * Children here carry only an id and a name, whereas ClassListEntity's children also carry
         * child_products.
         */
        public static class ChildrenBean {

            private String id;
            private String cat_name;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getCat_name() {
                return cat_name;
            }

            public void setCat_name(String cat_name) {
                this.cat_name = cat_name;
            }
        }
    }
}
