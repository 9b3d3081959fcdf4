/*
 * Groups small static Android helpers: closing an activity with a slide animation, opening the
 * dialer, underlining coloured text, masking the middle of a string and converting dp to pixels.
 */
package com.ixdano.separationsystem.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

/**
 * 常用工具
 */
public class MyUtil {

    //finish带动画
    public static void FinishWithAnim(Activity activity) {
        activity.finish();
        // Called right after finish so the slide replaces the default exit transition.
        activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    //打开拨号界面, 不直接拨出, 所以不需要 CALL_PHONE
    public static void callphone(Activity activity, String tel) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
        activity.startActivity(intent);
    }

    //下划线加颜色
    public static void setTextUnderLineWhitColor(TextView textView, @ColorRes int color) {
        textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        textView.setTextColor(ContextCompat.getColor(textView.getContext(), color));
    }

    //隐藏中间位数, 例如 13812345678 -> 138****5678; 少于7位原样返回
    public static String textPwd(String text) {
        if (text == null || text.length() < 7) {
            return text;
        }
        // For 11 characters, the first 3 and last 4 come back around four stars; the star count
        // stays four whatever the length.
        return text.substring(0, 3) + "****" + text.substring(text.length() - 4);
    }

    //dp转px
    public static int dip2px(Context context, int dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to nearest: 3 dp at density 1.5 is 4.5, plus 0.5 gives
        // 5.
        return (int) (dp * scale + 0.5f);
    }
}
