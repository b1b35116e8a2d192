/*
 * Binds a third-party login to a phone number: the launching intent supplies the platform name,
 * platform account and token, the user requests an SMS code, and then the user submits phone, code
 * and password to thirdRelationLogin. A code request signs its parameters with MD5 and starts a
 * 120-second TimeCount that locks the get-code view until the count finishes or the request fails.
 * Each request shows a progress dialog while its subscriber is built. The dialog closes on reply,
 * on error, or when no Subscription comes back. A successful login saves the user and routes to
 * sex selection, profile completion or home.
 */
package com.lorleria.catstreet.ui.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.lorleria.catstreet.R;
import com.lorleria.catstreet.base.AppBaseActivity;
import com.lorleria.catstreet.bean.user.UserEntity;
import com.lorleria.catstreet.config.AppConfig;
import com.lorleria.catstreet.httpservice.impl.UserApiImpl;
import com.lorleria.catstreet.httpservice.net.BaseResponse;
import com.lorleria.catstreet.httpservice.net.BaseSubscriber;
import com.lorleria.catstreet.httpservice.net.ExceptionHandle;
import com.lorleria.catstreet.util.ActivityUtil;
import com.lorleria.catstreet.util.InfoUtil;
import com.lorleria.catstreet.util.LogUtils;
import com.lorleria.catstreet.util.PhoneUtil;
import com.lorleria.catstreet.util.ToastUtils;
import com.lorleria.catstreet.util.timpush.MD5;

import rx.Subscription;

public class BindPhoneActivity extends AppBaseActivity {
    @BindView(R.id.pwd)
    EditText pwdEt;
    @BindView(R.id.account)
    EditText phoneEt;
    @BindView(R.id.code)
    EditText codeEt;
    @BindView(R.id.get_code)
    TextView tvGetcode;
    /**
     * Request helper built in onCreate. It sends both the code request and the login, and saves
     * the returned user.
     */
    private UserApiImpl userModel;
    /**
     * Countdown for the get-code view. It is created in onCreate, started once a code request is
     * issued, and cancelled and set to null in onDestroy.
     */
    private TimeCount time;
    /**
     * Holds the last phone number read from phoneEt, refreshed on each code request and each login
     * attempt.
     */
    private String phone;
    /**
     * platform, platformAccount and accessToken are read from the intent extras in initData and
     * passed unchanged to thirdRelationLogin.
     */
    private String platform;
    private String platformAccount;
    private String accessToken;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bing_phone;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userModel = new UserApiImpl(BindPhoneActivity.this);
        // 120000 ms total with 1000 ms ticks, so the get-code view counts down from about 120
        // seconds.
        time = new TimeCount(120000, 1000);

        initData();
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
    protected void initData() {
        Intent intent = getIntent();
        // Without an intent or extras there are no platform credentials to bind, so the screen
        // finishes and returns before touching any view.
        if ( intent == null ) {
            finish();
            return;
        }
        Bundle extras = intent.getExtras();
        if (extras == null) {
            finish();
            return;
        }
        platform = extras.getString("platform");
        platformAccount = extras.getString("platformAccount");
        accessToken = extras.getString("token");

        // Caps the phone field at 20 characters; the format itself is checked separately by
        // PhoneUtil.isPhone when a code is requested.
        phoneEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Handles only the get-code and login ids; every other click is left to super.onClick.
        switch (v.getId()) {
            case R.id.get_code:
                getCode();
                break;
            case R.id.login:
                startThirdRelationLogin();
                break;
            default:
                break;
        }
    }


    private void getCode() {
        phone = phoneEt.getText().toString();
        //判断手机格式是否正确
        if (!PhoneUtil.isPhone(phone)) {
            ToastUtils.LongToast(getApplicationContext(), "请输入有效的手机号码");
            return;
        }
        // Seconds, not milliseconds; the same value goes into the signed string and into the
        // request, so both must use this one variable.
        long timeStamp = System.currentTimeMillis() / 1000;
        String accessKey = "YOUR_ACCESS_KEY";
        // Joins phoneType, phoneNum, timestamp and accessKey in this order and hashes the result;
        // e.g. phone 13800000000 at timestamp 1000 hashes
        // phoneType=3&phoneNum=13800000000&timestamp=1000&accessKey=<key>. The 3 must match the
        // first argument passed to getVerifCode.
        String sign = MD5.md5Password("phoneType=" + 3 + "&phoneNum=" + phone + "&timestamp=" + timeStamp + "&accessKey=" + accessKey);
        Log.d("QQQQ", sign);
        // getVerifCodeSubscriber() runs as an argument before the call, so the dialog is already
        // showing; a null result means no callback will close it, so it is closed here.
        Subscription subscription = userModel.getVerifCode(3, phone, timeStamp, accessKey, sign, getVerifCodeSubscriber());
        if (subscription == null) {
            closeProgressDialog();
        } else {
            // The countdown starts as soon as the request is issued, before any reply; the
            // subscriber's onError undoes it.
            time.start();
            loadData(subscription);
        }
    }

