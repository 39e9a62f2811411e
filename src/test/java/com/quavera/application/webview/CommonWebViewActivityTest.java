/*
 * Opens CommonWebViewActivity the way the login screen's link does, then checks its back-key
 * handling. It also checks how the activity copes with no parameters, a repeated start while on
 * top, and a push event with no logged-in user. open() sets the activity up and idles the main
 * looper so the web fragment's first load has happened. loaded() reads the bridge web view's last
 * URL from its shadow.
 */
package com.quavera.application.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.quavera.application.AppTestBase;
import com.quavera.application.R;
import com.quavera.application.common.Constants;
import com.quavera.application.login.AccountLoginActivity;
import com.quavera.application.message.entity.PushMessageDetailEntity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class CommonWebViewActivityTest extends AppTestBase {

    /**
     * A single key-down event reused for every back press.
     */
    static final KeyEvent BACK = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

    static CommonWebViewActivity open(Intent intent) {
        CommonWebViewActivity activity = Robolectric.buildActivity(CommonWebViewActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static String loaded(CommonWebViewActivity activity) {
        return shadowOf(activity.webFragment.bridgeWebView).getLastLoadedUrl();
    }

    @Test
    public void backGoesBackInThePageThenTwoPressesExit() {
        AccountLoginActivity login = Robolectric.buildActivity(AccountLoginActivity.class).setup().get();
        login.knowTv.performClick();
        CommonWebViewActivity activity = open(shadowOf(login).getNextStartedActivity());
        assertEquals(Constants.aboutUrl, loaded(activity));
        // While the page can go back, the back key is consumed by one goBack call and no exit
        // toast appears.
        shadowOf(activity.webFragment.bridgeWebView).setCanGoBack(true);
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, BACK));
        assertEquals(1, shadowOf(activity.webFragment.bridgeWebView).getGoBackInvocations());
        assertNotEquals(activity.getString(R.string.main_exit), ShadowToast.getTextOfLatestToast());

        shadowOf(activity.webFragment.bridgeWebView).setCanGoBack(false);
        // With no history, the first press only shows the exit toast; the second finishes this
        // activity and also the login screen under it.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, BACK);
        assertEquals(activity.getString(R.string.main_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, BACK);
        assertTrue(activity.isFinishing());
        assertTrue(login.isFinishing());
    }

    @Test
    public void opensWithoutParamsAndTakesNoPayloadOrNoUserInStride() {
        // a subscriber's fault reaches the test rather than the bus's log
        EventBus.builder().throwSubscriberException(true).installDefaultEventBus();
        AccountLoginActivity login = Robolectric.buildActivity(AccountLoginActivity.class).setup().get();
        // Starting with null parameters loads no URL at all.
        CommonWebViewActivity.start(login, null);
        CommonWebViewActivity activity = open(shadowOf(login).getNextStartedActivity());
        assertNull(loaded(activity));
        // start() again while it is on top: no push payload, nothing opens
        login.knowTv.performClick();
        // The intent the link just started is delivered as a new intent to the activity already on
        // top.
        activity.onNewIntent(shadowOf(login).getNextStartedActivity());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // a push arrives while no one is logged in: there is no user to keep it for
        EventBus.getDefault().post(new PushMessageDetailEntity());
        // The push with no user must leave the activity open; any subscriber exception would fail
        // the test through the bus installed above.
        assertFalse(activity.isFinishing());
    }
}
