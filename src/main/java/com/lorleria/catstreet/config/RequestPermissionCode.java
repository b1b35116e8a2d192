package com.lorleria.catstreet.config;

/**
 * 动态权限请求权限码
 */

public class RequestPermissionCode {
    //qq动态权限
    public static final int QQ_PERMISSION = 0;
    //定位
    public static final int LOCATION = 1;
    //获取手机的唯一标识
    public static final int PHONE_STATE = 2;
    //拍照
    public static final int CAMERA = 3;
    //  全部权限
    public static final int ALL = 4;
    //  读取手机存储
    public static final int STORAGE  = 5;
    // 打电话
public static final int  CALL_PHONE = 6;
}
