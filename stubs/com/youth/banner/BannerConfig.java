// Stand-in for youth banner 1.4's BannerConfig, written from the app's calls.
package com.youth.banner;

import android.view.Gravity;

public class BannerConfig {
    public static final int CIRCLE_INDICATOR = 1;
    // 指示器位置, 即 Gravity 值
    public static final int CENTER = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
}
