/*
 * Binds the list fragment's recycler view, refresh layout and refresh header to its fields, and
 * clears them on unbind so the views can be released.
 */
package com.quavera.application.resumechoice;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavera.application.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

/**
 * 文   件   名:   ResumeChoiceFragment_ViewBinding
 */
public class ResumeChoiceFragment_ViewBinding implements Unbinder {
    public ResumeChoiceFragment target;

    @UiThread
    public ResumeChoiceFragment_ViewBinding(ResumeChoiceFragment target, View source) {
        this.target = target;

        // A missing id or a view of the wrong type makes ButterKnife throw here, with the quoted
        // field name in the message.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.header = Utils.findRequiredViewAsType(source, R.id.refresh_header, "field 'header'", ClassicsHeader.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ResumeChoiceFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later unbind fail the null check rather than clear the
        // fields again.
        this.target = null;

        target.recyclerView = null;
        target.refreshLayout = null;
        target.header = null;
    }
}
