/*
 * Binds InterviewContainerFragment's tab layout and pager fields to views found under a root view,
 * and clears them again on unbind. The constructor fills both fields; unbind may run only once
 * after that.
 */
package com.quavera.application.main;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.quavera.application.R;

public class InterviewContainerFragment_ViewBinding implements Unbinder {
    public InterviewContainerFragment target;

    @UiThread
    public InterviewContainerFragment_ViewBinding(InterviewContainerFragment target, View source) {
        this.target = target;

        // Each lookup fails if no view with this id exists under source or it has another type;
        // the quoted text names the field in that failure.
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", XTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.interview_pager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InterviewContainerFragment target = this.target;
        // A second unbind throws here, before any field is touched, because the first call nulled
        // target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout = null;
        target.mViewPager = null;
    }
}
