/*
 * Lets a user replace their phone number: they request an SMS code for the new number, then submit
 * the number and code together. getCode checks the number, builds a timestamped MD5 signature,
 * sends the request and starts a 120-second countdown that locks the code button; a failed request
 * ends the countdown at once. updatePhone checks the code and the number and closes the screen
 * when the server accepts the change. The timer is created in onCreate and cancelled in onDestroy,
 * and initViews calls initData to create both API helpers before any click can use them.
 */
package com.lorleria.catstreet.ui.activity.own;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.lorleria.catstreet.R;
import com.lorleria.catstreet.base.AppBaseActivity;
import com.lorleria.catstreet.httpservice.impl.OwnApiImpl;
import com.lorleria.catstreet.httpservice.impl.UserApiImpl;
import com.lorleria.catstreet.httpservice.net.BaseResponse;
import com.lorleria.catstreet.httpservice.net.BaseSubscriber;
import com.lorleria.catstreet.httpservice.net.ExceptionHandle;
import com.lorleria.catstreet.util.InfoUtil;
import com.lorleria.catstreet.util.LogUtils;
import com.lorleria.catstreet.util.PhoneUtil;
import com.lorleria.catstreet.util.ToastUtils;
import com.lorleria.catstreet.util.timpush.MD5;

import rx.Subscription;

public class ChangePhoneActivity extends AppBaseActivity {
    @BindView(R.id.account)
    EditText phoneEt;
    @BindView(R.id.code)
    EditText codeEt;
    @BindView(R.id.get_code)
    TextView tvGetcode;
    @BindView(R.id.tv_title)
    TextView titleTv;
    @BindView(R.id.layout_right_action_text)
    RelativeLayout rightView;

    private OwnApiImpl ownImpl;
    private TimeCount time;
    private String phone;
    private UserApiImpl userModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 120000 ms in total with 1000 ms ticks, so the button counts down from about 119 seconds.
        time = new TimeCount(120000, 1000);// 构造CountDownTimer对象
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops pending ticks from writing to tvGetcode after the activity is
        // gone.
        if (time != null) {
            time.cancel();
            time = null;
        }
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
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.layout_right_action_text:
                updatePhone();
                break;
            case R.id.get_code:
                getCode();
                break;
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleTv.setText(R.string.change_phone);
        // The right action area is the submit control; onClick routes it to updatePhone.
        rightView.setVisibility(View.VISIBLE);
        initData();
    }

    @Override
    protected void initData() {
        super.initData();
        userModel = new UserApiImpl(this);
        ownImpl = new OwnApiImpl(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_phone;
    }

    /**
     * The code is checked before the number, so when both fields are bad only the code message
     * appears.
     */
    private void updatePhone() {
        String code = codeEt.getText().toString();
        if (TextUtils.isEmpty(code)) {
            ToastUtils.shortToast(getApplicationContext(), "请输入有效的验证码");
            return;
        }
        phone = phoneEt.getText().toString();
        if (!PhoneUtil.isPhone(phone)) {
            ToastUtils.LongToast(getApplicationContext(), "请输入有效的手机号码");
            return;
        }

        Subscription subscription = ownImpl.updatePhone(InfoUtil.getToken(), phone, code, new BaseSubscriber<BaseResponse<Object, Object>>(this) {
            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                closeProgressDialog();
            }

            @Override
            public void onNext(BaseResponse<Object, Object> response) {
                super.onNext(response);
                closeProgressDialog();
                ToastUtils.shortToast(getApplicationContext(), response.getMsg());
                if (response.isOk()) {
                    finish();
                }
            }
        });

        // Progress is shown only when a request actually started; both callbacks close it, and
        // success closes the screen.
        if (subscription != null) {
            loadData(subscription);
            showProgressDialog(this, false);
        }
    }


    /**
     * 发送验证码
     */
    private void getCode() {
        phone = phoneEt.getText().toString();
        if (!PhoneUtil.isPhone(phone)) {
            ToastUtils.LongToast(getApplicationContext(), "请输入有效的手机号码");
            return;
        }
        // Seconds, not milliseconds; the same value goes into the signed string and into the
        // request.
        long timestamp = System.currentTimeMillis() / 1000;
        // The field order is fixed as phoneType, phoneNum, timestamp, accessKey, and phoneType 3
        // matches the first argument of getVerifCode; the string and the request arguments must
        // carry the same values.
        String beforeMd5 = "phoneType=3&phoneNum=" + phone + "&timestamp=" + timestamp + "&accessKey=YOUR_ACCESS_KEY";
        String md5Sign = MD5.md5Password(beforeMd5);
        Log.d("QQQQ", md5Sign);
        Subscription subscription = userModel.getVerifCode(3, phone, timestamp, "YOUR_ACCESS_KEY", md5Sign,
                new BaseSubscriber<BaseResponse<Object, Object>>(this) {
                    @Override
                    public void onError(ExceptionHandle.ResponseThrowable e) {
                        closeProgressDialog();
                        ToastUtils.shortToast(getApplicationContext(), "获取验证码失败！");
                        // Cancelling stops the ticks, and calling onFinish directly restores the
                        // button text and makes it clickable right away instead of after two
                        // minutes.
                        if (time != null) {
                            time.cancel();
                            time.onFinish();
                        }
                    }

                    @Override
                    public void onNext(BaseResponse<Object, Object> result) {
                        super.onNext(result);
                        closeProgressDialog();
                        ToastUtils.shortToast(getApplicationContext(), result.getMsg());
                    }
                });
        // The countdown starts only when a request was issued, so an invalid number never locks
        // the button.
        if (subscription != null) {
            time.start();
            loadData(subscription);
            showProgressDialog(this, false);
        }
    }


    /**
     * An inner class so it can reach tvGetcode; each tick keeps the button unclickable, and
     * finishing makes it clickable again.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {     //计时完毕时触发
            tvGetcode.setText("重新获取验证码");
            tvGetcode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {  //计时过程显示
            tvGetcode.setClickable(false);
            LogUtils.i("11", "4545555555555555555555555555");
            // Integer division drops the fraction: with 45300 ms left the button shows "45秒".
            tvGetcode.setText(millisUntilFinished / 1000 + "秒");
        }
    }

}
