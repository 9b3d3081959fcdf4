/*
 * Starts a WeChat sign-in through ShareSDK from the constructor and passes the resulting user
 * profile to a LoginMyInterface. The listener is attached before showUser starts the request. On
 * success, the platform's stored account data is exported as JSON and parsed by Gson into a
 * WeChatUserInfoEntity on the UI thread. Errors are only printed and cancellation does nothing, so
 * the caller is called back only on success.
 */
package com.ixdano.separationsystem.utils;

import android.app.Activity;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.google.gson.Gson;
import com.ixdano.separationsystem.entity.WeChatUserInfoEntity;
import com.ixdano.separationsystem.myinterface.LoginMyInterface;

import java.util.HashMap;

public class WeChatLoginUtils {


    public WeChatLoginUtils(final Activity activity, final LoginMyInterface loginMyInterface) {
        final Platform weChat = ShareSDK.getPlatform(Wechat.NAME);
        ShareSDK.setActivity(activity);
        weChat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(final Platform platform, int i, HashMap<String, Object> hashMap) {
                // The callback is posted to the UI thread so the receiver can update views.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        WeChatUserInfoEntity weChatUserInfoEntity =new Gson().fromJson(platform.getDb().exportData(),WeChatUserInfoEntity.class);
                        loginMyInterface.getJson(weChatUserInfoEntity);
                    }
                });
            }

            @Override
            public void onError(Platform platform, int i, final Throwable throwable) {
                throwable.printStackTrace();
            }

            @Override
            public void onCancel(Platform platform, int i) {
            }
        });

        weChat.showUser(null);
    }
}
