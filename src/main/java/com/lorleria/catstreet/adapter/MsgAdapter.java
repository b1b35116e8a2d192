/*
 * Binds notice summary entries to item_msg rows with an icon, title, time, description and unread
 * badge. If the entry has an icon URL, Glide loads it after UrlUtil.combUrl; otherwise the notice
 * type code picks a built-in drawable. The description shows a fixed no-notice text when the
 * content is empty, colours the at-mention keyword when one is present, and otherwise shows the
 * raw content. The unread count string is parsed to decide whether the badge shows and what it
 * says. The constructor's context resolves the highlight colour, while image loading uses the base
 * adapter's mContext.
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
import com.lorleria.catstreet.bean.notice.NoticeTopBean;
import com.lorleria.catstreet.util.StringUtils;
import com.lorleria.catstreet.util.UrlUtil;

public class MsgAdapter extends BaseQuickAdapter<NoticeTopBean, BaseViewHolder> {
    private Context context;
    public MsgAdapter(Context context) {
        super(R.layout.item_msg, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeTopBean item) {
        if (!StringUtils.isEmpty(item.getIconUrl())) {
            ImageView ivHead = helper.getView(R.id.icon);
            Glide.with(mContext)
                    .load(UrlUtil.combUrl(item.getIconUrl()))
                    .into(ivHead);
        } else{
            // Type codes "0" to "3" each map to their own drawable; any other code falls back to
            // the radio message icon, the same one used for "0".
            switch (item.getNoticeType()) {
                case "0": //电台消息
                    helper.setImageResource(R.id.icon, R.drawable.message_notice_icon_radio_message);
                    break;
                case "1": //圈子公告
                    helper.setImageResource(R.id.icon, R.drawable.message_notice_icon_block_broadcast);
                    break;
                case "2": //钱包
                    helper.setImageResource(R.id.icon, R.drawable.message_notice_icon_wallet);
                    break;
                case "3": //电台评价
                    helper.setImageResource(R.id.icon, R.drawable.message_notice_icon_evaluation);
                    break;
                default:
                    helper.setImageResource(R.id.icon, R.drawable.message_notice_icon_radio_message);
                    break;
            }
        }
        helper.setText(R.id.title, item.getTypeName());
        helper.setText(R.id.update_time, item.getDtDesc());
        if (TextUtils.isEmpty(item.getNoticeContent())){
            helper.setText(R.id.desc,"无新通知");
        }else if (item.getNoticeContent().contains("@")&&!TextUtils.isEmpty(item.getNoticeKeyword())){//我需要对@用户之后的文字设置其他颜色格式
            // Each at sign gets the keyword appended, e.g. "@ replied" with keyword "Ann" becomes
            // "@Ann replied".
            String content = item.getNoticeContent().replace("@", "@"+item.getNoticeKeyword());
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
            stringBuilder.append(content);
            ForegroundColorSpan fcs = new ForegroundColorSpan(context.getResources().getColor(R.color.login_btn_color));
            int atIndex = content.indexOf("@");
            // The span covers the first at sign plus the keyword, e.g. indices 0 to 4 for "@Ann
            // replied".
            stringBuilder.setSpan(fcs, atIndex, atIndex + item.getNoticeKeyword().length()+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.desc, stringBuilder);
        }else {
            helper.setText(R.id.desc, item.getNoticeContent());
        }
        // The count arrives as a string and is parsed here; a non-numeric value makes this throw
        // NumberFormatException.
        int noReadCount = Integer.valueOf(item.getNoReadCount());
        // A count of zero or less hides the badge. A count of 100 or more shows "99+", e.g. 150
        // becomes 99+. Counts from 1 to 99 show the original string.
        if (noReadCount<=0){
            helper.setVisible(R.id.unread,false);
        }else if (noReadCount>=100){
            helper.setVisible(R.id.unread,true);
            helper.setText(R.id.unread,"99+");
        }else {
            helper.setVisible(R.id.unread,true);
            helper.setText(R.id.unread,item.getNoReadCount());
        }
    }
}
