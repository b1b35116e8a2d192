/*
 * Declares the Retrofit endpoint interface for the user's own profile data and hands out one
 * shared proxy built by RetrofitClientUtils. Every method issues a POST with all arguments sent as
 * URL query parameters rather than a request body. Each returns an RxJava 1 Observable of
 * BaseResponse whose first type argument is the parsed payload. Nothing is sent until that
 * Observable is subscribed, which MeApiImpl does after applying its schedulers.
 */
package com.lorleria.catstreet.httpservice.newhttp.me;

import com.lorleria.catstreet.bean.newbean.me.MeAIbumBean;
import com.lorleria.catstreet.bean.newbean.me.MeBean;
import com.lorleria.catstreet.bean.newbean.me.MeDianTaiBean;
import com.lorleria.catstreet.bean.newbean.me.MeFansBean;
import com.lorleria.catstreet.bean.newbean.me.MeFocusBean;
import com.lorleria.catstreet.bean.newbean.me.MeJieQuBean;
import com.lorleria.catstreet.bean.newbean.me.MeLiuLanLiShiBean;
import com.lorleria.catstreet.bean.newbean.me.MeQueryBean;
import com.lorleria.catstreet.bean.newbean.me.MeShuBean;
import com.lorleria.catstreet.bean.newbean.me.PingJiaBean;
import com.lorleria.catstreet.httpservice.net.BaseResponse;
import com.lorleria.catstreet.httpservice.net.RetrofitClientUtils;

import java.util.List;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public class MeApi {

    /**
     * Cached proxy shared by every caller; null until the first getBlockService call fills it.
     */
    private static MeApiiModelImpl meApi;


    /**
     * Builds the proxy on the first call and returns the cached instance on every later call.
     */
    public static MeApiiModelImpl getBlockService() {
        if (meApi == null) {
            meApi = RetrofitClientUtils.createService(MeApiiModelImpl.class);
        }
        return meApi;
    }
    public interface MeApiiModelImpl {
        @POST("user/getUserInfoByToken.do")
        Observable<BaseResponse<MeBean.DataBean, Object>> getMeBannerData(@Query("token") String token, @Query("userId") String userId);
        @POST("own/getUserInfoCount.do")
        Observable<BaseResponse<MeShuBean.DataBean, Object>> getMeShuBannerData(@Query("token") String token);
        @POST("user/queryUserDynamic.do")
        Observable<BaseResponse<MeQueryBean.DataBean, Object>> getMeQueryBannerData(@Query("token") String token,@Query("userId") String userId);
        @POST("user/queryMyAlbum.do")
        Observable<BaseResponse<MeAIbumBean.DataBean, Object>> getMeAIbumBannerData(@Query("token") String token,
                                                                                    @Query("userId") String userId, @Query("appVersion") String appVersion);
        /**
         * pageNumber and pageSize go out as plain integers; the fans list below uses the same pair
         * of keys.
         */
        @POST("own/queryFocusList.do")
        Observable<BaseResponse<MeFocusBean.DataBean, Object>> getMeFocusBannerData(@Query("token") String token,
                                                                                    @Query("pageNumber") int pageNumber, @Query("pageSize") int pageSize);
        @POST("own/queryFansList.do")
        Observable<BaseResponse<MeFansBean.DataBean, Object>> getMeFansBannerData(@Query("token") String token,
                                                                                    @Query("pageNumber") int pageNumber, @Query("pageSize") int pageSize);
        @POST("userActive/queryUserActive.do")
        Observable<BaseResponse<MeJieQuBean.DataBean, Object>> getMeJieQuBannerData(@Query("token") String token,
                                                                                   @Query("longitude") double longitude, @Query("latitude") double latitude);
        /**
         * Unlike the other endpoints, this payload is a List of PingJiaBean.DataBean rather than a
         * single DataBean.
         */
        @POST("user/getUserAppraise.do")
        Observable<BaseResponse<List<PingJiaBean.DataBean>, Object>> getPingjiaBannerData(@Query("token") String token,
                                                                                           @Query("aType") int aType, @Query("userId") String userId);
        /**
         * The payload is typed as Object, so no bean is mapped for this call or for the other
         * Object-typed calls below.
         */
        @POST("member/addLoveUser.do")
        Observable<BaseResponse<Object, Object>> getGuanzhuBannerData(@Query("token") String token,
                                                                 @Query("loveType") int loveType, @Query("bscUserId") String bscUserId);
        @POST("catfood/updateUserCatFood.do")
        Observable<BaseResponse<Object, Object>> getHuanMaoLiang(@Query("token") String token,
                                                                      @Query("catFoodNum") int catFoodNum);
        /**
         * Sends its amount under the same catFoodNum query key as the call above, though it posts
         * to the catcoin path.
         */
        @POST("catfood/updateUserCatcoin.do")
        Observable<BaseResponse<Object, Object>> getHuanMaobi(@Query("token") String token,
                                                                 @Query("catFoodNum") int catFoodNum);
        /**
         * Paging here uses the keys pageNum and showNum instead of pageNumber and pageSize, so the
         * server receives different parameter names.
         */
        @POST("own/selectOwnRadioPage.do")
        Observable<BaseResponse<MeDianTaiBean.DataBean, Object>> getMyDiantaiBannerData(@Query("token") String token,
                                                                                      @Query("stype") int stype, @Query("pageNum") int pageNum,
                                                                                        @Query("showNum") int showNum);
        //删除约吧
        @POST("radioStation/deleteAppointDynamics.do")
        Observable<BaseResponse<Object, Object>> getDeleteDynamicsBannerData(@Query("token") String token,
                                                                            @Query("appointId") String appointId);
        //删除生活
        @POST("radioStation/deleteLifeDynamics.do")
        Observable<BaseResponse<Object, Object>> getDeleteLifeBannerData(@Query("token") String token,
                                                                       @Query("lifeId") String lifeId);
        /**
         * Combines a name filter with longitude and latitude and pageNum/showNum paging; the
         * doubles are written into the query with their default string form, e.g. 121.5 becomes
         * "121.5".
         */
        @POST("user/selectLookSimpleUserList.do")
        Observable<BaseResponse<MeLiuLanLiShiBean.DataBean, Object>> getSeleLook(@Query("token") String token, @Query("name") String name,
                                 @Query("longitude") double longitude, @Query("latitude") double latitude, @Query("pageNum") int pageNum,
                                     @Query("showNum") int showNum);


    }

}
