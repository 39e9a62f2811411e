/*
 * Base for dialogs that rise from the bottom of the screen. A subclass supplies a layout id; the
 * constructor inflates it into an AlertDialog, sets the width to the screen width minus 30 pixels
 * on each side, and sets 10 dp corners. Public fields and chainable setters only collect window
 * settings. show() installs the listeners, shows the dialog and then applies layout, background,
 * offset, dim, gravity and animation in that order, so settings must be made before show() to take
 * effect.
 */
package com.quavera.application.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import com.quavera.application.R;

/**
 * 从底部弹出的对话框基类
 */
public abstract class BaseBottomDialog {

    /**
     * Width and height go to the window as they are, so MATCH_PARENT (-1) and WRAP_CONTENT work.
     * The other fields set to -1 mean "not set": show() and createBackground() skip them or fall
     * back to a default.
     */
    public Context context;
    public AlertDialog dialog;
    public View contentView;

    public int width = ViewGroup.LayoutParams.MATCH_PARENT;
    public int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    public boolean cancelable = true;
    public int screenWidth;

    public boolean defaultAnimation = true;
    public boolean centered;

    public float dimAmount = -1;
    public float topRadius = -1;
    public float bottomRadius = -1;
    public int backgroundColor = -1;
    public int gravity = -1;
    public int windowAnimations = -1;

    public DialogInterface.OnDismissListener dismissListener;
    public DialogInterface.OnShowListener showListener;


    public BaseBottomDialog(Context context) {
        this.context = context;

        // getLayoutId() runs here, inside the base constructor, before the subclass's own fields
        // are initialised, so an override must return a constant.
        contentView = LayoutInflater.from(context).inflate(getLayoutId(), null);
        dialog = new AlertDialog.Builder(context).setView(contentView).create();


        WindowManager windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
        screenWidth = windowManager.getDefaultDisplay().getWidth();
        // The margin is 30 pixels, not dp: on a 1080-pixel-wide screen the width becomes 1020,
        // until setWidth replaces it.
        width = screenWidth - 30 * 2;
        bottomRadius = 10;
        topRadius = 10;

    }

    public abstract int getLayoutId();

    /**
     * The return type is inferred from the assignment, so asking for the wrong view type fails
     * with ClassCastException at the caller.
     */
    public <T extends View> T findView(int id) {
        return contentView.findViewById(id);
    }

    public GradientDrawable createBackground() {

        GradientDrawable gradientDrawable = new GradientDrawable();
        // A new drawable is built on each call. Color.WHITE is 0xFFFFFFFF, which is -1 as an int,
        // so the unset value and white give the same colour.
        gradientDrawable.setColor(backgroundColor == -1 ? Color.WHITE : backgroundColor);

        if (topRadius != -1 || bottomRadius != -1) {
            float t = dpToPx(context, topRadius);
            float b = dpToPx(context, bottomRadius);
            // The eight values are x/y pairs going clockwise from top-left, so the first four
            // round the top corners and the last four the bottom ones; for example, top 10 and
            // bottom 0 gives a sheet rounded only on top.
            gradientDrawable.setCornerRadii(new float[]{t, t, t, t, b, b, b, b});
        }
        return gradientDrawable;
    }

    public BaseBottomDialog setHeight(int height) {
        this.height = height;
        return this;
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void show() {
        if (dismissListener != null) {
            dialog.setOnDismissListener(dismissListener);
        }
        if (showListener != null) {
            dialog.setOnShowListener(showListener);
        }
        dialog.setCancelable(cancelable);
        dialog.show();
        // The window is read after show(), so layout, background and gravity are applied once the
        // dialog has set up its window and are not replaced by that setup.
        Window window = dialog.getWindow();
        // Height is wrap-content unless set, and setWidth(MATCH_PARENT) fills the screen's width.
        window.setLayout(width, height);
        window.setBackgroundDrawable(createBackground());
        if (centered) {
            // The vertical offset is half the horizontal margin: with a screen of 1080 and a width
            // of 1020, y is 30, so the dialog sits the same gap from the edge as from the sides.
            window.getAttributes().y = (screenWidth - width) / 2;
        }
        if (dimAmount != -1) {
            window.setDimAmount(dimAmount);
        }
        if (gravity != -1) {
            window.setGravity(gravity);
        }
        // An explicit animation style keeps the gravity set above. Without one, the default
        // animation forces Gravity.BOTTOM: gravity CENTER with defaultAnimation true still ends at
        // the bottom.
        if (windowAnimations != -1) {
            window.setWindowAnimations(windowAnimations);
        } else {
            if (defaultAnimation) {
                window.setGravity(Gravity.BOTTOM);
                window.setWindowAnimations(R.style.dialog_bottom_anim_style);
            }
        }
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * Setters return BaseBottomDialog, so in a chain a subclass's own setters must come first.
     */
    public BaseBottomDialog setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public BaseBottomDialog setWidth(int width) {
        this.width = width;
        return this;
    }

    public BaseBottomDialog setCentered(boolean centered) {
        this.centered = centered;
        return this;
    }

    public BaseBottomDialog setCornerRadii(float top, float bottom) {
        this.topRadius = top;
        this.bottomRadius = bottom;
        return this;
    }

    public BaseBottomDialog setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
        return this;
    }

    public BaseBottomDialog setOnDismissListener(DialogInterface.OnDismissListener listener) {
        dismissListener = listener;
        return this;
    }

    public BaseBottomDialog setDefaultAnimation(boolean defaultAnimation) {
        this.defaultAnimation = defaultAnimation;
        return this;
    }

    public BaseBottomDialog setOnShowListener(DialogInterface.OnShowListener showListener) {
        this.showListener = showListener;
        return this;
    }

    public BaseBottomDialog setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }

    public int dpToPx(Context context, float dpValue) {
        // Converts using the display density and truncates: 10 dp at density 2.75 is 27.5, which
        // becomes 27.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());
    }
}
