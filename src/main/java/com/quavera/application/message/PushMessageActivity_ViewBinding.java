package com.quavera.application.message;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavera.application.R;
import com.quavera.application.view.SwitchButton;

/**
 * Connects the layout views to the activity's fields and clears those fields again on unbind.
 */
public class PushMessageActivity_ViewBinding implements Unbinder {
  public PushMessageActivity target;

  @UiThread
  public PushMessageActivity_ViewBinding(PushMessageActivity target) {
    // When no root view is given, lookups start from the window's decor view, which covers the
    // whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PushMessageActivity_ViewBinding(PushMessageActivity target, View source) {
    this.target = target;

    target.resumeChoiceLayout = Utils.findRequiredViewAsType(source, R.id.resume_choice_layout, "field 'resumeChoiceLayout'", LinearLayout.class);
    target.s1 = Utils.findRequiredViewAsType(source, R.id.switch1, "field 's1'", SwitchButton.class);
    target.s2 = Utils.findRequiredViewAsType(source, R.id.switch2, "field 's2'", SwitchButton.class);
    target.s3 = Utils.findRequiredViewAsType(source, R.id.switch3, "field 's3'", SwitchButton.class);
    target.s4 = Utils.findRequiredViewAsType(source, R.id.switch4, "field 's4'", SwitchButton.class);
    target.s5 = Utils.findRequiredViewAsType(source, R.id.switch5, "field 's5'", SwitchButton.class);
    target.s6 = Utils.findRequiredViewAsType(source, R.id.switch6, "field 's6'", SwitchButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PushMessageActivity target = this.target;
    // A second unbind throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so any repeated call fails at the check
    // above.
    this.target = null;

    target.resumeChoiceLayout = null;
    target.s1 = null;
    target.s2 = null;
    target.s3 = null;
    target.s4 = null;
    target.s5 = null;
    target.s6 = null;
  }
}
