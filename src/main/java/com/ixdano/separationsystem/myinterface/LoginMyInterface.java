/*
 * Callback that hands over the user info entity produced by a WeChat login.
 */
package com.ixdano.separationsystem.myinterface;

import com.ixdano.separationsystem.entity.WeChatUserInfoEntity;

/**
 * Description: 微信登陆 回调接口
 */

public interface LoginMyInterface {

    void getJson(WeChatUserInfoEntity json);
}
