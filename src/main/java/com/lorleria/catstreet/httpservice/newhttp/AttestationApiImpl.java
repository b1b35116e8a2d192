/*
 * Runs the verification requests. Each method gets the shared proxy from AttestationApi, applies
 * RxJavaUtil.applySchedulers to the Observable and subscribes the caller's BaseSubscriber. It
 * returns the Subscription so the caller can unsubscribe.
 */
package com.lorleria.catstreet.httpservice.newhttp;

import android.content.Context;

import com.lorleria.catstreet.bean.newbean.AttestationBean;
import com.lorleria.catstreet.httpservice.net.BaseResponse;
import com.lorleria.catstreet.httpservice.net.BaseSubscriber;
import com.lorleria.catstreet.util.RxJavaUtil;

import rx.Subscription;

public class AttestationApiImpl {

    private Context contextattestation;

    public AttestationApiImpl(Context context){
        this.contextattestation=context;
    }

    /**
     * The three strings are passed in the same order as the bizId, bizType and imageUrl query
     * names.
     */
    public Subscription attestationface(String BizId, String BizType, String ImageUrl, BaseSubscriber<BaseResponse<AttestationBean.DataBean, Object>> subscriber){
        return AttestationApi.getBlockService()
                .getRenface(BizId,BizType,ImageUrl)
                .compose(RxJavaUtil.applySchedulers())
                .subscribe(subscriber);
    }

    /**
     * Sends only the token; the caller's subscriber receives a response with untyped data.
     */
    public Subscription attestationtoken(String Token, BaseSubscriber<BaseResponse<Object, Object>> subscriber){
        return AttestationApi.getBlockService()
                .gettokenface(Token)
                .compose(RxJavaUtil.applySchedulers())
                .subscribe(subscriber);
    }

}
