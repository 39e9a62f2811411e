/*
 * Tests MyActivity, opened by intent after a login that offers two companies and picks the second.
 * The first test checks the stored user details, the route to the message list, a company switch
 * through middleListDialog that rewrites the stored HomePageEntity, and a logout that empties
 * Hawk. The second test disables the account before switching and checks that the server's refusal
 * arrives as a toast while the session stays as it was.
 */
package com.quavera.application.mine;

import static com.quavera.application.mine.PPYMyFragmentTest.loginWith;
import static com.quavera.application.mine.PPYMyFragmentTest.row;
import static com.quavera.application.mine.PPYMyFragmentTest.ticked;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.orhanobut.hawk.Hawk;
import com.quavera.application.AppTestBase;
import com.quavera.application.common.Constants;
import com.quavera.application.login.AccountLoginActivity;
import com.quavera.application.message.PushMessageListActivity;
import com.quavera.application.webview.entity.HomePageEntity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class MyActivityTest extends AppTestBase {

    //logged in to 第二公司 of two, then MyActivity started by intent
    MyActivity open(String mobile) {
        // Role types 2 and 3 give company 501 with role 2 and company 502 with role 3; loginWith
        // confirms the last row, so the session starts in 502 with role 3.
        loginWith(server, mobile, "zhangsan@example.com", 2, 3);
        return Robolectric.buildActivity(MyActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyActivity.class)).setup().get();
    }

    @Test
    public void showsStoredUserSwitchesCompanyAndLogsOut() {
        MyActivity my = open("13800000021");
        assertEquals("张三", my.userName.getText().toString());
        // Here the position and company are joined by a bare bar, while PPYMyFragment puts spaces
        // around it.
        assertEquals("用人经理|第二公司", my.userPosCompany.getText().toString());
        assertEquals("13800000021", my.userPhone.getText().toString());
        assertEquals("zhangsan@example.com", my.email.getText().toString());

        my.msgLayout.performClick();
        assertEquals(PushMessageListActivity.class.getName(), shadowOf(my).getNextStartedActivity().getComponent().getClassName());

        my.bodyLayout.performClick();
        // Row 1 starts ticked because the session is in the second company; tapping row 0 moves
        // the tick.
        assertTrue(ticked(my.middleListDialog, 1));
        row(my.middleListDialog, 0).performClick();
        assertTrue(ticked(my.middleListDialog, 0));
        my.middleListDialog.ensureView.performClick();
        // The header changes only after the switch request returns, so the test polls for it.
        waitFor(() -> "hr|示例公司".equals(my.userPosCompany.getText().toString()));
        assertEquals("501", ((HomePageEntity) Hawk.get(Constants.userInformation)).getCompanyId());

        my.loginOutLayout.performClick();
        my.defaultDialog.sureButton.performClick();
        // Confirming logout clears every Hawk entry, not only the session keys.
        assertEquals(0, Hawk.count());
        assertEquals(AccountLoginActivity.class.getName(), shadowOf(my).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusedSwitchToastsTheServerMessage() {
        MyActivity my = open("13800000022");
        String token = Hawk.get(Constants.userToken);
        // The account is disabled after opening, so login has already succeeded and only the
        // switch request is refused.
        server.setEnabled("13800000022", false);
        my.bodyLayout.performClick();
        row(my.middleListDialog, 0).performClick();
        my.middleListDialog.ensureView.performClick();
        waitFor(() -> "账号已被禁用".equals(ShadowToast.getTextOfLatestToast()));
        // A refused switch leaves the stored token and the header unchanged.
        assertEquals(token, Hawk.get(Constants.userToken));
        assertEquals("用人经理|第二公司", my.userPosCompany.getText().toString());
    }
}
