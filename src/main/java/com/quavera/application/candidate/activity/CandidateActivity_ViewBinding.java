/*
 * Connects CandidateActivity's three annotated view fields to the views with matching ids, and
 * clears them again later. The one-argument constructor searches the window's decor view, and
 * unbind may run only once.
 */
package com.quavera.application.candidate.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.quavera.application.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CandidateActivity_ViewBinding implements Unbinder {

    public CandidateActivity target;

    @UiThread
    public CandidateActivity_ViewBinding(CandidateActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CandidateActivity_ViewBinding(CandidateActivity target, View source) {
        this.target = target;
        // Each lookup fails with an error naming the field when the id is missing or the view has
        // another type, so the layout must contain all three views.
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", XTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CandidateActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind throw.
        this.target = null;
        target.mTabLayout = null;
        target.mViewPager = null;
        target.refreshLayout = null;
    }
}
