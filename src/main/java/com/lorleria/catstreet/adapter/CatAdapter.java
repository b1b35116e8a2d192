/*
 * Shows the selectable currency exchange options as a list. Each row gets the option name, and its
 * background and text color depend on the item's isSelect flag.
 */
package com.lorleria.catstreet.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorleria.catstreet.R;
import com.lorleria.catstreet.bean.pay.TakeCurrency;

public class CatAdapter extends BaseQuickAdapter<TakeCurrency, BaseViewHolder> {
    private Context mContext;
    public CatAdapter( Context context) {
        super(R.layout.item_cat,null);
        this.mContext =context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TakeCurrency item) {
        helper.setText(R.id.name,item.getTcName());
        // The caller sets isSelect on the items; the row reflects the flag only when it is bound
        // again.
        if(item.isSelect()){
            helper.setBackgroundRes(R.id.rootview,R.drawable.cat_unselect_bg);
            helper.setTextColor(R.id.name,mContext.getResources().getColor(R.color.login_btn_color));
        }else {
            helper.setBackgroundRes(R.id.rootview,R.drawable.duihuan_bian);
             helper.setTextColor(R.id.name,mContext.getResources().getColor(R.color.male_color));
        }
    }
}
