/*
 * Sets MyActivity's seven view fields from their layout ids and clears them again on unbind. Each
 * lookup is required, so a view that is missing, or that has another type, fails with an error
 * naming the field.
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

public class MyActivity_ViewBinding implements Unbinder {
  public MyActivity target;

  @UiThread
  public MyActivity_ViewBinding(MyActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyActivity_ViewBinding(MyActivity target, View source) {
    this.target = target;

    target.msgLayout = Utils.findRequiredViewAsType(source, R.id.message_layout, "field 'msgLayout'", LinearLayout.class);
    target.bodyLayout = Utils.findRequiredViewAsType(source, R.id.body_layout, "field 'bodyLayout'", LinearLayout.class);
    target.loginOutLayout = Utils.findRequiredViewAsType(source, R.id.loginout_layout, "field 'loginOutLayout'", LinearLayout.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.name, "field 'userName'", TextView.class);
    target.userPosCompany = Utils.findRequiredViewAsType(source, R.id.position_company, "field 'userPosCompany'", TextView.class);
    target.userPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'userPhone'", TextView.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is cleared before the fields, so a second unbind throws IllegalStateException.
    // After unbind, the activity's view fields are null and must not be touched.
    MyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msgLayout = null;
    target.bodyLayout = null;
    target.loginOutLayout = null;
    target.userName = null;
    target.userPosCompany = null;
    target.userPhone = null;
    target.email = null;
  }
}
