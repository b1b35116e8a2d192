/*
 * Binds an Alipay account to the logged-in user after SMS verification. Tapping obtain_code asks
 * the server to send a code and starts a 120-second countdown on that button. Tapping sure checks
 * that the account, name and code fields are filled, then calls updatePayZhiFuBao and closes the
 * screen on an OK reply. The countdown timer is built in onCreate and cancelled in onDestroy.
 * payApiImpl is created by initData, which initViews calls.
 */
package com.lorleria.catstreet.ui.activity.own;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.lorleria.catstreet.R;
import com.lorleria.catstreet.base.AppBaseActivity;
import com.lorleria.catstreet.httpservice.impl.PayApiImpl;
import com.lorleria.catstreet.httpservice.net.BaseResponse;
import com.lorleria.catstreet.httpservice.net.BaseSubscriber;
import com.lorleria.catstreet.httpservice.net.ExceptionHandle;
import com.lorleria.catstreet.util.InfoUtil;
import com.lorleria.catstreet.util.ToastUtils;

import rx.Subscription;

public class BindAlipayActivity extends AppBaseActivity {
    @BindView(R.id.alipay_account)
    EditText accountEt;

    @BindView(R.id.name)
    EditText nameEt;

    @BindView(R.id.sms)
    EditText smsEt;

    @BindView(R.id.obtain_code)
    TextView tvGetCode;


    @BindView(R.id.tv_title)
    TextView titleTv;

    private PayApiImpl payApiImpl;
    /**
     * Built in onCreate, started by getCode and cancelled and nulled in onDestroy, so no tick
     * touches tvGetCode after the screen is gone.
     */
    private TimeCount time;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 120 000 ms in total with a tick every 1000 ms, so the button counts down from about 120
        // seconds.
        time = new TimeCount(120*1000, 1000);//构造CountDownTimer对象
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).statusBarView(R.id.status).statusBarColor(R.color.white).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleTv.setText(getString(R.string.bing_alipay));
        // initData is called from here, so payApiImpl exists once the views are set up.
        initData();
    }

    @Override
    protected void initData() {
        super.initData();
        payApiImpl =  new PayApiImpl(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if(view.getId() == R.id.sure){
            prepareToBind();
        }else if(view.getId() == R.id.obtain_code){
            getCode();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (time != null) {
            time.cancel();
            time = null;
        }
    }

    /**
     * Inner, non-static class so its callbacks can reach tvGetCode on the activity.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture,long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The button stays unclickable for the whole countdown and is enabled again only in
            // onFinish. For example, 59 500 ms left shows "59秒" because integer division
            // truncates.
            tvGetCode.setClickable(false);
            tvGetCode.setText(millisUntilFinished/1000 + "秒");
        }

        @Override
        public void onFinish() {
            tvGetCode.setText("重新获取验证码");
            tvGetCode.setClickable(true);
        }
    }

    private void prepareToBind(){
        String account = accountEt.getText().toString();
        String name = nameEt.getText().toString();
        // pwd holds the SMS verification code typed into smsEt.
        String pwd = smsEt.getText().toString();
        // The fields are checked in order account, name, code. The first empty one shows its toast
        // and stops the bind.
        if(TextUtils.isEmpty(account)){
            ToastUtils.shortToast(this, "请输入支付宝账号");
            return;
        }
        if(TextUtils.isEmpty(name)){
            ToastUtils.shortToast(this, "请输入支付宝实名姓名");
            return;
        }
        if(TextUtils.isEmpty(pwd)){
            ToastUtils.shortToast(this, "请验证码");
            return;
        }

        bind(account, name, pwd);
    }

    private void bind(String account, String name, String pwd){
        Subscription subscription =  payApiImpl.updatePayZhiFuBao(InfoUtil.getToken(), account, name, pwd,new BaseSubscriber<BaseResponse<Object, Object>>(this){
            @Override
            public void onError(ExceptionHandle.ResponseThrowable throwable) {
                closeProgressDialog();
                ToastUtils.shortToast(BindAlipayActivity.this, "绑定失败");
            }

            @Override
            public void onNext(BaseResponse<Object, Object> baseResponse) {
                super.onNext(baseResponse);
                closeProgressDialog();
                // Only an OK reply closes the screen. The server message is shown in both cases.
                if(baseResponse.isOk()){
                    finish();
                }
                // Concatenating with "" always passes a String. A null message would show as the
                // text "null".
                ToastUtils.shortToast(BindAlipayActivity.this, baseResponse.getMsg() + "");
            }
        });
        if(subscription!=null){
            showProgressDialog(this, false);
            loadData(subscription);
        }
    }

    private void getCode(){
        Subscription subscription =  payApiImpl.getZfbVcode(InfoUtil.getToken(), new BaseSubscriber<BaseResponse<Object, Object>>(this){
            @Override
            public void onError(ExceptionHandle.ResponseThrowable throwable) {
                closeProgressDialog();
                ToastUtils.shortToast(BindAlipayActivity.this, "验证码发送失败");
            }

            @Override
            public void onNext(BaseResponse<Object, Object> baseResponse) {
                super.onNext(baseResponse);
                closeProgressDialog();
                ToastUtils.shortToast(BindAlipayActivity.this, baseResponse.getMsg() + "");
            }
        });
        // The countdown starts as soon as the request is created, before any reply. It keeps
        // running even if sending the code fails.
        if(subscription!=null){
            time.start();
            showProgressDialog(this, false);
            loadData(subscription);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_alipay;
    }
}
