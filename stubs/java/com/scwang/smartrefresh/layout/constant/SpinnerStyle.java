package com.scwang.smartrefresh.layout.constant;

/**
 * Stand-in for SmartRefreshLayout 1.0.x (not served in this API): how a header/footer moves while
 * pulled. The stand-in layout slides every header/footer in with the content.
 */
public enum SpinnerStyle {
    Scale
}
