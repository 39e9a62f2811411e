/*
 * Binds MainActivity's radio group and home button fields to views by id, and clears them on
 * unbind. Construct it once the content view exists, and unbind it only once.
 */
package com.quavera.application.main;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavera.application.R;

public class MainActivity_ViewBinding implements Unbinder {
    public MainActivity target;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        // With no root given, views are looked up from the window's decor view, so the layout must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        // Each lookup fails if the id is absent or the view has another type; the quoted text
        // names the field in that failure.
        target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.main_rg, "field 'mRadioGroup'", RadioGroup.class);
        target.homeBtn = Utils.findRequiredViewAsType(source, R.id.home_btn, "field 'homeBtn'", RadioButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        // A second unbind throws here, before any field is cleared, because the first call nulled
        // target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRadioGroup = null;
        target.homeBtn = null;
    }
}
