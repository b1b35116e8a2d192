/*
 * Declares the Retrofit endpoints for activities, sign-ups, likes, draws, rankings and cat food.
 * Every parameter is sent as a query string, including on POST calls. getBlockService creates one
 * proxy through RetrofitClientUtils on first use, and every later caller shares it. Each response
 * is wrapped in BaseResponse, so BaseSubscriber can apply its logout check to all of them.
 */
package com.lorleria.catstreet.httpservice.newhttp;

import com.lorleria.catstreet.bean.newbean.ActiveBlockBean;
import com.lorleria.catstreet.bean.newbean.BlockBannerBean;
import com.lorleria.catstreet.bean.newbean.BlockBean;
import com.lorleria.catstreet.bean.newbean.CatFoodBean;
import com.lorleria.catstreet.bean.newbean.ChouQianBean;
import com.lorleria.catstreet.bean.newbean.ChoujiangBean;
import com.lorleria.catstreet.bean.newbean.JiangxiangBean;
import com.lorleria.catstreet.bean.newbean.PaimingBean;
import com.lorleria.catstreet.bean.newbean.ReleaseBean;
import com.lorleria.catstreet.bean.newbean.ShijianBean;
import com.lorleria.catstreet.bean.newbean.SignListBean;
import com.lorleria.catstreet.httpservice.net.BaseResponse;
import com.lorleria.catstreet.httpservice.net.RetrofitClientUtils;

import java.util.ArrayList;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public final class BlockApi {

    /**
     * Holds the single proxy; it stays null until the first getBlockService call.
     */
    private static BlockApiiModelImpl mBlockApi;

    public interface BlockApiiModelImpl {

        @POST("ad/selectActiveBannerList.do")
        Observable<BaseResponse<BlockBannerBean.DataBean, Object>> getBlockBanner(
                @Query("token")String token
        );

        /**
         * Parameter order is longitude, latitude, pageNumber, activeId, pageSize; callers must
         * match it because Retrofit binds by position.
         */
        @POST("userActive/signList.do")
        Observable<BaseResponse<SignListBean.DataBean, Object>> getSignBannerData(
                @Query("longitude")double longitude,
                @Query("latitude")double latitude,
                @Query("pageNumber")int pageNumber,
                @Query("activeId")String activeId,
                @Query("pageSize")int pageSize
        );

        /**
         * This GET carries ten query values; activeImages is one string and honorTime is a long,
         * so the caller must encode both before the call.
         */
        @GET("userActive/release.do")
        Observable<BaseResponse<ReleaseBean, Object>> getBlockRelease(
                @Query("longitude")double longitude,
                @Query("latitude")double latitude,
                @Query("token") String token,
                @Query("activeType") int activeType,
                @Query("win") int win,
                @Query("activeImages") String activeImages,
                @Query("honorTime") long honorTime,
                @Query("lowestProgress")int lowestProgress,
                @Query("winningAmount")int winningAmount,
                @Query("activeTime")int activeTime);


      /**
       * An absolute URL in the annotation makes Retrofit ignore the base URL, so this request goes
       * to a different host with the same client. appkey is sent as an int.
       */
      @POST("http://api.k780.com:88/")
        Observable<BaseResponse<ShijianBean, Object>> getShijian(

          @Query("app") String app,
          @Query("appkey") int appkey,
          @Query("sign") String sign,
          @Query("format")String format
  );


        /**
         * Paging comes first, then the location and token, which differs from the order in
         * getSignBannerData.
         */
        @POST("userActive/list.do")
  Observable<BaseResponse<BlockBean.DataBean, Object>> getBlockBannerData(
      @Query("pageNumber")int pageNumber,
      @Query("pageSize")int pageSize,
      @Query("longitude")double longitude,
      @Query("latitude")double latitude,
      @Query("token")String token
  );

        /**
         * Looks up one activity for the given token and activeId.
         */
        @POST("userActive/selectActiveUserById.do")
  Observable<BaseResponse<ActiveBlockBean.DataBean, Object>> getBlcokActive(
      @Query("token")String token,
          @Query("activeId")String activeId
  );

        //删除活动
        @POST("userActive/delete.do")
        Observable<BaseResponse<Object, Object>> getDeletBlock(
                @Query("activeId")String activeId
        );

        /**
         * isPerform is passed as a plain int and is not checked here.
         */
        @POST("userActive/confirmCash.do")
        Observable<BaseResponse<Object, Object>> getCofirm(
                @Query("activeId")String activeId,
                @Query("isPerform")int isPerform
        );

        /**
         * The sign-up is a GET; signUpCatFood is an int count sent with the token and activeId.
         */
        @GET("userActive/sign.do")
        Observable<BaseResponse<Object, Object>> getSing(
                @Query("token")String token,
                @Query("activeId")String activeId,
                @Query("signUpCatFood")int signUpCatFood
        );

        //点赞
        @GET("userActive/like.do")
        Observable<BaseResponse<Object, Object>> getBlockZan(
                @Query("loginToken")String loginToken,
                @Query("activeId")String activeId
        );

        //随机去出用户
        @POST("userActive/random.do")
        Observable<BaseResponse<ChouQianBean.DataBean, Object>> getChouQian(
                @Query("activeId")String activeId,
                @Query("token")String token
        );

        /**
         * Needs only the token and returns the user's cat food data.
         */
        @POST("catfood/queryUserCatFood.do")
        Observable<BaseResponse<CatFoodBean.DataBean, Object>> getCatfood(
                @Query("token")String token
        );

        //抽奖
        @POST("userActive/luckDraw.do")
        Observable<BaseResponse<ChoujiangBean.DataBean, Object>> getChoujiang(
                @Query("token")String token,
                @Query("frequencyTime")String frequencyTime,
                @Query("raffleList")String raffleList
        );

        //奖像
        @POST("userActive/raffleList.do")
        Observable<BaseResponse<JiangxiangBean.DataBean, Object>> getjiangxiang(
                @Query("token")String token
        );

        /**
         * The data type is an ArrayList, so Gson expects the data field to be a JSON array.
         */
        @POST("userActive/ActiveRankList.do")
        Observable<BaseResponse<ArrayList<PaimingBean.DataBean>,Object>> getPaiming(
                @Query("token")String token
        );
    }

    /**
     * Lazy creation means the Retrofit from RetrofitClientUtils is built the first time any
     * endpoint here is used.
     */
    public static BlockApiiModelImpl getBlockService(){
        if (mBlockApi == null) {
            mBlockApi = RetrofitClientUtils.createService(BlockApiiModelImpl.class);
        }
        return mBlockApi;
    }
}
