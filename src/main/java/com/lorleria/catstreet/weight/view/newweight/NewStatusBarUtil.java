/*
 * Switches the status bar icons and text to dark by adding a flag to the window's decor view.
 */
package com.lorleria.catstreet.weight.view.newweight;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * Status bar text colour.
 */
public class NewStatusBarUtil {

    /** 状态栏文字、图标设为深色（用于浅色状态栏） */
    public static void StatusBarLightMode(Activity activity) {
        // The light-status-bar flag is only available from API 23; below that the call changes
        // nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            // ORing keeps any flags set before, such as those from StatusBarUtil.immersive.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
