package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.header.ClassicsHeader): the
 * refresh header, a title line over a last-update line, shown by SmartRefreshLayout while it
 * refreshes.
 */
public class ClassicsHeader extends LinearLayout {
    private final TextView title;
    private final TextView lastTime;

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        title = new TextView(context);
        title.setTextColor(0xFF666666);
        title.setText("正在刷新...");
        lastTime = new TextView(context);
        lastTime.setTextColor(0xFF999999);
        addView(title);
        addView(lastTime);
        // The content shown below was loaded when the screen was built.
        onFinish();
    }

    /** Title text size in dp. */
    public ClassicsHeader setTextSizeTitle(float size) {
        title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        return this;
    }

    /** Shows or hides the last-update line. */
    public ClassicsHeader setEnableLastTime(boolean enable) {
        lastTime.setVisibility(enable ? VISIBLE : GONE);
        return this;
    }

    /** Called by SmartRefreshLayout when a refresh ends: the last-update line takes the time. */
    public void onFinish() {
        // The time lives only in this view, so a new header starts from its own creation time.
        // ClassicsHeader also keeps the last update in SharedPreferences and shows that stored
        // time.
        lastTime.setText("上次更新 " + new SimpleDateFormat("M-d HH:mm", Locale.CHINA).format(new Date()));
    }
}
