/*
 * Butter Knife binder for AccountLoginActivity: the constructors look up the account field, the
 * text views and the privacy checkbox by id and write them into the activity's fields, and unbind
 * sets those fields back to null so the activity stops holding the views.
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

public class AccountLoginActivity_ViewBinding implements Unbinder {

    public AccountLoginActivity target;

    /**
     * Binds against the window's decor view, so the ids are searched across the whole activity
     * layout.
     */
    @UiThread
    public AccountLoginActivity_ViewBinding(AccountLoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup throws an exception naming the field when the id is missing from source or the
     * view found has another type.
     */
    @UiThread
    public AccountLoginActivity_ViewBinding(AccountLoginActivity target, View source) {
        this.target = target;

        target.inputAccount = Utils.findRequiredViewAsType(source, R.id.input_account, "field 'inputAccount'", ClearEditText.class);
        target.sendTv = Utils.findRequiredViewAsType(source, R.id.send_sms, "field 'sendTv'", TextView.class);
        target.agreementTv = Utils.findRequiredViewAsType(source, R.id.agreement_tv, "field 'agreementTv'", TextView.class);
        target.changeToPsw = Utils.findRequiredViewAsType(source, R.id.change_to_psw, "field 'changeToPsw'", TextView.class);
        target.errorTv = Utils.findRequiredViewAsType(source, R.id.error_tv, "field 'errorTv'", TextView.class);
        target.knowTv = Utils.findRequiredViewAsType(source, R.id.to_know_tv, "field 'knowTv'", TextView.class);
        target.privicyBox = Utils.findRequiredViewAsType(source, R.id.privicy_check, "field 'privicyBox'", CheckBox.class);
    }

    /**
     * target is cleared before the fields, so a second unbind throws IllegalStateException instead
     * of running again.
     */
    @Override
    @CallSuper
    public void unbind() {
        AccountLoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.inputAccount = null;
        target.sendTv = null;
        target.agreementTv = null;
        target.changeToPsw = null;
        target.errorTv = null;
        target.knowTv = null;
        target.privicyBox = null;
    }
}
