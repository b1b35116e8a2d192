/*
 * Exposes one Retrofit endpoint that posts a praise record, sending the token, target user, praise
 * type and item id as URL query parameters. getDianService builds the proxy on its first call and
 * returns that same instance afterwards.
 */
package com.lorleria.catstreet.httpservice.newhttp;

import com.lorleria.catstreet.httpservice.net.BaseResponse;
import com.lorleria.catstreet.httpservice.net.RetrofitClientUtils;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 点
 */

public final class DianApi {
    private static DianApiiModelImpl mDianApi = null;
    public static DianApiiModelImpl getDianService() {
        if (mDianApi == null) {
            mDianApi = RetrofitClientUtils.createService(DianApiiModelImpl.class);
        }
        return mDianApi ;
    }
    public interface DianApiiModelImpl {
        //点
        @POST("member/addPraiseDetail.do")
        Observable<BaseResponse<Object, Object>> getDianBannerData(@Query("token") String token, @Query("bdzUserId") String bdzUserId, @Query("praiseType") int praiseType, @Query("itemId") String itemId);
    }
}
