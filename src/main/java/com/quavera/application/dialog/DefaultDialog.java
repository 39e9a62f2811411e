/*
 * Confirmation dialog with title, message, confirm, cancel and close controls, inflated from a
 * fixed layout into an AlertDialog themed with DialogStyle. Text, colour and visibility setters
 * act directly on the views, so they work before or after show(). Listener setters only store
 * callbacks that onClick reads later. Each of the three controls closes the dialog through
 * dismiss() and then calls its listener, if one is set.
 */
package com.quavera.application.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.quavera.application.R;

public class DefaultDialog implements View.OnClickListener {

    public final View contentView;
    public AlertDialog dialog;
    public DialogTextView contentText;
    public DialogTextView titleText;
    public TextView sureButton;
    public TextView cancelButton;
    public ImageView closeImage;
    public OnDialogCancelClickListener cancelClickListener;
    public onDialogCloseClickListener closeClickListener;
    public OnDialogSureClickListener sureClickListener;

    public DefaultDialog(Context context) {
        // The layout is not given to the builder; show() installs it with setContentView after
        // showing, which replaces the dialog's own frame with this view.
        dialog = new AlertDialog.Builder(context, R.style.DialogStyle).create();
        // Inflated without a parent, so the root's layout_ attributes from the XML are not kept.
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_default, null);
        contentText = contentView.findViewById(R.id.tv_content);
        titleText = contentView.findViewById(R.id.tv_title);
        closeImage = contentView.findViewById(R.id.close_dialog_img);
        cancelButton = contentView.findViewById(R.id.tv_cancel);
        sureButton = contentView.findViewById(R.id.tv_sure);
        // One handler serves all three controls; onClick tells them apart by view id.
        sureButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        closeImage.setOnClickListener(this);
    }

    public static DefaultDialog create(Context context) {
        return new DefaultDialog(context);
    }

    public DefaultDialog setContent(String content) {
        contentText.setText(content);
        return this;
    }

    public DefaultDialog setTitleColor(int color) {
        titleText.setTextColor(color);
        return this;
    }

    public DefaultDialog setTitle(String title) {
        titleText.setText(title);
        return this;
    }

    public DefaultDialog hideCancelButton() {
        cancelButton.setVisibility(View.GONE);
        return this;
    }

    public boolean isShowing() {
        // dialog is set in the constructor, so false comes back here only if a caller has cleared
        // the public field.
        if (dialog != null) {
            return dialog.isShowing();
        }
        return false;
    }

    public DefaultDialog show() {
        // Showing first lets the content view be set on a window that has already been created.
        dialog.show();
        dialog.setContentView(contentView);
        return this;
    }

    public DefaultDialog showCloseButton() {
        closeImage.setVisibility(View.VISIBLE);
        return this;

    }

    public DefaultDialog showTitle() {
        titleText.setVisibility(View.VISIBLE);
        return this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // As with sure and cancel, the dialog is closed before the close callback.
            case R.id.close_dialog_img:
                this.dismiss();
                if (closeClickListener != null) {
                    closeClickListener.onClose();
                }
                break;
            case R.id.tv_sure:
                this.dismiss();
                if (sureClickListener != null) {
                    // The listener receives the confirm view that was tapped.
                    sureClickListener.onClick(v);
                }
                break;
            case R.id.tv_cancel:
                this.dismiss();
                if (cancelClickListener != null) {
                    cancelClickListener.onCancel();
                }
                break;
            default:
                break;
        }
    }

    public DefaultDialog setContentColor(int color) {
        contentText.setTextColor(color);
        return this;
    }

    public onDialogCloseClickListener getCloseListener() {
        return closeClickListener;
    }

    public DefaultDialog setSureText(String text) {
        sureButton.setText(text);
        return this;
    }

    public DefaultDialog hideCloseButton() {
        closeImage.setVisibility(View.GONE);
        return this;
    }

    public DefaultDialog setSureClickListener(OnDialogSureClickListener listener) {
        sureClickListener = listener;
        return this;
    }

    public DefaultDialog setSureColor(int color) {
        sureButton.setTextColor(color);
        return this;
    }

    public DefaultDialog hideTitle() {
        titleText.setVisibility(View.GONE);
        return this;
    }

    public DefaultDialog setCancelClickListener(OnDialogCancelClickListener cancelClickListener) {
        this.cancelClickListener = cancelClickListener;
        return this;
    }

    /**
     * On a Dialog, passing true also makes the dialog cancelable again, so call
     * setCancelable(false) after this method to keep it non-cancelable.
     */
    public DefaultDialog setCanceledOnTouchOutside(boolean flag) {
        dialog.setCanceledOnTouchOutside(flag);
        return this;
    }

    public DefaultDialog setCloseClickListener(onDialogCloseClickListener listener) {
        closeClickListener = listener;
        return this;
    }

    public DefaultDialog setCancelText(String text) {
        cancelButton.setText(text);
        return this;
    }

    public DefaultDialog setCancelable(boolean flag) {
        // false blocks closing by back press and by touching outside, but the three controls still
        // close the dialog through dismiss().
        dialog.setCancelable(flag);
        return this;
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            // cancel() is used rather than dismiss(), so a cancel listener on the inner dialog
            // also runs before it closes. Nothing happens if the dialog is not showing.
            dialog.cancel();
        }
    }

    public interface OnDialogCancelClickListener {
        /**
         * 点击到取消的操作
         */
        void onCancel();
    }

    public interface OnDialogSureClickListener {
        /**
         * 点击到同意的操作
         */
        void onClick(View view);
    }

    public interface onDialogCloseClickListener {
        /**
         * 点击到关闭的操作,默认会关闭
         */
        void onClose();
    }

}
