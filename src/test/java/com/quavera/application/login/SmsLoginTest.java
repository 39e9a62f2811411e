/*
 * Covers login by SMS code. AccountLoginActivity checks the number and the agreement box, shows a
 * loading dialog, sends the code request after a short delay, then starts InputSmsActivity with
 * the number. Typing the six digits logs in, either directly for a single company or through a
 * company list dialog. The server keeps the last code it issued per number, so the tests can type
 * it back. A successful login stores the token, user information and company list in Hawk and
 * starts PinPinMainActivity; mainParams reads the params of that start.
 */
package com.quavera.application.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.hawk.Hawk;
import com.quavera.application.AppTestBase;
import com.quavera.application.R;
import com.quavera.application.common.ConstantStr;
import com.quavera.application.common.ConstantWebUrl;
import com.quavera.application.common.Constants;
import com.quavera.application.login.entity.SmsLoginEntity;
import com.quavera.application.main.PinPinMainActivity;
import com.quavera.application.webview.entity.HomePageEntity;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class SmsLoginTest extends AppTestBase {

    /** Types the code into the six boxes one digit at a time, as the keyboard does. */
    static void typeCode(InputSmsActivity activity, String code) {
        // Each digit goes into codeEdit by its own append, so the per-keystroke handling runs as
        // it would for typing and fills the boxes in turn.
        for (char digit : code.toCharArray()) {
            activity.pc_1.codeEdit.append(String.valueOf(digit));
        }
    }

    /** The map the screen hands to PinPinMainActivity. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> mainParams(Intent intent) {
        // Fails early if the intent opens any other screen, then returns the map stored under
        // Constants.webviewParams.
        assertEquals(PinPinMainActivity.class.getName(), intent.getComponent().getClassName());
        return (Map<String, Object>) intent.getSerializableExtra(Constants.webviewParams);
    }

    @Test
    public void codeRequestThenSixDigitsLogInWithTheOnlyCompany() {
        // The password is null; this account is only used through codes.
        int userId = server.addAccount("13800138000", null, "李四", "lisi@example.com");
        server.addCompany("13800138000", 501, "示例公司", 2);
        AccountLoginActivity account = Robolectric.buildActivity(AccountLoginActivity.class).setup().get();
        account.inputAccount.setText("13800138000");
        account.sendTv.performClick();
        // the loading dialog is up at once, the request leaves 550 ms later
        long ahead = account.timerTask.scheduledExecutionTime() - System.currentTimeMillis();
        assertTrue(ahead > 300 && ahead <= 550);
        assertTrue(account.loadingDialog.dialog.isShowing());
        // A screen starts only after the delayed request has been answered.
        waitFor(() -> shadowOf(account).peekNextStartedActivity() != null);
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        assertFalse(account.loadingDialog.dialog.isShowing());
        Intent toCode = shadowOf(account).getNextStartedActivity();
        assertEquals(InputSmsActivity.class.getName(), toCode.getComponent().getClassName());
        // The number reaches the code screen under the "phoneNumber" extra.
        assertEquals("13800138000", toCode.getStringExtra("phoneNumber"));

        InputSmsActivity sms = Robolectric.buildActivity(InputSmsActivity.class, toCode).setup().get();
        // lastCode returns the code issued for the number; the sixth digit sets off the login.
        typeCode(sms, server.lastCode("13800138000"));
        waitFor(() -> shadowOf(sms).peekNextStartedActivity() != null);
        Map<String, Object> params = mainParams(shadowOf(sms).getNextStartedActivity());
        String token = Hawk.get(Constants.userToken);
        // Role 2 with one company lands on the resume list.
        assertEquals(ConstantWebUrl.resumeListUrl + "?token=" + token + "&companyId=501&roleType=2&userId=" + userId
                + "&userName=" + Uri.encode("李四"), params.get(Constants.webUrl));
        HomePageEntity home = Hawk.get(Constants.userInformation);
        assertEquals(token, home.getToken());
        assertEquals("501", home.getCompanyId());
        // The company list from the login reply is stored too.
        List<SmsLoginEntity.DataBean> companies = Hawk.get(Constants.loginBodyList);
        assertEquals("示例公司", companies.get(0).getCompanyName());
        // The code screen finishes once it has started the main screen.
        assertTrue(sms.isFinishing());
    }

    @Test
    public void codeRequestRefusesEmptyMalformedUntickedAndUnknownNumbers() {
        server.addAccount("13900139000", null, "王五", "wangwu@example.com");
        // A disabled account is refused when it asks for a code.
        server.setEnabled("13900139000", false);
        AccountLoginActivity activity = Robolectric.buildActivity(AccountLoginActivity.class).setup().get();
        // The send button stays disabled while the field is empty.
        assertFalse(activity.sendTv.isEnabled());
        // only digits get in
        activity.inputAccount.requestFocus();
        // The field drops a letter key but accepts a digit, and that digit enables the button.
        activity.inputAccount.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
        assertEquals("", activity.inputAccount.getText().toString());
        activity.inputAccount.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_1));
        assertEquals("1", activity.inputAccount.getText().toString());
        assertTrue(activity.sendTv.isEnabled());

        // Each of these numbers fails the local format check and shows the error below the field
        // without a request: a single digit, one with a wrong second digit, and one with ten
        // digits.
        for (String malformed : new String[]{"1", "12800138000", "1380013800"}) {
            activity.inputAccount.setText(malformed);
            activity.sendTv.performClick();
            assertEquals(View.VISIBLE, activity.errorTv.getVisibility());
            assertEquals(activity.getString(R.string.input_error_phone_num), activity.errorTv.getText().toString());
        }
        // Emptying the field disables the button and hides the old error.
        activity.inputAccount.setText("");
        assertFalse(activity.sendTv.isEnabled());
        assertEquals(View.GONE, activity.errorTv.getVisibility());

        activity.privicyBox.setChecked(false);
        activity.inputAccount.setText("13700137000");
        activity.sendTv.performClick();
        assertEquals("请阅读并同意示例应用服务协议和隐私政策", ShadowToast.getTextOfLatestToast());
        // loadingDialog may still be null here, because the agreement check stops the click before
        // any dialog exists.
        assertFalse(activity.loadingDialog != null && activity.loadingDialog.dialog.isShowing());

        activity.privicyBox.setChecked(true);
        activity.sendTv.performClick();
        // A number the server doesn't know gets the no-access message.
        waitFor(() -> activity.errorTv.getVisibility() == View.VISIBLE);
        assertEquals(ConstantStr.noAccessMessage, activity.errorTv.getText().toString());
        activity.inputAccount.setText("13900139000");
        // A disabled account gets the wrong-account-or-password message. The dialog closes and no
        // screen starts.
        activity.sendTv.performClick();
        waitFor(() -> activity.errorTv.getVisibility() == View.VISIBLE);
        assertEquals(ConstantStr.wrongAccountOrPasswordMessage, activity.errorTv.getText().toString());
        assertFalse(activity.loadingDialog.dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void resendCountsDownAndWrongCodeClearsThenCompanyListPicksOne() {
        int userId = server.addAccount("13600136000", null, "赵六", "zhaoliu@example.com");
        server.addCompany("13600136000", 601, "甲公司", 1);
        server.addCompany("13600136000", 602, "乙公司", 3);
        Intent intent = new Intent().putExtra("phoneNumber", "13600136000");
        InputSmsActivity sms = Robolectric.buildActivity(InputSmsActivity.class, intent).setup().get();
        // The countdown starts at 59 s as soon as the code screen opens, and it keeps the resend
        // button disabled.
        assertEquals("重新发送（59s）", sms.sendTv.getText().toString());
        assertFalse(sms.sendTv.isEnabled());
        // Advancing the paused main looper by 57 s and then 3 s, 60 s in all, ends the countdown;
        // the button then reads plain text and enables.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(57));
        assertFalse(sms.sendTv.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("重新发送", sms.sendTv.getText().toString());
        assertTrue(sms.sendTv.isEnabled());
        sms.sendTv.performClick();
        // Resending disables the button again and restarts the count at 59 s.
        waitFor(() -> !sms.sendTv.isEnabled());
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        assertEquals("重新发送（59s）", sms.sendTv.getText().toString());

        String code = server.lastCode("13600136000");
        // Picks six digits that are sure to differ from the issued code.
        String wrong = code.equals("000000") ? "111111" : "000000";
        // a paste after a typed digit fills only the slots left; the refusal carries no error object
        sms.pc_1.codeEdit.append(wrong.substring(0, 1));
        // After one typed digit, appending six more fills only the five remaining boxes, so a
        // complete wrong code is submitted.
        sms.pc_1.codeEdit.append(wrong);
        // A refused code clears every box, which leaves getPhoneCode empty.
        waitFor(() -> sms.pc_1.getPhoneCode().isEmpty());
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertEquals("", sms.pc_1.codeText6.getText().toString());

        typeCode(sms, code);
        // With two companies, the correct code opens the list dialog instead of logging in.
        waitFor(() -> sms.listDialog != null && sms.listDialog.isShowing());
        RecyclerView rows = sms.listDialog.recyclerView;
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 1000);
        assertTrue(sms.listDialog.dataList.get(0).isCheck());
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.iv_check).getVisibility());
        rows.getChildAt(1).findViewById(R.id.ll_click_view).performClick();
        // Layout is redone so the rows' tick views show the new check state.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 1000);
        assertEquals(View.GONE, rows.getChildAt(0).findViewById(R.id.iv_check).getVisibility());
        assertEquals(View.VISIBLE, rows.getChildAt(1).findViewById(R.id.iv_check).getVisibility());
        // a refused company step logs no one in; the code brings the list back on its first row
        server.setEnabled("13600136000", false);
        sms.listDialog.ensureView.performClick();
        waitFor(() -> "账号已被禁用".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(sms).getNextStartedActivity());
        // No token is stored after the refusal.
        assertFalse(Hawk.contains(Constants.userToken));
        server.setEnabled("13600136000", true);
        // The same code is accepted again after the failed company step, so that step does not use
        // the code up.
        typeCode(sms, code);
        waitFor(() -> sms.listDialog.isShowing());
        sms.listDialog.ensureView.performClick();
        waitFor(() -> shadowOf(sms).peekNextStartedActivity() != null);
        Map<String, Object> params = mainParams(shadowOf(sms).getNextStartedActivity());
        String token = Hawk.get(Constants.userToken);
        assertEquals(ConstantWebUrl.resumeListUrl + "?token=" + token + "&companyId=601&roleType=1&userId=" + userId
                + "&userName=" + Uri.encode("赵六"), params.get(Constants.webUrl));
        // Both companies are stored in Hawk.
        assertEquals(2, ((List<?>) Hawk.get(Constants.loginBodyList)).size());
    }
}
