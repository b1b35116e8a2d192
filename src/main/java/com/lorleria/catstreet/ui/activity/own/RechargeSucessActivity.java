/*
 * Shows the recharge success page. The tip text is filled with the amount RechargeActivity passes
 * under "money", and the status bar is set to white with dark icons.
 */
package com.lorleria.catstreet.ui.activity.own;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.lorleria.catstreet.R;
import com.lorleria.catstreet.base.AppBaseActivity;

public class RechargeSucessActivity extends AppBaseActivity {

    @BindView(R.id.tv_title)
    TextView titleTv;
    @BindView(R.id.sucee_too_tip)
    TextView chargeTv;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).statusBarView(R.id.status).statusBarColor(R.color.white).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge_sucess;
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleTv.setText(getString(R.string.rechage));
        Bundle bundle = getIntent().getExtras();
        // Without extras the tip keeps its layout text. A missing key reads as 0 and shows "0.0",
        // and an amount of 30 shows as "30.0".
        if(bundle != null) {
            float price = bundle.getFloat("money");
            chargeTv.setText(String.format(getString(R.string.recharge_sucess_to_see),price+""));
        }
    }

}
