/*
 * Shows the list of blocked users, each with a nickname and avatar. Taps on the more button and
 * the avatar are reported as child clicks through BaseQuickAdapter's child-click listener.
 */
package com.lorleria.catstreet.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorleria.catstreet.R;
import com.lorleria.catstreet.bean.own.BlackUserDetailBean;
import com.lorleria.catstreet.util.PhotoUtils;

public class BlackUserAdapter extends BaseQuickAdapter<BlackUserDetailBean, BaseViewHolder> {
    private Context context;
    public BlackUserAdapter( Context context) {
        super(R.layout.item_black_user,null);
        this.context =context;
    }

    @Override
    protected void convert(BaseViewHolder helper, BlackUserDetailBean item) {
        helper.setText(R.id.nickname,item.getNickName());
        String url = item.getHeadPath();
        // Relative avatar paths are prefixed with the media host; values starting with "http"
        // (including https) pass through unchanged, and empty values go to Glide as they are.
        if(!TextUtils.isEmpty(url)){
           if(!url.startsWith("http")){
            url = "http://media.example/"+url;
            }
        }
        Glide.with(context).load(url).apply(PhotoUtils.getProfileOptions(R.drawable.jiequ_row_icon_profile_nophoto)).into((ImageView) helper.getView(R.id.profile));
        helper.addOnClickListener(R.id.action_more);
        helper.addOnClickListener(R.id.profile);
    }
}
