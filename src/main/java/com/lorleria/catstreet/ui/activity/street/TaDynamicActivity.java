/*
 * Opens a list of a user's posts or programs. initViews reads the launching intent's extras, sets
 * the screen title from tabType, and hands userId plus an stype flag to a TaDynamicItemFragment
 * placed in R.id.container. The status bar is tinted white with dark icons.
 */
package com.lorleria.catstreet.ui.activity.street;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.lorleria.catstreet.R;
import com.lorleria.catstreet.base.AppBaseActivity;
import com.lorleria.catstreet.ui.fragment.radio.TaDynamicItemFragment;

/**
 * 查看用户 - 查看用户约定节目，查看他的动态
 */
public class TaDynamicActivity extends AppBaseActivity {
    @BindView(R.id.tv_title)
    TextView titleTv;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).statusBarView(R.id.status).statusBarColor(R.color.white).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
    }

    @Override
    protected void initViews() {
        super.initViews();
        Bundle extras = getIntent().getExtras();
        // Without extras the screen stays untitled and empty, and no fragment is added.
        if (extras == null) {
            return;
        }

        // A missing tabType reads as 0, so it lands in the final else branch.
        int tabType = extras.getInt("tabType");
        // 表示是否是查看的动态，type=0表示动态; type=1表示节目
        String stype = "1";
        if(tabType == 5) { //　女士动态
            titleTv.setText(getString(R.string.female_dynamic));
            stype = "0";
        } else if(tabType == 6) {// 男士动态
            titleTv.setText(getString(R.string.male_dynamic));
            stype = "0";
        } else if(tabType == 7) {// 她的节目
            titleTv.setText("她的节目");
        } else if(tabType == 8) {//　他的节目
            titleTv.setText("他的节目");
        } else {
            stype = "0";
        }

        TaDynamicItemFragment fragment = new TaDynamicItemFragment();
        Bundle mBundle = new Bundle();
        // userId is forwarded as found, so it is null when the extra is absent.
        mBundle.putString("userId", extras.getString("userId"));

        mBundle.putString("stype", stype);
        fragment.setArguments(mBundle);

        // This adds rather than replaces, so it only runs while the container is still empty.
        if (getSupportFragmentManager().findFragmentById(R.id.container) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_see_user;
    }
}
