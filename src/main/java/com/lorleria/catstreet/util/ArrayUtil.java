/*
 * Null-safe emptiness check, so callers need not test for null first.
 */
package com.lorleria.catstreet.util;

import java.util.Collection;

/**
 * 集合工具类
 */
public class ArrayUtil {

    //集合为null或没有元素
    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }
}
