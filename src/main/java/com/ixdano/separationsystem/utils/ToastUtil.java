/*
 * Shows short toasts and writes debug logs gated by BaseApplication.isDebug.
 */
package com.ixdano.separationsystem.utils;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.ixdano.separationsystem.base.BaseApplication;

/**
 * 土司和调试日志
 */
public class ToastUtil {

    //显示土司
    public static void showToast(Context context, String str) {
        // A null context or text is ignored instead of reaching Toast.makeText.
        if (context == null || str == null) {
            return;
        }
        Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
    }

    //调试日志, 只在 isDebug 时输出
    public static void Log(String msg) {
        if (BaseApplication.isDebug) {
            // Logged at error level under the tag ToastUtil, so it stands out in logcat.
            Log.e("ToastUtil", msg);
        }
    }
}
