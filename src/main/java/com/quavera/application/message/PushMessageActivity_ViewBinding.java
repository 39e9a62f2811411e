/*
 * Butter Knife binding for the push settings screen. The constructor looks up the layout container
 * and the six switches and assigns them to the activity's fields, and unbind releases them. It
 * must be constructed after the activity's layout is set, because the lookups search the window's
 * view tree.
 */
package com.quavera.application.message;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavera.application.R;
import com.quavera.application.view.SwitchButton;

public class PushMessageActivity_ViewBinding implements Unbinder {
  public PushMessageActivity target;

  @UiThread
  public PushMessageActivity_ViewBinding(PushMessageActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PushMessageActivity_ViewBinding(PushMessageActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is absent or the
    // view has a different type, so the layout ids and field types must stay in step.
    target.resumeChoiceLayout = Utils.findRequiredViewAsType(source, R.id.resume_choice_layout, "field 'resumeChoiceLayout'", LinearLayout.class);
    target.resumeSelectionSwitch = Utils.findRequiredViewAsType(source, R.id.switch1, "field 'resumeSelectionSwitch'", SwitchButton.class);
    target.interviewArrangementSwitch = Utils.findRequiredViewAsType(source, R.id.switch2, "field 'interviewArrangementSwitch'", SwitchButton.class);
    target.currentInterviewSwitch = Utils.findRequiredViewAsType(source, R.id.switch3, "field 'currentInterviewSwitch'", SwitchButton.class);
    target.interviewSignSwitch = Utils.findRequiredViewAsType(source, R.id.switch4, "field 'interviewSignSwitch'", SwitchButton.class);
    target.interviewChangeSwitch = Utils.findRequiredViewAsType(source, R.id.switch5, "field 'interviewChangeSwitch'", SwitchButton.class);
    target.interviewCancelSwitch = Utils.findRequiredViewAsType(source, R.id.switch6, "field 'interviewCancelSwitch'", SwitchButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PushMessageActivity target = this.target;
    // Calling unbind a second time throws an error instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.resumeChoiceLayout = null;
    target.resumeSelectionSwitch = null;
    target.interviewArrangementSwitch = null;
    target.currentInterviewSwitch = null;
    target.interviewSignSwitch = null;
    target.interviewChangeSwitch = null;
    target.interviewCancelSwitch = null;
  }
}
