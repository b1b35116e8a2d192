package com.lorleria.catstreet.bean.own;

/**
 * @describe ：个人信息其他项的类型
 */

public class OtherType {
    /**
     * The type codes are Strings, so compare them with equals(), not ==.
     */
    public static final String TYPE_WORK = "0";//工作
    public static final String TYPE_HEIGHT = "1";//身高
    public static final String TYPE_WEIGHT = "2";//体重
    public static final String TYPE_BUST = "3";//罩杯
    public static final String TYPE_APPOINT = "4";//约会项目

}
