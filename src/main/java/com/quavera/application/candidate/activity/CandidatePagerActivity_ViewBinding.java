/*
 * Binds CandidatePagerActivity's pager field to the view with id vp, searching the window's decor
 * view unless a source view is given, and clears it once on unbind.
 */
package com.quavera.application.candidate.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavera.application.R;

public class CandidatePagerActivity_ViewBinding implements Unbinder {

    public CandidatePagerActivity target;

    @UiThread
    public CandidatePagerActivity_ViewBinding(CandidatePagerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CandidatePagerActivity_ViewBinding(CandidatePagerActivity target, View source) {
        this.target = target;
        // Fails with an error naming mViewpager when the layout lacks a ViewPager with this id.
        target.mViewpager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mViewpager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CandidatePagerActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mViewpager = null;
    }
}
