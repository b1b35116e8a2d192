/*
 * Entry screen that either sends an already logged-in user straight home or offers phone login,
 * registration, and QQ or WeChat sign-in. Both third-party paths end in thirdLogin, which sends
 * the platform, account id and token to the server through UserApiImpl. QQ reaches it from the SDK
 * callbacks set up in qqLogin. WeChat reaches it from intent extras when this screen is started
 * again. A successful response stores the user and routes by sex and profile state, while any
 * non-OK response opens phone binding with the same three values. onActivityResult must pass
 * results on to the Tencent SDK for the QQ listener to fire.
 */
package com.lorleria.catstreet.ui.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;
import com.lorleria.catstreet.R;
import com.lorleria.catstreet.base.AppBaseActivity;
import com.lorleria.catstreet.bean.threelogin.QQUserEntity;
import com.lorleria.catstreet.bean.user.UserEntity;
import com.lorleria.catstreet.callback.BaseQQUICallBck;
import com.lorleria.catstreet.config.AppConfig;
import com.lorleria.catstreet.httpservice.impl.UserApiImpl;
import com.lorleria.catstreet.httpservice.net.BaseResponse;
import com.lorleria.catstreet.httpservice.net.BaseSubscriber;
import com.lorleria.catstreet.httpservice.net.ExceptionHandle;
import com.lorleria.catstreet.ui.activity.HomeActivity;
import com.lorleria.catstreet.util.ActivityUtil;
import com.lorleria.catstreet.util.InfoUtil;
import com.lorleria.catstreet.util.PhoneUtil;
import com.lorleria.catstreet.util.ToastUtils;
import com.tencent.connect.UserInfo;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import org.json.JSONObject;

/**
 * 启动页：已登录直接进首页；未登录可选手机号登录、注册，或 QQ / 微信登录。
 * 三方账号未绑定手机号时转到 BindPhoneActivity。微信登录由 WXEntryActivity 带着 platform、platformAccount、token 回到这里。
 */
public class StartActivity extends AppBaseActivity {

