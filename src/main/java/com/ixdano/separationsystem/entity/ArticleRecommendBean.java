/*
 * Read-only holder whose getData returns a list of DataBean rows. No field has a setter, so values
 * come only from whatever writes the fields directly.
 */
package com.ixdano.separationsystem.entity;

import java.util.List;

/**
 * Article list, shared by article_recommend, article_cat (id, cat_name) and article_list.
 */
public class ArticleRecommendBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One row type serves several replies, so a field absent from the JSON keeps its Java default.
     * For example, a category row leaves title and pic null and created_at at 0.
     */
    public static class DataBean {

        private int id;
        private String title;
        private int cat_id;
        private String cat_name;
        private String pic;
        private int created_at;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public int getCat_id() {
            return cat_id;
        }

        public String getCat_name() {
            return cat_name;
        }

        public String getPic() {
            return pic;
        }

        public int getCreated_at() {
            return created_at;
        }
    }
}
