/*
 * Sets up process-wide state when the app starts. The application publishes itself as the static
 * instance, builds Hawk storage, and registers one activity tracker, which other code reaches
 * through getLifecycleCallbacks.
 */
package com.quavera.application;

import android.app.Application;

import com.orhanobut.hawk.Hawk;
import com.quavera.application.manager.UserActivityLifecycleCallbacks;

/**
 * Application: sets up Hawk storage and tracks the activities alive now.
 */
public class PpyApp extends Application {

    /**
     * Assigned in onCreate, so it is null until the Application has been created.
     */
    public static PpyApp instance;

    /**
     * Push client id; null until the push service hands one over.
     */
    public static String clientId;

    public UserActivityLifecycleCallbacks lifecycleCallbacks;

    public static PpyApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Hawk has to be built before any Hawk.get or Hawk.put elsewhere in the process runs.
        Hawk.init(this).build();
        lifecycleCallbacks = new UserActivityLifecycleCallbacks();
        registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    public UserActivityLifecycleCallbacks getLifecycleCallbacks() {
        return lifecycleCallbacks;
    }
}
