/*
 * Requests OSS credentials for a token through OssApi.getOSSService(), applies the RxJavaUtil
 * scheduler transformer and delivers the OSSObject response to the caller's subscriber. The method
 * is static, so no instance is needed.
 */
package com.lorleria.catstreet.httpservice.impl;

import android.content.Context;

import com.lorleria.catstreet.bean.OSSObject;
import com.lorleria.catstreet.httpservice.OssApi;
import com.lorleria.catstreet.httpservice.net.BaseResponse;
import com.lorleria.catstreet.httpservice.net.BaseSubscriber;
import com.lorleria.catstreet.util.RxJavaUtil;

import rx.Subscription;

public class OssApiImpl {

    private static final String TAG = "OssApiImpl";
    private Context mContext;

    public OssApiImpl(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * 获取oss
     */
    public static Subscription getOssSecret(String token, BaseSubscriber<BaseResponse<OSSObject, Object>> subscriber) {
        return OssApi.getOSSService().getOssSecret(token)
                .compose(RxJavaUtil.applySchedulers())
                .subscribe(subscriber);
    }
}
