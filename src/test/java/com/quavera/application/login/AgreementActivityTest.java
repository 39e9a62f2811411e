/*
 * Checks AgreementActivity. The title extra fills both the title bar and the second heading. The
 * right title-bar button opens PushMessageActivity with the same title, and the left button
 * finishes the screen. launch with a null title gives a page whose heading is the bare app name.
 */
package com.quavera.application.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.quavera.application.AppTestBase;
import com.quavera.application.common.Constants;
import com.quavera.application.message.PushMessageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class AgreementActivityTest extends AppTestBase {

    @Test
    public void showsTitleAndButtonsOpenSettingsOrFinish() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AgreementActivity.class)
                .putExtra(Constants.agreementTitle, "用户协议");
        AgreementActivity activity = Robolectric.buildActivity(AgreementActivity.class, intent).setup().get();
        // The agreementTitle extra fills the bar, and title2 puts 示例应用 in front of it, so 用户协议
        // becomes 示例应用用户协议.
        assertEquals("用户协议", activity.titleBar.titleView.getText().toString());
        assertEquals("示例应用用户协议", activity.title2.getText().toString());

        activity.titleBar.rightLayout.performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(PushMessageActivity.class.getName(), settings.getComponent().getClassName());
        // The title is passed on to the next screen under the same key.
        assertEquals("用户协议", settings.getStringExtra(Constants.agreementTitle));

        activity.titleBar.leftLayout.performClick();
        // A left-button click finishes the activity instead of starting another screen.
        assertTrue(activity.isFinishing());

        // launched with no arguments, the page has no title
        AgreementActivity.launch(activity, null);
        // launch starts its intent from the given activity, so the shadow hands that intent over
        // to be built here.
        AgreementActivity bare = Robolectric.buildActivity(AgreementActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals("示例应用", bare.title2.getText().toString());
    }
}
