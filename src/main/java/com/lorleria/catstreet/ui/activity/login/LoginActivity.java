/*
 * Signs a user in with account and password once the user agrees to the terms; an agreement
 * checkbox enables or disables the login view. A login click blocks further clicks and sends
 * account, password, device info and app version; the subscriber re-enables clicking on reply or
 * error. On success it saves the user, stores two invide flags in shared preferences, and routes
 * to sex selection, profile completion or home. The home path also fetches the user's own details
 * and caches id, nickname and head image in InfoUtil. The protocol links open a web page, and
 * other views clear the account or open password reset.
 */
package com.lorleria.catstreet.ui.activity.login;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.lorleria.catstreet.R;
import com.lorleria.catstreet.base.AppBaseActivity;
import com.lorleria.catstreet.bean.own.OwnInfoDetailEntity;
import com.lorleria.catstreet.bean.own.UserM;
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

import rx.Subscription;

public class LoginActivity extends AppBaseActivity {
    @BindView(R.id.account)
    EditText etAccount;
    @BindView(R.id.pwd)
    EditText etPwd;
    @BindView(R.id.btn_login)
    TextView mBtnLogin;

    /**
     * Request helper created in onCreate, used to log in and to save the returned user.
     */
    private UserApiImpl userModel;
    /**
     * These three views are found with findViewById in onCreate rather than through the bound
     * fields above.
     */
    private TextView user_protocal;
    private TextView private_protocal;
    private CheckBox checkBox_UserAgree;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userModel = new UserApiImpl(LoginActivity.this);

        user_protocal = findViewById(R.id.user_protocal);
        private_protocal = findViewById(R.id.private_protocal);
        checkBox_UserAgree = findViewById(R.id.checkBox_UserAgree);
        // Both protocol links open the same address in WebViewActivity through startProtocal.
        user_protocal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startProtocal("http://api.example:8345/app//agree/index.do");
            }
        });
        private_protocal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startProtocal("http://api.example:8345/app//agree/index.do");
            }
        });
        // Ticking the agreement box enables the login view and unticking disables it; the starting
        // state comes from the layout.
        checkBox_UserAgree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    mBtnLogin.setEnabled(true);
                } else {
                    mBtnLogin.setEnabled(false);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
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
     * @Description 在网页中打开协议页面
     */
    private void startProtocal(String url) {
        // WebViewActivity receives the address under the key "url".
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        ActivityUtil.startActivityNoFinishWithBundle(this, WebViewActivity.class, bundle);
    }

    //登录返回的数据信息
    private BaseSubscriber<BaseResponse<UserEntity, Object>> getLoginSubscriber() {
        // Shows the progress dialog when called, so the subscriber is built only just before login
        // is sent. Every reply or error makes the login view clickable again, undoing the lock set
        // in onClick.
        showProgressDialog(LoginActivity.this, false);
        return new BaseSubscriber<BaseResponse<UserEntity, Object>>(getApplicationContext()) {

            @Override
            public void onNext(BaseResponse<UserEntity, Object> baseResponse) {
                super.onNext(baseResponse);
                closeProgressDialog();
                mBtnLogin.setClickable(true);
                if (baseResponse.isOk()) {
                    UserEntity ue = baseResponse.getData();
                    LogUtils.i("tag:", "token == " + ue);
                    userModel.saveUser(ue);

                    // Empty invide flags default to "0" before being written, so both preference
                    // keys get "0" rather than an empty value.
                    if (StringUtils.isEmpty(ue.getInvideIsHidden())) {
                        ue.setInvideIsHidden("0");
                    }
                    InfoUtil.mSharedPrefsUtil.setString("invideIsHidden", ue.getInvideIsHidden());
                    if (StringUtils.isEmpty(ue.getInvideIsHiddenMan())) {
                        ue.setInvideIsHiddenMan("0");
                    }
                    InfoUtil.mSharedPrefsUtil.setString("invideIsHiddenMan", ue.getInvideIsHiddenMan());

                    // Sex "1" or "2" counts as set; any other value leads to SexSelectActivity.
                    // With sex set, isPerfect "0" leads to PrefectProfileActivity; both incomplete
                    // paths call InfoUtil.setIsLogined(-1).
                    if ("1".equals(ue.getSex()) || "2".equals(ue.getSex())) {
                        if ("0".equals(ue.getIsPerfect())) {
                            ActivityUtil.startActivity(LoginActivity.this, PrefectProfileActivity.class);
                            ToastUtils.shortToast(getApplicationContext(), ("请完善您的个人信息"));
                            InfoUtil.setIsLogined(-1);
                        } else {
                            ActivityUtil.gotoHome(LoginActivity.this);
                            // Runs after saveUser and gotoHome and reads the token through
                            // InfoUtil.getToken(). Only an ok reply updates the cached id,
                            // nickname and head image; an error is only logged.
                            UserApiImpl.getOwnUserDetailByToken(InfoUtil.getToken(), new BaseSubscriber<BaseResponse<UserM, Object>>() {
                                @Override
                                public void onError(ExceptionHandle.ResponseThrowable e) {
                                    Log.d("QQQQQ",e.getMessage());
                                }

                                @Override
                                public void onNext(BaseResponse<UserM, Object> model) {
                                    super.onNext(model);
                                    if(model.isOk()){
                                        OwnInfoDetailEntity detailsBean=model.getData().getUserM();
                                        String id=detailsBean.getUserId();
                                        String nickName=detailsBean.getNickName();
                                        String headImg=detailsBean.getHeadPath();
                                        InfoUtil.setUserId(id);
                                        InfoUtil.setName(nickName);
                                        InfoUtil.setHeadUrl(headImg);
                                    }
                                }
                            });
                        }
                    } else {
                        ActivityUtil.startActivity(LoginActivity.this, SexSelectActivity.class);
                        ToastUtils.shortToast(getApplicationContext(), ("您还未设置性别"));
                        InfoUtil.setIsLogined(-1);
                    }
                } else {
                    ToastUtils.shortToast(getApplicationContext(), baseResponse.getMsg());
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                mBtnLogin.setClickable(true);
                closeProgressDialog();
                // Shows two toasts: the generic request-failure string, then the exception text
                // for a longer time.
                ToastUtils.shortToast(getApplicationContext(), R.string.http_request_fail);
                e.printStackTrace();
                ToastUtils.LongToast(getApplicationContext(), (e.toString()));
            }
        };
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Clears only the account field; the password is left as typed.
            case R.id.delete:
                etAccount.setText("");
                break;
            case R.id.btn_login:
                // 请求结束前禁止重复点击
                mBtnLogin.setClickable(false);
                String account = etAccount.getText().toString();
                String pwd = etPwd.getText().toString();

                // getLoginSubscriber() is evaluated as an argument, so the dialog is already
                // showing before login is called.
                Subscription subscription = userModel.login(account, pwd, AppConfig.deviceInfo, PhoneUtil.getAppVersion(getApplicationContext()), getLoginSubscriber());
                // A null Subscription means nothing was sent and no callback will run, so the
                // click lock and the dialog are undone here.
                if (subscription == null) {
                    mBtnLogin.setClickable(true);
                    closeProgressDialog();
                } else {
                    loadData(subscription);
                }
                break;
            case R.id.froget_pwd://忘记密码
                ActivityUtil.startActivity(this, ResetPwdActivity.class);
                break;
        }
    }
}
