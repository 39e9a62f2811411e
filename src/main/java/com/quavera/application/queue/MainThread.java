/*
 * Runs an action on the Android main thread, now or after a delay in milliseconds: a shared empty
 * observable completes once its delayed subscription starts, and that completion, moved to the
 * main thread, runs the action.
 */
package com.quavera.application.queue;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;

import java.util.concurrent.TimeUnit;

public class MainThread {

    public static Observable<Object> stream;

    public static Disposable schedule(Action action) {
        return scheduleDelayed(action, 0);
    }

    public static Disposable scheduleDelayed(Action action, long delay) {
        if (stream == null) {
            stream = Observable.empty();
        }
        return stream
                .delaySubscription(delay, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(action)
                .subscribe();
    }
}
