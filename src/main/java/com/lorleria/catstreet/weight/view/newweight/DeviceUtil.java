package com.lorleria.catstreet.weight.view.newweight;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;

/**
 * Device checks used when sizing pages around the navigation bar.
 */
public class DeviceUtil {

    /** 是否华为手机 */
    public static boolean isHUAWEI() {
        return "HUAWEI".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /** 是否有虚拟导航栏 (reads the system's config_showNavigationBar) */
    public static boolean checkDeviceHasNavigationBar(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && res.getBoolean(id);
    }
}
