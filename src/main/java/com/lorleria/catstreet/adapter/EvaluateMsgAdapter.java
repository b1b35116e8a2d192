/*
 * Shows evaluation notices with time, keyword and content under a fixed evaluation icon. Taps on
 * the icon and on the right area are reported as child clicks.
 */
package com.lorleria.catstreet.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorleria.catstreet.R;
import com.lorleria.catstreet.bean.notice.NoticeItemBean;

public class EvaluateMsgAdapter  extends BaseQuickAdapter<NoticeItemBean, BaseViewHolder> {
    private Context context;

    public EvaluateMsgAdapter( Context context) {
        super(R.layout.item_evaluate_msg_extend,null);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeItemBean item) {
       helper.setText(R.id.update_time,item.getTimeDesc());
        helper.setImageResource(R.id.icon,R.drawable.message_notice_icon_evaluation);
        helper.setText(R.id.name,item.getNoticeKeyword());
        helper.setText(R.id.content,item.getNoticeContent());
        helper.addOnClickListener(R.id.icon);
        helper.addOnClickListener(R.id.right);
    }
}
