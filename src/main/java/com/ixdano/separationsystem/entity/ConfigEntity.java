/*
 * Keeps the settings in a plain list with no index, so a lookup has to scan the list and compare
 * each name with the wanted key.
 */
package com.ixdano.separationsystem.entity;

import java.util.List;

/**
 * Response of auth/config: the shop settings as name/value pairs. Kept in AppConfig.configEntity.
 */
public class ConfigEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
