/*
 * Checks that the manifest's launcher entry resolves to AccountLoginActivity. Once set up, that
 * screen must be tracked by the app's lifecycle callbacks and show the phone field and a labelled
 * send button.
 */
package com.quavera.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.TextView;

import com.quavera.application.login.AccountLoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class LauncherTest extends AppTestBase {

    @Test
    public void launcherOpensWithPhoneFieldAndSendButton() throws Exception {
        PpyApp app = (PpyApp) RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // Resolving MAIN/LAUNCHER within the app's own package checks the manifest entry, not only
        // that the class exists.
        ResolveInfo launcher = app.getPackageManager().resolveActivity(main, 0);
        assertEquals(AccountLoginActivity.class.getName(), launcher.activityInfo.name);

        AccountLoginActivity activity = Robolectric.buildActivity(AccountLoginActivity.class).setup().get();
        // The app's lifecycle callbacks must have recorded this activity by the end of setup.
        assertTrue(app.getLifecycleCallbacks().getActivities().contains(activity));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.input_account).getVisibility());
        TextView send = activity.findViewById(R.id.send_sms);
        assertEquals(View.VISIBLE, send.getVisibility());
        // A nonzero text length shows the send button has a label and not an empty string.
        assertTrue(send.getText().length() > 0);
    }
}
