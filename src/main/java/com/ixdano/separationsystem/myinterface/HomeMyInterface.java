/*
 * Callback that reports a clicked home-page advertisement item with its link, icon value and id.
 */
package com.ixdano.separationsystem.myinterface;

/**
 * Description: 主页广告item 点击事件
 */

public interface HomeMyInterface {
    void onItemClick(String advertisingLink, int icon, String advertisingId);
}
