// Stand-in for ShareSDK's OnekeyShare, written from the app's calls. Nothing is shared:
// the setters keep no content but the picture address, show() keeps that of the last share
// (getShownImageUrl) and reports onComplete to the callback.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

import cn.sharesdk.framework.PlatformActionListener;

public class OnekeyShare {

    private static String shownImageUrl;

    private PlatformActionListener callback;
    private String imageUrl;

    public static String getShownImageUrl() {
        return shownImageUrl;
    }

    public void disableSSOWhenAuthorize() {
    }

    public void setTitle(String title) {
    }

    public void setText(String text) {
    }

    public void setTitleUrl(String titleUrl) {
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setImageData(Bitmap imageData) {
    }

    public void setSilent(boolean silent) {
    }

    public void setUrl(String url) {
    }

    public void setSiteUrl(String siteUrl) {
    }

    public void setSite(String site) {
    }

    public void setPlatform(String platform) {
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    // 回调稍后发出, show 之后才 setCallback 也能收到
    public void show(Context context) {
        shownImageUrl = imageUrl;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) callback.onComplete(null, 0, new HashMap<String, Object>());
            }
        });
    }
}
