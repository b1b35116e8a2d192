package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * Stand-in for SmartRefreshLayout 1.0.x (not served in this API): a view shown below the content
 * while it is pulled up and while more is loaded.
 */
public interface RefreshFooter {

    View getView();

    /** Called by the layout when the pull/load state changes. */
    default void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
    }
}
