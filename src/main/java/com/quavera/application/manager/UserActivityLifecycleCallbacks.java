/*
 * Activity tracker fed by Android's lifecycle callbacks once it is registered on the Application.
 * Creation appends to the list and destruction removes, so the list stays in creation order and
 * its last element counts as the top. Start and stop move a counter that tells whether any
 * activity is visible. The callbacks arrive on the main thread and the list is unsynchronized, so
 * readers belong on that thread too.
 */
package com.quavera.application.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the activities alive now, oldest first, and how many of them are started.
 */
public class UserActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks, ActivityState {

    public List<Activity> activityList = new ArrayList<>();

    public int startedCount;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Added at creation, not at resume, so the top is the newest created activity, not the one
        // last brought to the front.
        activityList.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Paired with onActivityStopped. Going from A to B starts B (count 2) before stopping A
        // (count 1), so the count stays above 0 during an in-app switch.
        startedCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedCount--;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activityList.remove(activity);
    }

    @Override
    public Activity getTopActivity() {
        // Null when the list is empty, e.g. before the first activity is created or after the last
        // one is destroyed.
        return activityList.isEmpty() ? null : activityList.get(activityList.size() - 1);
    }

    /**
     * A copy, so callers may finish activities while walking it.
     */
    @Override
    public List<Activity> getActivities() {
        return new ArrayList<>(activityList);
    }

    @Override
    public boolean isForeground() {
        // One started and not yet stopped activity is enough for the app to count as in the
        // foreground.
        return startedCount > 0;
    }

    @Override
    public int count() {
        return activityList.size();
    }
}
