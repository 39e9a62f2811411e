/*
 * Builds a white bar at least 48 dp high with three TextViews in a FrameLayout: a centred title
 * and two side buttons pinned to start and end that fill the bar's height. The buttons start GONE,
 * and each one becomes visible only when its click listener is set, so a bar with no listeners
 * shows the title alone. The title comes from setTitle; the button labels are fixed.
 */
package com.quavera.application.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 标题栏: a centred title, and a left (返回) and right (设置) button that show once a click
 * listener is given. The child views are built in code.
 */
public class TitleBar extends FrameLayout {

    public TextView leftLayout;
    public TextView titleView;
    public TextView rightLayout;

    public TitleBar(Context context) {
        super(context);
        initView(context);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // 16 dp in pixels, used as the side buttons' horizontal padding.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        setMinimumHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics()));
        setBackgroundColor(Color.WHITE);

        titleView = new TextView(context);
        titleView.setTextColor(Color.BLACK);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setSingleLine(true);
        // The title is added first, so the buttons added after it are drawn on top if a long title
        // runs under them.
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        leftLayout = createButton(context, "返回", padding);
        // MATCH_PARENT height with vertical centring makes the bar's whole height the button's
        // touch area.
        addView(leftLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START | Gravity.CENTER_VERTICAL));

        rightLayout = createButton(context, "设置", padding);
        addView(rightLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END | Gravity.CENTER_VERTICAL));
    }

    private TextView createButton(Context context, String text, int padding) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(Color.BLACK);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        button.setGravity(Gravity.CENTER);
        button.setPadding(padding, 0, padding, 0);
        // GONE rather than INVISIBLE, so a hidden button takes no space and gets no taps.
        button.setVisibility(View.GONE);
        return button;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setLeftLayoutClickListener(OnClickListener listener) {
        leftLayout.setOnClickListener(listener);
        // The button shows even when the listener is null; it then has no click action.
        leftLayout.setVisibility(View.VISIBLE);
    }

    public void setRightLayoutClickListener(OnClickListener listener) {
        rightLayout.setOnClickListener(listener);
        rightLayout.setVisibility(View.VISIBLE);
    }
}
