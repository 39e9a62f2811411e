package com.quavera.application.utils;

import android.content.pm.PackageManager;

import com.quavera.application.PpyApp;

public class AppUtils {

    /**
     * The installed versionCode (manifest), e.g. 120 for 1.2.0; 0 if the package can't be read.
     */
    public static int getVersionCode() {
        try {
            PpyApp app = PpyApp.getInstance();
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }
}
