/*
 * Recovers a password in two steps. The get_code click requests a code signed with phoneType 2,
 * and the ok click sends phone, new password and code to resetPwd. Both clicks use the phone value
 * read when the click happens, and the other fields are sent as typed. The shared TimeCount starts
 * only after an ok code reply. A successful reset opens LoginActivity.
 */
package com.lorleria.catstreet.ui.activity.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.lorleria.catstreet.R;
import com.lorleria.catstreet.base.AppBaseActivity;
import com.lorleria.catstreet.httpservice.impl.UserApiImpl;
import com.lorleria.catstreet.httpservice.net.BaseResponse;
import com.lorleria.catstreet.httpservice.net.BaseSubscriber;
import com.lorleria.catstreet.httpservice.net.ExceptionHandle;
import com.lorleria.catstreet.util.ActivityUtil;
import com.lorleria.catstreet.util.LogUtils;
import com.lorleria.catstreet.util.ToastUtils;
import com.lorleria.catstreet.util.timpush.MD5;

import rx.Subscription;

/**
 * 密码找回
 */
public class ResetPwdActivity extends AppBaseActivity {

    @BindView(R.id.account)
    EditText etPhoneNum;
    @BindView(R.id.code)
    EditText etCode;
    @BindView(R.id.pwd)
    EditText etPwd;
    @BindView(R.id.get_code)
    TextView tvGetcode;
    @BindView(R.id.ok)
    TextView btnOk;
    /**
     * Two-minute countdown for the code label; it is nulled in onDestroy, so later replies skip
     * it.
     */
    private TimeCount time;
    private UserApiImpl userModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userModel = new UserApiImpl(this);
        // 120000 ms in total with 1000 ms ticks, as on the registration screen.
        time = new TimeCount(120000, 1000);//构造CountDownTimer对象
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
        // Read once before the switch so that both branches use the same phone value.
        String phone = etPhoneNum.getText().toString();
        switch (v.getId()) {
            case R.id.get_code://获取验证码
            {
                long currentTimestamp = System.currentTimeMillis() / 1000;
                // Same digest layout as registration, but with phoneType 2. The same values are
                // passed to getVerifCode next to the MD5 result.
                String md5Str = "phoneType=" + 2 + "&phoneNum=" + phone + "&timestamp=" + currentTimestamp + "&accessKey=" + "YOUR_ACCESS_KEY";
                String md5Password = MD5.md5Password(md5Str);
                Log.d("QQQQ", md5Password);
                Subscription subscription = userModel.getVerifCode(2, phone, currentTimestamp, "YOUR_ACCESS_KEY", md5Password, getVerifCodeAppSubscriber());
                if (subscription == null) {
                    closeProgressDialog();
                } else {
                    loadData(subscription);
                }
                break;
            }
            case R.id.ok://密码找回
            {
                String pwd = etPwd.getText().toString();
                String code = etCode.getText().toString();
                // The subscriber argument is built first and opens the progress dialog, which the
                // null branch closes again.
                Subscription subscription = userModel.resetPwd(phone, pwd, code, getResetPwdSubscriber());
                if (subscription == null) {
                    closeProgressDialog();
                } else {
                    loadData(subscription);
                }
                break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private BaseSubscriber<BaseResponse<Object, Object>> getVerifCodeAppSubscriber() {
        showProgressDialog(this, false);
        return new BaseSubscriber<BaseResponse<Object, Object>>(getApplicationContext()) {
            @Override
            public void onNext(BaseResponse<Object, Object> listBaseResponse) {
                super.onNext(listBaseResponse);
                closeProgressDialog();
                ToastUtils.shortToast(getApplicationContext(), listBaseResponse.getMsg());
                // The countdown starts only after the server accepts the request. It is skipped
                // once onDestroy has nulled the timer.
                if (listBaseResponse.isOk() && time != null) {
                    time.start();
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                closeProgressDialog();
                e.printStackTrace();
            }
        };
    }

    private BaseSubscriber<BaseResponse<Object, Object>> getResetPwdSubscriber() {
        showProgressDialog(this, false);
        return new BaseSubscriber<BaseResponse<Object, Object>>(getApplicationContext()) {
            @Override
            public void onNext(BaseResponse<Object, Object> objectObjectBaseResponse) {
                super.onNext(objectObjectBaseResponse);
                closeProgressDialog();
                ToastUtils.shortToast(getApplicationContext(), objectObjectBaseResponse.getMsg());
                // The server message is shown whether or not the reply is ok; only an ok reply
                // opens LoginActivity.
                if (objectObjectBaseResponse.isOk()) {
                    ActivityUtil.startActivity(ResetPwdActivity.this, com.lorleria.catstreet.ui.activity.login.LoginActivity.class);
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                closeProgressDialog();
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
        // Cancelling stops ticks that would otherwise update views after destroy.
        if (time != null) {
            time.cancel();
            time = null;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_resetpwd;
    }

    /* 定义一个倒计时的内部类 */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            tvGetcode.setText("重新获取验证码");
            tvGetcode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            tvGetcode.setClickable(false);
            LogUtils.i("11","4545555555555555555555555555");
            // For example, 30999 ms left gives 30, shown as "30秒".
            tvGetcode.setText(millisUntilFinished / 1000 + "秒");
        }
    }
}
