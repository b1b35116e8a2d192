/*
 * Declares the radio endpoints as a Retrofit interface and hands out one shared proxy that is
 * created on first use. The endpoints cover the ad cover list, listing and detail of life and
 * appoint dynamics, publishing, ending and deleting them, and report, sign-up, praise, block and
 * follow actions. Each method returns an rx Observable of BaseResponse, and each argument goes out
 * as a URL query parameter on a POST. checkCanPublish takes an orderNo and an int publishType, and
 * both publish calls accept an orderNo as well.
 */
package com.lorleria.catstreet.httpservice;

import com.lorleria.catstreet.bean.own.PraiseBeanList;
import com.lorleria.catstreet.bean.radio.AdList;
import com.lorleria.catstreet.bean.radio.CheckCanPublishEntity;
import com.lorleria.catstreet.bean.radio.LifeData;
import com.lorleria.catstreet.bean.radio.MyRadioSimpleEntity;
import com.lorleria.catstreet.bean.radio.MyRadioSimpleListEntity;
import com.lorleria.catstreet.httpservice.net.BaseResponse;
import com.lorleria.catstreet.httpservice.net.RetrofitClientUtils;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 电台
 */

public final class RadioApi {


    /**
     * Holds the proxy once built; it stays null until getRadioService first runs, and nothing here
     * clears it.
     */
    private static RadioModelImpl mRadioApi;

    /**
     * Every caller gets the same proxy, so two screens using RadioApi share one service object
     * rather than building their own.
     */
    public static RadioModelImpl getRadioService() {
        if (mRadioApi == null) {
            // createService is given the interface class, and its result is stored so that later
            // calls skip this branch.
            mRadioApi = RetrofitClientUtils.createService(RadioModelImpl.class);
        }
        return mRadioApi;
    }

    /**
     * All paged lists use pageNum and showNum. selectHerLifeOrAppointPage takes stype as a String,
     * while selectPageRadio, lifeAppointDynamicDetail and selectOwnRadioPage take it as an int, so
     * callers pass different Java types for the same query name. addLoveUser and addBlackUser post
     * to the same paths as the StreetApi methods of those names; addLoveUser's Java argument order
     * differs there, but the query names sent are the same. imgList in addReport, addLifeDynamics
     * and addAppointDynamics is a single String, so any set of images travels as that one value.
     */
    public interface RadioModelImpl {


        /**
         * 请求约见封面广告列表接口
         */
        @POST("ad/selectAdList.do")
        Observable<BaseResponse<AdList, Object>> selectAdList(
                @Query("token") String token,
                @Query("pageLocation") String pageLocation
        );


        /**
         * 约见动态列表接口
         */
        @POST("radioStation/selectPageRadio.do")
        Observable<BaseResponse<MyRadioSimpleListEntity, Object>> selectPageRadio(
                @Query("token") String token,
                @Query("timeType") int timeType,
                @Query("sex") String sex,
                @Query("longitude") String longitude,
                @Query("latitude") String latitude,
                @Query("stype") int stype,
                @Query("pageNum") int pageNum,
                @Query("showNum") int showNum
        );


        /**
         * 结束约见动态
         */
        @POST("radioStation/endAppointDynamics.do")
        Observable<BaseResponse<Object, Object>> endAppointDynamics(
                @Query("token") String token,
                @Query("appointId") String appointId
        );


        /**
         * 删除约见动态
         */
        @POST("radioStation/deleteAppointDynamics.do")
        Observable<BaseResponse<Object, Object>> deleteAppointDynamics(
                @Query("token") String token,
                @Query("appointId") String appointId
        );

        /**
         * 删除生活动态
         */
        @POST("radioStation/deleteLifeDynamics.do")
        Observable<BaseResponse<Object, Object>> deleteLifeDynamics(
                @Query("token") String token,
                @Query("lifeId") String lifeId
        );

        /**
         * 查询生活动态和约见动态详情
         */
        @POST("radioStation/lifeAppointDynamicDetail.do")
        Observable<BaseResponse<MyRadioSimpleEntity, Object>> lifeAppointDynamicDetail(
                @Query("token") String token,
                @Query("stype") int stype,
                @Query("itemId") String itemId
        );


