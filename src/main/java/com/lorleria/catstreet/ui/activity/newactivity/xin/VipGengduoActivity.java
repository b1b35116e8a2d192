/*
 * Shows the member privileges page: it binds the header, one image and a swipe-refresh container,
 * titles the screen 会员特权 and loads the privilege drawable into the image with Glide.
 * RoundedCorners(20) clips the bitmap to a 20-pixel corner radius before it is shown. onCreate
 * must call initViews before initData, because initData uses every bound view. The refresh spinner
 * is switched off both after setup and on each onResume.
 */
package com.lorleria.catstreet.ui.activity.newactivity.xin;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.lorleria.catstreet.R;
import com.lorleria.catstreet.base.AppBaseActivity;

public class VipGengduoActivity extends AppBaseActivity {


    private RelativeLayout layoutBack;
    private TextView tvTitle;
    private ImageView vipGengduoIm;
    private SwipeRefreshLayout vipGengduoSwip;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        initData();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarView(R.id.status)  //顶部状态栏的view
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true,0.2f)  //-代表状态栏字体黑色
                .init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_gengduo;
    }

    @Override
    protected void initViews() {
        layoutBack = (RelativeLayout) findViewById(R.id.layout_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        vipGengduoIm = (ImageView) findViewById(R.id.vip_gengduo_im);
        vipGengduoSwip = (SwipeRefreshLayout) findViewById(R.id.vip_gengduo_swip);

    }

    @Override
    protected void initData() {
        layoutBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvTitle.setText("会员特权");
        Glide.with(context).load(R.drawable.privilege)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(20))).into(vipGengduoIm);


        // No refresh listener is set anywhere in this class, so switching the flag off is the
        // container's only state handling.
        vipGengduoSwip.setRefreshing(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning to this screen from another one clears any spinner left over from a pull
        // gesture.
        vipGengduoSwip.setRefreshing(false);
    }
}
