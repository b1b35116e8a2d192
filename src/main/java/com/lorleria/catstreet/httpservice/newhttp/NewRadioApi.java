/*
 * Declares the Retrofit calls for radio listings, followed-radio listings, posting a radio
 * appointment, signing up for an item, listing who signed up, and paging one user's life or
 * appointment entries. It shares one lazily built proxy through getBlockService. Every call is a
 * POST whose arguments travel as URL query parameters, and each returns an RxJava Observable of
 * BaseResponse that NewRadioApiImpl subscribes to. This proxy and its field are separate from
 * those in HomeApi, even though both getters have the same name.
 */
package com.lorleria.catstreet.httpservice.newhttp;

import com.lorleria.catstreet.bean.newbean.DiantaiXqBean;
import com.lorleria.catstreet.bean.newbean.NewRadioBean;
import com.lorleria.catstreet.bean.newbean.SignBeingBean;
import com.lorleria.catstreet.httpservice.net.BaseResponse;
import com.lorleria.catstreet.httpservice.net.RetrofitClientUtils;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Bannerdata
 */

public class NewRadioApi {
    /**
     * Stays null until getBlockService first runs, then holds the proxy for every later call.
     */
    private static NewRadioApiiModelImpl mNewRadioApi = null;
    public static NewRadioApiiModelImpl getBlockService() {
        // Only the first call builds the proxy through RetrofitClientUtils; every later call skips
        // this branch and returns the stored instance unchanged.
        if (mNewRadioApi == null) {
            mNewRadioApi = RetrofitClientUtils.createService(NewRadioApiiModelImpl.class);
        }
        return mNewRadioApi ;
    }
    /**
     * The two radio list calls take identical parameters and differ only in path. Coordinates here
     * are doubles rather than the Strings HomeApi uses, so Retrofit turns them into text itself;
     * 31.23 is sent as 31.23. appointDate is a long sent as its decimal digits. imgList is a
     * single String, so any set of images has to be packed into that one value by the caller. The
     * sign-up list pages with pageSize and pageNumber instead of the pageNum and showNum names the
     * other paged calls use.
     */
    public interface NewRadioApiiModelImpl {
        //电台列表
        @POST("radioStation/selectPageRadio.do")
        Observable<BaseResponse<NewRadioBean.DataBean, Object>> getRadioBannerData(@Query("token") String token,
                                                                                   @Query("sex") int sex,
                                                                                   @Query("longitude") double longitude,
                                                                                   @Query("latitude") double latitude,
                                                                                   @Query("stype") int stype,
                                                                                   @Query("pageNum") int pageNum,
                                                                                   @Query("showNum") int showNum,
                                                                                   @Query("timeType") int timeType);

        //电台关注
        @POST("radioStation/selectPageRadioByFocus.do")
        Observable<BaseResponse<NewRadioBean.DataBean, Object>> getRadioByFocusBannerData(@Query("token") String token,
                                                                                          @Query("sex") int sex,
                                                                                          @Query("longitude") double longitude,
                                                                                          @Query("latitude") double latitude,
                                                                                          @Query("stype") int stype,
                                                                                          @Query("pageNum") int pageNum,
                                                                                          @Query("showNum") int showNum,
                                                                                          @Query("timeType") int timeType);

        //添加电台
        @POST("radioStation/addAppointDynamics.do")
        Observable<BaseResponse<Object, Object>> getAddRadioBannerData(@Query("token") String token,
                                                                       @Query("appointProvince") String appointProvince,
                                                                       @Query("appointCity") String appointCity,
                                                                       @Query("appointItem") String appointItem,
                                                                       @Query("expectedItem") String expectedItem,
                                                                       @Query("appointDate") long appointDate,
                                                                       @Query("appointTime") String appointTime,
                                                                       @Query("adContent") String adContent,
                                                                       @Query("isAllowComment") int isAllowComment,
                                                                       @Query("isSameSexShow") int isSameSexShow,
                                                                       @Query("imgList") String imgList);
        //报名
        @POST("member/addSignUp.do")
        Observable<BaseResponse<Object, Object>> getAddSignBannerData(@Query("token") String token,
                                                                      @Query("bdzUserId") String bdzUserId,
                                                                      @Query("signUpType") int signUpType,
                                                                      @Query("itemId") String itemId);

        /**
         * Takes stype and the shared pageNum and showNum paging names, and userId picks whose
         * entries are returned; a null userId leaves that parameter out of the URL.
         */
        @POST("user/selectHerLifeOrAppointPage.do")
        Observable<BaseResponse<DiantaiXqBean.DataBean, Object>> selectHerLifeOrAppointPag(@Query("token") String token,
                                                                                            @Query("stype") int stype,
                                                                                            @Query("pageNum") int pageNum,
                                                                                            @Query("showNum") int showNum,
                                                                                            @Query("userId") String userId);

        //报名人员
        @POST("member/selectSginUpUserInfo.do")
        Observable<BaseResponse<SignBeingBean.DataBean, Object>> getSignUpBannerData(@Query("token") String token,
                                                                                     @Query("itemId") String itemId,
                                                                                     @Query("pageSize") int pageSize,
                                                                                     @Query("pageNumber") int pageNumber);

    }
}
