/*
 * Starts PinPinMainActivity after a login set up by AppTestBase, then waits for the update dialog
 * that appears on start. The dialog is picked out from all shown dialogs by its confirm button.
 * The test server's latest version is set, and the declined version is stored in Hawk, before the
 * screen starts, so the check on start sees a forced update the user already turned down.
 */
package com.quavera.application.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.orhanobut.hawk.Hawk;
import com.quavera.application.AppTestBase;
import com.quavera.application.R;
import com.quavera.application.common.Constants;
import com.quavera.application.main.PinPinMainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class UpdateManagerTest extends AppTestBase {

    PinPinMainActivity main;

    //the update dialog the main screen offers when it starts after a login
    Dialog offered(String mobile) {
        main = Robolectric.buildActivity(PinPinMainActivity.class, login(mobile, 2)).setup().get();
        // The dialog shows only after the version check answers, so it is polled for; dialogs
        // without a confirm view are skipped.
        waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(dialog -> dialog.findViewById(R.id.confirm) != null));
        return ShadowDialog.getShownDialogs().stream().filter(dialog -> dialog.findViewById(R.id.confirm) != null).findFirst().get();
    }

    @Test
    public void forcedUpdateIsOfferedEvenIfDeclinedWithOnlyUpdateNow() {
        server.setLatestVersion(2, "1.3.0", 2, "必须更新", "http://example.com/app-1.3.0.apk");
        // a forced version is offered even when the user declined it before
        Hawk.put(Constants.unUpdateVersion, "1.3.0");
        Dialog dialog = offered("13800000032");
        // A forced update hides both the close icon and the cancel button and cannot be cancelled,
        // so confirm is the only way out.
        assertEquals(View.GONE, dialog.findViewById(R.id.close_dialog_img).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.cancel).getVisibility());
        assertEquals(main.getString(R.string.update_now), ((TextView) dialog.findViewById(R.id.confirm)).getText().toString());
        assertFalse(shadowOf(dialog).isCancelable());

        dialog.findViewById(R.id.confirm).performClick();
        // Confirm starts an ACTION_VIEW intent on the APK URL from the server's answer.
        Intent download = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://example.com/app-1.3.0.apk", download.getDataString());
        // The dialog stays up after confirm, so a forced update keeps covering the screen.
        assertTrue(dialog.isShowing());
    }
}
