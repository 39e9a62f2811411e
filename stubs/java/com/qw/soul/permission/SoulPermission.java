package com.qw.soul.permission;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for SoulPermission (com.qw.soul.permission.SoulPermission): the singleton InitProvider
 * initialises with the Application. It tracks the top activity, and asks the system for missing
 * permissions through a headless fragment added to that activity.
 */
public class SoulPermission {
    private static final SoulPermission instance = new SoulPermission();
    private Application application;
    private Activity topActivity;

    public static SoulPermission getInstance() {
        return instance;
    }

    void autoInit(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                topActivity = activity;
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                topActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (topActivity == activity) {
                    topActivity = null;
                }
            }
        });
    }

    public Context getContext() {
        return application;
    }

    public Activity getTopActivity() {
        return topActivity;
    }

    /**
     * Reports all granted at once; otherwise asks the system on the top activity (a FragmentActivity)
     * and reports its answer. With no activity to ask on, the missing ones are reported refused.
     */
    public void checkAndRequestPermissions(Permissions permissions, CheckRequestPermissionsListener listener) {
        String[] names = permissions.getPermissionsString();
        int[] results = new int[names.length];
        boolean allGranted = true;
        for (int i = 0; i < names.length; i++) {
            results[i] = ContextCompat.checkSelfPermission(application, names[i]);
            allGranted &= results[i] == PackageManager.PERMISSION_GRANTED;
        }
        if (allGranted || topActivity == null) {
            report(topActivity, names, results, listener);
            return;
        }
        // Asking here needs the top activity to be a FragmentActivity. SoulPermission also asks
        // from a plain Activity, through a platform fragment.
        RequestFragment fragment = new RequestFragment();
        fragment.names = names;
        fragment.listener = listener;
        fragment.setRetainInstance(true);
        ((FragmentActivity) topActivity).getSupportFragmentManager().beginTransaction()
                .add(fragment, RequestFragment.class.getName()).commitNow();
        fragment.requestPermissions(names, 1);
    }

    /** Opens the system settings page of this app. */
    public void goApplicationSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", application.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        application.startActivity(intent);
    }

    /** A missing result (an interrupted request) counts as refused. */
    static void report(Activity activity, String[] names, int[] results, CheckRequestPermissionsListener listener) {
        Permission[] all = new Permission[names.length];
        List<Permission> refused = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            int result = i < results.length ? results[i] : PackageManager.PERMISSION_DENIED;
            all[i] = new Permission(names[i], result,
                    activity != null && ActivityCompat.shouldShowRequestPermissionRationale(activity, names[i]));
            if (result != PackageManager.PERMISSION_GRANTED) {
                refused.add(all[i]);
            }
        }
        if (refused.isEmpty()) {
            listener.onAllPermissionOk(all);
        } else {
            listener.onPermissionDenied(refused.toArray(new Permission[0]));
        }
    }

    /** Headless fragment that asks the system and removes itself once answered. */
    public static class RequestFragment extends Fragment {
        String[] names;
        CheckRequestPermissionsListener listener;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            report(getActivity(), names, grantResults, listener);
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
