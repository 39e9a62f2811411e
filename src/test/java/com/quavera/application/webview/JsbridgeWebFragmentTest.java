/*
 * Starts PinPinMainActivity logged in as a fixed test mobile and talks to its web fragments as the
 * page's JavaScript bridge would. page() hands the web view client a fetch-queue URL carrying one
 * message, then decodes the reply the fragment writes back as a javascript: URL. The fragment
 * field names the fragment the next page() call targets: open() sets it to the resume tab's
 * fragment, and the tab test reassigns it. Each test then checks the handler's effect on Hawk
 * storage, the tab bar, started activities or the test server's records.
 */
package com.quavera.application.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.quavera.application.AppTestBase;
import com.quavera.application.PpyApp;
import com.quavera.application.R;
import com.quavera.application.common.ConstantWebUrl;
import com.quavera.application.common.Constants;
import com.quavera.application.login.AccountLoginActivity;
import com.quavera.application.main.PinPinMainActivity;
import com.quavera.application.message.PushMessageListActivity;
import com.quavera.application.webview.entity.HomePageEntity;
import com.quavera.application.webview.entity.UserInfoEntity;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The resume tab's web fragment on the main screen, its page driven through the bridge's URLs.
 */
public class JsbridgeWebFragmentTest extends AppTestBase {

    /**
     * The same mobile is used to log in and to read the server's records for that user.
     */
    static final String MOBILE = "13900000002";

    ActivityController<PinPinMainActivity> controller;
    AgentWebFragment fragment;

