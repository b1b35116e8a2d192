/*
 * Binds notice items that carry a request about an album photo or video to
 * item_notice_sub_msg4_extend rows. convert loads the sender's avatar through a fallback chain and
 * colours the at-mention keyword as the other notice adapters do. The request status switches
 * between two action buttons and a coloured status hint. A blurred preview of the item's picture
 * is drawn, with its tag text, icon and backgrounds chosen by album type and the view-destroy
 * flag. The button labels come from the item, or from default texts when the item has none. The
 * context and default photo id are fixed at construction.
 */
package com.lorleria.catstreet.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.siyamed.shapeimageview.mask.PorterShapeImageView;
import com.lorleria.catstreet.R;
import com.lorleria.catstreet.bean.notice.NoticeItemBean;
import com.lorleria.catstreet.util.PhotoUtils;
import com.lorleria.catstreet.util.StringUtils;
import com.lorleria.catstreet.util.UrlUtil;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class NoticeSubMsg4Adapter extends BaseQuickAdapter<NoticeItemBean, BaseViewHolder> {

    private Context mContext;
    /**
     * Drawable resource used as the avatar when an item has no head path; a value of 0 or less
     * means the no-photo drawable is loaded directly instead.
     */
    private int mDefaultPhotoId = 0;


    public NoticeSubMsg4Adapter(Context context,int defaultPhotoId) {
        super(R.layout.item_notice_sub_msg4_extend, null);
        this.mContext = context;
        this.mDefaultPhotoId = defaultPhotoId;
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeItemBean item) {
        ImageView ivHead = helper.getView(R.id.icon);
        PorterShapeImageView picture = helper.getView(R.id.imageView);
        RelativeLayout layout_tag = helper.getView(R.id.layout_tag);
        RelativeLayout layout_image = helper.getView(R.id.layout_image);
        helper.setText(R.id.update_time, item.getTimeDesc());
        // The branch is decided by combUrl's result rather than the raw head path.
        String headPath =UrlUtil.combUrl(item.getHeadPath());
        if (StringUtils.isEmpty(headPath)) {
            // A positive default id is loaded with the profile options and the no-photo
            // placeholder; otherwise the no-photo drawable itself is loaded with no options.
            if (mDefaultPhotoId>0){
                Glide.with(mContext).load(mDefaultPhotoId).apply(PhotoUtils.getProfileOptions(R.drawable.jiequ_row_icon_profile_nophoto))
                        .into(ivHead);
            }else {
                Glide.with(mContext).load(R.drawable.jiequ_row_icon_profile_nophoto).into(ivHead);
            }
        } else {
            Glide.with(mContext).load(headPath)
                    .apply(PhotoUtils.getProfileOptions(R.drawable.jiequ_row_icon_profile_nophoto))
                    .into(ivHead);
        }
        if (!TextUtils.isEmpty(item.getNoticeContent()) && item.getNoticeContent().contains("@") && !TextUtils.isEmpty(item.getNoticeKeyword())) {
            // Each at sign gets the keyword appended, e.g. "@ asked" with keyword "Li" becomes
            // "@Li asked".
            String content = item.getNoticeContent().replace("@", "@" + item.getNoticeKeyword());
            //NickName匹配字符串变色
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
            stringBuilder.append(content);
            ForegroundColorSpan fcs = new ForegroundColorSpan(mContext.getResources().getColor(R.color.login_btn_color));
            // The span starts at the first at sign and runs for the keyword length plus one, e.g.
            // indices 0 to 3 for "@Li asked".
            int atIndex = content.indexOf("@");
            //字体颜色
            stringBuilder.setSpan(fcs, atIndex, atIndex + item.getNoticeKeyword().length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.title, stringBuilder);
        }else {
            helper.setText(R.id.title, item.getNoticeContent());
        }
        helper.addOnClickListener(R.id.icon);
        helper.addOnClickListener(R.id.imageView);
        // Status 0 shows the action buttons and registers their clicks, while 1 and 2 hide the
        // buttons and show a green or red hint. Any other status changes neither visibility, so a
        // recycled row keeps whatever the previous item set.
        if (item.getRequestStatus() == 0) {
            helper.setVisible(R.id.linearLayout_Button,true);
            helper.setVisible(R.id.linearLayout_bottomHint,false);
            helper.addOnClickListener(R.id.textView_ok);
            helper.addOnClickListener(R.id.textView_cannel);
        }else if (item.getRequestStatus() == 1) {
            helper.setVisible(R.id.linearLayout_Button,false);
            helper.setVisible(R.id.linearLayout_bottomHint,true);
            helper.setText(R.id.textView_bottomHint, "已通过对方请求");
            helper.setTextColor(R.id.textView_bottomHint, Color.parseColor("#33C658"));
        }else if (item.getRequestStatus() == 2) {
            helper.setVisible(R.id.linearLayout_Button,false);
            helper.setVisible(R.id.linearLayout_bottomHint,true);
            helper.setText(R.id.textView_bottomHint, "已拒绝对方请求");
            helper.setTextColor(R.id.textView_bottomHint,Color.parseColor("#FF0000"));
        }

        // Album type "2" shows the play overlay and the video label; any other value, including
        // empty or null, hides the overlay and shows the photo label.
        if (!StringUtils.isEmpty(item.getAlbumType())&&item.getAlbumType().equals("2")){
            helper.setVisible(R.id.imageView_video_play, true);
            helper.setText(R.id.tv_tag, "阅后即焚视频");
        }else {
            helper.setVisible(R.id.imageView_video_play, false);
            helper.setText(R.id.tv_tag, "阅后即焚照片");
        }

        helper.setVisible(R.id.imageView_tag, true);
        helper.setVisible(R.id.layout_tag, true);

        String picturePath = UrlUtil.combUrl(item.getPicturePath());
        // A blur with radius 25 and sampling 3 is set on these options, which both picture loads
        // below apply.
        RequestOptions requestOptions = PhotoUtils.getProfileOptions(R.drawable.jiequ_profile_photo_icon_placeholder);
        requestOptions.transform(new BlurTransformation(25,3));//图片模糊化

        // An empty combined picture path loads the placeholder drawable itself through the same
        // options.
        if (StringUtils.isEmpty(picturePath)) {
            Glide.with(mContext).load(R.drawable.jiequ_profile_photo_icon_placeholder)
                    .apply(requestOptions)
                    .into(picture);
        } else {
            Glide.with(mContext).load(picturePath)
                    .apply(requestOptions)
                    .into(picture);
        }

        // A flag of 1 marks the item as destroyed: the finished fire icon, no tag background, a
        // gray image frame, and the destroyed label in place of the album-type label set above.
        // Any other value uses the default fire icon and yellow backgrounds and keeps that label.
        if (item.getIsViewDestroy() == (1)){
            helper.setImageDrawable(R.id.imageView_tag,mContext.getDrawable(R.drawable.user_picutres_icon_fire_finish));
            helper.setVisible(R.id.imageView_tag,true);
            layout_tag.setBackgroundResource(0);
            layout_image.setBackgroundResource(R.drawable.userimage_shape_rounded_rectangle_gray2);
            helper.setText(R.id.tv_tag, "已焚毁");
        }else {
            helper.setImageDrawable(R.id.imageView_tag,mContext.getDrawable(R.drawable.user_picutres_icon_fire_default));
            layout_tag.setBackgroundResource(R.drawable.userimage_shape_rounded_rectangle_yellow);
            layout_image.setBackgroundResource(R.drawable.userimage_shape_rounded_rectangle_yellow2);
        }

        // Each button label uses the item's text when it is non-empty; otherwise a fixed default
        // text is set, so recycled rows never keep a previous item's label.
        if (!StringUtils.isEmpty(item.getBtnOkText())){
            helper.setText(R.id.textView_ok, item.getBtnOkText());
        }else {
            helper.setText(R.id.textView_ok, "允许");
        }
        if (!StringUtils.isEmpty(item.getBtnCannelText())){
            helper.setText(R.id.textView_cannel, item.getBtnCannelText());
        }else {
            helper.setText(R.id.textView_cannel, "拒绝");
        }
        // Clicks on the right area are reported through the child click listener, whatever the
        // request status.
        helper.addOnClickListener(R.id.right);
    }
}
