package com.qw.soul.permission.debug;

import android.util.Log;

/**
 * Stand-in for SoulPermission (com.qw.soul.permission.debug.PermissionDebug): the library's debug
 * log.
 */
public class PermissionDebug {

    public static void d(String tag, String msg) {
        // Always logs here; SoulPermission logs only after SoulPermission.setDebug(true).
        Log.d(tag, msg);
    }
}
