/*
 * Thin wrappers over android.util.Log: log and logWithTag write at info level, debug writes at
 * debug level, and the one-argument forms use TAG.
 */
package com.quavera.application.utils;

import android.util.Log;

/**
 * Log helpers; messages without a tag go out under TAG.
 */
public class LogUtil {

    public static final String TAG = "pinpin";

    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void log(String msg) {
        log(TAG, msg);
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void logWithTag(String tag, String msg) {
        log(tag, msg);
    }
}
