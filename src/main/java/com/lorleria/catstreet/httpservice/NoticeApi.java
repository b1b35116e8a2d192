/*
 * Provides one lazily created Retrofit service for chat and notice calls. getIMAPIService builds
 * it through RetrofitClientUtils on first use and caches it in a static field. Its calls fetch the
 * chat signature, chat id and user info, request a push alias, and list or delete notice messages.
 * Each call is a POST sending the token and other values as query parameters and returns an RxJava
 * Observable of BaseResponse.
 */
package com.lorleria.catstreet.httpservice;

import com.lorleria.catstreet.bean.IMUserIdEntity;
import com.lorleria.catstreet.bean.IMUserSigEntity;
import com.lorleria.catstreet.bean.UserInfo;
import com.lorleria.catstreet.bean.notice.NoticePageFather;
import com.lorleria.catstreet.bean.notice.NoticeTopBeanList;
import com.lorleria.catstreet.httpservice.net.BaseResponse;
import com.lorleria.catstreet.httpservice.net.RetrofitClientUtils;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public class NoticeApi {

    private static NoticeModelApi imaPiImp;


    /**
     * Every call after the first returns the cached instance, so all callers share one service
     * object.
     */
    public static NoticeModelApi getIMAPIService(){
        if(imaPiImp == null)
            imaPiImp = RetrofitClientUtils.createService(NoticeModelApi.class);
        return imaPiImp;
    }

    /**
     * getMsgSubList pages with the pageNum and showNum ints. getMsgList sends the app version
     * alongside the token. deleteById passes the message id as the id parameter.
     */
    public interface NoticeModelApi{

        /**
         * 获取tim的sig
         * @param token
         * @return
         */
        @POST("tim/getUserSig.do")
        Observable<BaseResponse<IMUserSigEntity,Object>> getUserSig(@Query("token") String token);

        /**
         * 获取用户信息
         * @param token
         * @param imId
         * @return
         */
        @POST("tim/getUserInfoByTimId.do")
        Observable<BaseResponse<UserInfo,Object>> getUserInfoByTimId(@Query("token") String token, @Query("timId") String imId);

        /**
         * 获取推送别名
         * @param token 用户登录令牌
         * @param registerId
         * @return
         */
        @POST("jpush/getAlias.do")
        Observable<BaseResponse<Object, Object>> getJpushAlias(@Query("token") String token, @Query("registerId") String registerId);

        /**
         * 获取id
         * @param token 用户登录令牌
         * @return
         */
        @POST("tim/getImIdenByToken.do")
        Observable<BaseResponse<IMUserIdEntity,Object>> getImIdenByToken(@Query("token") String token);

        /**
         * 获取消息顶部列表
         * @param token
         * @return
         */
        @POST("notice/selectDTTopList.do")
        Observable<BaseResponse<NoticeTopBeanList,Object>> getMsgList(@Query("token") String token, @Query("appVersion") String appVersion);

        /**
         * 获取消息二级目录列表
         * @param token
         * @param noticeType
         * @return
         */
        @POST("notice/selectDTSubList.do")
        Observable<BaseResponse<NoticePageFather,Object>> getMsgSubList(@Query("token") String token, @Query("noticeType") String noticeType, @Query("pageNum") int page, @Query("showNum") int size);

        /**
         * 根据id删除
         * @param token
         * @param msgId
         * @return
         */
        @POST("notice/deleteById.do")
        Observable<BaseResponse<Object, Object>> deleteById(@Query("token") String token, @Query("id") String msgId);
    }

}
