/*
 * Drives phone-number registration: the user asks for an SMS verification code, then submits
 * phone, password and code, and the reply decides which onboarding screen opens next. getCode and
 * startRegister read the input fields, start a request through UserApiImpl and pass the returned
 * Subscription to loadData. Each subscriber factory shows a progress dialog as soon as it is
 * called, and its callbacks close it again. One TimeCount shared by the activity locks the "get
 * code" label during a two-minute countdown and is cancelled in onDestroy, while the agreement
 * checkbox switches the next button on and off.
 */
package com.lorleria.catstreet.ui.activity.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
import com.lorleria.catstreet.ui.activity.WebViewActivity;
import com.lorleria.catstreet.util.ActivityUtil;
import com.lorleria.catstreet.util.InfoUtil;
import com.lorleria.catstreet.util.LogUtils;
import com.lorleria.catstreet.util.PhoneUtil;
import com.lorleria.catstreet.util.StringUtils;
import com.lorleria.catstreet.util.ToastUtils;
import com.lorleria.catstreet.util.timpush.MD5;
import com.umeng.analytics.MobclickAgent;

import rx.Subscription;

public class RegisterActivity extends AppBaseActivity {

    @BindView(R.id.account)
    EditText phoneEt;
    @BindView(R.id.get_code)
    TextView tvGetCode;
    @BindView(R.id.code)
    EditText codeEt;
    @BindView(R.id.pwd)
    EditText pwdEt;
    @BindView(R.id.next)
    TextView btnNext;
    @BindView(R.id.protocol)
    TextView protocal;
    /**
     * Two-minute countdown that locks the "get code" label; it is set to null in onDestroy, so
     * callbacks that arrive later test it before use.
     */
    private TimeCount time;
    private UserApiImpl userModel;
    private CheckBox checkBox_UserAgree;//用户协议

