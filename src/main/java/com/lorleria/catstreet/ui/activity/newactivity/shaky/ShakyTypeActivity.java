/*
 * Turns a tap on one of the three option views into a sticky ShakyEvent, then opens
 * ShakyLifeActivity and finishes itself. The choice travels by EventBus rather than by intent
 * extras.
 */
package com.lorleria.catstreet.ui.activity.newactivity.shaky;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.lorleria.catstreet.R;
import com.lorleria.catstreet.base.AppBaseActivity;
import com.lorleria.catstreet.event.ShakyEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 发布街区活动第一步：选择活动形式（0 去找你，1 视频秀秀，2 语音哄睡），
 * 以粘性 ShakyEvent 交给发布页，然后去选三张生活照（ShakyLifeActivity）。
 */
public class ShakyTypeActivity extends AppBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.tv_title)).setText("选择活动形式");
        findViewById(R.id.layout_back).setOnClickListener(this);
        findViewById(R.id.shakytype_one).setOnClickListener(this);
        findViewById(R.id.shakytype_two).setOnClickListener(this);
        findViewById(R.id.shakytype_three).setOnClickListener(this);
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
    protected int getLayoutId() {
        return R.layout.activity_shaky_type;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        // The back view returns without posting or navigating.
        if (id == R.id.layout_back) {
            return;
        }
        ShakyEvent shakyEvent = new ShakyEvent();
        // shakytype_one maps to 0 and shakytype_two to 1. Any other clicked id, which here can
        // only be shakytype_three, maps to 2.
        shakyEvent.typeone = id == R.id.shakytype_one ? 0 : id == R.id.shakytype_two ? 1 : 2;
        // Sticky, so a subscriber that registers later, on a following page, still receives the
        // last posted event.
        EventBus.getDefault().postSticky(shakyEvent);
        startActivity(new Intent(this, ShakyLifeActivity.class));
        // Finishing removes this step from the back stack.
        finish();
    }
}
