/*
 * Opens ShareSDK's OnekeyShare for an image or a link; the four-argument showShare passes a null
 * platform so the panel lets the user pick, while a non-null platform shares there directly. Each
 * call builds a fresh OnekeyShare.
 */
package com.ixdano.separationsystem.utils;

import android.app.Activity;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.ixdano.separationsystem.R;

/**
 * 分享 (ShareSDK 一键分享)
 */
public class ShowShare {

    //分享图片, 打开分享面板
    public static void showShareImg(Activity activity, String title, String imageUrl) {
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        oks.setTitle(title);
        // Only title and image are set here, so no link is attached.
        oks.setImageUrl(imageUrl);
        oks.show(activity);
    }

    //分享链接, 打开分享面板
    public static void showShare(Activity activity, String title, String imageUrl, String url) {
        showShare(activity, null, title, imageUrl, url);
    }

    //分享链接; platform 不为空时直接分享到该平台 (Wechat.NAME / WechatMoments.NAME), 不弹面板
    public static void showShare(Activity activity, String platform, String text, String imageUrl, String url) {
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        if (platform != null) {
            oks.setPlatform(platform);
        }
        oks.setTitle(text);
        // The same text fills both title and body, and url fills the title, content and site
        // links.
        oks.setText(text);
        oks.setTitleUrl(url);
        oks.setImageUrl(imageUrl);
        oks.setUrl(url);
        oks.setSiteUrl(url);
        oks.setSite(activity.getString(R.string.app_name));
        oks.show(activity);
    }
}
