/*
 * Binds notice items to item_notice_sub_msg_extend rows with an avatar, time and title text. It
 * uses the same avatar fallback chain and at-mention highlighting as NoticeSubMsg4Adapter but has
 * no request buttons or album preview. Taps on the icon, content and right areas reach the host
 * through the base adapter's child click listener. The context and default photo id are fixed at
 * construction.
 */
package com.lorleria.catstreet.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorleria.catstreet.R;
import com.lorleria.catstreet.bean.notice.NoticeItemBean;
import com.lorleria.catstreet.util.PhotoUtils;
import com.lorleria.catstreet.util.StringUtils;
import com.lorleria.catstreet.util.UrlUtil;

public class NoticeSubMsgAdapter extends BaseQuickAdapter<NoticeItemBean, BaseViewHolder> {

    private Context mContext;
    /**
     * Drawable resource used as the avatar when an item has no head path; a value of 0 or less
     * selects the no-photo drawable with no options.
     */
    private int mDefaultPhotoId = 0;


    public NoticeSubMsgAdapter(Context context,int defaultPhotoId) {
        super(R.layout.item_notice_sub_msg_extend, null);
        this.mContext = context;
        this.mDefaultPhotoId = defaultPhotoId;
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeItemBean item) {
        ImageView ivHead = helper.getView(R.id.icon);
        helper.setText(R.id.update_time, item.getTimeDesc());
        // combUrl's result, not the raw head path, decides whether the fallback avatar is used.
        String headPath =UrlUtil.combUrl(item.getHeadPath());
        if (StringUtils.isEmpty(headPath)) {
            if (mDefaultPhotoId>0){
                Glide.with(mContext).load(mDefaultPhotoId).apply(PhotoUtils.getProfileOptions(R.drawable.jiequ_row_icon_profile_nophoto))
                        .into(ivHead);
            }else {
                Glide.with(mContext).load(R.drawable.jiequ_row_icon_profile_nophoto).into(ivHead);
            }
        } else {
            // The target is looked up again by id, which gives the same view already held in
            // ivHead.
            Glide.with(mContext).load(headPath)
                    .apply(PhotoUtils.getProfileOptions(R.drawable.jiequ_row_icon_profile_nophoto))
                    .into((ImageView) helper.getView(R.id.icon));
        }

        if (!TextUtils.isEmpty(item.getNoticeContent()) && item.getNoticeContent().contains("@") && !TextUtils.isEmpty(item.getNoticeKeyword())) {
            // Each at sign gets the keyword appended, e.g. "@ liked" with keyword "Bo" becomes
            // "@Bo liked".
            String content = item.getNoticeContent().replace("@", "@" + item.getNoticeKeyword());
            //NickName匹配字符串变色
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
            stringBuilder.append(content);
            ForegroundColorSpan fcs = new ForegroundColorSpan(mContext.getResources().getColor(R.color.login_btn_color));
            // Only the first mention is coloured; the span runs from this index for the keyword
            // length plus one, e.g. indices 0 to 3 for "@Bo liked".
            int atIndex = content.indexOf("@");
            //字体颜色
            stringBuilder.setSpan(fcs, atIndex, atIndex + item.getNoticeKeyword().length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.title, stringBuilder);
        }else {
            helper.setText(R.id.title, item.getNoticeContent());
        }
        helper.addOnClickListener(R.id.icon);
        helper.addOnClickListener(R.id.content);
        helper.addOnClickListener(R.id.right);
    }
}
