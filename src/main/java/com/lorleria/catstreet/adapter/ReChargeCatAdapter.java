/*
 * Binds one text item per service option in a selectable recharge list, drawing the selected
 * option with its own background and login_btn_color text.
 */
package com.lorleria.catstreet.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorleria.catstreet.R;
import com.lorleria.catstreet.bean.pay.ServiceInfoBean;

public class ReChargeCatAdapter extends BaseQuickAdapter<ServiceInfoBean, BaseViewHolder> {

    public ReChargeCatAdapter() {
        super(R.layout.item_recharge_cat, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceInfoBean item) {
        helper.setText(R.id.name, item.getSerDesc());
        // Both branches set the background and the text color, so a recycled row never keeps the
        // previous item's selection look.
        if (item.isSelected()) {
            helper.setBackgroundRes(R.id.rootview, R.drawable.cat_unselect_bg);
            helper.setTextColor(R.id.name, mContext.getResources().getColor(R.color.login_btn_color));
        } else {
            helper.setBackgroundRes(R.id.rootview, R.drawable.cat_unselect_bgtwo);
            helper.setTextColor(R.id.name, mContext.getResources().getColor(R.color.male_color));
        }
    }
}
