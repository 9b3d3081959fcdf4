package com.ixdano.separationsystem.entity;

/**
 * Plain reply of the submit requests: a boolean status and a message.
 */
public class MsgEntity {

    private boolean status;
    private String message;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
