/*
 * Drives the verification center, which has one button for video verification and one for
 * real-person verification, each set from the user's profile flags. obtainMembe asks MeApiImpl for
 * the current user's data with the stored token and user id, then updates both buttons from the
 * reply. It runs from initData and again from onResume, so the first showing sends two requests,
 * and coming back from either verification flow refreshes the buttons. initViews must precede
 * initData because the title, the back listener and the reply handler all use the bound views.
 */
package com.lorleria.catstreet.ui.activity.newactivity.zhenren;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.lorleria.catstreet.R;
import com.lorleria.catstreet.base.AppBaseActivity;
import com.lorleria.catstreet.bean.newbean.me.MeBean;
import com.lorleria.catstreet.httpservice.impl.OwnApiImpl;
import com.lorleria.catstreet.httpservice.net.BaseResponse;
import com.lorleria.catstreet.httpservice.net.BaseSubscriber;
import com.lorleria.catstreet.httpservice.net.ExceptionHandle;
import com.lorleria.catstreet.httpservice.newhttp.me.MeApiImpl;
import com.lorleria.catstreet.util.InfoUtil;

public class RenZhengActivity extends AppBaseActivity {

    private RelativeLayout layoutback;
    private TextView tvTitle;
    private MeApiImpl meApi;
    private Button renzhengShipinbt;
    private Button renzhengZhenrenbt;
    private OwnApiImpl ownImp;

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
        return R.layout.activity_ren_zheng;
    }

    @Override
    protected void initViews() {
        layoutback = (RelativeLayout) findViewById(R.id.layout_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        renzhengShipinbt = (Button) findViewById(R.id.renzheng_shipinbt);
        renzhengZhenrenbt = (Button) findViewById(R.id.renzheng_zhenrenbt);
    }

    @Override
    protected void initData() {

        // Must exist before obtainMembe runs; onResume always follows onCreate, so the field is
        // set by the time the second call uses it.
        meApi = new MeApiImpl(context);

        layoutback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvTitle.setText("认证中心");

        obtainMembe();
    }

    @Override
    protected void onResume() {
        super.onResume();
        obtainMembe();
    }

    /**
     * Buttons are touched only when isOk() holds and data is non-null; an error just logs its
     * message under the tag QQQQQ, leaving both buttons as the layout defines them.
     */
    private void obtainMembe() {

        meApi.MeUrl(InfoUtil.getToken(), InfoUtil.getUserId(),
                new BaseSubscriber<BaseResponse<MeBean.DataBean, Object>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponseThrowable throwable) {
                        Log.d("QQQQQ",throwable.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<MeBean.DataBean, Object> baseResponse) {
                        super.onNext(baseResponse);

                        if (baseResponse.isOk()) {

                            MeBean.DataBean data = baseResponse.getData();
                            if (data != null) {

                                MeBean.DataBean.UserInfoBeanBean userInfoBean = data.getUserInfoBean();

                                String isAuth = userInfoBean.getIsAuth();

                                int isRealPeople = userInfoBean.getIsRealPeople();

                                // isAuth is a string code: "0" enables the video button and routes
                                // it to ShipinoneActivity, "1" disables it with the label 正在审核,
                                // "2" disables it with 完成认证, and any other value leaves the button
                                // as it was.
                                if (isAuth.equals("0")) {
                                    renzhengShipinbt.setEnabled(true);
                                    // This method attaches a click listener only in this branch,
                                    // so the video button opens the flow only while the code is
                                    // "0".
                                    renzhengShipinbt.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(RenZhengActivity.this, ShipinoneActivity.class);
                                            startActivity(intent);
                                        }
                                    });
                                }else if (isAuth.equals("2")){
                                    renzhengShipinbt.setEnabled(false);
                                    renzhengShipinbt.setText("完成认证");
                                    renzhengShipinbt.setTextColor(Color.WHITE);
                                    // The finished and pending states share white text and the
                                    // renzheng_color background; only the label differs.
                                    renzhengShipinbt.setBackgroundResource(R.drawable.renzheng_color);
                                }
                                else if (isAuth.equals("1")){

                                    renzhengShipinbt.setEnabled(false);
                                    renzhengShipinbt.setText("正在审核");
                                    renzhengShipinbt.setTextColor(Color.WHITE);
                                    renzhengShipinbt.setBackgroundResource(R.drawable.renzheng_color);
                                }



                                // isRealPeople is an int: 0 enables the button and opens
                                // ZhenrenoneActivity, while every other value, for example 1,
                                // disables it with the label 完成认证.
                                if (isRealPeople == 0) {
                                    renzhengZhenrenbt.setEnabled(true);
                                    renzhengZhenrenbt.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(RenZhengActivity.this, ZhenrenoneActivity.class);
                                            startActivity(intent);
                                        }
                                    });
                                } else {

                                    renzhengZhenrenbt.setEnabled(false);
                                    renzhengZhenrenbt.setText("完成认证");
                                    renzhengZhenrenbt.setTextColor(Color.WHITE);
                                    renzhengZhenrenbt.setBackgroundResource(R.drawable.renzheng_color);
                                }
                            }
                        }

                    }

                });
    }
}
