/*
 * Sets up the app's folder layout on external storage. initPath creates one root folder named by
 * SP_NAME and stores its absolute path plus seven subfolder paths in static fields. Those fields
 * stay null until initPath runs, so it must be called before any of them is read.
 */
package com.lorleria.catstreet.config;

import android.content.Context;
import android.os.Environment;

import com.lorleria.catstreet.util.FileUtils;

import java.io.File;

public class StaticVariable {
    public static final String SP_NAME = "mm";

    public static String SP_PATH;//SP路径
    public static String FILE_DOWNLOAD_PATH;//文件下载路径
    public static String APK_DOWNLOAD_PATH;//apk下载路径
    public static String CRASH_FILE_PATH;//崩溃文件路径
    public static String DB_PATH;//数据库DB路径
    public static String MAP_CUSTOM_CONFIG_PATH;//地图自定义样式
    public static String CacheFilePath;//网络缓存文件地址
    public static String VideoPath;//视频资源地址

    /**
     * 初始化路径
     */
    public static void initPath(Context context) {
        // The root sits directly under the external storage root. mkdirs also creates any missing
        // parents, and its boolean result is not checked.
        File path = new File(Environment.getExternalStorageDirectory() + File.separator + SP_NAME);
        if (!path.exists()) {
            path.mkdirs();
        }
        SP_PATH = path.getAbsolutePath();
        // Only this path ends with a slash. Code appending a file name must add a separator itself
        // for every other path.
        FILE_DOWNLOAD_PATH = SP_PATH + File.separator + "filedownload/";
        APK_DOWNLOAD_PATH = SP_PATH + File.separator + "apkdownload";
        CRASH_FILE_PATH = SP_PATH + File.separator + "crash";
        DB_PATH = SP_PATH + File.separator + "db";
        MAP_CUSTOM_CONFIG_PATH = SP_PATH + File.separator + "map_custom_config";
        CacheFilePath = SP_PATH + File.separator + "httpcache";
        VideoPath = SP_PATH + File.separator + "video";
        // Each path is passed to FileUtils.createFile only after all fields are assigned, root
        // first.
        FileUtils.createFile(SP_PATH);
        FileUtils.createFile(FILE_DOWNLOAD_PATH);
        FileUtils.createFile(APK_DOWNLOAD_PATH);
        FileUtils.createFile(CRASH_FILE_PATH);
        FileUtils.createFile(DB_PATH);
        FileUtils.createFile(MAP_CUSTOM_CONFIG_PATH);
        FileUtils.createFile(CacheFilePath);
        FileUtils.createFile(VideoPath);
    }
}
