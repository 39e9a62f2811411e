package com.scwang.smartrefresh.layout.api;

/**
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.api.RefreshLayout): the
 * refresh layout as its listeners see it.
 */
public interface RefreshLayout {

    /** true stops further load mores until set back to false. */
    RefreshLayout setNoMoreData(boolean noMoreData);

    /** Ends the running refresh after the given milliseconds. */
    RefreshLayout finishRefresh(int delayed);

    /** Ends the running load more after the given milliseconds. */
    RefreshLayout finishLoadMore(int delayed);
}
