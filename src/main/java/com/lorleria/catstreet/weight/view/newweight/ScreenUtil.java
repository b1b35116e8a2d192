/*
 * Reads the height of the default display in pixels from its DisplayMetrics.
 */
package com.lorleria.catstreet.weight.view.newweight;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * Screen size helpers.
 */
public class ScreenUtil {

    /** 屏幕可用高度（像素），不含虚拟导航栏 */
    public static int getScreenHeightPx(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        // heightPixels is whatever getMetrics reports for the default display; this method adds
        // and subtracts nothing.
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }
}
