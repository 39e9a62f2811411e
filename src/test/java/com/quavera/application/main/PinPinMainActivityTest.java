/*
 * Exercises PinPinMainActivity, the main screen of web tabs. Each tab is a web fragment whose URL
 * carries the stored user's token, company, role, id and name. Which tabs exist, and which opens
 * first, depends on the role passed to login. EventBus events select or rebuild tabs, hide or show
 * the bottom bar, and ask for an update check; the test posts each one and idles the main looper
 * so handlers and fragment transactions finish before it asserts. Back presses first go back in
 * the visible page, then take two presses within two seconds to exit.
 */
package com.quavera.application.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.hawk.Hawk;
import com.quavera.application.AppTestBase;
import com.quavera.application.R;
import com.quavera.application.common.ConstantWebUrl;
import com.quavera.application.common.Constants;
import com.quavera.application.entity.HideBottomEntity;
import com.quavera.application.entity.LocalUpdateAppEntity;
import com.quavera.application.entity.WebViewCheckTabEntity;
import com.quavera.application.main.entity.ChangeRoleEntity;
import com.quavera.application.message.entity.OnLinePushMessageDetailEntity;
import com.quavera.application.mine.PPYMyFragment;
import com.quavera.application.webview.AgentWebFragment;
import com.quavera.application.webview.JsbridgeWebFragment;
import com.quavera.application.webview.JsbridgeWebFragmentInterview;
import com.quavera.application.webview.JsbridgeWebFragmentManage;
import com.quavera.application.webview.JsbridgeWebFragmentRecruit;
import com.quavera.application.webview.entity.HomePageEntity;
import com.quavera.application.webview.entity.InterviewTabCheckEntity;
import com.quavera.application.webview.entity.ResumeTabCheckEntity;
import com.quavera.application.webview.entity.ShowOrHideTabEntity;
import com.quavera.application.webview.entity.WebCalendarEntity;
import com.quavera.application.webview.entity.WebMyEntity;

