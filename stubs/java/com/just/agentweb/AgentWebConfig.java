/*
 * Stand-in for AgentWeb 4.x's com.just.agentweb.AgentWebConfig. Only the member this app calls.
 */
package com.just.agentweb;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.WebStorage;

import java.io.File;

public class AgentWebConfig {

    /**
     * Clears the app's web storage: every origin's stored data (local storage, databases), the
     * cookies, and the web views' cache folder.
     */
    public static synchronized void clearDiskCache(Context context) {
        WebStorage.getInstance().deleteAllData();
        CookieManager.getInstance().removeAllCookies(null);
        CookieManager.getInstance().flush();
        delete(new File(context.getCacheDir(), "WebView"));
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
