/*
 * Keeps login state in ShareUtil storage. LoginOK records the login flag, a timestamp and the ids,
 * then runs any pending after-login listener and broadcasts "com.hunuo.login". Logout clears only
 * the flag. CheckLoginOutTime reports a session as expired when the flag is off or the stored time
 * is too old. openLoginActivity stores the listener in a static field before launching the login
 * screen, so a later LoginOK can run it.
 */
package com.ixdano.separationsystem.utils;

import android.content.Context;
import android.content.Intent;

public class LoginUtil {
    public static onLoginListener onLoginLisetener;
    public static onLoginAfterToDoListener onLoginAfterToDoListener;

    public static void setOnLoginLisetener(onLoginListener onLoginLisetener) {
        LoginUtil.onLoginLisetener = onLoginLisetener;
    }

    /**
     * 判断是否已登录
     *
     * @return
     */
    public static Boolean isLogin(Context context) {
        boolean login = new ShareUtil(context).GetStatus("Login");
        return login;
    }

    /**
     * 登录成功
     */
    public static void LoginOK(Context context, String userid, String huanxinName) {
        ShareUtil shareUtil = new ShareUtil(context);
        shareUtil.SetStatus("Login", true);
        // The current time from MyTime is cast to int before it is saved; CheckLoginOutTime
        // subtracts this stored value.
        int LoginTime = (int) MyTime.getStringToDate(MyTime.getTime());
        shareUtil.SetIntContent("Logintime", LoginTime);
        shareUtil.SetContent("huanxin_name", huanxinName);
        shareUtil.SetContent("userid", userid);

        if (onLoginAfterToDoListener != null) {
            // The listener is never cleared here, so it runs again on every later LoginOK until
            // openLoginActivity replaces it.
            onLoginAfterToDoListener.login();
        }

        //登陆成功刷新界面
        Intent intent = new Intent();
        intent.setAction("com.hunuo.login");
        context.sendBroadcast(intent);
    }

    /**
     * 退出登录
     */
    public static void Logout(Context context) {
        // Only the flag changes; Logintime, huanxin_name and userid stay stored.
        new ShareUtil(context).SetStatus("Login", false);
    }


    /**
     * 判断登录时期是否过期
     *
     * @return
     */
    public static boolean CheckLoginOutTime(Context context) {
        ShareUtil shareUtil = new ShareUtil(context);
        if (shareUtil.GetStatus("Login")) {
            int NowTime = (int) MyTime.getStringToDate(MyTime.getTime());
            // The session stays valid only while the difference is under 30 * 86400 = 2,592,000,
            // which is thirty days when counted in seconds; at or above that value the method
            // returns true.
            if ((NowTime - shareUtil.GetIntContent("Logintime")) < 30 * 86400) {
                return false;
            } else {
                return true;
            }
        } else
            return true;
    }

    /**
     * 需要登录后执行的逻辑
     *
     * @param context
     * @param loginAct
     * @param loginLisetener
     */
    @Deprecated
    public static void openLoginActivity(Context context, Class loginAct, onLoginAfterToDoListener loginLisetener) {
        // The listener is set before the activity starts so that a successful login can call it.
        onLoginAfterToDoListener = loginLisetener;
        Intent intent = new Intent(context, loginAct);
        context.startActivity(intent);
    }

    public interface onLoginListener {
        void login(String data);
    }


    public interface onLoginAfterToDoListener {
        void login();
    }
}
