/*
 * Drives PPYMyFragment inside PinPinMainActivity after a login made through PswLoginActivity
 * against ApiStandIn. The static helpers loginWith, row and ticked are shared with MyActivityTest.
 * Posted collects the EventBus events the page posts; it is registered before each test and
 * removed after it. The tests cover the account display, the update check and its dialog, the
 * forced-update event, a hidden empty email, and company switching that stores a new token in
 * three Hawk entries and posts ChangeRoleEntity. They also cover a refused switch that restores
 * the tick, and a logout that asks for confirmation first.
 */
package com.quavera.application.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.orhanobut.hawk.Hawk;
import com.quavera.application.AppTestBase;
import com.quavera.application.R;
import com.quavera.application.common.Constants;
import com.quavera.application.dialog.MiddleListDialog;
import com.quavera.application.entity.CleanWebCacheEntity;
import com.quavera.application.entity.LocalUpdateAppEntity;
import com.quavera.application.login.PswLoginActivity;
import com.quavera.application.login.entity.TokenEntity;
import com.quavera.application.main.PinPinMainActivity;
import com.quavera.application.main.entity.ChangeRoleEntity;
import com.quavera.application.stub.ApiStandIn;
import com.quavera.application.webview.entity.HomePageEntity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class PPYMyFragmentTest extends AppTestBase {

    //the events the my page posts
    public static class Posted {
        /**
         * Events are appended in the order they are posted; tests either read the last one or
         * filter by type.
         */
        public List<Object> events = new ArrayList<>();

        @Subscribe
        public void onClean(CleanWebCacheEntity event) {
            events.add(event);
        }

        @Subscribe
        public void onUpdate(LocalUpdateAppEntity event) {
            events.add(event);
        }

        @Subscribe
        public void onRole(ChangeRoleEntity event) {
            events.add(event);
        }
    }

    public Posted posted = new Posted();
    public PinPinMainActivity main;

    @Before
    public void listen() {
        // The default bus is shared across the whole process, so unregistering in the @After step
        // keeps an earlier test's Posted from collecting events in later tests.
        EventBus.getDefault().register(posted);
    }

    @After
    public void stopListening() {
        EventBus.getDefault().unregister(posted);
    }

    //logs in on the password screen like login(), to 示例公司 (501) and 第二公司 (502) when given two roles, picking the last
    static Intent loginWith(ApiStandIn server, String mobile, String email, int... roleTypes) {
        // Company ids count up from 501 in roleTypes order; roleTypes (2, 3), for example, gives
        // 501 with role 2 and 502 with role 3.
        server.addAccount(mobile, "secret1", "张三", email);
        for (int i = 0; i < roleTypes.length; i++) {
            server.addCompany(mobile, 501 + i, i == 0 ? "示例公司" : "第二公司", roleTypes[i]);
        }
        PswLoginActivity activity = Robolectric.buildActivity(PswLoginActivity.class).setup().get();
        activity.inputAccount.setText(mobile);
        activity.inputPsw.setText("secret1");
        activity.loginBtn.performClick();
        // With a single role no choice dialog appears. With several, the test waits for listDialog
        // and confirms its last row; two roles means row 1, which is company 502.
        if (roleTypes.length > 1) {
            waitFor(() -> activity.listDialog != null && activity.listDialog.isShowing());
            row(activity.listDialog, roleTypes.length - 1).performClick();
            activity.listDialog.ensureView.performClick();
        }
        // Returns the intent the login started, so the main screen can be opened with the same
        // extras.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    static View row(MiddleListDialog dialog, int position) {
        // Idling first lets the RecyclerView bind its rows; an unbound position has no view holder
        // and would fail here.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog.recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.ll_click_view);
    }

    static boolean ticked(MiddleListDialog dialog, int position) {
        // A row counts as chosen exactly when its check icon is visible.
        return ((View) row(dialog, position).findViewById(R.id.iv_check)).getVisibility() == View.VISIBLE;
    }

    //the update dialogs shown so far
    static List<Dialog> updateDialogs() {
        List<Dialog> found = new ArrayList<>();
        // ShadowDialog keeps every dialog ever shown, so this list only grows. Update dialogs are
        // recognised by their confirm view, and callers compare sizes to find new ones.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.findViewById(R.id.confirm) != null) {
                found.add(dialog);
            }
        }
        return found;
    }

    //opens the main screen with the login's intent and checks the my tab, until the account shows
    PPYMyFragment openMyTab(Intent intent) {
        main = Robolectric.buildActivity(PinPinMainActivity.class, intent).setup().get();
        // The wait ends once the my tab exists and shows the account name, which means its user
        // data has been applied.
        main.tab3.performClick();
        waitFor(() -> main.myFragment != null && main.myFragment.userName != null && "张三".contentEquals(main.myFragment.userName.getText()));
        return main.myFragment;
    }

    @Test
    public void myTabShowsAccountAndOffersNewerVersion() {
        // The other test treats 1.2.0 as the current version, so 1.2.1 counts as newer and the
        // update tip must appear.
        server.setLatestVersion(2, "1.2.1", 1, "修复问题", "http://example.com/app-1.2.1.apk");
        PPYMyFragment my = openMyTab(login("13800000001", 2));
        assertEquals("13800000001", my.userPhone.getText().toString());
        assertEquals("zhangsan@example.com", my.email.getText().toString());
        assertEquals(View.VISIBLE, my.email.getVisibility());
        assertEquals("HR | 示例公司", my.userPosCompany.getText().toString());
        waitFor(() -> my.updateTipTv.getVisibility() == View.VISIBLE);

        // The count is taken before the tap, so the newly opened dialog sits at index shown.
        int shown = updateDialogs().size();
        my.updateLayout.performClick();
        waitFor(() -> updateDialogs().size() > shown);
        Dialog dialog = updateDialogs().get(shown);
        assertEquals("发现新版本 V1.2.1", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        // For this version the dialog offers a close icon and hides its cancel button.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.close_dialog_img).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.cancel).getVisibility());
        dialog.findViewById(R.id.confirm).performClick();
        // Confirming starts an ACTION_VIEW intent on the package URL and dismisses the dialog.
        Intent download = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://example.com/app-1.2.1.apk", download.getDataString());
        assertFalse(dialog.isShowing());

        // forceUpdate posts a LocalUpdateAppEntity with both its test and force flags set, which
        // arrives as the latest collected event.
        my.forceUpdate.performClick();
        LocalUpdateAppEntity update = (LocalUpdateAppEntity) posted.events.get(posted.events.size() - 1);
        assertTrue(update.isTestUpdate() && update.isForce());
    }

    @Test
    public void emptyEmailIsHiddenAndSameVersionIsTheLast() {
        server.setLatestVersion(2, "1.2.0", 1, "当前版本", "http://example.com/app-1.2.0.apk");
        // A single role 3 and an empty email address, so the email view is hidden.
        PPYMyFragment my = openMyTab(loginWith(server, "13800000002", "", 3));
        assertEquals(View.GONE, my.email.getVisibility());
        assertEquals("用人经理 | 示例公司", my.userPosCompany.getText().toString());

        my.updateLayout.performClick();
        // When the server reports the same version, the page toasts the string resource, shows no
        // tip and opens no update dialog.
        waitFor(() -> my.getString(R.string.is_last_version).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, my.updateTipTv.getVisibility());
        assertTrue(updateDialogs().isEmpty());
    }

    @Test
    public void switchCompanyStoresTheNewSessionAndShowsIt() {
        PPYMyFragment my = openMyTab(login("13800000003", 2));
        // The second company is added only after login, so login picks without a dialog, while the
        // switch dialog lists both companies.
        server.addCompany("13800000003", 502, "第二公司", 3);
        String oldToken = Hawk.get(Constants.userToken);
        my.bodyLayout.performClick();
        waitFor(() -> my.companyDialog != null && my.companyDialog.isShowing());
        assertEquals(2, my.companyDialog.recyclerView.getAdapter().getItemCount());
        assertTrue(ticked(my.companyDialog, 0));
        assertFalse(ticked(my.companyDialog, 1));
        // Ticking is single-choice: tapping row 1 clears row 0.
        row(my.companyDialog, 1).performClick();
        assertFalse(ticked(my.companyDialog, 0));
        assertTrue(ticked(my.companyDialog, 1));

        my.companyDialog.ensureView.performClick();
        waitFor(() -> "用人经理 | 第二公司".equals(my.userPosCompany.getText().toString()));
        String token = Hawk.get(Constants.userToken);
        // A switch issues a new token, and the same token is written to userToken, the stored
        // HomePageEntity and the loginBody bean.
        assertNotEquals(oldToken, token);
        HomePageEntity home = Hawk.get(Constants.userInformation);
        assertEquals(token, home.getToken());
        assertEquals("502", home.getCompanyId());
        assertEquals(3, (int) home.getRoleType());
        TokenEntity.DataBean bean = Hawk.get(Constants.loginBody);
        assertEquals(token, bean.getToken());
        assertEquals(3, (int) bean.getRoleType());
        // The loop looks for any ChangeRoleEntity whose nowRoleType is 3, wherever it falls among
        // the collected events.
        boolean roleChanged = false;
        for (Object event : posted.events) {
            roleChanged |= event instanceof ChangeRoleEntity && Integer.valueOf(3).equals(((ChangeRoleEntity) event).getNowRoleType());
        }
        assertTrue(roleChanged);
        // The main screen's first tab relabels itself after the role change.
        assertEquals("简历筛选", main.tab1.getText().toString());

        // reopened, the dialog ticks the company in use, and confirming without a tap keeps it
        long roles = posted.events.stream().filter(event -> event instanceof ChangeRoleEntity).count();
        my.bodyLayout.performClick();
        waitFor(() -> my.companyDialog != null && my.companyDialog.isShowing());
        assertFalse(ticked(my.companyDialog, 0));
        assertTrue(ticked(my.companyDialog, 1));
        my.companyDialog.ensureView.performClick();
        // Confirming the choice already in use still runs a switch, which posts two more
        // ChangeRoleEntity events. Waiting for roles plus 2 ensures the request has finished
        // before the unchanged header and company id are checked.
        waitFor(() -> posted.events.stream().filter(event -> event instanceof ChangeRoleEntity).count() == roles + 2);
        assertEquals("用人经理 | 第二公司", my.userPosCompany.getText().toString());
        assertEquals("502", ((HomePageEntity) Hawk.get(Constants.userInformation)).getCompanyId());
    }

    @Test
    public void refusedSwitchToastsAndPutsTheTickBack() {
        PPYMyFragment my = openMyTab(login("13800000004", 2));
        server.addCompany("13800000004", 502, "第二公司", 3);
        String token = Hawk.get(Constants.userToken);
        my.bodyLayout.performClick();
        waitFor(() -> my.companyDialog != null && my.companyDialog.isShowing());
        row(my.companyDialog, 1).performClick();
        // The account is disabled after row 1 is chosen, so only the switch request itself is
        // refused.
        server.setEnabled("13800000004", false);
        my.companyDialog.ensureView.performClick();
        waitFor(() -> "账号已被禁用".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal, the list's check flags go back to the company in use.
        assertTrue(my.companyList.get(0).isCheck());
        assertFalse(my.companyList.get(1).isCheck());
        assertEquals(token, Hawk.get(Constants.userToken));
        assertEquals("HR | 示例公司", my.userPosCompany.getText().toString());
    }

    @Test
    public void logoutAsksFirstAndClearsTheUserOnConfirm() {
        PPYMyFragment my = openMyTab(login("13800000005", 2));
        my.loginOutLayout.performClick();
        // Tapping logout opens a confirmation dialog and clears nothing yet.
        assertTrue(my.logoutDialog.isShowing());
        assertEquals("确认退出此帐号?", my.logoutDialog.contentText.getText().toString());
        my.logoutDialog.cancelButton.performClick();
        assertFalse(my.logoutDialog.isShowing());
        // Cancelling keeps both session entries and posts no CleanWebCacheEntity.
        assertTrue(Hawk.contains(Constants.userToken) && Hawk.contains(Constants.userInformation));
        assertTrue(posted.events.stream().noneMatch(event -> event instanceof CleanWebCacheEntity));

        my.loginOutLayout.performClick();
        my.logoutDialog.sureButton.performClick();
        // Confirming removes the token and the user information and posts a CleanWebCacheEntity
        // whose clean flag is true.
        assertFalse(Hawk.contains(Constants.userToken));
        assertFalse(Hawk.contains(Constants.userInformation));
        assertTrue(posted.events.stream().anyMatch(event -> event instanceof CleanWebCacheEntity && ((CleanWebCacheEntity) event).isClean()));
    }
}
