package com.lorleria.catstreet.util;

/**
 * 视频压缩参数
 */
public class VideoUtils {
    //压缩后的默认宽度，如 720
    public static int video_default_width = 720;
    //压缩后的默认码率
    public static int video_default_bitrate = 2 * 1024 * 1024;
}
