package com.youth.banner.listener;

/**
 * Stand-in for youth Banner 1.4.x (not served in this API): told which image was tapped.
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
