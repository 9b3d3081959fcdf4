package com.ixdano.separationsystem.entity;

/**
 * Response of captcha. img is a base64 data URI, key goes back with send_sms_code.
 */
public class CaptchaEntity {

    private boolean status;
    private String img;
    private String key;

    public boolean isStatus() {
        return status;
    }

    public String getImg() {
        return img;
    }

    public String getKey() {
        return key;
    }
}
