/*
 * Read-only holder for a single article. data wraps the title, the content text and a creation
 * time kept as an int. Nothing in the class writes any field.
 */
package com.ixdano.separationsystem.entity;

/**
 * Response of article_view: one article.
 */
public class ArticleDetailBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String title;
        private int created_at;
        private String content;

        public String getTitle() {
            return title;
        }

        public int getCreated_at() {
            return created_at;
        }

        public String getContent() {
            return content;
        }
    }
}
