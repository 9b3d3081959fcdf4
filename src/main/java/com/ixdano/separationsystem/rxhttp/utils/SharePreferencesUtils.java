/*
 * Stores two strings, under the keys "memid" and "TokEn", in the private preferences file
 * "system", held in one static field. init must run before any put or read, because those methods
 * use the field with no null check. Reads return an empty string when a key has never been
 * written.
 */
package com.ixdano.separationsystem.rxhttp.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * @Description: 存储对象
 */
public class SharePreferencesUtils {
    private static final String FILE_NAME = "system";
    private static SharedPreferences sharedPreferences;

    public static void init(Context context) {
        // Only the first call opens the file; later calls, even with another Context, keep that
        // first instance.
        if (sharedPreferences == null) sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);

    }

    public static void putMemId(String memid) {
        sharedPreferences.edit().putString("memid", memid).apply();
    }

    public static String readMemId() {
        return sharedPreferences.getString("memid", "");
    }

    public static void putTokEn(String TokEn) {
        sharedPreferences.edit().putString("TokEn", TokEn).apply();
    }

    public static String readTokEn() {
        return sharedPreferences.getString("TokEn", "");
    }

}
