package com.quavera.application.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;

import com.orhanobut.hawk.Hawk;
import com.quavera.application.AppTestBase;
import com.quavera.application.R;
import com.quavera.application.common.Constants;
import com.quavera.application.login.AccountLoginActivity;
import com.quavera.application.message.PushMessageListActivity;
import com.quavera.application.message.entity.PushMessageDetailEntity;
import com.quavera.application.webview.entity.HomePageEntity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class CommonWebViewActivityTest extends AppTestBase {


    static final KeyEvent BACK = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

    static CommonWebViewActivity open(Intent intent) {
        CommonWebViewActivity activity = Robolectric.buildActivity(CommonWebViewActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static String loaded(CommonWebViewActivity activity) {
        return shadowOf(activity.webFragment.bridgeWebView).getLastLoadedUrl();
    }

    static PushMessageDetailEntity message(String title, String url) {
        PushMessageDetailEntity message = new PushMessageDetailEntity();
        message.title = title;
        message.url = url;
        return message;
    }

    @Test
    public void agreementAndAboutLinksOpenTheirPages() {
        AccountLoginActivity login = Robolectric.buildActivity(AccountLoginActivity.class).setup().get();
        ClickableSpan[] links = ((Spanned) login.agreementTv.getText()).getSpans(0, login.agreementTv.length(), ClickableSpan.class);
        links[0].onClick(login.agreementTv);
        assertEquals(Constants.userAgreementUrl, loaded(open(shadowOf(login).getNextStartedActivity())));
        login.knowTv.performClick();
        assertEquals(Constants.aboutUrl, loaded(open(shadowOf(login).getNextStartedActivity())));
    }

    @Test
    public void postedMessagesAreKeptNewestFirstForTheUserAndATappedOneOpens() {
        login("13700000003", 1);
        AccountLoginActivity login = Robolectric.buildActivity(AccountLoginActivity.class).setup().get();
        login.knowTv.performClick();
        open(shadowOf(login).getNextStartedActivity());
        PushMessageDetailEntity first = message("面试安排", "https://m.hiring.example/interview/list?id=1");
        PushMessageDetailEntity second = message("新简历", "https://m.hiring.example/resume/list?id=2");
        EventBus.getDefault().post(first);
        EventBus.getDefault().post(second);
        HomePageEntity user = Hawk.get(Constants.userInformation);
        List<PushMessageDetailEntity> kept = Hawk.get(user.getUserId().toString());
        assertEquals(2, kept.size());
        assertEquals(second.url, kept.get(0).url);
        assertEquals(first.url, kept.get(1).url);

        PushMessageListActivity list = Robolectric.buildActivity(PushMessageListActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        list.recyclerView.measure(0, 0);
        list.recyclerView.layout(0, 0, 1080, 1920);
        list.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        CommonWebViewActivity page = open(shadowOf(list).getNextStartedActivity());
        assertEquals(second.url, loaded(page));
    }

    @Test
    public void backGoesBackInThePageThenTwoPressesExit() {
        AccountLoginActivity login = Robolectric.buildActivity(AccountLoginActivity.class).setup().get();
        login.knowTv.performClick();
        CommonWebViewActivity activity = open(shadowOf(login).getNextStartedActivity());
        shadowOf(activity.webFragment.bridgeWebView).setCanGoBack(true);
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, BACK));
        assertEquals(1, shadowOf(activity.webFragment.bridgeWebView).getGoBackInvocations());
        assertNotEquals(activity.getString(R.string.main_exit), ShadowToast.getTextOfLatestToast());

        shadowOf(activity.webFragment.bridgeWebView).setCanGoBack(false);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, BACK);
        assertEquals(activity.getString(R.string.main_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, BACK);
        assertTrue(activity.isFinishing());
        assertTrue(login.isFinishing());
    }
}
