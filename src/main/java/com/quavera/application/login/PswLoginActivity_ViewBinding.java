/*
 * Connects PswLoginActivity's view fields to views found by id under a root, and clears them
 * again. The one-argument constructor uses the window's decor view as the root. Each lookup goes
 * through findRequiredViewAsType, which fails with a message naming the field if the view is
 * missing or has the wrong type. An instance unbinds only once.
 */
package com.quavera.application.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavera.application.R;
import com.quavera.application.view.ClearEditText;

public class PswLoginActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the bindings as cleared.
     */
    public PswLoginActivity target;

    @UiThread
    public PswLoginActivity_ViewBinding(PswLoginActivity target) {
        // The decor view is the root of the whole window, so the layout must already be set when
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PswLoginActivity_ViewBinding(PswLoginActivity target, View source) {
        this.target = target;

        target.loginBtn = Utils.findRequiredViewAsType(source, R.id.psw_login, "field 'loginBtn'", TextView.class);
        target.inputAccount = Utils.findRequiredViewAsType(source, R.id.input_account, "field 'inputAccount'", ClearEditText.class);
        target.inputPsw = Utils.findRequiredViewAsType(source, R.id.input_psw, "field 'inputPsw'", ClearEditText.class);
        target.changeToAccount = Utils.findRequiredViewAsType(source, R.id.change_to_account, "field 'changeToAccount'", TextView.class);
        target.agreementTv = Utils.findRequiredViewAsType(source, R.id.agreement_tv, "field 'agreementTv'", TextView.class);
        target.errorPhone = Utils.findRequiredViewAsType(source, R.id.error_phone, "field 'errorPhone'", TextView.class);
        target.errorPsw = Utils.findRequiredViewAsType(source, R.id.error_psw, "field 'errorPsw'", TextView.class);
        target.mSeeOrHindCheckbox = Utils.findRequiredViewAsType(source, R.id.see_or_hind_psw, "field 'mSeeOrHindCheckbox'", CheckBox.class);
        target.toKnowTv = Utils.findRequiredViewAsType(source, R.id.to_know_tv, "field 'toKnowTv'", TextView.class);
        // Each id must match a view in the layout set by getLayoutId, or binding fails.
        target.privicyBox = Utils.findRequiredViewAsType(source, R.id.privicy_check,"field 'privicyBox'", CheckBox.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PswLoginActivity target = this.target;
        // A second unbind throws here instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field means any later use of these views on the activity throws
        // NullPointerException.
        target.loginBtn = null;
        target.inputAccount = null;
        target.inputPsw = null;
        target.changeToAccount = null;
        target.agreementTv = null;
        target.errorPhone = null;
        target.errorPsw = null;
        target.mSeeOrHindCheckbox = null;
        target.toKnowTv = null;
        target.privicyBox = null;
    }
}
