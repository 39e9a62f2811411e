/*
 * Dialog with a text field, a live character counter, a title, and confirm, cancel and close
 * controls, built on a plain Dialog with a transparent background and no title bar. The
 * constructor inflates the layout, wires four clickable views to onClick and adds a watcher that
 * rewrites the counter after each edit. show() attaches the content view after showing. Cancel and
 * close dismiss first and then notify their listeners; confirm only passes the current text to its
 * listener and leaves the dialog open.
 */
package com.quavera.application.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavera.application.R;

public class InputDialog implements View.OnClickListener {
    public Context context;
    public final View contentView;
    public Dialog dialog;
    public DialogTextView amountText;
    public DialogTextView titleText;
    public TextView sureButton;
    public TextView cancelButton;
    public ImageView closeImage;
    public FrameLayout keyboardLayout;
    public EditText inputField;
    public OnDialogCancelClickListener cancelClickListener;
    public onDialogCloseClickListener closeClickListener;
    public OnDialogSureClickListener sureClickListener;

    public InputDialog(Context context) {
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_input, null);
        dialog = new Dialog(context);
        // The transparent window background lets only the layout's own shapes show.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // requestWindowFeature must run before any content is added, and the content is set only
        // in show(), so this order holds.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        amountText = contentView.findViewById(R.id.input_amount);
        keyboardLayout = contentView.findViewById(R.id.keyboard_layout);
        titleText = contentView.findViewById(R.id.tv_title);
        closeImage = contentView.findViewById(R.id.close_dialog_img);
        inputField = contentView.findViewById(R.id.dialog_input);
        cancelButton = contentView.findViewById(R.id.tv_cancel);
        sureButton = contentView.findViewById(R.id.tv_sure);
        sureButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        closeImage.setOnClickListener(this);
        keyboardLayout.setOnClickListener(this);
        // The starting counter for an empty field; afterwards the watcher writes length + "/500",
        // so 12 characters show 12/500.
        amountText.setText("0/500");
        inputField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // length() counts UTF-16 units, so one emoji outside the basic plane adds 2 to the
                // counter.
                amountText.setText(s.length() + "/500");
            }
        });
    }

    public static InputDialog create(Context context) {
        return new InputDialog(context);
    }

    /**
     * Replaces the counter text only until the next edit, when the watcher rewrites it.
     */
    public InputDialog setAmount(String amount) {
        amountText.setText(amount);
        return this;
    }

    /**
     * 设置对话框文字的颜色
     *
     * @param color 颜色
     * @return 返回对话框
     */
    public InputDialog setAmountColor(int color) {
        amountText.setTextColor(color);
        return this;
    }

    public InputDialog setTitleColor(int color) {
        titleText.setTextColor(color);
        return this;
    }

    public InputDialog setTitle(String title) {
        titleText.setText(title);
        return this;
    }

    public InputDialog setSureText(String text) {
        sureButton.setText(text);
        return this;
    }

    public InputDialog hideCancelButton() {
        cancelButton.setVisibility(View.GONE);
        return this;
    }

    public boolean isShowing() {
        if (dialog != null) {
            return dialog.isShowing();
        }
        return false;
    }

    public InputDialog show() {
        dialog.show();
        // The content is set after show(), as the window-feature request above requires.
        dialog.setContentView(contentView);
        return this;
    }

    public InputDialog showCloseButton() {
        closeImage.setVisibility(View.VISIBLE);
        return this;

    }

    public InputDialog showTitle() {
        titleText.setVisibility(View.VISIBLE);
        return this;
    }

    public InputDialog hideTitle() {
        titleText.setVisibility(View.GONE);
        return this;
    }

    public InputDialog setSureClickListener(OnDialogSureClickListener listener) {
        sureClickListener = listener;
        return this;
    }

    public InputDialog hideCloseButton() {
        closeImage.setVisibility(View.GONE);
        return this;
    }

    public onDialogCloseClickListener getCloseListener() {
        return closeClickListener;
    }

    public InputDialog setCancelClickListener(OnDialogCancelClickListener cancelClickListener) {
        this.cancelClickListener = cancelClickListener;
        return this;
    }

    /**
     * On a Dialog, passing true also makes it cancelable again, so apply setCancelable(false)
     * afterwards to keep it non-cancelable.
     */
    public InputDialog setCanceledOnTouchOutside(boolean flag) {
        dialog.setCanceledOnTouchOutside(flag);
        return this;
    }

    public InputDialog setCloseClickListener(onDialogCloseClickListener listener) {
        closeClickListener = listener;
        return this;
    }

    public InputDialog setCancelText(String text) {
        cancelButton.setText(text);
        return this;
    }

    public InputDialog setCancelable(boolean flag) {
        dialog.setCancelable(flag);
        return this;
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            // cancel() rather than dismiss(), so a cancel listener on the inner dialog also runs.
            // Calls made while the dialog is hidden do nothing.
            dialog.cancel();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Close closes the dialog before calling the listener, as cancel does.
            case R.id.close_dialog_img:
                this.dismiss();
                if (closeClickListener != null) {
                    closeClickListener.onClose();
                }
                break;
            case R.id.tv_sure:
                // The dialog stays open: the listener gets the raw text, which may be empty, and
                // must call dismiss() itself to close it.
                if (null != sureClickListener) {
                    sureClickListener.onSure(inputField.getText().toString());
                }
                break;
            case R.id.tv_cancel:
                this.dismiss();
                if (cancelClickListener != null) {
                    cancelClickListener.onCancel();
                }
                break;
            case R.id.keyboard_layout:
                // A tap on the keyboard area focuses the field and asks for the soft keyboard;
                // execution then reaches default, which only breaks.
                showKeyboard(inputField);
            default:
                break;
        }
    }

    public void showKeyboard(EditText edit) {
        //请求获得焦点
        edit.requestFocus();
        //调用系统输入法
        InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT is a request the system may decline, for example when a hardware keyboard
        // is attached.
        inputManager.showSoftInput(edit, InputMethodManager.SHOW_IMPLICIT);
    }

    public interface OnDialogCancelClickListener {

        /**
         * 点击到取消的操作
         */
        void onCancel();
    }

    /**
     * Because confirm does not close the dialog, onSure may run several times for one showing.
     */
    public interface OnDialogSureClickListener {
        /**
         * 点击到同意的操作
         *
         * @param text 返回输入框的内容
         */
        void onSure(String text);
    }

    public interface onDialogCloseClickListener {
        /**
         * 点击到关闭的操作,默认会关闭
         */
        void onClose();
    }

}
