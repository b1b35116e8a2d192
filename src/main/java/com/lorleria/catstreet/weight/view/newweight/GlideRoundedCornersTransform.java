/*
 * Center-crops a picture to the requested size and then rounds its corners by a fixed pixel
 * radius, so the corners sit on the cropped output rather than on the source. radius and
 * cornerType are the only settings, and equals, hashCode and updateDiskCacheKey are each built
 * from them plus the ID.
 */
package com.lorleria.catstreet.weight.view.newweight;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Center-crops the picture, then rounds its corners by the given radius (px).
 */
public class GlideRoundedCornersTransform extends CenterCrop {

    private static final String ID = "com.lorleria.catstreet.weight.view.newweight.GlideRoundedCornersTransform";

    /**
     * ALL is the only value, so cornerType does not change the drawing; it still takes part in
     * equality and the cache keys.
     */
    public enum CornerType {
        /** 四个角都是圆角 */
        ALL
    }

    private final int radius;
    private final CornerType cornerType;

    public GlideRoundedCornersTransform(int radius, CornerType cornerType) {
        this.radius = radius;
        this.cornerType = cornerType;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Cropping first makes the rounding work on the final outWidth by outHeight bitmap.
        Bitmap cropped = super.transform(pool, toTransform, outWidth, outHeight);
        return TransformationUtils.roundedCorners(pool, cropped, radius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundedCornersTransform
                && ((GlideRoundedCornersTransform) o).radius == radius
                && ((GlideRoundedCornersTransform) o).cornerType == cornerType;
    }

    @Override
    public int hashCode() {
        // Two instances with equal radius and corner type give the same hash, which the equals
        // above requires for Glide's memory cache.
        return ID.hashCode() + radius * 31 + cornerType.ordinal();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // e.g. radius 20 with ALL appends "20ALL" to the ID before hashing.
        messageDigest.update((ID + radius + cornerType).getBytes(Charset.forName("UTF-8")));
    }
}
