/*
 * Wraps a two-step third-party login over the ThreeLoginApi service: exchange an authorization
 * code for an access token, then fetch the user's profile with a token and openid. Each method
 * builds the request, applies RxJavaUtil's scheduler transformer and subscribes the caller's
 * subscriber. Unlike the other wrappers, replies arrive as bare entities, not inside a
 * BaseResponse.
 */
package com.lorleria.catstreet.httpservice.impl;

import android.content.Context;

import com.lorleria.catstreet.bean.threelogin.AccessTokenEntity;
import com.lorleria.catstreet.bean.threelogin.WeiXinEntity;
import com.lorleria.catstreet.httpservice.ThreeLoginApi;
import com.lorleria.catstreet.httpservice.net.BaseSubscriber;
import com.lorleria.catstreet.util.RxJavaUtil;

import rx.Subscription;

public class ThreeLoginApiImpl {
	private static final String TAG = ThreeLoginApiImpl.class.getSimpleName();
	private Context mContext;
	public ThreeLoginApiImpl(Context context) {
		this.mContext = context;
	}

	/**
	 * 获得access_token
	 *
	 * @return
	 */
    public Subscription getAccessToken(String appid, String secret, String code, String grant_type,
                                     BaseSubscriber<AccessTokenEntity> subscriber) {
		// Subscribing starts the request, and the returned Subscription lets the caller cancel it.
		return ThreeLoginApi.getThreeLoginService().getAccessToken(appid, secret, code, grant_type)
				.compose(RxJavaUtil.<AccessTokenEntity>applySchedulers())
				.subscribe(subscriber);
	}
	/**
	 * 获得微信用户信息
	 *
	 * @return
	 */
    public Subscription getUserinfo(String access_token, String openid,
                                     BaseSubscriber<WeiXinEntity> subscriber) {
		// The caller supplies access_token and openid, so the token exchange must have finished
		// first.
		return ThreeLoginApi.getThreeLoginService().getUserinfo(access_token, openid)
				.compose(RxJavaUtil.<WeiXinEntity>applySchedulers())
				.subscribe(subscriber);
	}


}
