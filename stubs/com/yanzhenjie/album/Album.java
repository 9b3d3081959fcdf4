// Stand-in for yanzhenjie Album's 1.x Album.startAlbum/parseResult, written from the app's calls:
// opens the system image picker; the result's data Uri (or ClipData Uris when several) give the paths.
package com.yanzhenjie.album;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.ColorInt;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class Album {

    private static Context context;
    private static int limit = Integer.MAX_VALUE;

    public static void startAlbum(Activity activity, int requestCode, int limitCount, @ColorInt int toolbarColor, @ColorInt int statusBarColor) {
        context = activity.getApplicationContext();
        limit = limitCount;
        // The two colors are ignored and the system picker opens instead of the library's own
        // album screen, which also enforces the limit while choosing; here the limit only toggles
        // multiple choice and trims parseResult's list.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, limitCount > 1);
        activity.startActivityForResult(intent, requestCode);
    }

    public static ArrayList<String> parseResult(Intent intent) {
        ArrayList<String> paths = new ArrayList<>();
        ClipData clip = intent.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount() && i < limit; i++) {
                paths.add(toPath(clip.getItemAt(i).getUri()));
            }
        } else if (intent.getData() != null) {
            paths.add(toPath(intent.getData()));
        }
        return paths;
    }

    // file:// 直接取路径, content:// 复制到缓存目录
    private static String toPath(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        File file = new File(context.getCacheDir(), "album_" + System.nanoTime() + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file.getPath();
    }
}