    PinPinMainActivity open() {
        controller = Robolectric.buildActivity(PinPinMainActivity.class, login(MOBILE, 1)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        fragment = controller.get().resumeFragment;
        return controller.get();
    }


    /** Ends the screen, so its requests still under way answer no later test. */
    @After
    public void closeScreen() {
        // clientId is static, so it is reset here to keep one test's value out of the next.
        PpyApp.clientId = null;
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /** Sends a message to the handler as the page's bridge does; returns the answer's data, or null. */
    String page(String handler, String data) throws JSONException {
        // The fixed callback id lets the reply be matched by its responseId.
        JSONObject message = new JSONObject().put("handlerName", handler).put("data", data).put("callbackId", "cb_1");
        // The message array is appended to the fetch-queue URL as text, and the client takes it as
        // the queue's contents.
        shadowOf(fragment.bridgeWebView).getWebViewClient()
                .shouldOverrideUrlLoading(fragment.bridgeWebView, "yy://return/_fetchQueue/" + new JSONArray().put(message));
        shadowOf(Looper.getMainLooper()).idle();
        // The bridge answers by loading a javascript: URL; if the last load is anything else,
        // there was no answer.
        String url = shadowOf(fragment.bridgeWebView).getLastLoadedUrl();
        String prefix = "javascript:WebViewJavascriptBridge._handleMessageFromNative(";
        if (!url.startsWith(prefix)) {
            return null;
        }
        // Dropping the prefix and the two closing characters leaves the quoted argument; wrapping
        // it in brackets lets JSONArray unquote it into the answer's JSON text.
        String quoted = url.substring(prefix.length(), url.length() - 2);
        JSONObject answer = new JSONObject(new JSONArray("[" + quoted + "]").getString(0));
        // Answers to any other callback give null.
        return "cb_1".equals(answer.optString("responseId")) ? answer.getString("responseData") : null;
    }

    @Test
    public void loginTokenStoresTheUserAndBindsThePushAccountAgain() throws Exception {
        open();
        HomePageEntity user = Hawk.get(Constants.userInformation);
        // The client id is set before LoginToken so the binding after login sends it, which the
        // server's record then shows.
        PpyApp.clientId = "cid-phone-2";
        page("LoginToken", "{\"token\":\"" + user.getToken() + "\",\"companyId\":\"501\",\"roleType\":1,\"userId\":"
                + user.getUserId() + ",\"userName\":\"张三\"}");
        assertEquals(user.getToken(), Hawk.get(Constants.userToken));
        UserInfoEntity stored = Hawk.get(Constants.userInformation);
        // roleType 1 is stored as the recruit type "1", while the user id is kept.
        assertEquals("1", stored.getRecruitType());
        assertEquals(user.getUserId(), stored.getUserId());
        waitFor(() -> "cid-phone-2".equals(server.clientId(MOBILE)));
    }

    @Test
    public void errorTokenWithExpiredSessionClearsTheUserAndTheScreenAsksForLogin() throws Exception {
        PinPinMainActivity activity = open();
        // An error message without 401 keeps the token and the page history.
        page("ErrorToken", "{\"msg\":\"500\"}");
        assertTrue(Hawk.contains(Constants.userToken));
        assertFalse(shadowOf(fragment.bridgeWebView).wasClearHistoryCalled());

        // A message containing 401 clears the history, token and user; on this tab the login
        // screen opens only when the screen resumes.
        page("ErrorToken", "{\"msg\":\"token失效 401\"}");
        assertTrue(shadowOf(fragment.bridgeWebView).wasClearHistoryCalled());
        assertFalse(Hawk.contains(Constants.userToken));
        assertFalse(Hawk.contains(Constants.userInformation));
        controller.pause().resume();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AccountLoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void errorTokenInTheInterviewRecruitAndManagePagesOpensTheLoginAtOnce() throws Exception {
        PinPinMainActivity activity = open();
        // On these three tabs, the login screen opens at once, without a pause and resume.
        for (RadioButton tab : new RadioButton[]{activity.tab2, activity.recruitButton, activity.manageButton}) {
            tab.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // page() sends to the fragment field, so it is switched to the tab just opened.
            fragment = tab == activity.tab2 ? activity.interviewFragment : tab == activity.recruitButton ? activity.recruitFragment : activity.manageFragment;
            page("ErrorToken", "{\"msg\":\"401\"}");
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(AccountLoginActivity.class.getName(), next.getComponent().getClassName());
        }
    }

    @Test
    public void tableHandlersShowAndHideTheTabBarPagesPickTabsAndMessagesOpenTheList() throws Exception {
        PinPinMainActivity activity = open();
        // A calendar URL with a query brings the interview tab forward.
        page("MessageClickToApp", "{\"url\":\"" + ConstantWebUrl.interviewCalendarUrl + "?id=8\"}");
        assertTrue(activity.interviewFragment.isVisible());
        page("GoToMyPage", "");
        assertTrue(activity.myFragment.isVisible());
        page("HideTable", "");
        assertEquals(View.GONE, activity.mRadioGroup.getVisibility());
        // The hidden tab bar stays hidden across a pause and resume.
        controller.pause().resume();
        assertEquals(View.GONE, activity.mRadioGroup.getVisibility());
        page("ShowTable", "");
        assertEquals(View.VISIBLE, activity.mRadioGroup.getVisibility());

        page("GoToPushMessageModule", "");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PushMessageListActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void pushSwitchSendsTheSixFlagsToTheServer() throws Exception {
        open();
        // Switching waits until the push settings load has set a message id.
        waitFor(() -> fragment.getMessageId() != 0);
        // Insertion order fixes the JSON field order; the server's record is compared with equals,
        // so only the keys and values matter.
        Map<String, Integer> flags = new LinkedHashMap<>();
        flags.put("resumeSelectionFlag", 0);
        flags.put("interviewArrangementFlag", 1);
        flags.put("currentInterviewFlag", 0);
        flags.put("interviewSignFlag", 1);
        flags.put("interviewCancelFlag", 0);
        flags.put("interviewChangeFlag", 0);
        page("PushSwitch", new Gson().toJson(flags));
        waitFor(() -> flags.equals(server.pushFlags(MOBILE)));
    }

    @Test
    public void homeViewAnswersWithTheUserAndCheckMyModuleEchoes() throws Exception {
        open();
        String user = new Gson().toJson((HomePageEntity) Hawk.get(Constants.userInformation));
        // GoToHomeView answers with a fixed prefix followed by the stored user as JSON, while
        // CheckMyModule echoes its data back.
        assertEquals("我是js调用Android返回数据：" + user, page("GoToHomeView", ""));
        assertEquals("{\"tab\":\"my\"}", page("CheckMyModule", "{\"tab\":\"my\"}"));
    }

    @Test
    public void onViewCreatedLoadsThePushSettingsAndOffersANewerVersion() {
        server.setLatestVersion(Constants.BRAND, "1.3.0", 1, "新版本", "https://download.example/app.apk");
        open();
        HomePageEntity user = Hawk.get(Constants.userInformation);
        waitFor(() -> fragment.getMessageId() != 0);
        // The account id taken from the push settings equals the logged-in user's id.
        assertEquals((int) user.getUserId(), fragment.getAccountId());
        // the main screen offers it too
        waitFor(() -> ShadowDialog.getShownDialogs().stream().filter(d -> {
            TextView title = d.findViewById(R.id.tv_title);
            return title != null && "发现新版本 V1.3.0".equals(title.getText().toString());
        }).count() == 2);
    }
}
