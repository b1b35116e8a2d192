/*
 * Binds notice items to rows of item_jiequ_msg_extend by choosing an icon, formatting the notice
 * text and registering child click targets. convert sets the time text first and then picks the
 * icon. A non-null notice table id, content containing the welcome phrase, or a non-null user info
 * id each give the block-broadcast icon; anything else gives the unpressed broadcast icon. When
 * the content has an at sign and a keyword exists, the keyword is inserted after each at sign and
 * the first mention is coloured using the context passed in.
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

public class JieQuMsgAdapter extends BaseQuickAdapter<NoticeItemBean, BaseViewHolder> {

    private Context context;
    public JieQuMsgAdapter(Context context) {
        super(R.layout.item_jiequ_msg_extend, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeItemBean item) {
        helper.setText(R.id.update_time, item.getTimeDesc());
        if (item.getNoticeTableId() != null){
            helper.setImageResource(R.id.icon, R.drawable.message_notice_icon_block_broadcast);
        }else if (item.getNoticeTableId() == null){
            // In this branch notice content may be null, so it is checked before indexOf is
            // called on it.
            if (item.getNoticeContent() != null && item.getNoticeContent().indexOf("欢迎来到猫咪") != -1){
                helper.setImageResource(R.id.icon, R.drawable.message_notice_icon_block_broadcast);
            }else if (item.getTzrUserInfoId() != null){
                helper.setImageResource(R.id.icon, R.drawable.message_notice_icon_block_broadcast);
            }else {
                helper.setImageResource(R.id.icon, R.drawable.broadcast_unpress);
            }
        }
        //我需要对@用户之后的文字设置其他颜色格式
        if (!TextUtils.isEmpty(item.getNoticeContent()) && item.getNoticeContent().contains("@") && !TextUtils.isEmpty(item.getNoticeKeyword())) {
            // Every at sign gets the keyword appended, e.g. "hi @ there" with keyword "Tom"
            // becomes "hi @Tom there".
            String content = item.getNoticeContent().replace("@", "@" + item.getNoticeKeyword());
            //NickName匹配字符串变色
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
            stringBuilder.append(content);
            ForegroundColorSpan fcs = new ForegroundColorSpan(context.getResources().getColor(R.color.login_btn_color));
            // Only the first at sign is coloured: the span starts there and runs for the keyword
            // length plus one, so for "hi @Tom there" it covers indices 3 to 7, exactly "@Tom".
            int atIndex = content.indexOf("@");
            //字体颜色
            stringBuilder.setSpan(fcs, atIndex, atIndex + item.getNoticeKeyword().length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.title, stringBuilder);
        }else {
            // Without an at sign or a keyword, the content is set unchanged, even when it is empty
            // or null.
            helper.setText(R.id.title, item.getNoticeContent());
        }
        // These registrations let the host react to taps on each child view through the adapter's
        // child click listener.
        helper.addOnClickListener(R.id.icon);
        helper.addOnClickListener(R.id.title);
        helper.addOnClickListener(R.id.right);
        helper.addOnClickListener(R.id.content);
    }
}
