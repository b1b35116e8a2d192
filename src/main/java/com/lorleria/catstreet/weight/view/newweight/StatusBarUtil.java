/*
 * Makes the status bar transparent with the page laid out beneath it, and pushes a given view down
 * by the status bar's height so that its content clears the bar.
 */
package com.lorleria.catstreet.weight.view.newweight;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Transparent status bar with the page drawn under it, and room for it above a toolbar.
 */
public class StatusBarUtil {

    /** 沉浸式：状态栏透明，内容延伸到状态栏下面 */
    public static void immersive(Activity activity) {
        Window window = activity.getWindow();
        // Clearing the translucent flag and drawing the bar backgrounds is what lets
        // setStatusBarColor take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        View decor = window.getDecorView();
        // LAYOUT_FULLSCREEN lays the content out under the status bar; LAYOUT_STABLE keeps insets
        // steady when bars show or hide.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /** 给 view 顶部加上状态栏高度的 padding（固定高度的 view 同时加高），内容不被状态栏挡住 */
    public static void setPaddingSmart(Context context, View view) {
        int statusBarHeight = getStatusBarHeight(context);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Only a fixed pixel height grows; MATCH_PARENT and WRAP_CONTENT are negative and are left
        // alone. A 48 px toolbar under a 24 px bar becomes 72 px, with 24 px more top padding.
        if (lp != null && lp.height > 0) {
            lp.height += statusBarHeight;
            view.setLayoutParams(lp);
        }
        // Each call adds the height again, so a view is meant to go through this once.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight,
                view.getPaddingRight(), view.getPaddingBottom());
    }

    private static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Returns 0 when the platform has no such dimen, leaving the view unchanged.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
