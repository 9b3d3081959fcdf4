/*
 * Holds a list of navigation DataBean entries and implements Serializable so the whole object can
 * be written into a Bundle. The nested DataBean must be Serializable as well, because Java
 * serialization writes each list element along with the outer object.
 */
package com.ixdano.separationsystem.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Navigation entries (navigation_index, navigation_my, recommend); passed between screens in a Bundle.
 */
public class NavigationBean implements Serializable {

    /**
     * Serialization also needs the list implementation to be serializable; a list that is not
     * fails when written, with NotSerializableException.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * No serialVersionUID is declared here or on the outer class, so the JVM computes one from
     * each class's shape and any field change alters it.
     */
    public static class DataBean implements Serializable {

        private int id;
        /**
         * 0 to 4; the payload of types 1 to 4 is internal, android_name, h5_url and mina_appid.
         */
        private int type;
        /**
         * display_type is an int separate from type and reads 0 when absent.
         */
        private int display_type;
        private String name;
        private String description;
        private String logo;
        private String internal;
        private String android_name;
        /**
         * android_download is not one of the type payloads listed for type; it is a separate
         * optional string.
         */
        private String android_download;
        private String h5_url;
        private String mina_appid;
        /**
         * Client state: 1 when picked on the application screen.
         */
        private int isChoose;

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public int getDisplay_type() {
            return display_type;
        }

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }

        public String getLogo() {
            return logo;
        }

        public String getInternal() {
            return internal;
        }

        public String getAndroid_name() {
            return android_name;
        }

        public String getAndroid_download() {
            return android_download;
        }

        public String getH5_url() {
            return h5_url;
        }

        public String getMina_appid() {
            return mina_appid;
        }

        public int getIsChoose() {
            return isChoose;
        }

        public void setIsChoose(int isChoose) {
            this.isChoose = isChoose;
        }
    }
}
