package com.scwang.smartrefresh.layout.header;

import android.content.Context;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.ClassicsAbstract;

/**
 * Stand-in for SmartRefreshLayout 1.0.x (not served in this API): the classic header, a small
 * spinner and a text that follows the pull state (下拉可以刷新 / 释放立即刷新 / 正在刷新...).
 */
public class ClassicsHeader extends ClassicsAbstract<ClassicsHeader> implements RefreshHeader {

    public ClassicsHeader(Context context) {
        super(context, "下拉可以刷新");
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        switch (newState) {
            case ReleaseToRefresh:
                show(false, "释放立即刷新");
                break;
            case Refreshing:
                show(true, "正在刷新...");
                break;
            case RefreshFinish:
                show(false, "刷新完成");
                break;
            default:
                show(false, "下拉可以刷新");
                break;
        }
    }
}
