package com.ixdano.separationsystem.entity;

import java.util.List;

/**
 * Response of base_config: named settings such as the agreements and the WeChat login switch.
 */
public class AgreementBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String name;
        private String title;
        private String value;

        public String getName() {
            return name;
        }

        public String getTitle() {
            return title;
        }

        public String getValue() {
            return value;
        }
    }
}
