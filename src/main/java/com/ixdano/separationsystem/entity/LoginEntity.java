package com.ixdano.separationsystem.entity;

/**
 * Response of the login, register and binding calls. The token sits at the root.
 */
public class LoginEntity {

    private boolean status;
    private String message;
    private String access_token;
    private String is_refer_required;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getAccess_token() {
        return access_token;
    }

    public String getIs_refer_required() {
        return is_refer_required;
    }
}
