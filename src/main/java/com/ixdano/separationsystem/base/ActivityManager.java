/*
 * Keeps one shared registry of live activities, plus the one activity currently in the foreground.
 * Resume sets the foreground activity. Pause and removal clear it only when it is that same
 * activity, so a late pause from an older screen does not wipe out a newer one.
 */
package com.ixdano.separationsystem.base;

import android.app.Activity;

import java.util.Stack;

/**
 * 活动的Activity栈, 单例. BaseActivity 在 onCreate 加入, onDestroy 移除
 */
public class ActivityManager {
    private static ActivityManager instance;
    private Stack<Activity> activityStack = new Stack<>();
    //当前在前台的Activity, 暂停后为null
    private Activity currentActivity;

    public static ActivityManager getInstance() {
        if (instance == null) {
            instance = new ActivityManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    public void onActivityPaused(Activity activity) {
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    public void RemoveActivity(Activity activity) {
        activityStack.remove(activity);
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }
}
