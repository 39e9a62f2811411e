/*
 * Binds six views of the push message list screen into the activity's public fields when
 * constructed, and clears them in unbind. Every lookup is required, so the layout must contain
 * each listed id with a matching view type, or construction throws.
 */
package com.quavera.application.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavera.application.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PushMessageListActivity_ViewBinding implements Unbinder {
  public PushMessageListActivity target;

  @UiThread
  public PushMessageListActivity_ViewBinding(PushMessageListActivity target) {
    // The decor view of the activity's window is the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PushMessageListActivity_ViewBinding(PushMessageListActivity target, View source) {
    // Stores the activity so that unbind can later null the same fields.
    this.target = target;

    target.open = Utils.findRequiredViewAsType(source, R.id.open, "field 'open'", TextView.class);
    target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", ImageView.class);
    target.messageLayout = Utils.findRequiredViewAsType(source, R.id.message_layout, "field 'messageLayout'", LinearLayoutCompat.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.emptyTv = Utils.findRequiredViewAsType(source, R.id.empty_tv, "field 'emptyTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PushMessageListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so the null check above catches any later call to unbind.
    this.target = null;

    target.open = null;
    target.close = null;
    target.messageLayout = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.emptyTv = null;
  }
}
