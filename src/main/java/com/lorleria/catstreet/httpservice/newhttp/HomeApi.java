/*
 * Declares the Retrofit calls behind the home user lists, user appraisals and the blacklist, and
 * hands out one shared proxy for them through getBlockService. Each call is a POST whose arguments
 * all travel as URL query parameters, and each returns an RxJava Observable of BaseResponse that
 * HomeApiImpl subscribes to. RetrofitClientUtils builds the proxy from the interface on first use,
 * so later calls reuse it together with whatever client setup it was built with.
 */
package com.lorleria.catstreet.httpservice.newhttp;

import com.lorleria.catstreet.bean.newbean.home.BlackBean;
import com.lorleria.catstreet.bean.newbean.home.HomePingJiaBean;
import com.lorleria.catstreet.bean.newbean.home.NewHomeBean;
import com.lorleria.catstreet.httpservice.net.BaseResponse;
import com.lorleria.catstreet.httpservice.net.RetrofitClientUtils;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Bannerdata
 */

public class HomeApi {
    /**
     * Null until the first getBlockService call; from then on it holds the proxy that every
     * HomeApi call shares.
     */
    private static HomeApiiModelImpl mHomeApi = null;

    public static HomeApiiModelImpl getBlockService() {
        // Only the first caller builds the proxy, and nothing in this class resets the field, so
        // every later call gets this same instance.
        if (mHomeApi == null) {
            mHomeApi = RetrofitClientUtils.createService(HomeApiiModelImpl.class);
        }
        return mHomeApi;
    }

    public interface HomeApiiModelImpl {
        //首页会员身份
        @POST("user/selectMemberSimpleUserList.do")
        Observable<BaseResponse<NewHomeBean.DataBean, Object>> getNewHomeMemberBannerData(@Query("token") String token,
                                                                                          @Query("name") String name,
                                                                                          @Query("longitude") String longitude,
                                                                                          @Query("latitude") String latitude,
                                                                                          @Query("pageNum") int pageNum,
                                                                                          @Query("showNum") int showNum);

        //首页
        @POST("user/selectSimpleUserList.do")
        Observable<BaseResponse<NewHomeBean.DataBean, Object>> getNewHomeBannerData(@Query("token") String token,
                                                                                    @Query("sex") int sex,
                                                                                    @Query("longitude") String longitude,
                                                                                    @Query("latitude") String latitude,
                                                                                    @Query("stype") int stype,
                                                                                    @Query("pageNum") int pageNum,
                                                                                    @Query("showNum") int showNum);

        //评价
        @POST("member/addUserAppraiseRecord.do")
        Observable<BaseResponse<HomePingJiaBean, Object>> getBlockBannerData(@Query("token") String token,
                                                                              @Query("bppzUserId") String bppzUserId,
                                                                              @Query("strContent") String strContent,
                                                                              @Query("believe") int believe,
                                                                              @Query("imageBelieve") int imageBelieve);

        //查询分页黑名单
        @POST("own/selectPageBlackUser.do")
        Observable<BaseResponse<BlackBean.DataBean, Object>> getBlackPageBannerData(@Query("token") String token,
                                                                                    @Query("pageNum") int pageNum,
                                                                                    @Query("showNum") int showNum);
        //增加黑名单
        @POST("member/addBlackUser.do")
        Observable<BaseResponse<Object, Object>> getBlackuserBannerData(@Query("token") String token,
                                                                        @Query("blackType") int blackType,
                                                                        @Query("blackUserId") String blackUserId);


    }
}
