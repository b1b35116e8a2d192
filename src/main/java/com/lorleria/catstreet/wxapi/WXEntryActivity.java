/*
 * Receives the callback from WeChat after a login authorisation and turns it into an app login.
 * The SDK hands the intent to onResp, which exchanges the authorisation code for an access token
 * and an openid, then fetches the user's profile with them. The profile goes into
 * AppConfig.weiXinEntity and StartActivity is brought forward with the platform, openid and token
 * as extras. Any other or failed response, or a failed request, just closes this screen without
 * starting anything.
 */
package com.lorleria.catstreet.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lorleria.catstreet.bean.threelogin.AccessTokenEntity;
import com.lorleria.catstreet.bean.threelogin.WeiXinEntity;
import com.lorleria.catstreet.config.AppConfig;
import com.lorleria.catstreet.httpservice.impl.ThreeLoginApiImpl;
import com.lorleria.catstreet.httpservice.net.BaseSubscriber;
import com.lorleria.catstreet.httpservice.net.ExceptionHandle;
import com.lorleria.catstreet.ui.activity.login.StartActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信回调：登录授权的 code 换取 access_token 和用户信息（AppConfig.weiXinEntity），
 * 再回到 StartActivity 以 "wechat" 三方登录；其他回调直接关闭
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // handleIntent calls back onReq or onResp on this activity, depending on what the intent
        // carries.
        WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false).handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only a successful SendAuth response continues; a cancelled or denied login ends here.
        if (!(resp instanceof SendAuth.Resp) || resp.errCode != BaseResp.ErrCode.ERR_OK) {
            finish();
            return;
        }
        ThreeLoginApiImpl api = new ThreeLoginApiImpl(this);
        // First request: the one-time code and the app credentials are exchanged for an access
        // token and an openid.
        api.getAccessToken("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET", ((SendAuth.Resp) resp).code, "authorization_code",
                new BaseSubscriber<AccessTokenEntity>(this) {
                    @Override
                    public void onNext(AccessTokenEntity token) {
                        // Second request, chained so that it starts only after the token has
                        // arrived.
                        api.getUserinfo(token.getAccess_token(), token.getOpenid(), new BaseSubscriber<WeiXinEntity>(WXEntryActivity.this) {
                            @Override
                            public void onNext(WeiXinEntity user) {
                                // Stored before StartActivity starts, so it can read the profile
                                // as soon as it handles the login.
                                AppConfig.weiXinEntity = user;
                                // CLEAR_TOP takes the user back to an existing StartActivity and
                                // removes the screens above it.
                                startActivity(new Intent(WXEntryActivity.this, StartActivity.class)
                                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("platform", "wechat")
                                        .putExtra("platformAccount", token.getOpenid()).putExtra("token", token.getAccess_token()));
                                finish();
                            }

                            @Override
                            public void onError(ExceptionHandle.ResponseThrowable e) {
                                // A failed profile fetch also closes this screen, without starting
                                // StartActivity.
                                finish();
                            }
                        });
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponseThrowable e) {
                        finish();
                    }
                });
    }
}
