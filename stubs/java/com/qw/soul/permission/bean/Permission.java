/*
 * getPermissionNameDesc maps a permission name to one string resource per group: the calendar,
 * contacts, location, call, SMS and storage names each share one text, and any unlisted name gives
 * permission_undefined. The text is read through the context held by SoulPermission's singleton.
 */
package com.qw.soul.permission.bean;

import android.Manifest;

import com.qw.soul.R;
import com.qw.soul.permission.SoulPermission;

/**
 * Stand-in for SoulPermission (com.qw.soul.permission.bean.Permission): one permission's name, its
 * grant result (PackageManager.PERMISSION_GRANTED or _DENIED) and whether the system advises
 * explaining it before asking again.
 */
public class Permission {
    public final String permissionName;
    public final int grantResult;
    public final boolean shouldRationale;

    public Permission(String permissionName, int grantResult, boolean shouldRationale) {
        this.permissionName = permissionName;
        this.grantResult = grantResult;
        this.shouldRationale = shouldRationale;
    }

    public boolean shouldRationale() {
        return shouldRationale;
    }

    /** Readable name of the permission's group, e.g. the camera or storage text. */
    public String getPermissionNameDesc() {
        int id;
        switch (permissionName) {
            case Manifest.permission.READ_CALENDAR:
            case Manifest.permission.WRITE_CALENDAR:
                id = R.string.permission_calender;
                break;
            case Manifest.permission.CAMERA:
                id = R.string.permission_camera;
                break;
            case Manifest.permission.READ_CONTACTS:
            case Manifest.permission.WRITE_CONTACTS:
            case Manifest.permission.GET_ACCOUNTS:
                id = R.string.permission_contact;
                break;
            case Manifest.permission.ACCESS_FINE_LOCATION:
            case Manifest.permission.ACCESS_COARSE_LOCATION:
                id = R.string.permission_location;
                break;
            case Manifest.permission.RECORD_AUDIO:
                id = R.string.permission_microphone;
                break;
            case Manifest.permission.READ_PHONE_STATE:
                id = R.string.permission_phone_status;
                break;
            case Manifest.permission.CALL_PHONE:
            case Manifest.permission.READ_CALL_LOG:
            case Manifest.permission.WRITE_CALL_LOG:
                id = R.string.permission_call;
                break;
            case Manifest.permission.BODY_SENSORS:
                id = R.string.permission_sensor;
                break;
            case Manifest.permission.SEND_SMS:
            case Manifest.permission.RECEIVE_SMS:
            case Manifest.permission.READ_SMS:
                id = R.string.permission_sms;
                break;
            case Manifest.permission.READ_EXTERNAL_STORAGE:
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                id = R.string.permission_storage;
                break;
            default:
                id = R.string.permission_undefined;
        }
        return SoulPermission.getInstance().getContext().getString(id);
    }
}
