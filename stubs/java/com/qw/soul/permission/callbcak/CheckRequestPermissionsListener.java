package com.qw.soul.permission.callbcak;

import com.qw.soul.permission.bean.Permission;

/**
 * Stand-in for SoulPermission (com.qw.soul.permission.callbcak.CheckRequestPermissionsListener):
 * the answer to SoulPermission.checkAndRequestPermissions.
 */
public interface CheckRequestPermissionsListener {

    /** Every asked permission is granted. */
    void onAllPermissionOk(Permission[] allPermissions);

    /** The asked permissions that stay refused. */
    void onPermissionDenied(Permission[] refusedPermissions);
}
