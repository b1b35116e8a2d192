/*
 * Gives the banner library its image views and loads each banner image into them with Glide. The
 * banner asks createImageView for a view and then passes it to displayImage, which center-crops
 * and rounds the image without using Glide's caches.
 */
package com.lorleria.catstreet.weight.dialog.radio;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.lorleria.catstreet.config.MMApplication;
import com.lorleria.catstreet.weight.view.RoundAngleImageView;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader  {

    @Override
    public void displayImage(Context context, Object url, ImageView imageView) {
        // Listed after CenterCrop, so the 20-pixel corners are cut from the already cropped
        // bitmap.
        RoundedCorners roundedCorners= new RoundedCorners(20);
        RequestOptions options = new RequestOptions()
                .transforms(new CenterCrop(),roundedCorners)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true);
        ((RequestBuilder) Glide.with(MMApplication.getApp()).load(url).apply(options).override(1800,500)).into(imageView);
    }

    @Override
    public ImageView createImageView(Context context) {
        return new RoundAngleImageView(context);
    }
}
