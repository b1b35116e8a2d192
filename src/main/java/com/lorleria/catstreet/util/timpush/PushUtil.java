/*
 * Reads the message-push switch from ShareUtil, stored under AppConfig.MSG_CHECK and true when
 * never set, and hands it to TimUtil.setOfflinePushSetting.
 */
package com.lorleria.catstreet.util.timpush;

import android.content.Context;

import com.lorleria.catstreet.config.AppConfig;
import com.lorleria.catstreet.util.ShareUtil;
import com.lorleria.catstreet.util.TimUtil;

/**
 * IM 离线推送
 */
public class PushUtil {

    /**
     * 按"消息设置"里的推送开关（默认开启）设置 IM 的离线推送
     */
    public static void prepareThirdPushToken(Context context) {
        boolean enable = ShareUtil.getInstance(context).getBoolean(AppConfig.MSG_CHECK, true);
        TimUtil.getInstance().setOfflinePushSetting(enable);
    }
}
