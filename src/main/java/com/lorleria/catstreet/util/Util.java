/*
 * Encodes a Bitmap as PNG into a byte array, optionally recycling the Bitmap afterwards.
 */
package com.lorleria.catstreet.util;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * 微信分享用的工具
 */
public class Util {

    /**
     * Bitmap 转 PNG 字节数组（分享缩略图 thumbData）
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        // Recycling comes after compress has written the pixels out; the Bitmap cannot be drawn
        // after this.
        if (needRecycle) {
            bmp.recycle();
        }
        return output.toByteArray();
    }
}
