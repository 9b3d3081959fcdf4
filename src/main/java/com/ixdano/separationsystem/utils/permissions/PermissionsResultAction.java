package com.ixdano.separationsystem.utils.permissions;

/**
 * 权限申请的结果回调
 */
public abstract class PermissionsResultAction {

    //全部已授权
    public abstract void onGranted();

    //某个权限被拒绝
    public abstract void onDenied(String permission);
}
