/*
 * Keeps app-wide values in static fields: storage keys, the inviter's code, device text, dialog
 * flags and third-party login data. These fields reset when the process ends. The coordinates are
 * not held here; each accessor goes through InfoUtil.
 */
package com.lorleria.catstreet.config;

import android.os.Build;

import com.lorleria.catstreet.bean.threelogin.QQUserEntity;
import com.lorleria.catstreet.bean.threelogin.WeiXinEntity;
import com.lorleria.catstreet.util.InfoUtil;

/**
 * 全局配置与运行时共享的数据
 */
public class AppConfig {

    //消息设置开关在 ShareUtil 中的 key
    public static final String IM_CHECK = "im_check";
    public static final String MSG_CHECK = "msg_check";

    //邀请人的邀请码（安装来源带来的）
    public static String INVITATIONCODE = "";

    //设备信息，登录注册时上传
    public static String deviceInfo = Build.MANUFACTURER + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE;

    //本次回到前台后是否已显示手势密码
    public static boolean hasSHowGesture = false;
    //是否已提示过版本更新
    public static boolean hasShowUpgrade = false;

    //第三方登录平台："qq" 或 "wechat"
    public static String mPlatform;
    //微信用户信息
    public static WeiXinEntity weiXinEntity;
    //QQ用户信息
    public static QQUserEntity qqUserEntity;

    /**
     * 经纬度，保存在本地（InfoUtil），未定位时为空字符串
     */
    public static String getLongitude() {
        // Nothing is cached in this class; every call reads from InfoUtil.
        return InfoUtil.getLongitude();
    }

    /**
     * Receives the decimal text that LocationService builds from a double.
     */
    public static void setLongitude(String longitude) {
        InfoUtil.setLongitude(longitude);
    }

    public static String getLatitude() {
        return InfoUtil.getLatitude();
    }

    public static void setLatitude(String latitude) {
        InfoUtil.setLatitude(latitude);
    }
}
