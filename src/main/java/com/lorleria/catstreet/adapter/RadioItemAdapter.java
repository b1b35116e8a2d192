/*
 * Binds feed rows of two kinds, dynamic posts and radio appointment posts, and each item's
 * getItemType picks one of the two layouts registered in the constructor. convert first fills the
 * shared header: avatar, gender, nickname, relative time, member badge, text, and like and follow
 * state. It then rebuilds a nested four-column image grid whose taps open ShowPictureActivity, and
 * non-dynamic rows also get the appointment details, sign-up state and ended marker. Follow, like,
 * action, profile and enter views are registered as child click targets, so the owning screen
 * handles those taps through the base adapter's child click listener.
 */
package com.lorleria.catstreet.adapter;

import android.content.Context;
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
import com.lorleria.catstreet.bean.radio.RadioSimpleEntity;
import com.lorleria.catstreet.config.MMApplication;
import com.lorleria.catstreet.ui.activity.ShowPictureActivity;
import com.lorleria.catstreet.util.DateTimeUtils;
import com.lorleria.catstreet.util.PhotoUtils;

public class RadioItemAdapter extends BaseMultiItemQuickAdapter<RadioSimpleEntity, BaseViewHolder> {
    /**
     * Application context from MMApplication, used for the publish-time string and to start the
     * picture viewer; because it is not an Activity, starting the viewer needs
     * FLAG_ACTIVITY_NEW_TASK.
     */
    private Context context;

    public RadioItemAdapter() {
        // Starts with no rows; data arrives later through the base adapter's data methods.
        super(null);
        // Each entity's item type chooses the layout: DYNAMINC_TYPE rows inflate
        // item_publish_dynamic and RADIO_TYPE rows inflate item_publish_radio.
        addItemType(RadioSimpleEntity.DYNAMINC_TYPE, R.layout.item_publish_dynamic);
        addItemType(RadioSimpleEntity.RADIO_TYPE, R.layout.item_publish_radio);
        context = MMApplication.getApp();
    }

    @Override
    protected void convert(BaseViewHolder helper, RadioSimpleEntity item) {
        String headpath = item.getHeadPath();

        // Relative head paths are resolved against the image host
        if (!TextUtils.isEmpty(headpath) && !headpath.startsWith("http")) {
            // A path such as "a/b.jpg" becomes the host plus "a/b.jpg"; full http URLs and null or
            // empty paths pass through unchanged.
            headpath = "http://images.example/" + item.getHeadPath();
        }
        Glide.with(mContext).load(headpath).apply(PhotoUtils.getProfileOptions(R.drawable.jiequ_profile_photo_icon_placeholder)).into((ImageView) helper.getView(R.id.profile));
        // Gender "2" selects the female icon; any other value, null included, shows the male icon.
        helper.setImageResource(R.id.sex, "2".equals(item.getGender()) ? R.drawable.diantai_row_profile_icon_female : R.drawable.diantai_row_profile_icon_male);
        helper.setText(R.id.nickname, item.getNickName());

        if (!TextUtils.isEmpty(item.getCreateOn())) {
            // createOn holds a numeric timestamp as a string; Long.parseLong throws
            // NumberFormatException if it is not a plain integer.
            String timeStr = DateTimeUtils.getTimeDiff(Long.parseLong(item.getCreateOn()));
            helper.setText(R.id.publish_time, String.format(context.getString(R.string.create_on), timeStr));
        }

        // Membership is compared as the string "1". Members see a badge, which is the
        // certification icon for gender "2" and the VIP icon otherwise; for non-members the badge
        // is made invisible and keeps its space.
        if ("1".equals(item.getIsMember())) {
            helper.setVisible(R.id.vip_status, true);
            if ("2".equals(item.getGender())) {
                helper.setImageResource(R.id.vip_status, R.drawable.jiequ_icon_certification);
            } else {
                helper.setImageResource(R.id.vip_status, R.drawable.diantai_icon_vip);
            }
        } else {
            helper.setVisible(R.id.vip_status, false);
        }

        // setGone with false collapses the description to GONE when there is no text, so empty
        // posts leave no blank gap.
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

        // Appending "" turns the count into a String; passing the bare int would pick the setText
        // overload that treats it as a string resource id.
        helper.setText(R.id.thumb_up_status_tv, item.getPraiseCount() + "");

        if (item.getIsLove() == 1) {
            helper.setImageResource(R.id.follow_status, R.drawable.diantai_row_icon_follow_orange);
            helper.setText(R.id.follow_status_tv, R.string.followed);
        } else {
            helper.setImageResource(R.id.follow_status, R.drawable.diantai_row_icon_follow_black);
            helper.setText(R.id.follow_status_tv, R.string.folower);
        }


        RecyclerView imageRecyclerView = helper.getView(R.id.images);
        // The row view is recycled, so the grid's layout manager and adapter are replaced on every
        // bind to show this item's images.
        imageRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        RadioImageAdapter mAdapter = new RadioImageAdapter(item.getImageList());
        // The grid is filled from getImageList, but the viewer receives getmPhotoDatas with the
        // tapped position, so both lists must be in the same order for the right picture to open;
        // editable false opens it read-only.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(context, ShowPictureActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putParcelableArrayListExtra("imgUrls", item.getmPhotoDatas());
            intent.putExtra("position", position);
            intent.putExtra("editable", false);
            context.startActivity(intent);
        });
        imageRecyclerView.setAdapter(mAdapter);
        // Decorations pile up on a recycled RecyclerView, so spacing is added only once: four
        // columns to match the GridLayoutManager, spacing from dimen x5, edges included.
        if (imageRecyclerView.getItemDecorationCount() == 0)
            imageRecyclerView.addItemDecoration(new GridSpacingItemDecoration(4, (int) mContext.getResources().getDimension(R.dimen.x5), true));

        // These ids are delivered to the adapter's child click listener rather than handled here.
        helper.addOnClickListener(R.id.follow_action);
        helper.addOnClickListener(R.id.thumb_up_action);
        helper.addOnClickListener(R.id.action);
        helper.addOnClickListener(R.id.profile);
        // Appointment views are bound only for non-dynamic rows, which use item_publish_radio.
        if (item.getItemType() != RadioSimpleEntity.DYNAMINC_TYPE) {
            helper.setText(R.id.theme, item.getAppointItem());
            // appointDate is parsed as a numeric timestamp and formatted as month and day with the
            // 月/日 suffixes; the time, a comma and the city are then appended directly.
            helper.setText(R.id.time, DateTimeUtils.getStringByFormat(Long.parseLong(item.getAppointDate()), "MM月dd日") + item.getAppointTime() + "," + item.getAppointCity());
            helper.setText(R.id.hope, item.getExpectedItem());
            if (item.getIsSign() == 1)
                helper.setImageResource(R.id.enter_status, R.drawable.diantai_row_icon_join_orange);
            else
                helper.setImageResource(R.id.enter_status, R.drawable.diantai_row_icon_join_blank);
            // A count of 3 renders as "已报名(3)".
            helper.setText(R.id.enter_status_count, "已报名(" + item.getSignUpCount() + ")");
            helper.addOnClickListener(R.id.enter_action);
            // setVisible hides with INVISIBLE, so the ended marker's space is kept either way.
            if (item.getIsOver() == 1) {
                helper.setVisible(R.id.isover, true);
            } else {
                helper.setVisible(R.id.isover, false);
            }
        }
    }
}