        /**
         * 查询指定用户的生活和约见动态列表
         */
        @POST("user/selectHerLifeOrAppointPage.do")
        Observable<BaseResponse<LifeData, Object>> selectHerLifeOrAppointPage(
                @Query("token") String token,
                @Query("stype") String stype,
                @Query("pageNum") int pageNum,
                @Query("showNum") int showNum,
                @Query("userId") String userId
        );

        /**
         * 查看自己發布的電台動態列表
         */
        @POST("own/selectOwnRadioPage.do")
        Observable<BaseResponse<MyRadioSimpleListEntity, Object>> selectOwnRadioPage(
                @Query("token") String token,
                @Query("stype") int stype,
                @Query("pageNum") int pageNum,
                @Query("showNum") int showNum
        );

        /**
         * 举报或投诉
         */
        @POST("member/addReport.do")
        Observable<BaseResponse<Object, Object>> addReport(
                @Query("token") String token,
                @Query("bjbUserId") String bjbUserId,
                @Query("reportType") int reportType,
                @Query("itemId") String itemId,
                @Query("reportDesc") String reportDesc,
                @Query("imgList") String imgList
        );

        /**
         * 查看赞我的列表
         */
        @POST("own/selectPagePraise.do")
        Observable<BaseResponse<PraiseBeanList, Object>> selectPagePraise(
                @Query("token") String token,
                @Query("pageNum") int pageNum,
                @Query("showNum") int showNum
        );

        /**
         * 報名/取消報名
         */
        @POST("member/addSignUp.do")
        Observable<BaseResponse<Object, Object>> addSignUp(
                @Query("token") String token,
                @Query("bdzUserId") String bdzUserId,
                @Query("signUpType") String signUpType,
                @Query("itemId") String itemId
        );

        /**
         * 	点赞
         */
        @POST("member/addPraiseDetail.do")
        Observable<BaseResponse<Object, Object>> addPraiseDetail(
                @Query("token") String token,
                @Query("bdzUserId") String bdzUserId,
                @Query("praiseType") String praiseType,
                @Query("itemId") String itemId
        );

        /**
         * 添加拉黑
         */
        @POST("member/addBlackUser.do")
        Observable<BaseResponse<Object, Object>> addBlackUser(
                @Query("token") String token,
                @Query("blackType") int blackType,
                @Query("blackUserId") String blackUserId
        );


        /**
         * 发布生活动态接口
         */
        @POST("radioStation/addLifeDynamics.do")
        Observable<BaseResponse<Object, Object>> addLifeDynamics(
                @Query("token") String token,
                @Query("strContent") String strContent,
                @Query("isAllowComment") int isAllowComment,
                @Query("isSameSexShow") int isSameSexShow,
                @Query("orderNo") String orderNo,
                @Query("imgList") String imgList
        );

        /**
         * 发布约见动态接口
         */
        @POST("radioStation/addAppointDynamics.do")
        Observable<BaseResponse<Object, Object>> addAppointDynamics(
                @Query("token") String token,
                @Query("appointProvince") String appointProvince,
                @Query("appointCity") String appointCity,
                @Query("appointItem") String appointItem,
                @Query("expectedItem") String expectedItem,
                @Query("appointDate") String appointDate,
                @Query("appointTime") String appointTime,
                @Query("adContent") String adContent,
                @Query("orderNo") String orderNo,
                @Query("isAllowComment") int isAllowComment,
                @Query("isSameSexShow") int isSameSexShow,
                @Query("imgList") String imgList
        );

        /**
         * 关注用户接口
         */
        @POST("member/addLoveUser.do")
        Observable<BaseResponse<Object, Object>> addLoveUser(
                @Query("token") String token,
                @Query("bscUserId") String bscUserId,
                @Query("loveType") int loveType
        );

        /**
         * 检查能否发布动态
         */
        @POST("radioStation/checkCanPublish.do")
        Observable<BaseResponse<CheckCanPublishEntity, Object>> checkCanPublish(
                @Query("token") String token,
                @Query("orderNo") String orderNo,
                @Query("publishType") int publishType
        );

    }




}
