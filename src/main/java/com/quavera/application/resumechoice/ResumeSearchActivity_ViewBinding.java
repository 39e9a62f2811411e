/*
 * Binds views for the resume search screen in the ButterKnife style. Construction looks up three
 * views by id and writes them into the activity's fields, and unbind reverses that. Every lookup
 * is required, so construction must run after the layout is set.
 */
package com.quavera.application.resumechoice;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavera.application.R;
import com.quavera.application.view.ClearEditText;

/**
 * Binds the search field, the result list and the finish text; unbind nulls them and clears the
 * target.
 */
public class ResumeSearchActivity_ViewBinding implements Unbinder {

    public ResumeSearchActivity target;

    @UiThread
    public ResumeSearchActivity_ViewBinding(ResumeSearchActivity target) {
        // Searches from the window's decor view, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ResumeSearchActivity_ViewBinding(ResumeSearchActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws when the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.myEt = Utils.findRequiredViewAsType(source, R.id.input_account, "field 'myEt'", ClearEditText.class);
        target.searchRcy = Utils.findRequiredViewAsType(source, R.id.search_rcy, "field 'searchRcy'", RecyclerView.class);
        target.tvFinish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'tvFinish'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ResumeSearchActivity target = this.target;
        // A second unbind throws, because the first one cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // After unbind the activity's three fields are null, so code that runs later must not
        // touch them.
        this.target = null;
        target.myEt = null;
        target.searchRcy = null;
        target.tvFinish = null;
    }
}
