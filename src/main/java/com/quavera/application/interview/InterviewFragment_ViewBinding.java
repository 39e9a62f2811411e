/*
 * Butter Knife binder for InterviewFragment: the constructor finds the recycler view, refresh
 * layout and header in the given root view and assigns them to the fragment's fields, and unbind
 * clears those fields again.
 */
package com.quavera.application.interview;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavera.application.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class InterviewFragment_ViewBinding implements Unbinder {

    public InterviewFragment target;

    /**
     * findRequiredViewAsType throws an exception naming the field when an id is missing from
     * source or the view found has another type.
     */
    @UiThread
    public InterviewFragment_ViewBinding(InterviewFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.header = Utils.findRequiredViewAsType(source, R.id.refresh_header, "field 'header'", ClassicsHeader.class);
    }

    /**
     * Clears target first, so a second unbind call throws instead of clearing the fields again.
     */
    @Override
    @CallSuper
    public void unbind() {
        InterviewFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.refreshLayout = null;
        target.header = null;
    }
}
