/*
 * Builds and sends the account requests: login, admin login, logout, captcha, SMS code,
 * login-or-register, referrer binding, WeChat login and binding, and base config. Each method
 * fills a new SignMap with its arguments, turns it into request parameters with
 * noSign(simpleName), and sends them through NetWorkRequest as a POST or GET to a ContactUtil
 * endpoint. The reply goes straight to the caller's IHttpCallBack. Only logout passes the stored
 * header; every other call passes an empty string.
 */
package com.ixdano.separationsystem.model;

import android.content.Context;

import com.ixdano.separationsystem.rxhttp.http.ContactUtil;
import com.ixdano.separationsystem.rxhttp.http.NetWorkRequest;
import com.ixdano.separationsystem.rxhttp.http.SignMap;
import com.ixdano.separationsystem.rxhttp.httpcallback.IHttpCallBack;
import com.ixdano.separationsystem.utils.ShareUtil;

public class LoginModel {

    private Context mContext;
    /**
     * Canonical class name of the context, passed to every noSign call. Java returns null here for
     * anonymous or local classes.
     */
    private String simpleName;
    /**
     * Read from ShareUtil under "user_id" only once, in the constructor, so an id saved after this
     * model is built is not seen by logout.
     */
    private String header;

    public LoginModel(Context mContext) {
        this.mContext = mContext;
        simpleName = mContext.getClass().getCanonicalName();
        header = new ShareUtil(mContext).GetContent("user_id");

    }

    /**
     * 用户登录
     */
    public void login(String phone,
                      String pwd,
                      IHttpCallBack myHttpCallBack) {
        // A new map for each call keeps the parameters of one request out of the next.
        SignMap signMap = new SignMap();
        signMap.put("phone", phone);
        signMap.put("password", pwd);

        NetWorkRequest.requestPOST(mContext, ContactUtil.login, signMap.noSign(simpleName), "", myHttpCallBack);

    }

    /**
     * 管理员登录
     */
    public void admin_login(String phone,
                            String pwd,
                            IHttpCallBack myHttpCallBack) {
        SignMap signMap = new SignMap();
        // The phone argument is sent under the key user_name, unlike login, which uses phone.
        signMap.put("user_name", phone);
        signMap.put("password", pwd);

        NetWorkRequest.requestPOST(mContext, ContactUtil.admin_login, signMap.noSign(simpleName), "", myHttpCallBack);

    }

    /**
     * 退出登录
     */
    public void logout(IHttpCallBack myHttpCallBack) {
        SignMap signMap = new SignMap();

        // No body fields are sent; the stored header is the only value that identifies the user.
        NetWorkRequest.requestPOST(mContext, ContactUtil.logout, signMap.noSign(simpleName), header, myHttpCallBack);
    }

    public void captcha(IHttpCallBack myHttpCallBack) {
        SignMap signMap = new SignMap();

        // Sent as a GET with no parameters and no header.
        NetWorkRequest.requestGET(mContext, ContactUtil.captcha, signMap.noSign(simpleName), "", myHttpCallBack);
    }

    public void send_sms_code(String phone, String key, String captcha, IHttpCallBack myHttpCallBack) {
        SignMap signMap = new SignMap();
        signMap.put("phone", phone);
        // key and captcha are passed through unchanged, next to the phone number.
        signMap.put("key", key);
        signMap.put("captcha", captcha);//验证码
        NetWorkRequest.requestPOST(mContext, ContactUtil.send_sms_code, signMap.noSign(simpleName), "", myHttpCallBack);
    }

    public void login_and_register(String phone, String phone_code, IHttpCallBack myHttpCallBack) {
        SignMap signMap = new SignMap();
        signMap.put("phone", phone);
        signMap.put("phone_code", phone_code);//短信验证码
        NetWorkRequest.requestPOST(mContext, ContactUtil.login_and_register, signMap.noSign(simpleName), "", myHttpCallBack);
    }

    public void binding(String phone, String refer_phone, IHttpCallBack myHttpCallBack) {
        SignMap signMap = new SignMap();
        signMap.put("phone", phone);
        signMap.put("refer_phone", refer_phone);//推荐人手机号
        NetWorkRequest.requestPOST(mContext, ContactUtil.binding, signMap.noSign(simpleName), "", myHttpCallBack);
    }

    public void wechat_login(String wechat_unionid, IHttpCallBack myHttpCallBack) {
        SignMap signMap = new SignMap();
        signMap.put("wechat_unionid", wechat_unionid);
        NetWorkRequest.requestPOST(mContext, ContactUtil.wechat_login, signMap.noSign(simpleName), "", myHttpCallBack);
    }

    public void wechat_binding(String phone,
                               String password,
                               String wechat_unionid,
                               String wechat_nickname,
                               String wechat_headimgurl,
                               String wechat_openid,
                               String wechat_subscribe,
                               String wechat_sex,
                               String wechat_city,
                               String wechat_country,
                               String wechat_province,
                               String wechat_language,
                               IHttpCallBack myHttpCallBack) {
        // All twelve arguments go into the map as given, with no checks for null or empty values.
        SignMap signMap = new SignMap();
        signMap.put("phone", phone);
        signMap.put("password", password);
        signMap.put("wechat_unionid", wechat_unionid);
        signMap.put("wechat_nickname", wechat_nickname);
        signMap.put("wechat_headimgurl", wechat_headimgurl);
        signMap.put("wechat_openid", wechat_openid);
        signMap.put("wechat_subscribe", wechat_subscribe);
        signMap.put("wechat_sex", wechat_sex);
        signMap.put("wechat_city", wechat_city);
        signMap.put("wechat_country", wechat_country);
        signMap.put("wechat_province", wechat_province);
        signMap.put("wechat_language", wechat_language);
        NetWorkRequest.requestPOST(mContext, ContactUtil.wechat_binding, signMap.noSign(simpleName), "", myHttpCallBack);
    }

    public void base_config(IHttpCallBack myHttpCallBack) {
        SignMap signMap = new SignMap();
        // Sent as a GET with no parameters and no header, like captcha.
        NetWorkRequest.requestGET(mContext, ContactUtil.base_config, signMap.noSign(simpleName), "", myHttpCallBack);

    }
}
