/*
 * Draws a switch whose look comes only from isChecked: onDraw picks the track colour and the thumb
 * side from it, and setChecked redraws. A tap arrives through performClick, which toggles before
 * the base class runs any OnClickListener, so that listener already sees the new state. The
 * default size is 51 by 31 dp, within what the parent allows.
 */
package com.quavera.application.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 开关按钮: a rounded track with a round thumb, blue with the thumb on the right when on, grey with
 * the thumb on the left when off. A tap toggles it and tells the listener; setChecked changes the
 * state without telling the listener.
 */
public class SwitchButton extends View {

    public static final int checkedColor = Color.parseColor("#3380FF");
    public static final int uncheckedColor = Color.parseColor("#DDDDDD");

    public boolean isChecked;
    public OnCheckedChangeListener onCheckedChangeListener;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public RectF rect = new RectF();

    public SwitchButton(Context context) {
        super(context);
        setClickable(true);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // resolveSize keeps the dp default unless the parent's spec is exact or smaller; for
        // example, 51 dp at density 2 asks for 102px.
        setMeasuredDimension(resolveSize((int) (51 * density), widthMeasureSpec),
                resolveSize((int) (31 * density), heightMeasureSpec));
    }

    @Override
    public void onDraw(Canvas canvas) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Half the inner height gives fully round ends, and the thumb centre sits one radius in
        // from the track's end.
        float radius = height / 2;
        rect.set(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + width, getPaddingTop() + height);
        paint.setColor(isChecked ? checkedColor : uncheckedColor);
        canvas.drawRoundRect(rect, radius, radius, paint);
        // The thumb shrinks by a fifteenth of the height so a rim of track shows; a 62px height
        // gives radius 31 and a thumb radius of about 26.9.
        float inset = height / 15;
        float thumbX = isChecked ? rect.right - radius : rect.left + radius;
        paint.setColor(Color.WHITE);
        canvas.drawCircle(thumbX, rect.centerY(), radius - inset, paint);
    }

    @Override
    public boolean performClick() {
        toggle();
        // super.performClick calls any OnClickListener only after the toggle has happened.
        return super.performClick();
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
        // invalidate schedules onDraw, which reads isChecked again.
        invalidate();
    }

    /**
     * 切换状态并通知监听
     */
    public void toggle() {
        // The listener is told only here and after the change, so it gets the new value;
        // setChecked alone never reaches it.
        setChecked(!isChecked);
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(this, isChecked);
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        onCheckedChangeListener = listener;
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton view, boolean isChecked);
    }
}
