/*
 * Binds RecruitFragment's recyclerView by finding its id in the root view. The lookup fails with
 * an exception naming the field if the view is missing or is not a RecyclerView. unbind clears the
 * field, and a second unbind throws because the stored fragment is already null.
 */
package com.quavera.application.candidate.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavera.application.R;

public class RecruitFragment_ViewBinding implements Unbinder {
    public RecruitFragment fragment;

    @UiThread
    public RecruitFragment_ViewBinding(RecruitFragment target, View source) {
        this.fragment = target;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recruit_rcy, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecruitFragment fragment = this.fragment;
        if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
        this.fragment = null;
        fragment.recyclerView = null;
    }
}
