/*
 * One class serves two shapes of a menu entry: a group uses title and the type list of TypeEntity
 * tiles, while a tile uses type_name, img_path, id, allot_money and types. Every field has a
 * getter and a setter, so the app fills entries in code. Fields a shape does not use stay null for
 * objects and 0 for ints. TypeEntity repeats the tile fields and adds url_path and url_id.
 */
package com.ixdano.separationsystem.entity;

import java.util.List;

/**
 * Client-side menu model: a group (title + type list) or a single tile (type_name, img_path, id...).
 */
public class HomeTypeEntity {

    private String title;
    private List<TypeEntity> type;
    /**
     * isApp and types are plain ints, so an entry that never sets them reads 0.
     */
    private int isApp;
    private String type_name;
    /**
     * img_path is an int, not a path string, both here and in TypeEntity, so it cannot hold a URL.
     */
    private int img_path;
    private String id;
    /**
     * allot_money is kept as a String, so any sum over tiles needs parsing first.
     */
    private String allot_money;
    private int types;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<TypeEntity> getType() {
        return type;
    }

    public void setType(List<TypeEntity> type) {
        this.type = type;
    }

    public int getIsApp() {
        return isApp;
    }

    public void setIsApp(int isApp) {
        this.isApp = isApp;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public int getImg_path() {
        return img_path;
    }

    public void setImg_path(int img_path) {
        this.img_path = img_path;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAllot_money() {
        return allot_money;
    }

    public void setAllot_money(String allot_money) {
        this.allot_money = allot_money;
    }

    public int getTypes() {
        return types;
    }

    public void setTypes(int types) {
        this.types = types;
    }

    /**
     * Tile inside a group's type list; unlike the outer class it has url_path and url_id but no
     * isApp, types or nested list.
     */
    public static class TypeEntity {

        private String type_name;
        private int img_path;
        private String id;
        private String allot_money;
        private String url_path;
        /**
         * url_id is an int next to the string url_path; unset, they read 0 and null.
         */
        private int url_id;

        public String getType_name() {
            return type_name;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public int getImg_path() {
            return img_path;
        }

        public void setImg_path(int img_path) {
            this.img_path = img_path;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAllot_money() {
            return allot_money;
        }

        public void setAllot_money(String allot_money) {
            this.allot_money = allot_money;
        }

        public String getUrl_path() {
            return url_path;
        }

        public void setUrl_path(String url_path) {
            this.url_path = url_path;
        }

        public int getUrl_id() {
            return url_id;
        }

        public void setUrl_id(int url_id) {
            this.url_id = url_id;
        }
    }
}
