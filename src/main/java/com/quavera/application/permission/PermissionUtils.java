/*
 * Asks SoulPermission for camera plus storage-read access, or storage-read access alone, pairing
 * each request with a PermissionsAdapter that carries a localized title and message. The
 * listener's onGranted runs only once every requested permission is granted. When access is
 * refused, the adapter's dialog can run a retry Runnable. That Runnable calls the same helper
 * again with the same listener, so the request repeats for as long as the user keeps choosing to
 * grant.
 */
package com.quavera.application.permission;

import android.Manifest;

import com.quavera.application.PpyApp;
import com.quavera.application.R;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;

public class PermissionUtils {

    public static void requestCameraPermission(final PermissionTypeListener listener){
        // Both CAMERA and READ_EXTERNAL_STORAGE must be granted before onGranted is called.
        SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE),
                new PermissionsAdapter(PpyApp.getInstance().getResources().getString(R.string.permission_camera),
                        PpyApp.getInstance().getResources().getString(R.string.open_camera_permission),
                        new Runnable() {
                            @Override
                            public void run() {
                                // Each retry builds a fresh adapter and request, because the whole
                                // method runs again.
                                requestCameraPermission(listener);

                            }
                        }){
            @Override
            public void onAllPermissionOk(Permission[] permission) {
                // PermissionsAdapter.onAllPermissionOk is empty, so notifying the listener is the
                // only effect.
                super.onAllPermissionOk(permission);
                listener.onGranted();
            }
        });
    }

    public static void requestPhotoPermission(final PermissionTypeListener listener){
        // Requests the same single permission as requestStoragePermission; the two helpers differ
        // only in the dialog strings they pass.
        SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.READ_EXTERNAL_STORAGE),
                new PermissionsAdapter(PpyApp.getInstance().getResources().getString(R.string.photo_permission),
                                PpyApp.getInstance().getResources().getString(R.string.open_photo_permission),
                        new Runnable() {
                    @Override
                    public void run() {
                        requestPhotoPermission(listener);

                    }
                }){
                    @Override
                    public void onAllPermissionOk(Permission[] permission) {
                        super.onAllPermissionOk(permission);
                        listener.onGranted();
                    }
                });
    }

    public static void requestStoragePermission(final PermissionTypeListener listener) {
        SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.READ_EXTERNAL_STORAGE),
                new PermissionsAdapter(PpyApp.getInstance().getResources().getString(R.string.permission_storage),
                        PpyApp.getInstance().getResources().getString(R.string.permission_storage),
                        new Runnable() {
                            @Override
                            public void run() {
                                requestStoragePermission(listener);

                            }
                        }){
                    @Override
                    public void onAllPermissionOk(Permission[] permission) {
                        super.onAllPermissionOk(permission);
                        listener.onGranted();
                    }
                });
    }

    /**
     * Reports success only. Nothing is reported back when the user refuses.
     */
    public interface PermissionTypeListener {

        void onGranted();
    }
}
