/*
 * Callback that receives the tapped row's view, its DataBean and its adapter position.
 */
package com.quavera.application.dialog;

import android.view.View;

import com.quavera.application.login.entity.SmsLoginEntity;

public interface OnDialogItemClickListener {
    public void onItemClick(View v, SmsLoginEntity.DataBean data, int position);
}
