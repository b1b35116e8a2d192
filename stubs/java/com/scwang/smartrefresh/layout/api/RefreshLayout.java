package com.scwang.smartrefresh.layout.api;

/**
 * Stand-in for SmartRefreshLayout 1.0.x (not served in this API): the layout as the listeners see it.
 */
public interface RefreshLayout {

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadmore();

    RefreshLayout finishLoadmore(boolean success);

    boolean isRefreshing();

    /** Starts a refresh as if the user had pulled the header down; false when one is running. */
    boolean autoRefresh();

    /** Starts a load-more as if the user had pulled the footer up; false when one is running. */
    boolean autoLoadmore();
}
