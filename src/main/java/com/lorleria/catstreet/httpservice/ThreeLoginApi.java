/*
 * Declares two third-party login calls on the client from WXRetrofitClientUtils. Their replies are
 * read directly as AccessTokenEntity and WeiXinEntity, with no BaseResponse wrapper.
 */
package com.lorleria.catstreet.httpservice;

import com.lorleria.catstreet.bean.threelogin.AccessTokenEntity;
import com.lorleria.catstreet.bean.threelogin.WeiXinEntity;
import com.lorleria.catstreet.httpservice.net.WXRetrofitClientUtils;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 第三方登录
 */

public final class ThreeLoginApi {


    private static ThreeLoginModelImpl mThreeLoginApi;

    public static ThreeLoginModelImpl getThreeLoginService() {
        if (mThreeLoginApi == null) {
            // This proxy uses WXRetrofitClientUtils, not the RetrofitClientUtils shared by the
            // other Api classes, so these paths follow that client's setup.
            mThreeLoginApi = WXRetrofitClientUtils.createService(ThreeLoginModelImpl.class);
        }
        return mThreeLoginApi;
    }

    public interface ThreeLoginModelImpl {

        /**
         * 	第三方登录
         */
        @POST("oauth2/access_token")
        Observable<AccessTokenEntity> getAccessToken(
                @Query("appid") String appid,
                @Query("secret") String secret,
                @Query("code") String code,
                @Query("grant_type") String grant_type
        );

        /**
         * 	第三方登录
         */
        @POST("userinfo")
        Observable<WeiXinEntity> getUserinfo(
                @Query("access_token") String access_token,
                @Query("openid") String openid
        );

    }
}
