/*
 * Reads status, message and a DataBean of three strings, all through getters. Since a reply fills
 * one of the three, the other two return null, and data itself is null when absent.
 */
package com.ixdano.separationsystem.entity;

/**
 * Poster reply; each request fills one field of data (poster_url, card_path or picture).
 */
public class PosterEntity {

    private boolean status;
    /**
     * message is the text beside status, null if the reply omits it.
     */
    private String message;
    private DataBean data;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String poster_url;
        private String card_path;
        private String picture;

        public String getPoster_url() {
            return poster_url;
        }

        public String getCard_path() {
            return card_path;
        }

        public String getPicture() {
            return picture;
        }
    }
}
