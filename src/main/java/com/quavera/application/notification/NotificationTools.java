/*
 * Turns a push payload into a system notification. The JSON is parsed into a message, and its url
 * decides which main tab the target activity should open. The tap intent carries the raw payload,
 * that tab index and the from-notification markers. There is one instance per process, reached
 * through getInstance, and on Android O and later showNotification creates the shared channel
 * before posting.
 */
package com.quavera.application.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.gson.Gson;
import com.quavera.application.R;
import com.quavera.application.common.ConstantWebUrl;
import com.quavera.application.common.Constants;
import com.quavera.application.message.entity.PushMessageDetailEntity;
import com.quavera.application.utils.LogUtil;
import com.quavera.application.utils.NotificationUtile;

/**
 * Posts one notification per push payload. Tapping it opens the given activity with the raw
 * payload attached.
 */
public class NotificationTools {

    /**
     * Held for the process lifetime through the static instance, so the context from the first
     * caller is never released.
     */
    public Context context;
    public static NotificationTools instance = null;

    public String TAG = "NotificationTools  ";

    /**
     * One Gson is reused for every payload; Gson instances can be shared across threads.
     */
    public Gson gson;

    public NotificationTools(Context context) {
        this.context = context;
        gson = new Gson();
    }

    /**
     * The context from the first call is kept for the life of the process. Contexts passed on
     * later calls are ignored.
     */
    public static NotificationTools getInstance(Context context) {
        if (instance == null) {
            // Double-checked: the outer test skips locking once the instance exists, and the inner
            // one stops two racing first calls from both constructing.
            synchronized (NotificationTools.class) {
                if (instance == null) {
                    instance = new NotificationTools(context);
                }
            }
        }
        return instance;
    }


    /**
     * data must parse to a message with a non-null url. A null or empty payload parses to null and
     * fails on the url check.
     */
    public void showNotification(String data, Class<?> classActivity) {
        NotificationManager manager = NotificationUtile.getNotificationManager(context);
        // getSystemService can return null; then nothing is posted.
        if (manager == null) {
            LogUtil.log(TAG, "NotificationManager is null");
            return;
        }

        // 根据推送链接区分要打开的页面类型
        int flag = -1;
        // Parsed once, then used for the tab flag and for the title and text.
        PushMessageDetailEntity pushMessageDetailEntity = gson.fromJson(data, PushMessageDetailEntity.class);
        // The zero-type test runs first, so a url matching both types gets flag 0. A url matching
        // neither keeps -1.
        if (pushMessageDetailEntity.getUrl().contains(ConstantWebUrl.resumeListUrl)) {
            flag = 0;
        } else if (pushMessageDetailEntity.getUrl().contains(ConstantWebUrl.interviewCalendarUrl) || pushMessageDetailEntity.getUrl().contains(ConstantWebUrl.interviewListUrl)) {
            flag = 1;
        }

        // The builder also names the channel, which Android O and later need; older versions
        // ignore it.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, Constants.NOTIFICATION_CHANNEL_ID);
        Intent intent = new Intent(context, classActivity);
        // SINGLE_TOP delivers the tap to an instance already on top through onNewIntent instead of
        // stacking a second copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The raw JSON string goes into the extras unchanged, not the parsed object.
        intent.putExtra(Constants.notificationKey, data);
        intent.putExtra(Constants.isMainPage, false);
        // 0, 1 or -1 from the url check above; a url containing the calendar page gives 1.
        intent.putExtra(Constants.webToMainTab, flag);
        intent.putExtra(Constants.FROM_NOTIFICATION, true);
        // The truncated timestamp is both the request code and the notification id. Each push
        // therefore gets its own entry and its own extras instead of replacing the previous one.
        int notificationId = (int) System.currentTimeMillis();
        // FLAG_CANCEL_CURRENT cancels any pending intent with the same request code before making
        // this one, so the extras always belong to this payload.
        PendingIntent mainPendingIntent = PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_CANCEL_CURRENT);

        builder.setContentTitle(pushMessageDetailEntity.getTitle());
        builder.setContentText(pushMessageDetailEntity.getContent());
        // PRIORITY_MAX controls heads-up display before Android O; from O on, the channel
        // importance decides.
        builder.setPriority(NotificationCompat.PRIORITY_MAX);
        // Auto-cancel removes the entry once tapped, and setOngoing(false) lets the user swipe it
        // away.
        builder.setAutoCancel(true);
        builder.setSmallIcon(R.mipmap.launch);
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.launch));
        // BigTextStyle shows the full content when expanded, since the collapsed text is cut to
        // one line.
        builder.setStyle(new NotificationCompat.BigTextStyle().bigText(pushMessageDetailEntity.getContent()));
        builder.setOngoing(false);
        // Stamped with the posting time, not the payload's timeStamp.
        builder.setWhen(System.currentTimeMillis());
        builder.setContentIntent(mainPendingIntent);
        builder.setChannelId(Constants.NOTIFICATION_CHANNEL_ID);


        // Channels exist only from Android O. Recreating an existing channel id does not change
        // its importance, so these settings take hold only on first creation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Uses the same channel id as the builder, so the notification lands in this channel.
            NotificationChannel channel = new NotificationChannel(Constants.NOTIFICATION_CHANNEL_ID, Constants.NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
            channel.enableLights(true);
            channel.enableVibration(true);
            channel.setDescription("push");
            channel.enableLights(true);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            manager.createNotificationChannel(channel);
        }

        // Same id as the request code above, so the entry and its PendingIntent stay paired.
        manager.notify(notificationId, builder.build());
    }
}
