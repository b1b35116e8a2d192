/*
 * Binds a list of liked posts in the same two feed layouts, with the item type picking the dynamic
 * or radio layout. convert fills the avatar, gender, nickname, formatted time, member badge, text,
 * like and follow state, and a nested four-column image grid whose taps open ShowPictureActivity.
 * Non-dynamic rows add the appointment details, sign-up state and ended marker. The action view is
 * hidden rather than made clickable, and the follow, like, profile and enter views are routed to
 * the base adapter's child click listener.
 */
package com.lorleria.catstreet.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.lorleria.catstreet.R;
import com.lorleria.catstreet.bean.own.PraiseBean;
import com.lorleria.catstreet.ui.activity.ShowPictureActivity;
import com.lorleria.catstreet.util.DateTimeUtils;
import com.lorleria.catstreet.util.PhotoUtils;

public class ThumbRadioAdapter extends BaseMultiItemQuickAdapter<PraiseBean, BaseViewHolder> {
    public ThumbRadioAdapter() {
        super(null);
        // DYNAMINC_TYPE items inflate item_publish_dynamic and RADIO_TYPE items inflate
        // item_publish_radio.
        addItemType(PraiseBean.DYNAMINC_TYPE, R.layout.item_publish_dynamic);
        addItemType(PraiseBean.RADIO_TYPE, R.layout.item_publish_radio);
    }

    @Override
    protected void convert(BaseViewHolder helper, PraiseBean item) {
        String headpath = item.getHeadPath();

        // Relative head paths are resolved against the image host
        if (!TextUtils.isEmpty(headpath) && !headpath.startsWith("http")) {
            // Null or empty paths and full http URLs are left as they are; any other path gets the
            // host prefix.
            headpath = "http://images.example/" + item.getHeadPath();
        }
        Glide.with(mContext).load(headpath).apply(PhotoUtils.getProfileOptions(R.drawable.jiequ_row_icon_profile_nophoto)).into((ImageView) helper.getView(R.id.profile));
        // Gender "2" gives the female icon; every other value gives the male one.
        helper.setImageResource(R.id.sex, "2".equals(item.getGender()) ? R.drawable.diantai_row_profile_icon_female : R.drawable.diantai_row_profile_icon_male);
        helper.setText(R.id.nickname, item.getNickName());
        // createOn is passed to DateTimeUtils as is, giving a formatted time rather than the
        // relative age shown by RadioItemAdapter.
        helper.setText(R.id.publish_time, DateTimeUtils.getStringByFormat(item.getCreateOn()));

        // Membership is an int here. A value of 1 shows the badge, using the certification icon
        // for gender "2" and the VIP icon otherwise; other values make it invisible.
        if (1 == item.getIsMember()) {
            helper.setVisible(R.id.vip_status, true);
            if ("2".equals(item.getGender())) {
                helper.setImageResource(R.id.vip_status, R.drawable.jiequ_icon_certification);
            } else {
                helper.setImageResource(R.id.vip_status, R.drawable.diantai_icon_vip);
            }
        } else {
            helper.setVisible(R.id.vip_status, false);
        }

        // Empty text collapses the description to GONE.
        if (TextUtils.isEmpty(item.getContentStr())) {
            helper.setGone(R.id.desc, false);
        } else {
            helper.setText(R.id.desc, item.getContentStr());
            helper.setGone(R.id.desc, true);
        }

        if (item.getIsPraise() == 1) {
            helper.setImageResource(R.id.thumb_up_status, R.drawable.diantai_row_icon_like_orange);
        } else {
            helper.setImageResource(R.id.thumb_up_status, R.drawable.diantai_row_icon_like_black);
        }
        // The "" concatenation keeps the int from being read as a string resource id.
        helper.setText(R.id.thumb_up_status_tv, item.getPraiseCount() + "");

        if (item.getIsLove() == 1) {
            helper.setImageResource(R.id.follow_status, R.drawable.diantai_row_icon_follow_orange);
            helper.setText(R.id.follow_status_tv, R.string.followed);
        } else {
            helper.setImageResource(R.id.follow_status, R.drawable.diantai_row_icon_follow_black);
            helper.setText(R.id.follow_status_tv, R.string.folower);
        }


        RecyclerView imageRecyclerView = helper.getView(R.id.images);
        // The layout manager and image adapter are rebuilt on every bind because the row view is
        // recycled between items.
        imageRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        RadioImageAdapter mAdapter = new RadioImageAdapter(item.getImageList());
        imageRecyclerView.setAdapter(mAdapter);

        // The listener is read at tap time, so setting it after setAdapter still works. The viewer
        // gets getmPhotoDatas with the tapped position while the grid shows getImageList, so both
        // lists need matching order.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(mContext, ShowPictureActivity.class);
            // NEW_TASK lets the start succeed whether or not mContext is an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putParcelableArrayListExtra("imgUrls", item.getmPhotoDatas());
            intent.putExtra("position", position);
            intent.putExtra("editable", false);
            mContext.startActivity(intent);
        });

        // Adding the decoration only when none exists stops spacing from stacking each time the
        // recycled grid is rebound.
        if (imageRecyclerView.getItemDecorationCount() == 0)
            imageRecyclerView.addItemDecoration(
                    new GridSpacingItemDecoration(4, (int) mContext.getResources().getDimension(R.dimen.x5), true));

        helper.addOnClickListener(R.id.follow_action);
        helper.addOnClickListener(R.id.thumb_up_action);
        // The action view is made invisible and gets no click registration in this list.
        helper.setVisible(R.id.action, false);
        helper.addOnClickListener(R.id.profile);
        // Appointment fields are filled only for non-dynamic rows.
        if (item.getItemType() != PraiseBean.DYNAMINC_TYPE) {
            helper.setText(R.id.theme, item.getAppointItem());
            // The appointment date goes straight to the formatter with a month/day pattern,
            // followed by the time, a comma and the city.
            helper.setText(R.id.time, DateTimeUtils.getStringByFormat(item.getAppointDate(), "MM月dd日") + item.getAppointTime() + "," + item.getAppointCity());
            helper.setText(R.id.hope, item.getAppointItem());
            if (item.getIsSign() == 1)
                helper.setImageResource(R.id.enter_status, R.drawable.diantai_row_icon_join_orange);
            else
                helper.setImageResource(R.id.enter_status, R.drawable.diantai_row_icon_join_blank);
            // A sign-up count of 5 shows as "已报名(5)".
            helper.setText(R.id.enter_status_count, "已报名(" + item.getSignUpCount() + ")");
            helper.addOnClickListener(R.id.enter_action);
            // The ended marker uses INVISIBLE when hidden, keeping its space.
            if (item.getIsOver() == 1) {
                helper.setVisible(R.id.isover, true);
            } else {
                helper.setVisible(R.id.isover, false);
            }
        }
    }
}
