/*
 * Binds each invitation-earnings result entry to one row of the item_friend_earnings layout.
 * convert loads the entry's avatar from the fixed host plus its head path, applies the asset icon
 * font to both gender badge text views, shows the badge frame that matches the gender code, and
 * fills in the nickname and the summed money. alibabaIcon reads assets through mContext, so the
 * adapter must be built with a usable context before any row binds. The adapter starts with no
 * data list; entries are supplied later through the base adapter.
 */
package com.lorleria.catstreet.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorleria.catstreet.R;
import com.lorleria.catstreet.bean.user.QueryInvitationMoneyEntry;

public class InviteMoneyAdapter extends BaseQuickAdapter<QueryInvitationMoneyEntry.DataBean.ResultBean, BaseViewHolder> {
    private Context mContext;
    /**
     * Opaque white as an ARGB int, used as the text colour of both badge glyphs on every bind.
     */
    private int WHITE_COLOR = Color.parseColor("#FFFFFF");

    public InviteMoneyAdapter(Context context) {
        super(R.layout.item_friend_earnings, null);
        mContext = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, QueryInvitationMoneyEntry.DataBean.ResultBean item) {
        ImageView headImg = helper.getView(R.id.item_friend_earning_head);
        FrameLayout mL = helper.getView(R.id.item_friend_earning_man_layout);
        FrameLayout fL = helper.getView(R.id.item_friend_earning_female_layout);
        TextView man = helper.getView(R.id.item_friend_earning_man);
        TextView female = helper.getView(R.id.item_friend_earning_female);

        // CircleCrop crops the loaded avatar to a circle before Glide sets it on headImg.
        Glide.with(mContext).load("http://app.example/" + item.getHeadPath())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(headImg);

        // Both badge views get the icon font on each bind, whichever one ends up visible, because
        // a recycled row can show either gender next time.
        alibabaIcon(man, WHITE_COLOR);
        alibabaIcon(female, WHITE_COLOR);

        // Gender 1 shows the male badge, 2 the female badge; any other value hides both.
        if (item.getGender() == 1) {
            mL.setVisibility(View.VISIBLE);
            fL.setVisibility(View.GONE);
        } else if (item.getGender() == 2) {
            mL.setVisibility(View.GONE);
            fL.setVisibility(View.VISIBLE);
        } else {
            mL.setVisibility(View.GONE);
            fL.setVisibility(View.GONE);
        }

        helper.setText(R.id.item_friend_earning_name, item.getNickName());
        // Whatever getSumMoney returns is turned into text by concatenation and followed by the
        // currency unit character.
        helper.setText(R.id.item_friend_earning_money, item.getSumMoney() + "元");
    }

    /**
     * Creates a Typeface from iconfont.ttf in the app assets on each call and applies it with the
     * given colour, so every bind builds two Typeface objects.
     */
    public void alibabaIcon(TextView view, int textColor) {
        //导入矢量图标库，Typeface.createFromAsset 运行错误就是没放在assets目录下
        Typeface iconfont = Typeface.createFromAsset(mContext.getResources().getAssets(), "iconfont.ttf");
        view.setTypeface(iconfont);
        view.setTextColor(textColor);
    }
}
