/*
 * Carries a method name plus a DataBean of four optional strings. With getters only, it is
 * read-only once filled, and data is null when the message has none.
 */
package com.ixdano.separationsystem.entity;

/**
 * JSON a page passes to the JS bridge SxxApp.JsCall.
 */
public class JavaAndJsBean {

    private String method;
    private DataBean data;

    public String getMethod() {
        return method;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String data;
        private String title;
        private String des;
        private String image_url;

        public String getData() {
            return data;
        }

        public String getTitle() {
            return title;
        }

        public String getDes() {
            return des;
        }

        public String getImage_url() {
            return image_url;
        }
    }
}
