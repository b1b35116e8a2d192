/*
 * Binds image entries to item_image_radio rows, loading each picture into a shaped image view with
 * the photo placeholder. A relative path gets the fixed host prefixed, while a path that starts
 * with http, or an empty one, goes to Glide unchanged.
 */
package com.lorleria.catstreet.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.siyamed.shapeimageview.mask.PorterShapeImageView;
import com.lorleria.catstreet.R;
import com.lorleria.catstreet.bean.radio.ImageEntity;
import com.lorleria.catstreet.util.PhotoUtils;

import java.util.List;

public class RadioImageAdapter extends BaseQuickAdapter<ImageEntity, BaseViewHolder> {

    public RadioImageAdapter(@Nullable List<ImageEntity> data) {
        super(R.layout.item_image_radio, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageEntity item) {
        String path = item.getPicturePath();
        // For example, "a/b.jpg" becomes the host plus "a/b.jpg", while an https address already
        // starts with http and is kept as it is.
        if(!TextUtils.isEmpty(path) && !path.startsWith("http")){
            path = "http://app.example/" + item.getPicturePath();
        }
        Glide.with(mContext).load(path)
                .apply(PhotoUtils.getProfileOptions(R.drawable.jiequ_profile_photo_icon_placeholder))
                .into((PorterShapeImageView) helper.getView(R.id.image));
    }
}
