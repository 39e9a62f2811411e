/*
 * Connects the five views of a MiddleDialogViewHolder row to its fields by resource id, and later
 * clears them. The constructor looks up each view in the inflated row and fails if one is missing.
 * unbind() then sets the same fields to null, so the holder no longer references the row's views.
 */
package com.quavera.application.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavera.application.R;

public class ListDialogAdapter$MiddleDialogViewHolder_ViewBinding implements Unbinder {
  public ListDialogAdapter.MiddleDialogViewHolder target;

  @UiThread
  public ListDialogAdapter$MiddleDialogViewHolder_ViewBinding(
      ListDialogAdapter.MiddleDialogViewHolder target, View source) {
    this.target = target;

    target.mIvCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'mIvCheck'", ImageView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mDividerLine = Utils.findRequiredView(source, R.id.divider_line, "field 'mDividerLine'");
    target.mLlClickView = Utils.findRequiredViewAsType(source, R.id.ll_click_view, "field 'mLlClickView'", LinearLayout.class);
    target.userType = Utils.findRequiredViewAsType(source, R.id.user_type, "field 'userType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListDialogAdapter.MiddleDialogViewHolder target = this.target;
    // A second unbind() call finds target already null and throws, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvCheck = null;
    target.mTvContent = null;
    target.mDividerLine = null;
    target.mLlClickView = null;
    target.userType = null;
  }
}
