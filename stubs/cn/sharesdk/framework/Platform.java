// Stand-in for ShareSDK's Platform, written from the app's calls. No real sign-in: showUser answers
// with the WeChat user JSON held in the system property "wechat.user", or cancels when it is unset.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class Platform {

    private PlatformActionListener listener;
    private PlatformDb db;

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void showUser(String account) {
        // 像真 SDK 一样稍后回调
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                String user = System.getProperty("wechat.user");
                if (listener == null) return;
                if (user == null) {
                    listener.onCancel(Platform.this, 0);
                } else {
                    db = new PlatformDb(user);
                    listener.onComplete(Platform.this, 0, new HashMap<String, Object>());
                }
            }
        });
    }

    public PlatformDb getDb() {
        return db;
    }
}
