/*
 * Hosts a RadioItemFragment in R.id.container and sets the screen title from the integer tabType
 * extra. It passes tabType on to the fragment, along with userId when the caller supplied one.
 */
package com.lorleria.catstreet.ui.activity.own;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.lorleria.catstreet.R;
import com.lorleria.catstreet.base.AppBaseActivity;
import com.lorleria.catstreet.ui.fragment.radio.RadioItemFragment;

public class MyRadioActivity extends AppBaseActivity {

    @BindView(R.id.tv_title)
    TextView titleTv;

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
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    protected void initViews() {
        super.initViews();

        Bundle bundle = getIntent().getExtras();
        // Without extras the screen keeps its default title and no fragment is added.
        if (bundle == null) {
            return;
        }

        // getInt returns 0 when tabType is absent, so no title branch matches, yet the fragment is
        // still added with tabType 0.
        int type = bundle.getInt("tabType");

        // Only the values 3 to 6 change the title; any other value leaves it as it is in the
        // layout.
        if (type == 3) {
            titleTv.setText(getString(R.string.my_dynamic));
        } else if (type == 4){
            titleTv.setText(getString(R.string.my_program));
        } else if (type == 5) {
            titleTv.setText(getString(R.string.female_dynamic));
        } else if (type == 6) {
            titleTv.setText(getString(R.string.male_dynamic));
        }

        RadioItemFragment fragment = new RadioItemFragment();

        Bundle newBundle = new Bundle();
        newBundle.putInt("tabType", type);
        // userId is forwarded only when present, so the fragment can tell whose list to show apart
        // from the caller's own.
        if (bundle.containsKey("userId")) {
            newBundle.putString("userId", bundle.getString("userId"));
        }

        fragment.setArguments(newBundle);
        // If the container already holds a fragment, for example one restored after recreation,
        // the new instance is dropped rather than stacked on top.
        if (getSupportFragmentManager().findFragmentById(R.id.container) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
        }
    }

    @Override
    protected int getLayoutId() {
        // This layout is shared with MyThumbUpActivity, and both rely on its R.id.container and
        // R.id.status views.
        return R.layout.activity_see_user;
    }
}