    /**
     * Set only when the user is not logged in, because onCreate returns before reaching this
     * assignment otherwise.
     */
    private UserApiImpl userModel;
    /**
     * Kept as fields so onActivityResult can hand the QQ result to the same listener. Both stay
     * null until the QQ button is first pressed.
     */
    private Tencent mTencent;
    private BaseQQUICallBck qqLoginListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any positive value counts as logged in. Finishing and returning here skips all view and
        // click setup.
        if (InfoUtil.isIsLogined() > 0) {
            ActivityUtil.gotoHome(this);
            finish();
            return;
        }
        userModel = new UserApiImpl(this);
        findViewById(R.id.btn_login).setOnClickListener(this);
        findViewById(R.id.btn_register).setOnClickListener(this);
        findViewById(R.id.qq_login).setOnClickListener(this);
        findViewById(R.id.wechat_login).setOnClickListener(this);
        // These extras are present when the WeChat authorization flow starts this screen again, so
        // login continues without a click.
        if (getIntent().hasExtra("platformAccount")) {
            thirdLogin(getIntent().getStringExtra("platform"), getIntent().getStringExtra("platformAccount"),
                    getIntent().getStringExtra("token"));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_start;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_login:
                ActivityUtil.startActivityNoFinish(this, LoginActivity.class);
                break;
            case R.id.btn_register:
                ActivityUtil.startActivityNoFinish(this, RegisterActivity.class);
                break;
            case R.id.qq_login:
                qqLogin();
                break;
            case R.id.wechat_login:
                wechatLogin();
                break;
        }
    }

    private void qqLogin() {
        // A new SDK instance and a new listener are made on every press, replacing the ones that
        // onActivityResult would use.
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
        qqLoginListener = new BaseQQUICallBck() {
            @Override
            public void doComplete(JSONObject values) {
                // 先取QQ昵称、头像（完善资料页预填），再三方登录
                new UserInfo(StartActivity.this, mTencent.getQQToken()).getUserInfo(new BaseQQUICallBck() {
                    @Override
                    public void doComplete(JSONObject info) {
                        // The parsed QQ profile is stored in the shared AppConfig field before
                        // login starts, so it is already set when the next screen opens.
                        AppConfig.qqUserEntity = new Gson().fromJson(info.toString(), QQUserEntity.class);
                        thirdLogin("qq", values.optString("openid"), values.optString("access_token"));
                    }

                    @Override
                    public void doError() {
                        // A failed profile fetch does not block login. The same openid and
                        // access_token are still sent, only without a stored QQ profile.
                        thirdLogin("qq", values.optString("openid"), values.optString("access_token"));
                    }
                });
            }

            @Override
            public void doError() {
                ToastUtils.shortToast(getApplicationContext(), "QQ登录失败，请确认已安装QQ");
            }
        };
        // The result comes back through onActivityResult, which forwards it to qqLoginListener.
        mTencent.login(this, "all", qqLoginListener);
    }

    private void wechatLogin() {
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        // Checked first, so a missing client gives a message instead of sending an authorization
        // request.
        if (!api.isWXAppInstalled()) {
            ToastUtils.shortToast(getApplicationContext(), "您还未安装微信客户端");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        // snsapi_userinfo asks for authorization that includes the user's profile. The state value
        // is a fixed string that WeChat returns with the response.
        req.scope = "snsapi_userinfo";
        req.state = "catstreet_login";
        api.sendReq(req);
    }

    /**
     * 三方登录：已绑定的账号直接登录，未绑定的去绑定手机号
     */
    private void thirdLogin(String platform, String platformAccount, String token) {
        // Recorded globally before the request, so it holds the platform even if the call then
        // fails.
        AppConfig.mPlatform = platform;
        // Closed in both onError and onNext below.
        showProgressDialog(this, false);
        loadData(userModel.thirdLoginApp(platform, platformAccount, token, AppConfig.deviceInfo, PhoneUtil.getAppVersion(this),
                new BaseSubscriber<BaseResponse<UserEntity, Object>>(getApplicationContext()) {
                    @Override
                    public void onError(ExceptionHandle.ResponseThrowable e) {
                        closeProgressDialog();
                    }

                    @Override
                    public void onNext(BaseResponse<UserEntity, Object> baseResponse) {
                        super.onNext(baseResponse);
                        closeProgressDialog();
                        if (baseResponse.isOk()) {
                            UserEntity ue = baseResponse.getData();
                            // Saving the user with the third-party credentials and setting the
                            // login flag to 1 make the check in onCreate pass on the next launch.
                            userModel.saveUserWithThreeLogin(ue, token, platform, platformAccount);
                            InfoUtil.setIsLogined(1);
                            // Sex "1" or "2" means it is already set. Any other value, null
                            // included, goes to sex selection first. With sex set, isPerfect "0"
                            // opens the profile page and anything else goes home. For example, sex
                            // "2" with isPerfect "1" goes straight home. The first two targets
                            // finish this screen.
                            if ("1".equals(ue.getSex()) || "2".equals(ue.getSex())) {
                                if ("0".equals(ue.getIsPerfect())) {
                                    ActivityUtil.startActivity(StartActivity.this, PrefectProfileActivity.class);
                                } else {
                                    ActivityUtil.gotoHome(StartActivity.this);
                                }
                            } else {
                                ActivityUtil.startActivity(StartActivity.this, SexSelectActivity.class);
                            }
                        } else {
                            // Every non-OK response is treated as an account without a bound
                            // phone. The three login values are passed to BindPhoneActivity, and
                            // this screen is not finished, so backing out returns here.
                            Bundle bundle = new Bundle();
                            bundle.putString("platform", platform);
                            bundle.putString("platformAccount", platformAccount);
                            bundle.putString("token", token);
                            ActivityUtil.startActivityNoFinishWithBundle(StartActivity.this, BindPhoneActivity.class, bundle);
                        }
                    }
                }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The Tencent SDK receives the QQ login result from here and gives it to the stored
        // listener. That listener is null if QQ login was never started.
        Tencent.onActivityResultData(requestCode, resultCode, data, qqLoginListener);
    }
}
