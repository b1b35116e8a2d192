/*
 * Binds membership product cards; the selected card gets a highlighted background and price and a
 * savings badge. The badge text is first computed from the description and price, then may be
 * replaced by a fixed value chosen by getSerCat. mType, set by the constructor or setType, decides
 * whether figures are shown in cat coins or yuan.
 */
package com.lorleria.catstreet.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorleria.catstreet.R;
import com.lorleria.catstreet.bean.pay.ServiceInfoBean;

public class VipProductAdapter extends BaseQuickAdapter<ServiceInfoBean, BaseViewHolder> {
    /**
     * A value of 1 shows coin values with the 猫咪币 unit; any other value shows yuan amounts.
     */
    private int mType;
    /**
     * Savings for the card being bound; the value only matters within a single convert call.
     */
    private int cha;

    public VipProductAdapter(int type, int layoutResId) {
        super(layoutResId);
        this.mType = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceInfoBean item) {
        helper.setText(R.id.month, item.getSerDesc());
        helper.addOnClickListener(R.id.container);
        if (item.isSelected()) {
            // The price is truncated to an int, so 99.9 becomes 99.
            int price = (int) item.getSerPrice();
            String month = item.getSerDesc();
            // Savings against a list price of 100 per month
            if (month.equals("1年")) {
                cha = 1200 - price;
            } else {
                cha = Integer.valueOf(month.split("个月")[0]) * 100 - price;
            }
            helper.setBackgroundRes(R.id.container, R.drawable.product_select_bg);
            helper.setTextColor(R.id.price, mContext.getResources().getColor(R.color.black_list_color));
            // Zero savings hides the badge; otherwise it reads "立省", then the amount, then "元".
            if (cha == 0) {
                helper.setVisible(R.id.recomment, false);
            } else {
                helper.setVisible(R.id.recomment, true);
                helper.setText(R.id.recomment, "立省" + cha + "元");
            }

            int type = item.getSerCat();
            // getSerCat overrides the computed badge: 1 hides it, 2, 3 and 4 show fixed amounts,
            // and any other value keeps the computed text.
            if (type == 1) {
                helper.setVisible(R.id.recomment, false);
            } else if (type == 2) {
                helper.setVisible(R.id.recomment, true);
                helper.setText(R.id.recomment, "立省30元");
            } else if (type == 3) {
                helper.setVisible(R.id.recomment, true);
                helper.setText(R.id.recomment, "立省240元");
            } else if (type == 4) {
                helper.setVisible(R.id.recomment, true);
                helper.setText(R.id.recomment, "立省480元");
            }
        } else {
            // Unselected cards hide the badge and gray the price.
            helper.setBackgroundRes(R.id.container, R.drawable.product_bg);
            helper.setTextColor(R.id.price, mContext.getResources().getColor(R.color.gray_99));
            helper.setVisible(R.id.recomment, false);
        }

        // This mode switch does not depend on selection and sets the main figure, the per-month
        // figure and the unit on every row.
        if (mType == 1) {
            helper.setText(R.id.cat_price, item.getSerCat() + "");
            helper.setText(R.id.price, item.getMonthlyCurrency() + "");
            helper.setText(R.id.unit, "猫咪币");
        } else {
            helper.setText(R.id.cat_price, item.getSerPrice() + "");
            helper.setText(R.id.price, item.getMonthlyPrice() + "");
            helper.setText(R.id.unit, "元");
        }
    }


    /**
     * The new mode applies on the next bind, so visible rows change only after the list is
     * refreshed.
     */
    public void setType(int type) {
        this.mType = type;
    }

}
