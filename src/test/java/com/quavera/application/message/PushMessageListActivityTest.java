/*
 * Follows a push message from delivery to display. PushStandIn registers a client id, and login
 * binds that id on the server. Messages delivered while CommonWebViewActivity is running become
 * system notifications and stored entries. The first test checks that tapping a notification opens
 * its URL and that PushMessageListActivity lists entries newest first with a formatted time. It
 * also checks that tapping a row opens the web view at that message's URL, and that a
 * FinishActivityEntity event finishes the list. The second test covers the empty list and the
 * banner shown when notifications are off, whose buttons either open the app's notification
 * settings or hide the banner.
 */
package com.quavera.application.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.quavera.application.AppTestBase;
import com.quavera.application.R;
import com.quavera.application.common.Constants;
import com.quavera.application.entity.FinishActivityEntity;
import com.quavera.application.notification.NotificationTools;
import com.quavera.application.stub.PushStandIn;
import com.quavera.application.webview.CommonWebViewActivity;

import java.io.Serializable;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class PushMessageListActivityTest extends AppTestBase {

    /**
     * Set only by the first test, which registers the device before logging in; receive depends on
     * both fields.
     */
    PushStandIn push;
    String cid;

    // a push message to this device, arriving while CommonWebViewActivity runs, which stores it for the user
    void receive(String title, String url, long time) {
        // The payload is JSON carrying title, content (the title plus a fixed suffix), url and a
        // millisecond timeStamp, and push must report it delivered. Idling the main looper
        // afterwards runs whatever the delivery posted.
        assertTrue(push.push(cid, "{\"title\":\"" + title + "\",\"content\":\"" + title + "的内容\",\"url\":\""
                + url + "\",\"timeStamp\":" + time + "}"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    PushMessageListActivity openList() {
        // A RecyclerView built off-screen has no child views until it is measured and laid out. A
        // 1080x1920 layout leaves room for both rows, so getChildAt can reach them.
        PushMessageListActivity activity = Robolectric.buildActivity(PushMessageListActivity.class).setup().get();
        activity.recyclerView.measure(0, 0);
        activity.recyclerView.layout(0, 0, 1080, 1920);
        return activity;
    }

    String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void pushedMessagesAreNotifiedAndListedNewestFirstAndTapOpensOne() throws Exception {
        // the push service hands over the client id before the login, which binds it
        NotificationTools.instance = null;
        // register hands back the client id, and idling lets its hand-over to the app run before
        // login. The wait on the server's clientId then confirms that login bound it.
        push = new PushStandIn(RuntimeEnvironment.getApplication());
        cid = push.register();
        shadowOf(Looper.getMainLooper()).idle();
        login("13800000003", 2);
        waitFor(() -> cid.equals(server.clientId("13800000003")));
        HashMap<String, Object> extras = new HashMap<>();
        extras.put(Constants.webUrl, "https://m.hiring.example/home");
        Intent web = new Intent(RuntimeEnvironment.getApplication(), CommonWebViewActivity.class)
                .putExtra(Constants.webviewParams, (Serializable) extras);
        // Building this activity with a start URL makes it the running screen that receive
        // expects.
        Robolectric.buildActivity(CommonWebViewActivity.class, web).setup();
        // GregorianCalendar months are zero-based, so the month argument 10 is displayed as 11 in
        // the list's time text checked below.
        receive("简历提醒", "https://m.hiring.example/resume/list?id=1", new GregorianCalendar(2020, 8, 13, 12, 26).getTimeInMillis());
        receive("面试提醒", "https://m.hiring.example/interview/list?id=2", new GregorianCalendar(2023, 10, 14, 9, 5).getTimeInMillis());
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> notifications = shadowOf(manager).getAllNotifications();
        assertEquals(2, notifications.size());
        // Sending the content intent starts the activity it wraps; the application shadow records
        // that intent, and building CommonWebViewActivity from it reveals which URL it loads.
        notifications.get(0).contentIntent.send();
        Intent tapped = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        CommonWebViewActivity message = Robolectric.buildActivity(CommonWebViewActivity.class, tapped).setup().get();
        // The test does not rely on the order of the shadow manager's notifications, so it reads
        // the first one's title and picks the URL that belongs to that title.
        String title = notifications.get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString();
        assertEquals(title.equals("简历提醒") ? "https://m.hiring.example/resume/list?id=1" : "https://m.hiring.example/interview/list?id=2",
                shadowOf(message.webFragment.bridgeWebView).getLastLoadedUrl());

        PushMessageListActivity activity = openList();
        assertEquals(View.GONE, activity.emptyTv.getVisibility());
        // Both stored messages are listed, and the one with the later timeStamp is row 0.
        assertEquals(2, activity.recyclerView.getChildCount());
        View first = activity.recyclerView.getChildAt(0);
        assertEquals("面试提醒", text(first, R.id.title));
        assertEquals("面试提醒的内容", text(first, R.id.content));
        // The time is shown as year-month-day followed by 24-hour hours and minutes.
        assertEquals("2023-11-14 09:05", text(first, R.id.time));
        assertEquals("简历提醒", text(activity.recyclerView.getChildAt(1), R.id.title));

        first.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), opened.getComponent().getClassName());
        // The row passes the whole message as JSON under notificationKey, with the URL's equals
        // sign written as a Unicode escape, so the check looks for the escaped form.
        assertTrue(opened.getStringExtra(Constants.notificationKey).contains("https://m.hiring.example/interview/list?id\\u003d2"));
        CommonWebViewActivity page = Robolectric.buildActivity(CommonWebViewActivity.class, opened).setup().get();
        assertEquals("https://m.hiring.example/interview/list?id=2", shadowOf(page.webFragment.bridgeWebView).getLastLoadedUrl());

        // The list subscribes to FinishActivityEntity while it runs; posting one with true and
        // idling the looper makes it finish.
        EventBus.getDefault().post(new FinishActivityEntity(true));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emptyTextAndNotificationsOffBanner() {
        login("13800000004", 2);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Notifications are turned off before the activity starts, so its first check already
        // finds them off and shows messageLayout.
        shadowOf(manager).setNotificationsEnabled(false);
        PushMessageListActivity activity = openList();
        // With no stored messages, the empty text replaces the refresh layout.
        assertEquals(View.VISIBLE, activity.emptyTv.getVisibility());
        assertEquals(View.GONE, activity.refreshLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.messageLayout.getVisibility());

        activity.open.performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        // The open button starts the system screen for this app's notification settings, naming
        // the package in the extra.
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals(activity.getPackageName(), settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));
        activity.close.performClick();
        assertEquals(View.GONE, activity.messageLayout.getVisibility());
    }
}
