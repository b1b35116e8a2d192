/*
 * Wraps fastjson to turn JSON text into one object or a list. Empty text or a JSONException gives
 * null or an empty list instead of an exception, but other exception types still reach the caller.
 */
package com.lorleria.catstreet.util;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * Json解析工具类
 */
public class JsonUtil {

    /**
     * json字符串转成泛型对象, 为空或解析失败时返回null
     */
    @Nullable
    public static <T> T parseObject(String text, Class<T> clazz) {
        if (StringUtils.isEmpty(text)) {
            return null;
        }
        try {
            return JSON.parseObject(text, clazz);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * json字符串转成泛型对象的列表, 为空或解析失败时返回空列表
     */
    public static <T> List<T> parseArray(String text,Class<T> clazz) {
        if (StringUtils.isEmpty(text)) {
            // A new list is made on each call, so callers may add to it.
            return new ArrayList<>();
        }
        try {
            return JSON.parseArray(text,clazz);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }
}
