/*
 * Binds the activity's bar and its five tab buttons by view id, and sets them back to null on
 * unbind. The one-argument constructor searches the window's decor view.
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

public class PinPinMainActivity_ViewBinding implements Unbinder {
    public PinPinMainActivity target;

    @UiThread
    public PinPinMainActivity_ViewBinding(PinPinMainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PinPinMainActivity_ViewBinding(PinPinMainActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if a view is missing or is not of the given type, so the
        // layout must contain all six ids.
        target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.main_rg, "field 'mRadioGroup'", RadioGroup.class);
        target.tab1 = Utils.findRequiredViewAsType(source, R.id.resume_btn, "field 'tab1'", RadioButton.class);
        target.tab2 = Utils.findRequiredViewAsType(source, R.id.interview_btn, "field 'tab2'", RadioButton.class);
        target.tab3 = Utils.findRequiredViewAsType(source, R.id.my_btn, "field 'tab3'", RadioButton.class);

        target.recruitButton = Utils.findRequiredViewAsType(source, R.id.recruit_btn, "field 'recruitButton'", RadioButton.class);
        target.manageButton = Utils.findRequiredViewAsType(source, R.id.manage_btn, "field 'manageButton'", RadioButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PinPinMainActivity target = this.target;
        // Unbinding twice throws. The target is cleared first, so the views are released only
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRadioGroup = null;
        target.tab1 = null;
        target.tab2 = null;
        target.tab3 = null;

        target.recruitButton = null;
        target.manageButton = null;
    }
}
