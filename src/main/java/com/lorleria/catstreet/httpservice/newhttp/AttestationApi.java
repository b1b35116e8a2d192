/*
 * Declares two POST endpoints for face verification, with every argument sent as a query parameter
 * rather than in a body. It hands out one lazily created proxy that is built through
 * RetrofitClientUtils and shares its client and cache.
 */
package com.lorleria.catstreet.httpservice.newhttp;

import com.lorleria.catstreet.bean.newbean.AttestationBean;
import com.lorleria.catstreet.httpservice.net.BaseResponse;
import com.lorleria.catstreet.httpservice.net.RetrofitClientUtils;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Describe: 认证接口
 */

public class AttestationApi {

    private static AttestationiModelImpl mAttestationApi;

    public interface AttestationiModelImpl {

        /**
         * Sends bizId, bizType and imageUrl; the response data is parsed as
         * AttestationBean.DataBean.
         */
        @POST("ossFace/getToken.do")
        Observable<BaseResponse<AttestationBean.DataBean,Object>> getRenface(@Query("bizId")String bizId,
                                                                             @Query("bizType")String bizType,
                                                                             @Query("imageUrl")String imageUrl);

        @POST("ossFace/updateUser.do")
        Observable<BaseResponse<Object,Object>> gettokenface(@Query("token")String token);

    }

    /**
     * The proxy is created on the first call and cached in the static field after that.
     */
    public static AttestationiModelImpl getBlockService(){
        if (mAttestationApi == null) {
            mAttestationApi = RetrofitClientUtils.createService(AttestationiModelImpl.class);
        }
        return mAttestationApi;
    }
}
