/*
 * A single object rather than a list: data holds one role name and an allotted amount. The amount
 * is a String, so it needs parsing before any arithmetic.
 */
package com.ixdano.separationsystem.entity;

/**
 * Response of role_department: the role and its allotted money.
 */
public class DepartmentCenterEntity {

    private boolean status;
    private DataBean data;

    public boolean isStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String role_name;
        private String allot_money;

        public String getRole_name() {
            return role_name;
        }

        public String getAllot_money() {
            return allot_money;
        }
    }
}
