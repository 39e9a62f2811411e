/*
 * Binds the container fragment's search button, tab strip and pager to its fields from the
 * inflated layout, and clears them again on unbind.
 */
package com.quavera.application.resumechoice;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.quavera.application.R;

/**
 * 文   件   名:   ResumeChoiceContainerFragment_ViewBinding
 */
public class ResumeChoiceContainerFragment_ViewBinding implements Unbinder {
    public ResumeChoiceContainerFragment target;

    @UiThread
    public ResumeChoiceContainerFragment_ViewBinding(ResumeChoiceContainerFragment target, View source) {
        this.target = target;

        // Each lookup is required: ButterKnife throws if the id is missing from the layout or the
        // view is of another type, naming the field in the message.
        target.searchImg = Utils.findRequiredViewAsType(source, R.id.search_img, "field 'searchImg'", TextView.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", XTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.interview_pager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ResumeChoiceContainerFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields, so a second unbind hits the check above and throws
        // instead of running twice.
        this.target = null;

        target.searchImg = null;
        target.mTabLayout = null;
        target.mViewPager = null;
    }
}
