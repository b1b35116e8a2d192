package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * Stand-in for SmartRefreshLayout 1.0.x (not served in this API): a view shown above the content
 * while it is pulled down and while it refreshes.
 */
public interface RefreshHeader {

    View getView();

    /** Called by the layout when the pull/refresh state changes. */
    default void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
    }
}
