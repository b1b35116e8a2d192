/*
 * Provides one lazily built Retrofit service for region lookups. getCommonService creates it
 * through RetrofitClientUtils on the first call and returns that same instance afterwards. Each
 * call is a POST carrying query parameters that yields an RxJava Observable of BaseResponse
 * wrapping a list of ProvinceEntity.
 */
package com.lorleria.catstreet.httpservice;

import com.lorleria.catstreet.bean.ProvinceEntity;
import com.lorleria.catstreet.httpservice.net.BaseResponse;
import com.lorleria.catstreet.httpservice.net.RetrofitClientUtils;

import java.util.List;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

final public class CommonApi {

    private static CommonModelImpl mCommonApi;

    public static CommonModelImpl getCommonService(){
        if(mCommonApi == null)
            mCommonApi = RetrofitClientUtils.createService(CommonModelImpl.class);
        return mCommonApi;
    }

    /**
     * Retrofit generates the implementation of this interface. Each annotation path is resolved
     * against the base URL of the Retrofit instance that created it.
     */
    public interface CommonModelImpl{
        /**
         * 查询所有省
         * @param token
         * @return
         */
        @POST("area/getProvices.do")
        Observable<BaseResponse<List<ProvinceEntity>, Object>> getProvices(@Query("token") String token);


        /**
         * 查询市
         * @param parentCode 父地区code
         * @param token 用户令牌
         * @return
         */
        @POST("area/getCities.do")
        Observable<BaseResponse<List<ProvinceEntity>, Object>> getCities(@Query("token") String token, @Query("parentCode") String parentCode);


        /**
         * 查询地区
         * @param token
         * @return
         */
        @POST("area/getArea.do")
        Observable<BaseResponse<List<ProvinceEntity>, Object>> getArea(@Query("token") String token);
    }


}
