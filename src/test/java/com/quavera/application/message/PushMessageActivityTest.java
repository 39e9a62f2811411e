/*
 * Drives the push-settings screen under Robolectric against the test server. Each test logs in,
 * opens the screen and waits for it to finish loading its settings, then checks that the six
 * switches match the server's flags. After every tap the test waits for the server's copy of that
 * flag to reach 0, so a screen opened later reads the saved state. The second test covers how the
 * resume section depends on the role type, and the toast shown when the account is disabled.
 */
package com.quavera.application.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.quavera.application.AppTestBase;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class PushMessageActivityTest extends AppTestBase {

    /**
     * Returns only once the activity has filled pushMessage, so callers never assert on switches
     * that still hold their initial state.
     */
    PushMessageActivity open() {
        PushMessageActivity activity = Robolectric.buildActivity(PushMessageActivity.class).setup().get();
        waitFor(() -> activity.pushMessage != null);
        return activity;
    }

    // taps the switch and waits until the stand-in holds the flag it turned off
    void tapOff(PushMessageActivity activity, View view, String mobile, String flag) {
        view.performClick();
        waitFor(() -> server.pushFlags(mobile).get(flag) == 0);
    }

    @Test
    public void loadsFlagsAndEachTapSavesThem() {
        login("13800000001", 3);
        PushMessageActivity activity = open();
        assertTrue(activity.resumeSelectionSwitch.isChecked() && activity.interviewArrangementSwitch.isChecked() && activity.currentInterviewSwitch.isChecked()
                && activity.interviewSignSwitch.isChecked() && activity.interviewChangeSwitch.isChecked() && activity.interviewCancelSwitch.isChecked());
        assertEquals(View.VISIBLE, activity.resumeChoiceLayout.getVisibility());

        tapOff(activity, activity.interviewArrangementSwitch, "13800000001", "interviewArrangementFlag");
        tapOff(activity, activity.interviewSignSwitch, "13800000001", "interviewSignFlag");
        tapOff(activity, activity.interviewCancelSwitch, "13800000001", "interviewCancelFlag");
        // The three switches that were never tapped must still be 1 on the server, which shows
        // that each tap changed only its own flag.
        Map<String, Integer> flags = server.pushFlags("13800000001");
        assertEquals(Integer.valueOf(1), flags.get("resumeSelectionFlag"));
        assertEquals(Integer.valueOf(1), flags.get("currentInterviewFlag"));
        assertEquals(Integer.valueOf(1), flags.get("interviewChangeFlag"));

        // A fresh activity reads the saved flags back, so exactly the three tapped switches come
        // up off.
        PushMessageActivity again = open();
        assertTrue(again.resumeSelectionSwitch.isChecked() && again.currentInterviewSwitch.isChecked() && again.interviewChangeSwitch.isChecked());
        assertFalse(again.interviewArrangementSwitch.isChecked() || again.interviewSignSwitch.isChecked() || again.interviewCancelSwitch.isChecked());
    }

    @Test
    public void resumeSectionOnlyForRoleThreeAndErrorsToast() {
        login("13800000002", 1);
        PushMessageActivity activity = open();
        // Role type 1 hides the resume choice section, while role type 3 in the first test shows
        // it.
        assertEquals(View.GONE, activity.resumeChoiceLayout.getVisibility());

        // Disabling the account makes the next load fail; the new activity is never read, only the
        // toast its failed load leaves.
        server.setEnabled("13800000002", false);
        Robolectric.buildActivity(PushMessageActivity.class).setup();
        waitFor(() -> "登录已失效,请重新登录".equals(ShadowToast.getTextOfLatestToast()));
    }
}
