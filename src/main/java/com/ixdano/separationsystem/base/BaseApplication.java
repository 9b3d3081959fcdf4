/*
 * Application subclass that stores itself as a static instance, creates a cache folder on external
 * storage at startup, and keeps the screen size in static fields. Other statics hold session
 * values such as the user name, id and token, which start as empty strings.
 */
package com.ixdano.separationsystem.base;

import android.os.Environment;
import android.support.multidex.MultiDexApplication;
import android.util.DisplayMetrics;

import com.ixdano.separationsystem.utils.SystemHelper;

import java.io.File;

public class BaseApplication extends MultiDexApplication {
    private static BaseApplication application; //单例模式
    public static int screenWidth;
    public static int screenHeight;
    public static String username = "";
    public static String user_id = "";
    public static String user_phone;
    public static boolean isDebug = true;
    public static String token = "";
    public String Program_Name = "app";

    /**
     * 获取当前实例
     */
    public static BaseApplication getInstance() {
        // Returns null until onCreate has run.
        return application;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        BaseApplication.application = this;
        //判断是否有缓存  没有则新建缓存目录
        String path = Environment.getExternalStorageDirectory() + File.separator +
                Program_Name + File.separator + "Cache";//缓存地址
        // With Program_Name "app" the path is external storage, then app, then Cache. mkdirs
        // creates missing parents, and its false result on failure is ignored.
        File myCaptureFile = new File(path);
        if (!myCaptureFile.exists()) {
            myCaptureFile.mkdirs();
        }
//        初始化屏幕大小
        SysInI_init();

    }

    /**
     * Creates the app folder and its photo subfolder on external storage, skipping any that
     * already exist.
     */
    public void craet_filePath() {
        String path = Environment.getExternalStorageDirectory() + File.separator +
                Program_Name;
        File myCaptureFile = new File(path);
        if (!myCaptureFile.exists()) {
            myCaptureFile.mkdirs();
        }
        String photopath = Environment.getExternalStorageDirectory() + File.separator +
                Program_Name + File.separator + "photo";

        File photopathFile = new File(photopath);
        if (!photopathFile.exists()) {
            photopathFile.mkdirs();
        }
    }


    /**
     * 初始化屏幕大小
     */
    private void SysInI_init() {
        DisplayMetrics dm = SystemHelper.getScreenInfo(getApplicationContext());
        // The values are read once at startup, in pixels; the setters overwrite these statics for
        // every reader.
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
    }


    public int getScreenWidth() {
        return screenWidth;
    }

    /**
     * SreenWidth setter方法
     */
    public void setScreenWidth(int screenWidth) {
        BaseApplication.screenWidth = screenWidth;
    }

    /**
     * screenHeight getter方法
     */
    public int getScreenHeight() {
        return screenHeight;
    }

    public void setScreenHeight(int screenHeight) {
        BaseApplication.screenHeight = screenHeight;
    }

}
