/*
 * Holds a list of menu DataBean entries with no status field; each entry has an int id, an int
 * menu_show and three strings, read through getters.
 */
package com.ixdano.separationsystem.entity;

import java.util.List;

/**
 * Project menu (project_menu), kept in AppConfig.projectMenuEntity.
 */
public class ProjectMenuEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        /**
         * menu_show is an int and reads 0 when absent.
         */
        private int menu_show;
        private String menu_name;
        private String project_name;
        private String logo;

        public int getId() {
            return id;
        }

        public int getMenu_show() {
            return menu_show;
        }

        public String getMenu_name() {
            return menu_name;
        }

        public String getProject_name() {
            return project_name;
        }

        public String getLogo() {
            return logo;
        }
    }
}
