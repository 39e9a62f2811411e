/*
 * Shows short toasts from any code through one lazily created shared instance, using the
 * application object as the context so no activity is needed.
 */
package com.quavera.application.utils;

import android.widget.Toast;

import com.quavera.application.PpyApp;

/**
 * Short toasts through the application context.
 */
public class ToastUtils {

    public static ToastUtils instance;

    public static synchronized ToastUtils getInstance() {
        if (instance == null) {
            instance = new ToastUtils();
        }
        return instance;
    }

    public void show(String msg) {
        Toast.makeText(PpyApp.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }
}
