/*
 * Fetches the system NotificationManager from the given context; the result can be null if the
 * service is unavailable.
 */
package com.quavera.application.utils;

import android.app.NotificationManager;
import android.content.Context;

public class NotificationUtile {

    public static NotificationManager getNotificationManager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
