/*
 * Holds a list of Item entries, each made of five strings, all with getters and setters so the app
 * builds the page in code. The list is stored and returned by reference, with no copy and no null
 * check.
 */
package com.ixdano.separationsystem.entity;

import java.util.List;

/**
 * Client-side model: one page of navigation icons.
 */
public class ItemBean {

    private List<Item> items;

    public List<Item> getItems() {
        return items;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }

    /**
     * Every field is a String, so type is compared as text, not as a number; an unset field is
     * null.
     */
    public static class Item {

        private String type;
        private String data;
        private String img_url;
        private String msg;
        /**
         * download is a separate optional string beside img_url and data, null until set.
         */
        private String download;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getDownload() {
            return download;
        }

        public void setDownload(String download) {
            this.download = download;
        }
    }
}
