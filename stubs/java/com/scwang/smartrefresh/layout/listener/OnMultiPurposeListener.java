package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

/**
 * Stand-in for SmartRefreshLayout 1.0.x (not served in this API): follows the header while it is
 * pulled by the finger (pulling) and while it moves back or to its refresh position (releasing).
 * offset is the pull distance in px, percent is offset / headerHeight.
 */
public interface OnMultiPurposeListener {

    void onHeaderPulling(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight);

    void onHeaderReleasing(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight);
}
