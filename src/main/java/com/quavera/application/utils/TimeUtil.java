/*
 * Formats a count of milliseconds since the epoch as a local date and time, building a new
 * formatter on each call.
 */
package com.quavera.application.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {

    /**
     * Milliseconds since the epoch as local "yyyy-MM-dd HH:mm".
     */
    public static String formatTime(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(time));
    }
}