    /**
     * Shows the progress dialog as a side effect of being called, so it should be created only
     * right before a request is sent. On reply it closes the dialog and toasts the server message
     * whatever the outcome; on error it toasts a failure and resets the countdown.
     */
    private BaseSubscriber<BaseResponse<Object, Object>> getVerifCodeSubscriber() {
        showProgressDialog(this, false);
        return new BaseSubscriber<BaseResponse<Object, Object>>(getApplicationContext()) {
            @Override
            public void onNext(BaseResponse<Object, Object> baseResponse) {
                super.onNext(baseResponse);
                closeProgressDialog();
                ToastUtils.shortToast(getApplicationContext(), baseResponse.getMsg());

            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                closeProgressDialog();
                ToastUtils.shortToast(getApplicationContext(), "获取验证码失败！");
                if (time != null) {
                    // cancel only stops further ticks without calling onFinish, so onFinish is
                    // called by hand to restore the label and make the get-code view clickable
                    // again.
                    time.cancel();
                    time.onFinish();
                }
                e.printStackTrace();

            }
        };
    }

    /**
     * @return void
     * @Description 登录按钮
     */
    private void startThirdRelationLogin() {
        String smsCode = codeEt.getText().toString();

        // Checks run in the order code, password, phone, and the first failure toasts and returns
        // without sending anything. The code and phone are only checked for being non-empty here,
        // not for format.
        if (TextUtils.isEmpty(smsCode)) {
            ToastUtils.shortToast(getApplicationContext(), ("请输入有效的验证码"));
            return;
        }
        String pwd = pwdEt.getText().toString();
        // Rejects passwords shorter than 6 characters, e.g. "abc12" (5) fails and "abc123" passes.
        if (TextUtils.isEmpty(pwd) || pwd.length() < 6) {
            ToastUtils.shortToast(getApplicationContext(), "输入密码长度不能小于6位");
            return;
        }
        phone = phoneEt.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.shortToast(getApplicationContext(), "请输入手机号码");
            return;
        }
        // The subscriber argument is built first and shows the progress dialog;
        // AppConfig.deviceInfo is sent along with the intent's platform credentials.
        Subscription subscription = userModel.thirdRelationLogin(phone, smsCode, pwd, platform, platformAccount, accessToken, AppConfig.deviceInfo, getLoginSubscriber());
        if (subscription == null) {
            closeProgressDialog();
        } else {
            loadData(subscription);
        }
    }


    //登录返回的数据信息
    private BaseSubscriber<BaseResponse<UserEntity, Object>> getLoginSubscriber() {
        showProgressDialog(BindPhoneActivity.this, false);
        return new BaseSubscriber<BaseResponse<UserEntity, Object>>(getApplicationContext()) {

            @Override
            public void onNext(BaseResponse<UserEntity, Object> baseResponse) {
                super.onNext(baseResponse);
                closeProgressDialog();
                LogUtils.e("LoginTag", "getLoginSubscriber:" + baseResponse.getResult());
                // On success the user is saved before routing. Sex "1" or "2" counts as set; any
                // other value leads to SexSelectActivity. With sex set, isPerfect "0" leads to
                // PrefectProfileActivity and anything else goes home. Both incomplete paths call
                // InfoUtil.setIsLogined(-1).
                if (baseResponse.isOk()) {
                    UserEntity ue = baseResponse.getData();
                    userModel.saveUser(ue);
                    if ("1".equals(ue.getSex()) || "2".equals(ue.getSex())) {
                        if ("0".equals(ue.getIsPerfect())) {
                            InfoUtil.setIsLogined(-1);
                            ActivityUtil.startActivity(BindPhoneActivity.this, PrefectProfileActivity.class);
                            ToastUtils.shortToast(getApplicationContext(), "请完善您的个人信息");
                        } else {
                            ActivityUtil.gotoHome(BindPhoneActivity.this);
                        }
                    } else {
                        InfoUtil.setIsLogined(-1);
                        ActivityUtil.startActivity(BindPhoneActivity.this, SexSelectActivity.class);
                        ToastUtils.shortToast(getApplicationContext(), ("您还未设置性别"));
                    }
                } else {
                    ToastUtils.shortToast(getApplicationContext(), baseResponse.getMsg());
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                closeProgressDialog();

                ToastUtils.shortToast(getApplicationContext(), ("登录失败！"));

                e.printStackTrace();
            }
        };
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the timer so no later tick touches the views, then clears the field so the null
        // check in the code subscriber's onError skips it.
        TimeCount time = this.time;
        if (time != null) {
            time.cancel();
            this.time = null;
        }
    }


    //倒计时类
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//millisInFuture总时长,countDownInterval时间间隔
        }

        /**
         * TimeCount is an inner class so it can reach tvGetcode. Each tick disables clicks and
         * shows whole seconds left; e.g. 118500 ms shows 118秒, because the integer division
         * truncates.
         */
        @Override
        public void onTick(long millisUntilFinished) {
            tvGetcode.setClickable(false);//防止重复点击
            tvGetcode.setText(millisUntilFinished / 1000 + "秒");
        }

        @Override
        public void onFinish() {
            // Restores the retry label and clicking; the code request's onError also calls this
            // directly.
            tvGetcode.setText("重新获取验证码");
            tvGetcode.setClickable(true);
        }
    }
}
