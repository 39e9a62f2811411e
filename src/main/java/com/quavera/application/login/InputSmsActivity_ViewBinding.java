/*
 * Links InputSmsActivity's pc_1, sendTv and knowTv fields to the R.id.pc_1, send_sms and
 * to_know_tv views and nulls them on unbind. Once sendTv is null, the activity's timerHandler
 * stops its countdown at the next tick.
 */
package com.quavera.application.login;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavera.application.R;
import com.quavera.application.view.PhoneCode;

public class InputSmsActivity_ViewBinding implements Unbinder {
  public InputSmsActivity target;

  @UiThread
  public InputSmsActivity_ViewBinding(InputSmsActivity target) {
    // Searches the activity's whole window, through its decor view, for the three views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputSmsActivity_ViewBinding(InputSmsActivity target, View source) {
    this.target = target;

    target.pc_1 = Utils.findRequiredViewAsType(source, R.id.pc_1, "field 'pc_1'", PhoneCode.class);
    // Any of the three lookups throws if its view is missing or has another type, naming the field
    // in the message.
    target.sendTv = Utils.findRequiredViewAsType(source, R.id.send_sms, "field 'sendTv'", TextView.class);
    target.knowTv = Utils.findRequiredViewAsType(source, R.id.to_know_tv, "field 'knowTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InputSmsActivity target = this.target;
    // Clearing target first makes a second unbind throw rather than null the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pc_1 = null;
    target.sendTv = null;
    target.knowTv = null;
  }
}
