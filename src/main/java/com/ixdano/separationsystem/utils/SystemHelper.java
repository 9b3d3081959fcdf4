/*
 * Reads device state through system services: whether a network is connected and the default
 * display's metrics.
 */
package com.ixdano.separationsystem.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * 系统信息: 网络状态和屏幕尺寸
 */
public class SystemHelper {

    //检查网络是否连接
    public static boolean checkNewWork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager counts as no network rather than throwing.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    //获取屏幕信息
    public static DisplayMetrics getScreenInfo(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // getMetrics fills dm in place, and that object is returned.
        wm.getDefaultDisplay().getMetrics(dm);
        return dm;
    }
}
