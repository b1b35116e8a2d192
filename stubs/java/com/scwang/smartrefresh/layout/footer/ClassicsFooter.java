package com.scwang.smartrefresh.layout.footer;

import android.content.Context;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.ClassicsAbstract;

/**
 * Stand-in for SmartRefreshLayout 1.0.x (not served in this API): the classic footer, a small
 * spinner and a text that follows the pull state (上拉加载更多 / 释放立即加载 / 正在加载...).
 */
public class ClassicsFooter extends ClassicsAbstract<ClassicsFooter> implements RefreshFooter {

    public ClassicsFooter(Context context) {
        super(context, "上拉加载更多");
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        switch (newState) {
            case ReleaseToLoad:
                show(false, "释放立即加载");
                break;
            case Loading:
                show(true, "正在加载...");
                break;
            case LoadFinish:
                show(false, "加载完成");
                break;
            default:
                show(false, "上拉加载更多");
                break;
        }
    }
}
