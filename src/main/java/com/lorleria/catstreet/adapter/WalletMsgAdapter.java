/*
 * Binds wallet notice rows with a fixed wallet icon, the time label and a title in which "@" is
 * filled with the notice keyword and the first mention is colored. Only the icon and right views
 * are registered for child clicks.
 */
package com.lorleria.catstreet.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorleria.catstreet.R;
import com.lorleria.catstreet.bean.notice.NoticeItemBean;

public class WalletMsgAdapter extends BaseQuickAdapter<NoticeItemBean, BaseViewHolder> {
    /**
     * Used only to resolve the highlight color.
     */
    private Context context;
    public WalletMsgAdapter(Context context) {
        super(R.layout.item_wallet_msg_extend, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeItemBean item) {
        helper.setText(R.id.update_time, item.getTimeDesc());
        helper.setImageResource(R.id.icon, R.drawable.message_notice_icon_wallet);

        // Requires non-empty content containing "@" and a non-empty keyword; otherwise the content
        // is shown unchanged.
        if(!TextUtils.isEmpty(item.getNoticeContent()) && item.getNoticeContent().contains("@") && !TextUtils.isEmpty(item.getNoticeKeyword())){
            // Each "@" is followed by the keyword, so "@ paid" with keyword "kw" becomes "@kw
            // paid".
            String str=item.getNoticeContent().replace("@","@"+item.getNoticeKeyword());

            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(str);

            // Highlight the "@keyword" mention
            ForegroundColorSpan span1 = new ForegroundColorSpan(context.getResources().getColor(R.color.login_btn_color));
            int pos=str.indexOf("@");
            // Only the first mention is colored, from the "@" through keyword length + 1
            // characters.
            builder.setSpan(span1,pos, pos+item.getNoticeKeyword().length()+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            helper.setText(R.id.title, builder);
        }else{
            helper.setText(R.id.title, item.getNoticeContent());
        }

        helper.addOnClickListener(R.id.icon);
        helper.addOnClickListener(R.id.right);
    }
}
