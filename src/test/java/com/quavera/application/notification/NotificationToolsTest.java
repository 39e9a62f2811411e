/*
 * Posts four JSON push payloads through NotificationTools into Robolectric's notification manager.
 * It then checks each posted notification's title, text and channel, and fires its tap intent to
 * see which activity starts and with which extras. payload() builds the JSON used both for posting
 * and for the expected values, so the string the activity receives can be compared whole. The main
 * looper is advanced 5 ms after each post so that any work showNotification queues there has run
 * before the next payload goes in.
 */
package com.quavera.application.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.quavera.application.AppTestBase;
import com.quavera.application.common.Constants;
import com.quavera.application.webview.CommonWebViewActivity;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class NotificationToolsTest extends AppTestBase {

    /**
     * The content is always the title plus a fixed suffix, so the EXTRA_TEXT check can rebuild the
     * expected text from the title alone.
     */
    static String payload(String title, String url) {
        return "{\"title\":\"" + title + "\",\"content\":\"" + title + "的内容\",\"url\":\"" + url + "\"}";
    }

    @Test
    public void eachPayloadPostsNotificationWhoseTapOpensActivity() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        String[] payloads = {payload("简历提醒", "https://m.hiring.example/resume/list?id=1"),
                payload("日历提醒", "https://m.hiring.example/interview/calendar?id=2"),
                payload("面试提醒", "https://m.hiring.example/interview/list?id=3"),
                payload("其他提醒", "https://m.hiring.example/other")};
        // Expected webToMainTab extra for each payload, in the same order as payloads: the resume
        // list URL gives 0, both interview URLs give 1, and the other URL gives -1.
        int[] pageTypes = {0, 1, 1, -1};
        NotificationTools tools = new NotificationTools(app);
        for (String payload : payloads) {
            tools.showNotification(payload, CommonWebViewActivity.class);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5));
        }

        assertNotNull(manager.getNotificationChannel(Constants.NOTIFICATION_CHANNEL_ID));
        List<Notification> notifications = shadowOf(manager).getAllNotifications();
        assertEquals(4, notifications.size());
        for (int i = 0; i < 4; i++) {
            Notification notification = notifications.get(i);
            String title = notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString();
            // The order getAllNotifications returns is not relied on; the title maps back to its
            // payload's index, e.g. the third payload's title gives 2, and any unmatched title
            // falls to 3.
            int index = title.equals("简历提醒") ? 0 : title.equals("日历提醒") ? 1 : title.equals("面试提醒") ? 2 : 3;
            assertEquals(title + "的内容", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
            assertEquals(Constants.NOTIFICATION_CHANNEL_ID, notification.getChannelId());

            // Sending the PendingIntent makes Robolectric record the started activity, which
            // getNextStartedActivity then returns and consumes.
            notification.contentIntent.send();
            Intent opened = shadowOf(app).getNextStartedActivity();
            assertEquals(CommonWebViewActivity.class.getName(), opened.getComponent().getClassName());
            assertEquals(payloads[index], opened.getStringExtra(Constants.notificationKey));
            // The default -2 lies outside every expected value, so a missing extra fails instead
            // of passing as -1.
            assertEquals(pageTypes[index], opened.getIntExtra(Constants.webToMainTab, -2));
            assertTrue(opened.getBooleanExtra(Constants.FROM_NOTIFICATION, false));
        }
    }
}
