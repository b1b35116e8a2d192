/*
 * Shows evaluation tags as a list, each with a count and a name. Selected tags use a filled
 * background with white text; unselected ones use the tips color. Only the count view reports
 * clicks.
 */
package com.lorleria.catstreet.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorleria.catstreet.R;
import com.lorleria.catstreet.bean.street.AppraiseSimpleEntity;

public class EvaluateAdapter extends BaseQuickAdapter<AppraiseSimpleEntity, BaseViewHolder> {
    public EvaluateAdapter() {
        super(R.layout.item_appraise,null);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void convert(BaseViewHolder helper, AppraiseSimpleEntity item) {
        // Concatenating with an empty string turns the count into text before it is set.
        helper.setText(R.id.count,""+item.getPraNum());
        helper.setText(R.id.name,item.getPraName());
        if(item.isSelect()){
            helper.setBackgroundRes(R.id.lll,R.drawable.block_tow);
            helper.setTextColor(R.id.count,Color.WHITE);
            helper.setTextColor(R.id.name,Color.WHITE);
        }else {
            helper.setBackgroundRes(R.id.lll,R.drawable.pingjia_color);
            helper.setTextColor(R.id.count,helper.itemView.getContext().getResources().getColor(R.color.text_tips_color));
            helper.setTextColor(R.id.name,helper.itemView.getContext().getResources().getColor(R.color.text_tips_color));
        }
        // Only taps on the count are reported as child clicks; the rest of the row is not
        // registered.
        helper.addOnClickListener(R.id.count);
    }
}
