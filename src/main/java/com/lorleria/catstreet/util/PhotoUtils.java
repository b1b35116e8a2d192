/*
 * Builds Glide RequestOptions that show the same drawable resource while loading and when loading
 * fails.
 */
package com.lorleria.catstreet.util;

import com.bumptech.glide.request.RequestOptions;

/**
 * Glide 图片加载配置
 */
public class PhotoUtils {

    /**
     * 头像等图片：加载中和加载失败都显示 placeholderRes
     */
    public static RequestOptions getProfileOptions(int placeholderRes) {
        return new RequestOptions()
                .placeholder(placeholderRes)
                .error(placeholderRes);
    }
}
