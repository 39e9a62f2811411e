/*
 * Keeps an end-side clear icon in step with focus and text: both the text watcher and focus
 * changes recompute whether it shows, and a touch release over its area empties the field. It
 * shows or hides the icon by swapping the end compound drawable between the stored clearDrawable
 * and null, so the end slot also acts as the visibility flag that onTouchEvent reads. The length
 * listener hears every change, including the one reset makes.
 */
package com.quavera.application.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * EditText with a clear button at its end, shown while it has focus and holds text; tapping the
 * button empties it. OnTextLengthListener hears whether the text is empty or not, once when set
 * and on every change.
 */
public class ClearEditText extends EditText {

    public Drawable clearDrawable;
    public OnTextLengthListener onTextLengthListener;

    public ClearEditText(Context context) {
        super(context);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Index 2 of the relative drawables is the end slot; an end drawable from the layout
        // becomes the icon, otherwise the system clear icon is used.
        clearDrawable = getCompoundDrawablesRelative()[2];
        if (clearDrawable == null) {
            clearDrawable = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        }
        // The icon is a square 1.2 times the text size, truncated to int; for example, 20px text
        // gives a 24px icon.
        int size = (int) (getTextSize() * 1.2f);
        // setCompoundDrawablesRelative draws the drawable at its own bounds, which is why they are
        // set here.
        clearDrawable.setBounds(0, 0, size, size);
        // Starts hidden, so even an end drawable given in the layout is removed until the field
        // has focus and text.
        setClearIconVisible(false);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // s is the new text, so its length already includes this edit.
                setClearIconVisible(hasFocus() && s.length() > 0);
                notifyTextLength();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        setClearIconVisible(focused && length() > 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable end = getCompoundDrawablesRelative()[2];
        // end is null while the icon is hidden, so releases at that time get the normal handling.
        if (end != null && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getPaddingRight() - end.getBounds().width()) {
            reset();
            // Returning true consumes the release, so it causes no click and no cursor move.
            return true;
        }
        return super.onTouchEvent(event);
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawablesRelative();
        setCompoundDrawablesRelative(drawables[0], drawables[1], visible ? clearDrawable : null, drawables[3]);
    }

    private void notifyTextLength() {
        if (onTextLengthListener == null) return;
        // length() reads the current text, so the same check works for the watcher and for a newly
        // set listener.
        if (length() == 0) {
            onTextLengthListener.onTextEmpty();
        } else {
            onTextLengthListener.onTextNotEmpty();
        }
    }

    public void setOnTextLengthListener(OnTextLengthListener listener) {
        onTextLengthListener = listener;
        // Called at once so a new listener learns the current state without waiting for an edit.
        notifyTextLength();
    }

    /**
     * 清空输入
     */
    public void reset() {
        // setText fires the watcher, which hides the icon and reports empty text to the listener.
        setText("");
    }

    public interface OnTextLengthListener {
        void onTextEmpty();

        void onTextNotEmpty();
    }
}
