// Stand-in for ShareSDK's ShareSDK entry, written from the app's calls.
package cn.sharesdk.framework;

import android.app.Activity;

public class ShareSDK {

    public static Platform getPlatform(String name) {
        return new Platform();
    }

    // 授权页面不用 Activity
    public static void setActivity(Activity activity) {
    }
}
