/*
 * Wraps an AlertDialog that shows a loading layout with a text message. It is used through chained
 * calls such as create(context).setMessage(...).show() and closed with dismiss(). The dialog
 * starts non-cancelable, so the back key does not close it unless setCancelable(true) is called.
 */
package com.quavera.application.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.quavera.application.R;

public class LoadingDialog {

    public final TextView messageView;
    public final View contentView;
    public final Display display;
    public AlertDialog dialog;

    public LoadingDialog(Context context) {
        dialog = new AlertDialog.Builder(context, R.style.DialogStyle).create();
        dialog.setCancelable(false);
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
        messageView = contentView.findViewById(R.id.tv_content);
    }

    public static LoadingDialog create(Context context) {
        return new LoadingDialog(context);
    }

    public LoadingDialog show() {
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // The content is attached after show() and sized to the display's full pixel width and the
        // parent's full height.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(display.getWidth(), ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setContentView(contentView, params);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER_VERTICAL);
        }
        return this;
    }

    /**
     * The message view lives in the stored content view, so the text can be set before or after
     * show().
     */
    public LoadingDialog setMessage(String message) {
        this.messageView.setText(message);
        return this;
    }


    public LoadingDialog setCancelable(boolean isCancel) {
        dialog.setCancelable(isCancel);
        return this;
    }

    public void dismiss() {
        // Does nothing when the dialog is not showing, so calling it twice or before show() has no
        // effect.
        Dialog dialog = this.dialog;
        if (dialog != null && dialog.isShowing()) {
            this.dialog.cancel();
        }
    }
}
