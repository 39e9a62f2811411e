/*
 * Runs PermissionUtils' camera, photo and storage requests against a FragmentActivity that is
 * created before each test. The system prompt is answered by hand through answer(), and the
 * dialogs that follow a denial are tapped with tapPositive(). Each listener increments the granted
 * counter, so its value shows how many grants reached the caller. The shadow package manager's
 * rationale flag decides which dialog a denial brings up: asking again or sending the user to
 * settings.
 */
package com.quavera.application.permission;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.provider.Settings;

import androidx.fragment.app.FragmentActivity;

import com.quavera.application.AppTestBase;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

public class PermissionUtilsTest extends AppTestBase {

    FragmentActivity activity;
    int granted;

    @Before
    public void open() {
        // A new activity is created for each test; granted starts at zero because JUnit builds a
        // new test instance for each test method.
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /**
     * Answers the system's prompt for every permission it asks, as the user taps it; the system's
     * dispatch also ends the pending request, else the activity cancels the next one at once.
     */
    void answer(int result) {
        // The framework field is private, so it is cleared through reflection.
        ReflectionHelpers.setField(activity, "mHasCurrentPermissionsRequest", false);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Every permission in the request gets the same result; the camera request asks for two,
        // so two entries are made.
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, result);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        // Idling runs what the result handling posts, such as showing a dialog or calling the
        // listener.
        shadowOf(Looper.getMainLooper()).idle();
    }

    void tapPositive(AlertDialog dialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the click's effect, a new request or a started activity, take place before
        // the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void grantedCameraCallsListener() {
        PermissionUtils.requestCameraPermission(() -> granted++);
        // The camera request asks for the camera and read-storage permissions together, in that
        // order.
        assertArrayEquals(new String[]{CAMERA, READ_EXTERNAL_STORAGE}, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        answer(PERMISSION_GRANTED);
        assertEquals(1, granted);
    }

    @Test
    public void refusalAsksAgainWhenRationaleElseGoesToSettings() {
        // With the rationale flag on, a denial shows the explaining dialog, whose positive button
        // asks again.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(READ_EXTERNAL_STORAGE, true);
        PermissionUtils.requestPhotoPermission(() -> granted++);
        answer(PERMISSION_DENIED);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("相册权限", shadowOf(dialog).getTitle().toString());
        assertEquals("请允许访问相册，以便选择图片", shadowOf(dialog).getMessage().toString());
        assertEquals(0, granted);
        tapPositive(dialog);
        // The second prompt is granted, so the listener runs once and granted becomes 1.
        answer(PERMISSION_GRANTED);
        assertEquals(1, granted);

        // Without a rationale, the denial's dialog leads to the app's settings page and the
        // listener is not called, so granted stays 1.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(READ_EXTERNAL_STORAGE, false);
        PermissionUtils.requestStoragePermission(() -> granted++);
        answer(PERMISSION_DENIED);
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("去设置页面打开存储.", shadowOf(dialog).getMessage().toString());
        tapPositive(dialog);
        // The settings intent is recorded on the application, so it is read from the application's
        // shadow and not the activity's.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        assertEquals(1, granted);
    }
}
