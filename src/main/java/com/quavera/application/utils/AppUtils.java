/*
 * Version helpers. Two of them read this package's installed version through PpyApp's instance,
 * which the Application must have set. isOlderVersion compares dotted version names numerically,
 * part by part.
 */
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

    /**
     * The installed versionName (manifest), e.g. "1.2.0"; "0" if the package can't be read.
     */
    public static String getVersionName() {
        try {
            PpyApp app = PpyApp.getInstance();
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "0";
        }
    }

    /**
     * True when version name older is below newer, part by part: "1.9.0" is below "1.10.0" and
     * "2.0.0". A part counts by its leading digits, so "1.3.0-beta" reads as 1.3.0.
     */
    public static boolean isOlderVersion(String older, String newer) {
        String[] a = older.split("\\.");
        String[] b = newer.split("\\.");
        // Missing parts count as 0, so "1.2" against "1.2.0" compares 1=1, 2=2, 0=0 and ends
        // equal.
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            long x = i < a.length ? versionPart(a[i]) : 0;
            long y = i < b.length ? versionPart(b[i]) : 0;
            if (x != y) {
                // The first differing part decides: "1.9.0" against "1.10.0" gives 1=1, then 9<10,
                // so true.
                return x < y;
            }
        }
        // Equal versions are not older.
        return false;
    }

    private static long versionPart(String part) {
        // Drops everything from the first non-digit on: "3-beta" gives "3", and "beta" gives "",
        // which counts as 0.
        String digits = part.trim().replaceAll("\\D.*", "");
        return digits.isEmpty() ? 0 : Long.parseLong(digits);
    }
}
