/*
 * Requests at runtime the dangerous permissions the app's manifest asks for:
 * requestAllManifestPermissionsIfNecessary lists them from PackageInfo, check sorts each into
 * granted, denied or not found, and only the denied ones go to the system request. The lazily made
 * instance holds no other state, so callers can share it.
 */
package com.ixdano.separationsystem.utils.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限, 单例. 申请清单里声明的所有危险权限
 */
public class PermissionsManager {
    private static PermissionsManager mInstance;

    public static PermissionsManager getInstance() {
        if (mInstance == null) {
            mInstance = new PermissionsManager();
        }
        return mInstance;
    }

    /**
     * Requests the manifest's dangerous permissions that are not granted yet. If none is missing,
     * onGranted runs at once; otherwise the system dialog answers in the activity's
     * onRequestPermissionsResult.
     */
    public void requestAllManifestPermissionsIfNecessary(Activity activity, PermissionsResultAction action) {
        List<String> denied = new ArrayList<>();
        try {
            PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null) {
                for (String permission : info.requestedPermissions) {
                    // Only DENIED is collected: permissions the system does not know (NOT_FOUND)
                    // are left out, so such a manifest entry never holds back onGranted.
                    if (check(activity, permission) == Permissions.DENIED) {
                        denied.add(permission);
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, the list stays empty and onGranted runs.
            e.printStackTrace();
        }
        if (denied.isEmpty()) {
            action.onGranted();
        } else {
            // Request code 1 is what the activity's onRequestPermissionsResult receives; this
            // class itself never calls onDenied.
            ActivityCompat.requestPermissions(activity, denied.toArray(new String[denied.size()]), 1);
        }
    }

    //普通权限安装时已授予, 只有危险权限需要申请
    private Permissions check(Context context, String permission) {
        try {
            PermissionInfo info = context.getPackageManager().getPermissionInfo(permission, 0);
            // PROTECTION_MASK_BASE strips flag bits so only the base level is compared; a normal
            // permission such as INTERNET counts as GRANTED without a check.
            if ((info.protectionLevel & PermissionInfo.PROTECTION_MASK_BASE) != PermissionInfo.PROTECTION_DANGEROUS
                    || ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
                return Permissions.GRANTED;
            }
            return Permissions.DENIED;
        } catch (PackageManager.NameNotFoundException e) {
            return Permissions.NOT_FOUND;
        }
    }
}
