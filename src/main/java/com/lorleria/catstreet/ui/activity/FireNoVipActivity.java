/*
 * Shows a list of FireNoVipBean items from the launching Intent in a swipeable ViewPager and
 * reports back which list entry was viewed. onCreate reads the extras in initDatas and builds the
 * FireNoVipPagerAdapter. setListeners then keeps currentPosition, currentItem and the adapter's
 * curFireNoVipBean matched to the selected page. Leaving by the return button or back key goes
 * through exit, which returns listIndex and the current item's read flag with RESULT_CODE. Jzvd
 * videos are released whenever the activity pauses.
 */
package com.lorleria.catstreet.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cn.jzvd.Jzvd;

import com.gyf.immersionbar.ImmersionBar;
import com.lorleria.catstreet.R;
import com.lorleria.catstreet.adapter.FireNoVipPagerAdapter;
import com.lorleria.catstreet.base.AppBaseActivity;
import com.lorleria.catstreet.bean.FireNoVipBean;
import com.lorleria.catstreet.util.StringUtils;

import java.util.List;

public class FireNoVipActivity extends AppBaseActivity {

    List<FireNoVipBean> mImageList;
    public static final int REQUEST_CODE = 244;
    public static final int RESULT_CODE = 14;//传递状态码
    /**
     * Copied from the "listIndex" extra and sent back unchanged in exit; paging never changes it.
     */
    int listIndex = 0;// 位置信息
    private int currentPosition = 0;
    private ViewPager mViewPager;
    private FireNoVipPagerAdapter fireNoVipPagerAdapter;
    private RelativeLayout btnReturn;
    private TextView tv_title;
    private FireNoVipBean currentItem = null;
    // 创建Handler对象
    public Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int key = msg.what;
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initDatas writes to tv_title and mViewPager, so the views from initViews must already be
        // found. setListeners comes after it because its page listener uses the adapter created
        // there.
        initDatas();
        setListeners();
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
        return R.layout.activity_fire_no_vip;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases every Jzvd player so video does not keep playing while the screen is not in
        // front.
        Jzvd.releaseAllVideos();
    }

    @Override
    protected void initViews() {
        btnReturn = findViewById(R.id.ibtn_return);
        mViewPager = findViewById(R.id.hackyViewPager);
        tv_title = findViewById(R.id.tv_title);
        mViewPager.setPadding(0, 0, 0, 0);// 设置viewpager内边距
    }

    protected void initDatas() {
        mImageList = getIntent().getParcelableArrayListExtra("imageList");
        currentPosition = getIntent().getIntExtra("currentPosition", 0);// 获取第一次位置
        listIndex = getIntent().getIntExtra("listIndex", 0);
        String titleName = getIntent().getStringExtra("titleName");
        // A null or empty list closes the screen before any adapter is made, which leaves
        // currentItem null.
        if (mImageList == null || mImageList.size() == 0) {
            finish();
            return;
        }
        if (!StringUtils.isEmpty(titleName)) {
            tv_title.setText(titleName);
        }
        fireNoVipPagerAdapter = new FireNoVipPagerAdapter(this, mImageList);
        fireNoVipPagerAdapter.parentHandler = myHandler;
        // currentPosition must be a valid index into mImageList; with 3 items it must be 0 to 2,
        // or get throws.
        currentItem = mImageList.get(currentPosition);
        fireNoVipPagerAdapter.curFireNoVipBean = currentItem;
        mViewPager.setAdapter(fireNoVipPagerAdapter);
        mViewPager.setCurrentItem(currentPosition);
    }

    protected void setListeners() {
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                // fireCurrentAlbum runs while the adapter's curFireNoVipBean still holds the
                // previously selected item; the new item is assigned only afterwards.
                fireNoVipPagerAdapter.fireCurrentAlbum();
                currentItem = mImageList.get(currentPosition);
                fireNoVipPagerAdapter.curFireNoVipBean = currentItem;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        btnReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Routed through onBackPressed so the button and the system back key both end in
                // exit and return the same result.
                onBackPressed();
            }
        });
    }

    //退出动作
    private void exit() {
        Intent intent = new Intent();
        intent.putExtra("listIndex", listIndex);
        // currentItem is null only when initDatas stopped early on an empty list, and then isRead
        // is sent as 0.
        if (currentItem != null) {
            intent.putExtra("isRead", currentItem.getIsViewDestory());
        } else {
            intent.putExtra("isRead", 0);
        }
        setResult(RESULT_CODE, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        exit();
    }
}