import java.util.List;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class PinPinMainActivityTest extends AppTestBase {

    static final String MOBILE = "13800000001";
    static final String APK = "https://download.example/app.apk";

    /**
     * Lets closeScreen tear down the screen that open builds. Tests that build extra controllers
     * destroy those themselves.
     */
    ActivityController<PinPinMainActivity> controller;

    /** Ends the screen, so its requests still under way answer no later test. */
    @After
    public void closeScreen() {
        if (controller != null) {
            // Goes through pause and stop before destroy, the order the activity lifecycle
            // requires.
            controller.pause().stop().destroy();
        }
    }

    PinPinMainActivity open(int roleType) {
        // login returns the intent the screen starts with, and setup takes the screen through
        // create, start and resume.
        controller = Robolectric.buildActivity(PinPinMainActivity.class, login(MOBILE, roleType)).setup();
        // One idle lets the first tab's transaction and page load run before the test reads any
        // fields.
        idle();
        return controller.get();
    }

    /** The page with the stored user's parameters, as the tabs must load it. */
    static String url(String page) {
        HomePageEntity user = Hawk.get(Constants.userInformation);
        // Token, role and id come from Hawk, but companyId 501 and the name are fixed, so the
        // result matches only the user that login stores for MOBILE.
        return page + "?token=" + user.getToken() + "&companyId=501&roleType=" + user.getRoleType()
                + "&userId=" + user.getUserId() + "&userName=" + Uri.encode("张三");
    }

    static String loaded(AgentWebFragment fragment) {
        // getLastLoadedUrl is the last URL passed to loadUrl on the fragment's WebView.
        return shadowOf(fragment.bridgeWebView).getLastLoadedUrl();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(View view) {
        view.performClick();
        idle();
    }

    static boolean back(PinPinMainActivity activity) {
        return activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    static void post(Object event) {
        EventBus.getDefault().post(event);
        idle();
    }

    /** Update dialogs showing now. */
    static List<Dialog> updateDialogs() {
        // ShadowDialog keeps every dialog ever shown, so only dialogs still showing with the
        // update title prefix are kept. Other dialogs may lack tv_title, hence the null check.
        return ShadowDialog.getShownDialogs().stream().filter(d -> {
            TextView title = d.findViewById(R.id.tv_title);
            return d.isShowing() && title != null && title.getText().toString().startsWith("发现新版本");
        }).collect(Collectors.toList());
    }

    @Test
    public void recruiterSeesFourWebTabsAndMyPage() {
        PinPinMainActivity activity = open(1);
        // Role 1 gets the recruiting labels, the recruit and manage buttons, and the resume tab
        // first.
        assertEquals("做招聘", activity.tab1.getText().toString());
        assertEquals("面试日历", activity.tab2.getText().toString());
        assertEquals(View.VISIBLE, activity.recruitButton.getVisibility());
        assertEquals(View.VISIBLE, activity.manageButton.getVisibility());
        assertTrue(activity.tab1.isChecked());
        assertTrue(activity.resumeFragment instanceof JsbridgeWebFragment);
        assertEquals(url(ConstantWebUrl.resumeListUrl), loaded(activity.resumeFragment));

        // Each tab is created on its first click and loads its page; the previous tab is hidden,
        // not removed.
        click(activity.tab2);
        assertTrue(activity.interviewFragment instanceof JsbridgeWebFragmentInterview);
        assertEquals(url(ConstantWebUrl.interviewCalendarUrl), loaded(activity.interviewFragment));
        assertTrue(activity.resumeFragment.isHidden());
        click(activity.recruitButton);
        assertTrue(activity.recruitFragment instanceof JsbridgeWebFragmentRecruit);
        assertEquals(url(ConstantWebUrl.jobListUrl), loaded(activity.recruitFragment));
        click(activity.manageButton);
        assertTrue(activity.manageFragment instanceof JsbridgeWebFragmentManage);
        assertEquals(url(ConstantWebUrl.talentListUrl), loaded(activity.manageFragment));
        click(activity.tab3);
        assertTrue(activity.myFragment instanceof PPYMyFragment);
        assertTrue(activity.myFragment.isVisible());
        assertTrue(activity.manageFragment.isHidden());
    }

    @Test
    public void interviewerStartsOnInterviewTabWithoutRecruitAndManage() {
        // Role 3 gets other labels, no recruit or manage buttons, and the interview tab first; the
        // resume fragment is never built.
        PinPinMainActivity activity = open(3);
        assertEquals("简历筛选", activity.tab1.getText().toString());
        assertEquals("面试安排", activity.tab2.getText().toString());
        assertEquals(View.GONE, activity.recruitButton.getVisibility());
        assertEquals(View.GONE, activity.manageButton.getVisibility());
        assertTrue(activity.tab2.isChecked());
        assertNull(activity.resumeFragment);
        assertTrue(activity.interviewFragment instanceof JsbridgeWebFragmentInterview);
        assertEquals(url(ConstantWebUrl.interviewListUrl), loaded(activity.interviewFragment));

        // started with no params, the screen builds its first tab from the stored user
        PinPinMainActivity.start(activity, null);
        // The intent built from null params starts a second screen. It is destroyed below, because
        // closeScreen handles only controller.
        ActivityController<PinPinMainActivity> bare = Robolectric.buildActivity(PinPinMainActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup();
        idle();
        assertEquals(url(ConstantWebUrl.interviewListUrl), loaded(bare.get().interviewFragment));
        bare.pause().stop().destroy();
    }

    @Test
    public void tabEventsSelectTheirTabs() {
        PinPinMainActivity activity = open(1);
        // asked for the resume tab it shows, the screen builds it afresh and drops the old one
        AgentWebFragment oldResume = activity.resumeFragment;
        post(new ResumeTabCheckEntity(true));
        // The old fragment is removed from the manager, not merely hidden.
        assertFalse(oldResume.isAdded());
        assertTrue(activity.resumeFragment.isVisible());
        post(new InterviewTabCheckEntity(true));
        assertTrue(activity.interviewFragment.isVisible());

        OnLinePushMessageDetailEntity message = new OnLinePushMessageDetailEntity();
        message.url = ConstantWebUrl.resumeListUrl + "?id=7";
        // A push message whose URL is on the resume list selects tab 1.
        post(message);
        assertTrue(activity.tab1.isChecked());
        oldResume = activity.resumeFragment;
        // WebViewCheckTabEntity with tab 1 and no URL rebuilds the resume tab, as
        // ResumeTabCheckEntity does.
        post(new WebViewCheckTabEntity(1, null));
        assertFalse(oldResume.isAdded());
        assertTrue(activity.resumeFragment.isVisible());

        // WebMyEntity switches to the "my" page.
        post(new WebMyEntity(true));
        assertTrue(activity.myFragment.isVisible());

        oldResume = activity.resumeFragment;
        // Called from the "my" page, the resume event also builds a new fragment, which loads the
        // default resume URL.
        post(new ResumeTabCheckEntity(true));
        assertNotSame(oldResume, activity.resumeFragment);
        assertTrue(activity.resumeFragment.isVisible());
        assertEquals(url(ConstantWebUrl.resumeListUrl), loaded(activity.resumeFragment));

        String day = ConstantWebUrl.interviewCalendarUrl + "?day=2024-05-06";
        // When given a URL, the tab-2 event loads it in place of the default calendar page.
        post(new WebViewCheckTabEntity(2, day));
        assertEquals(day, loaded(activity.interviewFragment));
        assertTrue(activity.interviewFragment.isVisible());

        AgentWebFragment oldInterview = activity.interviewFragment;
        // WebCalendarEntity drops the resume fragment and replaces the interview fragment, which
        // reloads the default calendar URL.
        post(new WebCalendarEntity(true));
        assertNull(activity.resumeFragment);
        assertFalse(oldInterview.isAdded());
        assertEquals(url(ConstantWebUrl.interviewCalendarUrl), loaded(activity.interviewFragment));
    }

    @Test
    public void changeRoleRelabelsAndRebuildsTabsForTheNewCompany() {
        PinPinMainActivity activity = open(1);
        click(activity.tab3);
        AgentWebFragment oldResume = activity.resumeFragment;
        HomePageEntity user = Hawk.get(Constants.userInformation);
        // Role and company are changed in Hawk first, because the rebuilt tab's URL comes from the
        // stored user, as the 502 check below shows.
        user.setRoleType(3);
        user.setCompanyId("502");
        Hawk.put(Constants.userInformation, user);

        // ChangeRoleEntity with a role only relabels the tabs and hides the buttons.
        post(new ChangeRoleEntity(3));
        assertEquals("简历筛选", activity.tab1.getText().toString());
        assertEquals("面试安排", activity.tab2.getText().toString());
        assertEquals(View.GONE, activity.recruitButton.getVisibility());
        assertEquals(View.GONE, activity.manageButton.getVisibility());
        // The true form drops the fragments: the resume fragment becomes null and the old one is
        // removed.
        post(new ChangeRoleEntity(true));
        assertNull(activity.resumeFragment);
        assertFalse(oldResume.isAdded());

        // Clicking tab 1 builds a new resume fragment whose URL carries companyId 502.
        click(activity.tab1);
        assertNotSame(oldResume, activity.resumeFragment);
        assertEquals(url(ConstantWebUrl.resumeListUrl).replace("companyId=501", "companyId=502"), loaded(activity.resumeFragment));
    }

    @Test
    public void pageLoadShowsLoadingUntilHalfASecondAfterItFinishes() {
        PinPinMainActivity activity = open(1);
        android.webkit.WebViewClient client = shadowOf(activity.resumeFragment.bridgeWebView).getWebViewClient();
        // The WebViewClient callbacks are called by hand, since the WebView here loads no real
        // page.
        client.onPageStarted(activity.resumeFragment.bridgeWebView, loaded(activity.resumeFragment), null);
        idle();
        assertTrue(activity.loadingDialog.dialog.isShowing());
        client.onPageFinished(activity.resumeFragment.bridgeWebView, loaded(activity.resumeFragment));
        idle();
        // The dialog is still showing after onPageFinished and an idle; it closes only after a
        // delay, hence the waitFor.
        assertTrue(activity.loadingDialog.dialog.isShowing());
        waitFor(() -> !activity.loadingDialog.dialog.isShowing());
    }

    @Test
    public void backGoesBackInTheVisiblePageThenTwoPressesExitUnlessTheBarIsHidden() {
        PinPinMainActivity activity = open(1);
        click(activity.tab2);
        // Both pages report history, so only the visible interview page should go back.
        shadowOf(activity.resumeFragment.bridgeWebView).setCanGoBack(true);
        shadowOf(activity.interviewFragment.bridgeWebView).setCanGoBack(true);
        // The press is handled by going back in the page, and it shows no exit toast.
        assertTrue(back(activity));
        assertEquals(1, shadowOf(activity.interviewFragment.bridgeWebView).getGoBackInvocations());
        assertEquals(0, shadowOf(activity.resumeFragment.bridgeWebView).getGoBackInvocations());
        assertNotEquals(activity.getString(R.string.main_exit), ShadowToast.getTextOfLatestToast());

        // with the bar hidden the key goes to the showing web fragment
        post(new HideBottomEntity(true));
        // HideBottomEntity hides the radio group that holds the tabs.
        assertEquals(View.GONE, activity.mRadioGroup.getVisibility());
        back(activity);
        assertEquals(2, shadowOf(activity.interviewFragment.bridgeWebView).getGoBackInvocations());
        assertEquals(0, shadowOf(activity.resumeFragment.bridgeWebView).getGoBackInvocations());
        // a page shows the bar again
        post(new ShowOrHideTabEntity(true));
        assertEquals(View.VISIBLE, activity.mRadioGroup.getVisibility());
        // With no history left, the press falls through to the exit prompt.
        shadowOf(activity.interviewFragment.bridgeWebView).setCanGoBack(false);
        back(activity);
        assertEquals(0, shadowOf(activity.resumeFragment.bridgeWebView).getGoBackInvocations());
        assertEquals(activity.getString(R.string.main_exit), ShadowToast.getTextOfLatestToast());
        // the app reads the wall clock, which Robolectric leaves running: the last press moves 2.5 s back
        activity.lastBackPressTime -= 2500;
        // Reset so the assertion sees the new prompt and not the one left before it.
        ShadowToast.reset();
        back(activity);
        assertEquals(activity.getString(R.string.main_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        back(activity);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backWithTheBarHiddenByThePageAndNoHistoryLeavesTheKeyToTheScreen() {
        PinPinMainActivity activity = open(3);
        // The page hides the bar, and the interview page has no history to go back to.
        post(new ShowOrHideTabEntity(false));
        // A down and up pair through dispatchKeyEvent reaches the default back handling, which
        // finishes the screen after a single press.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pushPermissionIsAskedWhileNotificationsAreOffUntilDeclined() {
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // With notifications off, opening the screen asks for push permission.
        shadowOf(notifications).setNotificationsEnabled(false);
        open(1);
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("推送权限", shadowOf(first).getTitle().toString());
        // The positive button closes the dialog. Notifications stay off, so the next resume asks
        // again with a new dialog.
        first.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(first.isShowing());

        controller.pause().resume();
        AlertDialog second = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(first, second);
        // Declining stores denyPushMsg. After that a resume shows no new dialog, so the latest
        // dialog is still the declined one.
        second.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(Hawk.contains(Constants.denyPushMsg));
        controller.pause().resume();
        assertSame(second, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void newerVersionIsOfferedOnStartUnlessDeclinedOrSame() {
        // Two lines of release notes become two rows in the offer.
        server.setLatestVersion(Constants.BRAND, "1.2.1", 1, "修复问题\n提升速度", APK);
        PinPinMainActivity activity = open(3);
        waitFor(() -> updateDialogs().size() == 1);
        Dialog offered = updateDialogs().get(0);
        assertEquals("发现新版本 V1.2.1", ((TextView) offered.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(2, ((RecyclerView) offered.findViewById(R.id.rv_content)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, offered.findViewById(R.id.close_dialog_img).getVisibility());
        assertEquals(View.VISIBLE, offered.findViewById(R.id.cancel).getVisibility());
        // Cancel stores the offered version as declined, and the dialog closes.
        offered.findViewById(R.id.cancel).performClick();
        assertEquals("1.2.1", Hawk.get(Constants.unUpdateVersion));
        assertFalse(offered.isShowing());

        // the "my" page's update event checks again; its loading dialog closes once the answer is handled
        checkUpdate(activity);
        assertEquals(0, updateDialogs().size());
        // A version newer than the declined one is offered.
        server.setLatestVersion(Constants.BRAND, "1.2.2", 1, "新功能", APK);
        checkUpdate(activity);
        assertEquals(1, updateDialogs().size());
        updateDialogs().get(0).findViewById(R.id.close_dialog_img).performClick();
        // The declined version is cleared, so the next check's silence comes from the version
        // alone.
        Hawk.delete(Constants.unUpdateVersion);
        // The test treats 1.2.0 as the same version as the app, so no dialog shows for it.
        server.setLatestVersion(Constants.BRAND, "1.2.0", 1, "同版本", APK);
        checkUpdate(activity);
        assertEquals(0, updateDialogs().size());
    }

    static void checkUpdate(PinPinMainActivity activity) {
        // Posting the event shows the loading dialog at once. waitFor covers the server reply, so
        // every result can be checked as soon as this returns.
        EventBus.getDefault().post(new LocalUpdateAppEntity(true, false));
        assertTrue(activity.loadingDialog.dialog.isShowing());
        waitFor(() -> !activity.loadingDialog.dialog.isShowing());
    }
}
