package com.lorleria.catstreet.weight.view.newweight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

/**
 * NestedScrollView whose own scrolling can be switched off. With setNeedScroll(false) it stops
 * taking touch events from its children, so the inner list (below the sticky tab bar) scrolls
 * instead of the outer page.
 */
public class JudgeNestedScrollView extends NestedScrollView {

    private boolean isNeedScroll = true;

    public JudgeNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 不需要外层滚动时不拦截，事件交给里面的列表
        return isNeedScroll && super.onInterceptTouchEvent(ev);
    }

    public void setNeedScroll(boolean isNeedScroll) {
        this.isNeedScroll = isNeedScroll;
    }
}
