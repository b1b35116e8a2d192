/*
 * Binds invited friends to item_friends rows, each with a circle-cropped avatar and the nickname.
 * The avatar URL is built by prefixing a fixed host to the head path, not through UrlUtil.
 */
package com.lorleria.catstreet.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorleria.catstreet.R;
import com.lorleria.catstreet.bean.user.InviteFriendsListEntity;

public class FriendsAdapter extends BaseQuickAdapter<InviteFriendsListEntity.DataBean.InvitationUserListBean, BaseViewHolder> {
    private Context mContext;

    public FriendsAdapter(Context context) {
        // Starts with no data; items arrive later through the base adapter's data methods.
        super(R.layout.item_friends, null);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, InviteFriendsListEntity.DataBean.InvitationUserListBean item) {
        ImageView item_head = helper.getView(R.id.item_head);
        Glide.with(mContext).load("http://app.example/" + item.getHeadPath()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(item_head);
        helper.setText(R.id.item_nikename, item.getNickName());
    }
}
