/*
 * Holds the verification reply: a success flag and a DataBean with the ID front image, real name
 * and ID number, all strings.
 */
package com.ixdano.separationsystem.entity;

/**
 * Verification info (verified), kept in AppConfig.verifiedEntity.
 */
public class VerifiedEntity {

    private boolean status;
    /**
     * Null when the reply has no data, so check isStatus or null before reading fields.
     */
    private DataBean data;

    public boolean isStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String id_front;
        private String true_name;
        private String id_number;

        public String getId_front() {
            return id_front;
        }

        public String getTrue_name() {
            return true_name;
        }

        public String getId_number() {
            return id_number;
        }
    }
}
