/*
 * A refresh-layout header that centres a looping Lottie animation in a square child view. The
 * animation file is set by asset name through setAnimationViewJson; onStateChanged starts it when
 * refreshing begins and stops and rewinds it when the refresh is finished or idle.
 */
package com.lorleria.catstreet.weight.view.newweight;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * Pull-to-refresh header that shows a Lottie animation (an assets json) in its middle: it loops
 * while refreshing and stops when the refresh ends.
 */
public class MyRefreshLottieHeader extends FrameLayout implements RefreshHeader {

    private final LottieAnimationView animationView;

    public MyRefreshLottieHeader(Context context) {
        super(context);
        animationView = new LottieAnimationView(context);
        // Loops until onStateChanged cancels it, however long the refresh takes.
        animationView.setRepeatCount(LottieDrawable.INFINITE);
        // 60 dp square: at density 2 this is 120 px.
        int size = (int) (60 * context.getResources().getDisplayMetrics().density);
        addView(animationView, new LayoutParams(size, size, Gravity.CENTER));
    }

    /** 设置动画文件，如 assets 下的 "data.json" */
    public void setAnimationViewJson(String assetName) {
        // Must be set before a refresh starts, or playAnimation has nothing to play.
        animationView.setAnimation(assetName);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        if (newState == RefreshState.Refreshing) {
            animationView.playAnimation();
        } else if (newState == RefreshState.None || newState == RefreshState.RefreshFinish) {
            animationView.cancelAnimation();
            // Rewinding to the first frame makes the next refresh start from the beginning.
            animationView.setProgress(0f);
        }
    }
}
