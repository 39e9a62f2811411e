/*
 * Binds the views of PPYMyFragment's layout to its fields and clears them again. The constructor
 * looks up each of eleven ids in the given root view and casts the view to the field's type,
 * throwing if an id is absent or the view has another type. unbind nulls the same fields and the
 * stored target, and a second unbind throws, so the constructor must run first and unbind only
 * once.
 */
package com.quavera.application.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavera.application.R;

public class PPYMyFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and serves as the sign that the bindings are still in
   * place.
   */
  public PPYMyFragment target;

  @UiThread
  public PPYMyFragment_ViewBinding(PPYMyFragment target, View source) {
    this.target = target;

    // The quoted field name is used in the error message when the id is missing or the type does
    // not match.
    target.msgLayout = Utils.findRequiredViewAsType(source, R.id.message_layout, "field 'msgLayout'", LinearLayout.class);
    target.bodyLayout = Utils.findRequiredViewAsType(source, R.id.body_layout, "field 'bodyLayout'", LinearLayout.class);
    target.loginOutLayout = Utils.findRequiredViewAsType(source, R.id.loginout_layout, "field 'loginOutLayout'", LinearLayout.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.name, "field 'userName'", TextView.class);
    target.userPosCompany = Utils.findRequiredViewAsType(source, R.id.position_company, "field 'userPosCompany'", TextView.class);
    target.userPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'userPhone'", TextView.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", TextView.class);
    target.updateLayout = Utils.findRequiredViewAsType(source, R.id.version_update, "field 'updateLayout'", LinearLayout.class);
    target.forceUpdate = Utils.findRequiredViewAsType(source, R.id.version_update_focus, "field 'forceUpdate'", LinearLayout.class);
    target.versionTv = Utils.findRequiredViewAsType(source, R.id.new_version, "field 'versionTv'", TextView.class);
    target.updateTipTv = Utils.findRequiredViewAsType(source, R.id.update_tip, "field 'updateTipTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read and cleared before the fields are nulled, so a second call finds null and
    // throws instead of clearing again.
    PPYMyFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // After this, any fragment code that reads these fields sees null.
    target.msgLayout = null;
    target.bodyLayout = null;
    target.loginOutLayout = null;
    target.userName = null;
    target.userPosCompany = null;
    target.userPhone = null;
    target.email = null;
    target.updateLayout = null;
    target.forceUpdate = null;
    target.versionTv = null;
    target.updateTipTv = null;
  }
}
