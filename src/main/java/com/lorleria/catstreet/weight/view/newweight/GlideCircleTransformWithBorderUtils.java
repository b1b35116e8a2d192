/*
 * Crops a loaded picture to a circle and strokes a coloured ring on it, as a Glide bitmap
 * transformation. The constructor turns the ring width from dp into pixels once and prepares the
 * stroke paint. transform then crops, copies the circle onto a pooled bitmap and draws the ring
 * over it. equals, hashCode and updateDiskCacheKey are all built from the ID, the width and the
 * colour, so Glide's caches treat two instances with the same settings as one.
 */
package com.lorleria.catstreet.weight.view.newweight;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Round picture with a coloured ring around it. borderWidth is in dp.
 */
public class GlideCircleTransformWithBorderUtils extends BitmapTransformation {

    private static final String ID = "com.lorleria.catstreet.weight.view.newweight.GlideCircleTransformWithBorderUtils";

    private final float borderWidth;
    private final int borderColor;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GlideCircleTransformWithBorderUtils(Context context, int borderWidth, int borderColor) {
        // The width is kept in pixels: 2 dp at density 3 gives 6 px. Equality and the cache keys
        // use this pixel value.
        this.borderWidth = borderWidth * context.getResources().getDisplayMetrics().density;
        this.borderColor = borderColor;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(this.borderWidth);
        borderPaint.setColor(borderColor);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap circle = TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
        int size = circle.getWidth();
        // circleCrop returns a square, so its width gives both sides of the pooled result.
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        result.setHasAlpha(true);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(circle, 0, 0, null);
        // 边框画在圆的内侧
        float half = size / 2f;
        // A stroke is centred on its path, so pulling the radius in by half the width keeps the
        // whole ring inside the bitmap: size 100 and width 6 give radius 47, a ring from 44 to 50.
        canvas.drawCircle(half, half, half - borderWidth / 2f, borderPaint);
        canvas.setBitmap(null);
        // Only a bitmap other than the input goes back to the pool; the input stays with Glide.
        if (circle != toTransform) {
            pool.put(circle);
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideCircleTransformWithBorderUtils
                && ((GlideCircleTransformWithBorderUtils) o).borderWidth == borderWidth
                && ((GlideCircleTransformWithBorderUtils) o).borderColor == borderColor;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + Float.floatToIntBits(borderWidth) * 31 + borderColor;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + borderWidth + borderColor).getBytes(Charset.forName("UTF-8")));
    }
}
