/*
 * Binds notice rows with a time label, a sender avatar and a title in which each "@" placeholder
 * is filled with the notice keyword and the first mention is colored. The icon, content and right
 * views are registered as child click targets for the owning screen.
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

public class RadioMsgAdapter extends BaseQuickAdapter<NoticeItemBean, BaseViewHolder> {
    /**
     * Caller-supplied context, used for Glide loading and for resolving the highlight color.
     */
    private Context context;

    public RadioMsgAdapter(Context context) {
        super(R.layout.item_radio_msg_extend, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeItemBean item) {
        helper.setText(R.id.update_time, item.getTimeDesc());
        String headpath = item.getHeadPath();

        // Relative head paths are resolved against the image host
        if (!TextUtils.isEmpty(headpath) && !headpath.startsWith("http")) {
            headpath = "http://images.example/" + item.getHeadPath();
        }
        Glide.with(context).load(headpath).apply(PhotoUtils.getProfileOptions(R.drawable.jiequ_row_icon_profile_nophoto)).into((ImageView) helper.getView(R.id.icon));

        // The mention path runs only when the content is non-empty, contains "@" and a keyword
        // exists; otherwise the raw content is shown.
        if (!TextUtils.isEmpty(item.getNoticeContent()) && item.getNoticeContent().contains("@") && !TextUtils.isEmpty(item.getNoticeKeyword())) {
            // Every "@" gets the keyword inserted after it; for example, content "@ replied" with
            // keyword "kw" becomes "@kw replied".
            String str = item.getNoticeContent().replace("@", "@" + item.getNoticeKeyword());

            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(str);

            // Highlight the "@keyword" mention
            ForegroundColorSpan span1 = new ForegroundColorSpan(context.getResources().getColor(R.color.login_btn_color));
            int pos = str.indexOf("@");
            // The span covers the first "@" plus the keyword: with pos 0 and a two-character
            // keyword it spans 0 to 3, exactly "@kw". Later mentions stay uncolored.
            builder.setSpan(span1, pos, pos + item.getNoticeKeyword().length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            helper.setText(R.id.title, builder);
        } else {
            helper.setText(R.id.title, item.getNoticeContent());
        }

        // The calls chain because addOnClickListener returns the same holder.
        helper.addOnClickListener(R.id.icon).addOnClickListener(R.id.content).addOnClickListener(R.id.right);

    }
}
