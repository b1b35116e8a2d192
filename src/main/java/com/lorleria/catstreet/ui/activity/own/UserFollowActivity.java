/*
 * Shows a titled list screen whose title and list content both follow an integer tabType passed in
 * the launching Intent's extras. initViews picks the title from tabType and hosts a
 * HomeItemFragment in the container, handing it the same tabType as its argument; the activity
 * loads no data of its own.
 */
package com.lorleria.catstreet.ui.activity.own;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.lorleria.catstreet.R;
import com.lorleria.catstreet.base.AppBaseActivity;
import com.lorleria.catstreet.ui.fragment.street.HomeItemFragment;

/**
 * 浏览我的客人tab界面
 *
 */
public class UserFollowActivity extends AppBaseActivity {

    @BindView(R.id.tv_title)
    TextView titleTv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarView(R.id.status)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    protected void initViews() {
        super.initViews();
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return;
        }
        int tabType = bundle.getInt("tabType");
        // tabType 3 and 4 pick their own titles; any other value, including 0 when the extras lack
        // the key, gets the visitor-history title.
        if (tabType == 3) {
            titleTv.setText(getString(R.string.see_user));
        } else if (tabType == 4) {
            titleTv.setText(getString(R.string.follow_user));
        } else {
            titleTv.setText(getString(R.string.history_vistors));
        }
        HomeItemFragment homeItemFragment = new HomeItemFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putInt("tabType", tabType);
        homeItemFragment.setArguments(bundle1);
        // A recreated activity already has the fragment restored in the container, so adding only
        // when it is empty avoids stacking a second copy; the instance built above is then just
        // discarded.
        if (getSupportFragmentManager().findFragmentById(R.id.container) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, homeItemFragment).commit();
        }
    }

    @Override
    protected void initData() {
        super.initData();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_see_user;
    }
}
