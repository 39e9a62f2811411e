package com.androidkun.xtablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for XTabLayout (com.androidkun.xtablayout.XTabLayout): a scrolling strip with one tab
 * per page title of the ViewPager it is set up with, setxTabDisplayNum tabs to a width. Tapping a
 * tab selects its page and tells the listener; paging selects the tab. The selected tab is drawn
 * in the accent colour over an indicator line.
 */
public class XTabLayout extends HorizontalScrollView {
    private static final int SELECTED_COLOR = 0xFF3F7CFF;
    private static final int NORMAL_COLOR = 0xFF666666;

    private final LinearLayout strip;
    private final List<Tab> tabs = new ArrayList<>();
    private final Paint indicatorPaint = new Paint();
    private OnTabSelectedListener listener;
    private ViewPager viewPager;
    private Tab selectedTab;
    private int displayNum;

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        strip = new LinearLayout(context);
        addView(strip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Tab text colours, text size and the 3dp indicator are fixed values here, and attrs only
        // reaches HorizontalScrollView; the library's XTabLayout styles its tabs and indicator
        // from its xTab XML attributes.
        indicatorPaint.setColor(SELECTED_COLOR);
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    /** How many tabs share the width; by default all of them. */
    public void setxTabDisplayNum(int displayNum) {
        this.displayNum = displayNum;
        requestLayout();
    }

    /** Builds the tabs from the pager's adapter (set before this) and links tabs and pages. */
    public void setupWithViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        strip.removeAllViews();
        tabs.clear();
        selectedTab = null;
        PagerAdapter adapter = viewPager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            Tab tab = new Tab(i, adapter.getPageTitle(i));
            tabs.add(tab);
            strip.addView(tab.view, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (tabs.get(position) != selectedTab) {
                    select(tabs.get(position));
                }
            }
        });
        if (!tabs.isEmpty()) {
            select(tabs.get(viewPager.getCurrentItem()));
        }
    }

    private void select(Tab tab) {
        if (tab == selectedTab) {
            if (listener != null) {
                listener.onTabReselected(tab);
            }
            return;
        }
        Tab old = selectedTab;
        selectedTab = tab;
        for (Tab t : tabs) {
            t.view.setTextColor(t == tab ? SELECTED_COLOR : NORMAL_COLOR);
        }
        invalidate();
        smoothScrollTo(tab.view.getLeft() - (getWidth() - tab.view.getWidth()) / 2, 0);
        if (listener != null) {
            if (old != null) {
                listener.onTabUnselected(old);
            }
            listener.onTabSelected(tab);
        }
        viewPager.setCurrentItem(tab.position);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int shown = displayNum > 0 ? displayNum : tabs.size();
        for (Tab tab : tabs) {
            tab.view.getLayoutParams().width = MeasureSpec.getSize(widthMeasureSpec) / Math.max(shown, 1);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (selectedTab != null) {
            float height = 3 * getResources().getDisplayMetrics().density;
            canvas.drawRect(selectedTab.view.getLeft(), getHeight() - height, selectedTab.view.getRight(), getHeight(), indicatorPaint);
        }
    }

    /** One tab: its page position and title. */
    public class Tab {
        private final int position;
        private final TextView view;

        Tab(int position, CharSequence text) {
            this.position = position;
            view = new TextView(getContext());
            view.setGravity(Gravity.CENTER);
            view.setTextSize(15);
            view.setTextColor(NORMAL_COLOR);
            view.setText(text);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(Tab.this);
                }
            });
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }
}
