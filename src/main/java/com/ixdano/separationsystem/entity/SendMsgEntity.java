/*
 * Carries only a success flag and the accompanying message; message stays null if its key is
 * absent.
 */
package com.ixdano.separationsystem.entity;

/**
 * Reply of send_sms_code.
 */
public class SendMsgEntity {

    private boolean status;
    private String message;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
