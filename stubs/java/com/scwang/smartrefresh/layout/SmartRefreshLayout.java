package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout): a
 * vertical layout around its content. A pull down at the content's top (or autoRefresh) starts a
 * refresh, a pull up at its end (or autoLoadMore) a load more; each tells its listener unless
 * disabled, and finishRefresh / finishLoadMore end it (without a listener, it ends by itself after
 * a second). A ClassicsHeader child shows only while refreshing.
 */
public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean noMoreData;
    private boolean refreshing;
    private boolean loading;
    private float downY;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setHeaderShown(false);
    }

    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        return this;
    }

    /** Starts a refresh unless disabled or busy; true when it started. */
    public boolean autoRefresh() {
        if (!enableRefresh || refreshing || loading) {
            return false;
        }
        refreshing = true;
        setHeaderShown(true);
        if (refreshListener != null) {
            // The listener is called at once, inside autoRefresh or the touch that started it.
            // SmartRefreshLayout calls it only after its header has slid into view.
            refreshListener.onRefresh(this);
        } else {
            // Without a listener the refresh ends after one second here; SmartRefreshLayout ends
            // it after three.
            finishRefresh(1000);
        }
        return true;
    }

    /** Starts a load more unless disabled, out of data or busy; true when it started. */
    public boolean autoLoadMore() {
        if (!enableLoadMore || noMoreData || refreshing || loading) {
            return false;
        }
        loading = true;
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        } else {
            // Without a listener the load more ends after one second here; SmartRefreshLayout ends
            // it after two.
            finishLoadMore(1000);
        }
        return true;
    }

    @Override
    public SmartRefreshLayout finishRefresh(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (refreshing) {
                    refreshing = false;
                    setHeaderShown(false);
                }
            }
        }, delayed);
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                loading = false;
            }
        }, delayed);
        return this;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            return pull(ev.getY() - downY, ViewConfiguration.get(getContext()).getScaledTouchSlop()) != 0;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            int pull = pull(ev.getY() - downY, 60 * getResources().getDisplayMetrics().density);
            if (pull > 0) {
                autoRefresh();
            } else if (pull < 0) {
                autoLoadMore();
            }
        }
        return true;
    }

    /** 1 for a pull down at the content's top, -1 for a pull up at its end, beyond distance; else 0. */
    private int pull(float dy, float distance) {
        for (int i = 0; i < getChildCount(); i++) {
            View content = getChildAt(i);
            if (!(content instanceof ClassicsHeader)) {
                if (dy > distance && enableRefresh && !content.canScrollVertically(-1)) {
                    return 1;
                }
                if (dy < -distance && enableLoadMore && !content.canScrollVertically(1)) {
                    return -1;
                }
                return 0;
            }
        }
        return 0;
    }

    /** Shows or hides the ClassicsHeader child, if any; hiding it after a refresh dates its last-update line. */
    private void setHeaderShown(boolean shown) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ClassicsHeader) {
                if (!shown && child.getVisibility() == VISIBLE) {
                    ((ClassicsHeader) child).onFinish();
                }
                child.setVisibility(shown ? VISIBLE : GONE);
            }
        }
    }
}