    /**
     * Last values read from the input fields; getCode and startRegister both overwrite phone.
     */
    private String password;
    private String phone;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userModel = new UserApiImpl(this);
        // With 120000 ms in total and 1000 ms ticks, the label starts near 120秒 and drops by one
        // each second until onFinish runs.
        time = new TimeCount(120000, 1000);//构造CountDownTimer对象
        checkBox_UserAgree = this.findViewById(R.id.checkBox_UserAgree);
        // The button state changes only when the box is toggled, so btnNext keeps its layout state
        // until the first toggle.
        checkBox_UserAgree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked){
                    btnNext.setEnabled(true);
                }else{
                    btnNext.setEnabled(false);
                }
            }
        });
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

    /**
     * super.onClick runs before the activity's own id dispatch.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.get_code://获取验证码
                getCode();
                break;
            case R.id.next://注册
                startRegister();
                break;
            // Both protocol entries open the same address in WebViewActivity.
            case R.id.user_protocal:
                String url = "http://api.service.example:8345/service//agree/index.do";
                startProtocal(url);
                break;
            case R.id.private_protocal:
                String murl = "http://api.service.example:8345/service//agree/index.do";
                startProtocal(murl);
                break;
            default:
                break;
        }
    }

    //启动协议混合界面
    private void startProtocal(String url) {
        // WebViewActivity receives the address under the key "url".
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        ActivityUtil.startActivityNoFinishWithBundle(this, WebViewActivity.class, bundle);
    }

    /**
     * Checks run in a fixed order: password of at least 6 characters, then a non-empty code, then
     * a non-empty phone. The first failure shows a toast and returns before any request is made,
     * so a password like "12345" (5 characters) stops here. The phone is only checked for
     * emptiness in this method, not with PhoneUtil.isPhone.
     */
    private void startRegister() {
        password = pwdEt.getText().toString();
        if (TextUtils.isEmpty(password) || password.length() < 6) {
            ToastUtils.shortToast(getApplicationContext(), "密码长度不能少于6位");
            return;
        } else {
            String code = codeEt.getText().toString();
            if (TextUtils.isEmpty(code)) {
                ToastUtils.shortToast(getApplicationContext(), "请输入有效得验证码");
                return;
            }
            phone = phoneEt.getText().toString();
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.shortToast(getApplicationContext(), "请输入手机号码");
                return;
            }
            // getRegisterAppSubscriber() is evaluated as an argument before registerApp runs, so
            // the progress dialog is already showing; that is why a null Subscription must close
            // it.
            Subscription subscription = userModel.registerApp(phone, password, code, AppConfig.deviceInfo, getRegisterAppSubscriber());
            if (null == subscription) {
                closeProgressDialog();
            } else {
                loadData(subscription);
            }
        }
    }

    /**
     * Only a number accepted by PhoneUtil.isPhone reaches the request; otherwise a toast is shown
     * and nothing is sent.
     */
    private void getCode() {
        phone = phoneEt.getText().toString();
        if (!PhoneUtil.isPhone(phone)) {
            ToastUtils.shortToast(getApplicationContext(), "请输入有效的手机号码");
            return;
        } else {
            //注册类型：1
            long currentTimestamp = System.currentTimeMillis() / 1000;
            // The digest input joins phoneType 1 (registration), the phone, the seconds timestamp
            // and the access key in this fixed order. The same values are then passed to
            // getVerifCode next to the MD5 result.
            String md5Str = "phoneType=" + 1 + "&phoneNum=" + phone + "&timestamp=" + currentTimestamp + "&accessKey=" + "YOUR_ACCESS_KEY";
            String md5Password = MD5.md5Password(md5Str);
            Log.d("QQQQ", md5Password);
            Log.d("QQQQ", currentTimestamp + "");
            Subscription subscription = userModel.getVerifCode(1, phone, currentTimestamp, "YOUR_ACCESS_KEY", md5Password, getVerifCodeSubscriber());
            if (subscription == null) {
                closeProgressDialog();
                Log.d("QQQQ", "空的");
            } else {
                Log.d("QQQQ", "不空的");
                // The countdown starts as soon as the request is issued, before any reply arrives;
                // the subscriber's onError resets it if the request fails.
                time.start();
                loadData(subscription);
            }
        }
    }

    /**
     * On an ok reply this saves the user, defaults both invite flags to "0" when they are empty
     * and writes them to shared preferences, then chooses the next screen from sex and isPerfect.
     */
    private BaseSubscriber<BaseResponse<UserEntity, Object>> getRegisterAppSubscriber() {
        showProgressDialog(this, false);
        return new BaseSubscriber<BaseResponse<UserEntity, Object>>(getApplicationContext()) {
            @Override
            public void onNext(BaseResponse<UserEntity, Object> userEntityBaseResponse) {
                super.onNext(userEntityBaseResponse);
                closeProgressDialog();
                // A null reply returns early, so no toast is shown for it.
                if (userEntityBaseResponse == null) return;
                if (userEntityBaseResponse.isOk()) {
                    UserEntity userEntity = userEntityBaseResponse.getData();
                    LogUtils.i("tag:", "token == " + userEntity);
                    userModel.saveUser(userEntity);
                    // saveUser has already run with the raw entity, so the "0" default only
                    // reaches the preferences and the in-memory object.
                    if (StringUtils.isEmpty(userEntity.getInvideIsHidden())) {
                        userEntity.setInvideIsHidden("0");
                    }
                    InfoUtil.mSharedPrefsUtil.setString("invideIsHidden", userEntity.getInvideIsHidden());

                    if (StringUtils.isEmpty(userEntity.getInvideIsHiddenMan())) {
                        userEntity.setInvideIsHiddenMan("0");
                    }
                    InfoUtil.mSharedPrefsUtil.setString("invideIsHiddenMan", userEntity.getInvideIsHiddenMan());

                    // Only "1" and "2" count as a chosen sex. With a valid sex, isPerfect "0"
                    // opens profile completion and any other value goes home. Any other sex, such
                    // as "0" or null, opens SexSelectActivity. Both incomplete paths set the
                    // logged-in flag to -1.
                    if ("1".equals(userEntity.getSex()) || "2".equals(userEntity.getSex())) {
                        if ("0".equals(userEntity.getIsPerfect())) {
                            ActivityUtil.startActivity(RegisterActivity.this, PrefectProfileActivity.class);
                            ToastUtils.shortToast(getApplicationContext(), "请完善您的个人信息");
                            InfoUtil.setIsLogined(-1);
                        } else {
                            ActivityUtil.gotoHome(RegisterActivity.this);
                        }
                    } else {
                        ActivityUtil.startActivity(RegisterActivity.this, SexSelectActivity.class);
                        ToastUtils.shortToast(getApplicationContext(), "您还未设置性别");
                        InfoUtil.setIsLogined(-1);
                    }
                }
                // Runs for every non-null reply, whether ok or not, after any navigation above.
                ToastUtils.shortToast(getApplicationContext(), userEntityBaseResponse.getMsg());

            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                closeProgressDialog();
                e.printStackTrace();
            }
        };
    }

    /**
     * onNext shows the server message whether or not the reply is ok, and the countdown keeps
     * running either way.
     */
    private BaseSubscriber<BaseResponse<Object, Object>> getVerifCodeSubscriber() {
        showProgressDialog(this, false);
        return new BaseSubscriber<BaseResponse<Object, Object>>(getApplicationContext()) {
            @Override
            public void onNext(BaseResponse<Object, Object> listBaseResponse) {
                super.onNext(listBaseResponse);
                closeProgressDialog();
                ToastUtils.shortToast(getApplicationContext(), listBaseResponse.getMsg());
                Log.d("QQQQ", listBaseResponse.getMsg());
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                closeProgressDialog();
                ToastUtils.shortToast(getApplicationContext(), "获取验证码失败！");
                if (time != null) {
                    // CountDownTimer.cancel does not call onFinish, so it is called directly to
                    // restore the label text and make it clickable again.
                    time.cancel();
                    time.onFinish();
                }
                e.printStackTrace();
                Log.d("QQQQ", e.getMessage());
            }
        };
    }

    /* 定义一个倒计时的内部类 */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            tvGetCode.setText("重新获取验证码");
            tvGetCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            tvGetCode.setClickable(false);
            // For example, 45300 ms left gives 45300 / 1000 = 45, shown as "45秒".
            tvGetCode.setText(millisUntilFinished / 1000 + "秒");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page tracking is paired: onPageStart here and onPageEnd in onPause, using the same page
        // name.
        MobclickAgent.onPageStart("RegisterActivity");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("RegisterActivity");
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from touching the views after destroy. Setting the field
        // to null makes the null checks in the subscriber skip it.
        if (time != null) {
            time.cancel();
            time = null;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }
}
