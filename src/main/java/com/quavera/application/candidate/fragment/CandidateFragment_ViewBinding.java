/*
 * Binds CandidateFragment's five view fields by looking up each id in the given root view and
 * casting the result to the field's type, and clears those fields again on unbind. The binder
 * keeps the fragment reference and unbind nulls it first, so a second unbind throws instead of
 * clearing twice.
 */
package com.quavera.application.candidate.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.quavera.application.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class CandidateFragment_ViewBinding implements Unbinder {
    public CandidateFragment fragment;

    @UiThread
    public CandidateFragment_ViewBinding(CandidateFragment fragment, View source) {
        this.fragment = fragment;
        // findRequiredViewAsType throws an IllegalStateException that names the field if the id is
        // absent or the view has another type. The layout must therefore contain all five ids with
        // matching view classes.
        fragment.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", XTabLayout.class);
        fragment.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
        fragment.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        fragment.header = Utils.findRequiredViewAsType(source, R.id.refresh_header, "field 'header'", ClassicsHeader.class);
        fragment.tvCandidateName = Utils.findRequiredViewAsType(source, R.id.candidate_name, "field 'tvCandidateName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CandidateFragment fragment = this.fragment;
        if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
        this.fragment = null;
        fragment.mTabLayout = null;
        fragment.mViewPager = null;
        fragment.refreshLayout = null;
        fragment.header = null;
        fragment.tvCandidateName = null;
    }
}
