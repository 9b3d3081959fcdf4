/*
 * Carries a WeChat user's profile fields, all as strings, in one Serializable object. It has no
 * setters or value-taking constructor, so whatever fills it must set the private fields directly,
 * as a reflective JSON parser does.
 */
package com.ixdano.separationsystem.entity;

import java.io.Serializable;

/**
 * WeChat user read from the ShareSDK PlatformDb export; passed to the binding screen in a Bundle.
 */
public class WeChatUserInfoEntity implements Serializable {

    private String unionid;
    private String nickname;
    private String icon;
    private String openid;
    /**
     * wechat_subscribe and gender are text, not booleans or numbers; compare them with equals.
     */
    private String wechat_subscribe;
    private String gender;
    private String city;
    private String country;
    private String province;
    private String wechat_language;

    public String getUnionid() {
        return unionid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getIcon() {
        return icon;
    }

    public String getOpenid() {
        return openid;
    }

    public String getWechat_subscribe() {
        return wechat_subscribe;
    }

    public String getGender() {
        return gender;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getWechat_language() {
        return wechat_language;
    }
}
