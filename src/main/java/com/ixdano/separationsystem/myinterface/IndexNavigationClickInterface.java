/*
 * Callback fired when a home-page navigation item is clicked, passing its sync-login URL,
 * description, name and URL.
 */
package com.ixdano.separationsystem.myinterface;

/**
 * Description: 首页导航 item 点击事件回调接口
 */

public interface IndexNavigationClickInterface {

    void navOnClick(String sysncLoginUrl, String description, String name, String url);
}
