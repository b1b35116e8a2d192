/*
 * Sets the "my thumb" title and puts a ThumbRadioFragment into R.id.container, adding nothing when
 * the container already holds a fragment. The screen reuses the layout and status-bar styling of
 * MyRadioActivity, and all of its list content comes from the fragment.
 */
package com.lorleria.catstreet.ui.activity.own;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.lorleria.catstreet.R;
import com.lorleria.catstreet.base.AppBaseActivity;
import com.lorleria.catstreet.ui.fragment.radio.ThumbRadioFragment;

public class MyThumbUpActivity extends AppBaseActivity {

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
    protected void initViews() {
        super.initViews();

        // The title is fixed here, because this screen reads no intent extras.
        titleTv.setText(getString(R.string.my_thumb));

        // The fragment is added only while R.id.container is still empty.
        ThumbRadioFragment fragment = new ThumbRadioFragment();
        if (getSupportFragmentManager().findFragmentById(R.id.container) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    protected int getLayoutId() {
        // The layout is shared with MyRadioActivity, which provides the container and status views
        // used above.
        return R.layout.activity_see_user;
    }
}
