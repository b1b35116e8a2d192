package com.discussionavatarview;

import android.content.Context;

/**
 * Stand-in for DensityUtil of the DiscussionAvatarView module (no published artifact): dp to px
 * with the display density of the given context.
 */
public class DensityUtil {

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
