/*
 * Declares the street endpoints as a Retrofit interface behind one shared proxy that is created on
 * first use. They cover user lists filtered by name, tags or location, the follow and visitor
 * lists, user detail and appraisals, contact lookup, talk permission, and follow, block, appraise
 * and visit-record actions. Each method posts its arguments as URL query parameters and returns an
 * rx Observable of BaseResponse. Location is always passed as longitude and latitude Strings, so a
 * null value simply drops that parameter from the query.
 */
package com.lorleria.catstreet.httpservice;

import com.lorleria.catstreet.bean.TalkPermissionEntity;
import com.lorleria.catstreet.bean.street.AppraiseSimpleEntity;
import com.lorleria.catstreet.bean.street.MyUserSimpleEntity;
import com.lorleria.catstreet.bean.street.MyUserSimpleListEntity;
import com.lorleria.catstreet.bean.street.SocialContact;
import com.lorleria.catstreet.httpservice.net.BaseResponse;
import com.lorleria.catstreet.httpservice.net.RetrofitClientUtils;

import java.util.ArrayList;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 市集
 */

public final class StreetApi {


    /**
     * Cached proxy; null until getStreetService first runs, then kept for the life of the class.
     */
    private static StreetModelImpl mStreetApi;

    /**
     * Returns the one shared proxy, building it through RetrofitClientUtils.createService only
     * when none is cached yet.
     */
    public static StreetModelImpl getStreetService() {
        if (mStreetApi == null) {
            // The stored result lets every later call return this same instance.
            mStreetApi = RetrofitClientUtils.createService(StreetModelImpl.class);
        }
        return mStreetApi;
    }

    /**
     * The server sees only the strings in the annotations. removeLookUser posts to
     * own/remoeLookUser.do and addAlbumFireDestroy sends its id as ablumId, so renaming the Java
     * method or parameter does not change the request. getUserAppraise's payload is an ArrayList
     * of AppraiseSimpleEntity itself, not a wrapper bean. selectLookSimpleUserList and
     * selectMemberSimpleUserList take identical arguments and differ only in path. lookAccount and
     * talkPermission both pair a userId with an orderNo.
     */
    public interface StreetModelImpl {


        /**
         * 查询潜在女神列表
         */
        @POST("user/selectLookSimpleUserList.do")
        Observable<BaseResponse<MyUserSimpleListEntity, Object>> selectLookSimpleUserList(
                @Query("token") String token,
                @Query("name") String name,
                @Query("longitude") String longitude,
                @Query("latitude") String latitude,
                @Query("pageNum") int pageNum,
                @Query("showNum") int showNum
        );

        /**
         * 查询我的关注列表接口
         */
        @POST("own/selectLoveList.do")
        Observable<BaseResponse<MyUserSimpleListEntity, Object>> selectLoveList(
                @Query("token") String token,
                @Query("longitude") String longitude,
                @Query("latitude") String latitude,
                @Query("pageNum") int pageNum,
                @Query("showNum") int showNum
        );

        /**
         * 查看用戶信息申請查看聯系方式
         */
        @POST("member/lookAccount.do")
        Observable<BaseResponse<SocialContact, Object>> lookAccount(
                @Query("token") String token,
                @Query("userId") String userId,
                @Query("orderNo") String orderNo
        );


        /**
         * 修改查看记录操作
         */
        @POST("member/addAlbumFireDestroy.do")
        Observable<BaseResponse<Object, Object>> addAlbumFireDestroy(
                @Query("token") String token,
                @Query("ablumId") String ablumId
        );


        /**
         * 查询评价列表接口
         */
        @POST("user/getUserAppraise.do")
        Observable<BaseResponse<ArrayList<AppraiseSimpleEntity>, Object>> getUserAppraise(
                @Query("token") String token,
                @Query("aType") int aType,
                @Query("userId") String userId
        );


        /**
         * 查询我的访客列表
         */
        @POST("own/selectHistoryVisitorList.do")
        Observable<BaseResponse<MyUserSimpleListEntity, Object>> selectHistoryVisitorList(
                @Query("token") String token,
                @Query("longitude") String longitude,
                @Query("latitude") String latitude,
                @Query("pageNum") int pageNum,
                @Query("showNum") int showNum
        );


        /**
         * 查询会员用户列表
         */
        @POST("user/selectMemberSimpleUserList.do")
        Observable<BaseResponse<MyUserSimpleListEntity, Object>> selectMemberSimpleUserList(
                @Query("token") String token,
                @Query("name") String name,
                @Query("longitude") String longitude,
                @Query("latitude") String latitude,
                @Query("pageNum") int pageNum,
                @Query("showNum") int showNum
        );

        /**
         * 查询用戶列表(標簽)接口
         *
         * @param name     用戶姓名
         * @param sex      用戶性別(1:男,2:女)
         * @param stype     為2時用戶離線時間排序&查詢女生,為 8 時用戶離線時間排序&查詢男生剩下的為標簽條件
         * @param pageNum   顯示頁數
         */
        @POST("user/selectSimpleUserList.do")
        Observable<BaseResponse<MyUserSimpleListEntity, Object>> selectSimpleUserList(
                @Query("token") String token,
                @Query("name") String name,
                @Query("sex") int sex,
                @Query("longitude") String longitude,
                @Query("latitude") String latitude,
                @Query("stype") int stype,
                @Query("pageNum") int pageNum,
                @Query("showNum") int showNum
        );


        /**
         * 删除我的访问记录
         */
        @POST("own/remoeLookUser.do")
        Observable<BaseResponse<Object, Object>> removeLookUser(
                @Query("token") String token,
                @Query("lookUserId") String lookUserId
        );

        /**
         * 關注用戶
         */
        @POST("member/addLoveUser.do")
        Observable<BaseResponse<Object, Object>> addLoveUser(
                @Query("token") String token,
                @Query("loveType") int loveType,
                @Query("bscUserId") String bscUserId
        );


        /**
         * 查询私聊权限
         */
        @POST("member/talkPermission.do")
        Observable<BaseResponse<TalkPermissionEntity, Object>> talkPermission(
                @Query("token") String token,
                @Query("userId") String userId,
                @Query("orderNo") String orderNo
        );


        /**
         * 添加评价
         */
        @POST("member/addUserAppraiseRecord.do")
        Observable<BaseResponse<Object, Object>> addUserAppraiseRecord(
                @Query("token") String token,
                @Query("bppzUserId") String bppzUserId,
                @Query("strContent") String strContent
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
         * 查看用户详细信息
         */
        @POST("user/getUserDetailbyUserId.do")
        Observable<BaseResponse<MyUserSimpleEntity, Object>> getUserDetailbyUserId(
                @Query("token") String token,
                @Query("userId") String userId,
                @Query("appVersion") String appVersion
        );



    }

}
