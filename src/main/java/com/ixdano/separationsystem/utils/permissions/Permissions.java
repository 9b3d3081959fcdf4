package com.ixdano.separationsystem.utils.permissions;

/**
 * Package-private, so it is visible only inside the permissions package.
 */
enum Permissions {
    GRANTED, //授权
    DENIED, //拒绝
    NOT_FOUND //未发现
}
