/*
 * Drives the password login screen against the test server. Switching from the code screen carries
 * the typed number. The login button enables only when both fields hold text. Local checks and
 * server refusals show under their own fields. A successful login opens PinPinMainActivity with a
 * URL built from the stored token, company, role and user. With several companies, a list dialog
 * chooses the company the login finishes under. Results are read from Hawk and from the started
 * intent, so each login step is followed by waitFor before the intent is taken.
 */
package com.quavera.application.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.hawk.Hawk;
import com.quavera.application.AppTestBase;
import com.quavera.application.R;
import com.quavera.application.common.ConstantStr;
import com.quavera.application.common.ConstantWebUrl;
import com.quavera.application.common.Constants;
import com.quavera.application.webview.entity.HomePageEntity;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class PswLoginTest extends AppTestBase {

    @Test
    public void passwordLoginFromTheCodeScreenWithTheOnlyCompany() {
        // addAccount returns the user id that the final URL must carry.
        int userId = server.addAccount("13800138000", "abc123", "张三", "zhangsan@example.com");
        server.addCompany("13800138000", 501, "示例公司", 4);
        AccountLoginActivity account = Robolectric.buildActivity(AccountLoginActivity.class).setup().get();
        account.inputAccount.setText("13800138000");
        // The typed number travels in this intent, and the password screen is built from it, so
        // that screen starts prefilled.
        account.changeToPsw.performClick();
        Intent toPsw = shadowOf(account).getNextStartedActivity();
        assertEquals(PswLoginActivity.class.getName(), toPsw.getComponent().getClassName());

        PswLoginActivity psw = Robolectric.buildActivity(PswLoginActivity.class, toPsw).setup().get();
        assertEquals("13800138000", psw.inputAccount.getText().toString());
        // With the password still empty the button stays disabled and the eye box is hidden.
        assertFalse(psw.loginBtn.isEnabled());
        assertEquals(View.GONE, psw.mSeeOrHindCheckbox.getVisibility());
        psw.inputPsw.setText("abc123");
        // The eye box appears once there is text to reveal.
        assertTrue(psw.loginBtn.isEnabled());
        // the eye box shows and hides the password
        assertEquals(View.VISIBLE, psw.mSeeOrHindCheckbox.getVisibility());
        assertTrue(psw.inputPsw.getTransformationMethod() instanceof PasswordTransformationMethod);
        psw.mSeeOrHindCheckbox.setChecked(true);
        assertTrue(psw.inputPsw.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        psw.mSeeOrHindCheckbox.setChecked(false);
        assertTrue(psw.inputPsw.getTransformationMethod() instanceof PasswordTransformationMethod);

        // the stand-in only accepts the md5 of the password
        psw.loginBtn.performClick();
        // The login reply arrives asynchronously; peek leaves the intent queued for mainParams to
        // take.
        waitFor(() -> shadowOf(psw).peekNextStartedActivity() != null);
        Map<String, Object> params = SmsLoginTest.mainParams(shadowOf(psw).getNextStartedActivity());
        String token = Hawk.get(Constants.userToken);
        // With one company of role 4 the login lands on the interview list, and Uri.encode
        // percent-encodes the name in the URL.
        assertEquals(ConstantWebUrl.interviewListUrl + "?token=" + token + "&companyId=501&roleType=4&userId=" + userId
                + "&userName=" + Uri.encode("张三"), params.get(Constants.webUrl));
        // The role stored in Hawk is the one the server gave for the company.
        assertEquals(Integer.valueOf(4), ((HomePageEntity) Hawk.get(Constants.userInformation)).getRoleType());
    }

    @Test
    public void loginButtonNeedsBothFieldsAndErrorsGoUnderTheirFields() {
        server.addAccount("13900139000", "right1", "王五", "wangwu@example.com");
        server.addCompany("13900139000", 701, "甲公司", 3);
        server.addCompany("13900139000", 702, "乙公司", 1);
        PswLoginActivity psw = Robolectric.buildActivity(PswLoginActivity.class).setup().get();
        psw.inputPsw.setText("right1");
        // A password alone does not enable the button.
        assertFalse(psw.loginBtn.isEnabled());
        psw.inputAccount.setText("1");
        // Any non-empty account enables it; the number's format is checked only on the click.
        assertTrue(psw.loginBtn.isEnabled());
        psw.inputPsw.setText("");
        // Clearing either field disables the button again.
        assertFalse(psw.loginBtn.isEnabled());

        psw.inputPsw.setText("wrong");
        // A one-digit number and an eleven-digit number both get the format error and a visible
        // error view before any request goes out.
        for (String malformed : new String[]{"1", "10900139000"}) {
            psw.inputAccount.setText(malformed);
            psw.loginBtn.performClick();
            assertEquals(psw.getString(R.string.input_error_phone_num), psw.errorPhone.getText().toString());
            assertEquals(View.VISIBLE, psw.errorPhone.getVisibility());
        }
        // With a well-formed number, unticking the agreement box blocks the login with a toast.
        psw.privicyBox.setChecked(false);
        psw.inputAccount.setText("13900139000");
        psw.loginBtn.performClick();
        assertEquals("请阅读并同意示例应用服务协议和隐私政策", ShadowToast.getTextOfLatestToast());
        psw.privicyBox.setChecked(true);

        psw.loginBtn.performClick();
        // For a known number with a wrong password, the refusal text goes under the password
        // field.
        waitFor(() -> psw.errorPsw.getVisibility() == View.VISIBLE);
        assertEquals(ConstantStr.wrongAccountOrPasswordMessage, psw.errorPsw.getText().toString());
        // For a number with no account, the refusal goes under the phone field instead. Neither
        // refusal starts a screen.
        psw.inputAccount.setText("13700137000");
        psw.loginBtn.performClick();
        waitFor(() -> psw.errorPhone.getVisibility() == View.VISIBLE);
        assertEquals(ConstantStr.noAccessMessage, psw.errorPhone.getText().toString());
        assertNull(shadowOf(psw).getNextStartedActivity());

        // several companies: the list opens on the first, a tap moves the tick, confirm logs in
        psw.inputAccount.setText("13900139000");
        psw.inputPsw.setText("right1");
        // Editing the password hides its earlier error.
        assertEquals(View.GONE, psw.errorPsw.getVisibility());
        psw.loginBtn.performClick();
        waitFor(() -> psw.listDialog != null && psw.listDialog.isShowing());
        // The loading dialog is already closed by the time the company list shows.
        assertFalse(psw.loadingDialog.dialog.isShowing());
        RecyclerView rows = psw.listDialog.recyclerView;
        // measure and layout make the RecyclerView create its row views, so that a row can be
        // clicked.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 1000);
        // The first company starts ticked; tapping the second row moves the tick, leaving one
        // checked row.
        assertTrue(psw.listDialog.dataList.get(0).isCheck());
        rows.getChildAt(1).findViewById(R.id.ll_click_view).performClick();
        assertFalse(psw.listDialog.dataList.get(0).isCheck());
        assertTrue(psw.listDialog.dataList.get(1).isCheck());
        // Confirming logs in under the ticked company, 702 with role 1, which lands on the resume
        // list rather than the interview list.
        psw.listDialog.ensureView.performClick();
        waitFor(() -> shadowOf(psw).peekNextStartedActivity() != null);
        Map<String, Object> params = SmsLoginTest.mainParams(shadowOf(psw).getNextStartedActivity());
        assertTrue(((String) params.get(Constants.webUrl)).startsWith(ConstantWebUrl.resumeListUrl + "?token="));
        assertEquals("702", ((HomePageEntity) Hawk.get(Constants.userInformation)).getCompanyId());
    }

    @Test
    public void logInByCodeCarriesTheTypedNumberBack() {
        AccountLoginActivity account = Robolectric.buildActivity(AccountLoginActivity.class).setup().get();
        account.changeToPsw.performClick();
        Intent toPsw = shadowOf(account).getNextStartedActivity();
        // With the number field empty no PhoneNum extra is sent, and the password screen starts
        // blank.
        assertNull(toPsw.getStringExtra("PhoneNum"));
        PswLoginActivity psw = Robolectric.buildActivity(PswLoginActivity.class, toPsw).setup().get();
        assertEquals("", psw.inputAccount.getText().toString());
        psw.inputAccount.setText("13500135000");
        // Switching back starts AccountLoginActivity and writes the number into the open account
        // screen, which enables its send button.
        psw.changeToAccount.performClick();
        assertEquals(AccountLoginActivity.class.getName(), shadowOf(psw).getNextStartedActivity().getComponent().getClassName());
        assertEquals("13500135000", account.inputAccount.getText().toString());
        assertTrue(account.sendTv.isEnabled());
    }
}
