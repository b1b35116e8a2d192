/*
 * Binds user summaries to item_home_user rows. Age, city and profession are each hidden when
 * empty. The row also shows online styling, a membership badge, distance, an online description
 * and a circle-cropped avatar. Taps on the action child are reported through the base adapter's
 * child-click listener.
 */
package com.lorleria.catstreet.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorleria.catstreet.R;
import com.lorleria.catstreet.bean.street.UserSimpleEntity;
import com.lorleria.catstreet.config.MMApplication;
import com.lorleria.catstreet.util.UrlUtil;

public class HomeItemAdapter extends BaseQuickAdapter<UserSimpleEntity, BaseViewHolder> {

    private Context mContext;

    public HomeItemAdapter() {
        super(R.layout.item_home_user, null);
        // Uses the application context, so Glide ties these loads to the application lifetime
        // rather than to a screen.
        mContext = MMApplication.getApp();
    }

    @Override
    protected void convert(BaseViewHolder helper, UserSimpleEntity item) {
        helper.setText(R.id.nick, item.getNickName());

                    // Each optional field is switched both ways, so a recycled row never keeps the
                    // previous user's value; TextUtils.isEmpty also treats null as empty.
                    if(TextUtils.isEmpty(item.getAge())){
                        helper.setVisible(R.id.age,false);
                    }else{
                        helper.setVisible(R.id.age,true);
                        helper.setText(R.id.age, item.getAge());
                    }

                     if(TextUtils.isEmpty(item.getCurrentCity())){
                         helper.setVisible(R.id.city,false);
                     }else {
                         helper.setVisible(R.id.city,true);
                        helper.setText(R.id.city, item.getCurrentCity());

                     }
                    if(TextUtils.isEmpty(item.getWorkName())){
                        helper.setVisible(R.id.profession,false);
                    }else{
                        helper.setVisible(R.id.profession,true);
                        helper.setText(R.id.profession, item.getWorkName());
                    }


        TextView onlineTime = helper.getView(R.id.online_time);
        // The text colors the row had on its first bind are stored in a view tag, so a recycled
        // row that was turned green can return to them.
        if (onlineTime.getTag(R.id.online_time) == null) {
            onlineTime.setTag(R.id.online_time, onlineTime.getTextColors());
        }
        // An isOnLine of 0 gets the default border, the original color and xian_color; any other
        // value gets the green styling.
        if (item.getIsOnLine() == 0) {
            helper.setBackgroundRes(R.id.online_time, R.drawable.duihuan_bian);
            onlineTime.setTextColor((ColorStateList) onlineTime.getTag(R.id.online_time));
            helper.setImageResource(R.id.xian_color,R.drawable.xian_color);
        } else {
            helper.setBackgroundRes(R.id.online_time, R.drawable.guanzhu_colortwo);
            helper.setTextColor(R.id.online_time,mContext.getResources().getColor(R.color.green_04BE02));
            helper.setImageResource(R.id.xian_color,R.drawable.xian_colortwo);
        }

        // Members see a badge: gender "2" shows the certification icon, and any other gender, null
        // included, shows the vip icon. Non-members have the badge hidden.
        if (item.getIsMember() == 1) {
            helper.setVisible(R.id.vip_status, true);

            if ("2".equals(item.getGender())) {
                helper.setImageResource(R.id.vip_status, R.drawable.jiequ_icon_certification);
            } else {
                helper.setImageResource(R.id.vip_status, R.drawable.diantai_icon_vip);
            }

        } else {
            helper.setVisible(R.id.vip_status, false);

        }

        // Whatever the unlock value, the lock icon and its text stay hidden.
        if ((item.getIsUnlock()) == 1) {
            helper.setVisible(R.id.luck_icon, false);
            helper.setVisible(R.id.luck_txt, false);
        } else {
            helper.setVisible(R.id.luck_icon, false);
            helper.setVisible(R.id.luck_txt, false);
        }

        helper.setText(R.id.location, item.getDistancel());
        helper.setText(R.id.online_time, item.getOnLineDescrib());

        final ImageView avatar = helper.getView(R.id.profile);
        Object tag = helper.itemView.getTag();
        if (tag != null && !tag.equals(item.getId())) {
            Glide.with(mContext).load(UrlUtil.combUrl(item.getHeadPath())).apply(RequestOptions.bitmapTransform(new CircleCrop())).error(R.drawable.jiequ_row_icon_profile_nophoto).into(avatar);
        }

        // Loaded on every bind; if the load fails, the no-photo drawable is shown.
        Glide.with(mContext).load(UrlUtil.combUrl(item.getHeadPath())).apply(RequestOptions.bitmapTransform(new CircleCrop())).error(R.drawable.jiequ_row_icon_profile_nophoto).into(avatar);
        // Records which user id this row shows, read by the tag check above on the next bind.
        helper.itemView.setTag(item.getId());
        helper.addOnClickListener(R.id.action);

    }
}
