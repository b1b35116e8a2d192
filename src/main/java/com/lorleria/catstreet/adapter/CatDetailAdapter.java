/*
 * Shows currency history rows with a description, a time and an amount. Amounts not starting with
 * "-" are formatted through the cat_add string resource; amounts that do are shown as they are.
 */
package com.lorleria.catstreet.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorleria.catstreet.R;
import com.lorleria.catstreet.bean.pay.CurrencySimpleDetailBean;

public class CatDetailAdapter  extends BaseQuickAdapter<CurrencySimpleDetailBean, BaseViewHolder> {
    private Context mContext;
    public CatDetailAdapter( Context context) {
        super(R.layout.item_cat_detaile,null);
        this.mContext =context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CurrencySimpleDetailBean item) {
        helper.setText(R.id.title,item.getpContent());
        helper.setText(R.id.time,item.getCreateon());
        // For example "5" goes through the cat_add format, while "-5" is displayed unchanged.
        if(!item.getCurrencyCount().startsWith("-")){
            helper.setText(R.id.total,String.format(mContext.getString(R.string.cat_add),item.getCurrencyCount()));
        }else{
            helper.setText(R.id.total,item.getCurrencyCount());
        }
    }
}
