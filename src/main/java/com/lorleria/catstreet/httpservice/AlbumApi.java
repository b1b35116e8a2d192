package com.lorleria.catstreet.httpservice;

import com.lorleria.catstreet.bean.own.MyImageSimpleEntity;
import com.lorleria.catstreet.httpservice.net.BaseResponse;
import com.lorleria.catstreet.httpservice.net.RetrofitClientUtils;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Holds one shared Retrofit service for the album endpoints.
 */
final public class AlbumApi {

    private static AlbumModelApi mAlbumApi;

    /**
     * The service is created on the first call and the same instance is returned afterwards.
     */
    public static AlbumModelApi getInstance(){
        if(mAlbumApi == null){
            mAlbumApi = RetrofitClientUtils.createService(AlbumModelApi.class);
        }
        return mAlbumApi;
    }
    /**
     * Every call is a POST, and all values go in the URL query string rather than a body. Retrofit
     * omits a query key whose argument is null. Several Java names differ from the keys the server
     * sees, for example privacyId is sent as userId and picturePrivacyType as privacyType. Paths
     * resolve against the Retrofit base URL. The rx Observable sends the request only when
     * subscribed.
     */
    public interface AlbumModelApi{

        /**
         * 获得隐私相册
         * @param token 令牌
         * @param albumType 相册类型
         * @return
         */
        @POST("privacy/getPrivacyAlbumList.do")
        Observable<BaseResponse<MyImageSimpleEntity, Object>> getPrivacyAlbumList(@Query("token") String token, @Query("albumType") String albumType);
        /**
         * 修改图片私密状态
         * @param token 用户令牌
         * @param picturePrivacyType 私密类型（1公开、2私密）
         * @param albumId 相册ID
         * @param albumType 相册类型
         * @return
         */
        @POST("privacy/changePicturePrivacy.do")
        Observable<BaseResponse<Object, Object>> changePicturePrivacy(@Query("token") String token, @Query("privacyType") String picturePrivacyType,@Query("albumId") String albumId,@Query("albumType") String albumType);


        /**
         * 查看私密相册
         * @param token 用户令牌
         * @param privacyId 被查看用户id
         * @param orderNo 订单号
         * @return
         */
        @POST("privacy/ffjsUserAlbum.do")
        Observable<BaseResponse<Object, Object>> ffjsAlbum(@Query("token") String token,@Query("userId") String privacyId, @Query("orderNo") String orderNo);

        /**
         * 申请查看私密相册
         * @param token 用户令牌
         * @param privacyId 被查看用户id
         * @param pic_urls 发送相册的url  封面图key  更美图key  生活图key
         * @return
         */
        @POST("privacy/requestSeeAlbum.do")
        Observable<BaseResponse<Object, Object>> sqjsAlbum(@Query("token") String token, @Query("userId") String privacyId, @Query("picturePath") String pic_urls);

        /**
         * 更改查看申请的状态
         * @param token 用户令牌
         * @param myId 消息ID
         * @param status 1 同意  2 拒绝
         * @return
         */
        @POST("privacy/changeRequestSeeStatus.do")
        Observable<BaseResponse<Object, Object>> changeRequestSeeStatus(@Query("token") String token, @Query("id") String myId, @Query("status") String status);

        /**
         * 添加阅后即焚记录
         * @param token
         * @param myId
         * @param type
         * @return
         */
        @POST("image/addReadFireDestroy.do")
        Observable<BaseResponse<Object, Object>> addReadFireDestroy(@Query("token") String token, @Query("itemId") String myId, @Query("itemType") String type);

    }

}
