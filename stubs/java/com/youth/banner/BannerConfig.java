package com.youth.banner;

/**
 * Stand-in for youth Banner 1.4.x (not served in this API): banner styles and indicator gravities.
 */
public class BannerConfig {
    /** setBannerStyle: round dots (0 shows none). */
    public static final int CIRCLE_INDICATOR = 1;

    /** setIndicatorGravity: centred dots (5 puts them left, 7 right). */
    public static final int CENTER = 6;
}
