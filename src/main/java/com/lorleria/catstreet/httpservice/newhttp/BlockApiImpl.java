/*
 * Runs the activity requests. Each method takes the shared proxy from BlockApi.getBlockService and
 * calls the matching endpoint with its arguments in declared order. It then composes
 * RxJavaUtil.applySchedulers and subscribes the caller's BaseSubscriber, so error wrapping and the
 * logout check apply to every call. The returned Subscription is the caller's handle for
 * unsubscribing.
 */
package com.lorleria.catstreet.httpservice.newhttp;

import android.content.Context;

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
import com.lorleria.catstreet.httpservice.net.BaseSubscriber;
import com.lorleria.catstreet.util.RxJavaUtil;

import java.util.ArrayList;

import rx.Subscription;

public class BlockApiImpl {

    private Context contextblock;

    public BlockApiImpl(Context context){
        this.contextblock=context;
    }

    /**
     * Arguments go through in the same order as getBlockBannerData: paging, then coordinates, then
     * token.
     */
    public Subscription blockurl(int pageNumber, int pageSize,double longitude ,double latitude,String token, BaseSubscriber<BaseResponse<BlockBean.DataBean, Object>> subscriber){
        return BlockApi.getBlockService()
                .getBlockBannerData(pageNumber,pageSize,longitude,latitude,token)
                .compose(RxJavaUtil.applySchedulers())
                .subscribe(subscriber);
    }

    /**
     * Coordinates come first here, then pageNumber, activeId and pageSize, which mirrors
     * getSignBannerData.
     */
    public Subscription signlisturl(double longitude ,double latitude,int pageNumber,String activeId,int pageSize, BaseSubscriber<BaseResponse<SignListBean.DataBean, Object>> subscriber){
        return BlockApi.getBlockService()
                .getSignBannerData(longitude,latitude,pageNumber,activeId,pageSize)
                .compose(RxJavaUtil.applySchedulers())
                .subscribe(subscriber);
    }

    /**
     * signUpCatFood is passed through unchanged as the sign-up's cat food amount.
     */
    public Subscription signurl(String token,String activeId,int signUpCatFood, BaseSubscriber<BaseResponse<Object, Object>> subscriber){
        return BlockApi.getBlockService()
                .getSing(token,activeId,signUpCatFood)
                .compose(RxJavaUtil.applySchedulers())
                .subscribe(subscriber);
    }

    /**
     * All ten values are forwarded positionally to getBlockRelease; swapping two ints such as win
     * and activeTime would compile but send the wrong query values.
     */
    public Subscription releaseurl(double longitude, double latitude, String token,int activeType,int win ,
String activeImages,
long honorTime,
        int lowestProgress,
        int winningAmount,
        int activeTime,  BaseSubscriber<BaseResponse<ReleaseBean, Object>> subscriber
    ){
        return BlockApi.getBlockService()
                .getBlockRelease(longitude,latitude,token,activeType,win,activeImages,honorTime,lowestProgress,winningAmount,activeTime)
                .compose(RxJavaUtil.applySchedulers())
                .subscribe(subscriber);
    }
    /**
     * The token argument is sent under the loginToken query name that the like endpoint uses.
     */
    public Subscription zanurl(String loginToken, String activeId, BaseSubscriber<BaseResponse<Object, Object>> subscriber){
        return BlockApi.getBlockService()
                .getBlockZan(loginToken,activeId)
                .compose(RxJavaUtil.applySchedulers())
                .subscribe(subscriber);
    }
	/**
     * 获取时间接口
     */
    public Subscription shijianurl(String app, int appkey, String sign,String format,  BaseSubscriber<BaseResponse<ShijianBean, Object>> subscriber){
        // Goes through the same proxy, but the endpoint's absolute URL sends the request to
        // another host.
        return BlockApi.getBlockService()
                .getShijian(app,appkey,sign,format)
                .compose(RxJavaUtil.applySchedulers())
                .subscribe(subscriber);
    }
    /**
     * Fetches the user's cat food with the token alone.
     */
    public Subscription catfood(String token, BaseSubscriber<BaseResponse<CatFoodBean.DataBean, Object>> subscriber){
        return BlockApi.getBlockService()
                .getCatfood(token)
                .compose(RxJavaUtil.applySchedulers())
                .subscribe(subscriber);
    }
    /**
     * 随机去出用户接口
     */
    public Subscription chouqian(String activeId, String token,  BaseSubscriber<BaseResponse<ChouQianBean.DataBean, Object>> subscriber){
        // activeId comes before token, which is the reverse of blockactive.
        return BlockApi.getBlockService()
                .getChouQian(activeId,token)
                .compose(RxJavaUtil.applySchedulers())
                .subscribe(subscriber);
    }

    /**
     * Only the activeId is sent; no token goes with the delete.
     */
    public Subscription deleteblock(String activeId, BaseSubscriber<BaseResponse<Object, Object>> subscriber){
        return BlockApi.getBlockService()
                .getDeletBlock(activeId)
                .compose(RxJavaUtil.applySchedulers())
                .subscribe(subscriber);
    }
    /**
     * Forwards activeId and the isPerform flag to the confirm endpoint.
     */
    public Subscription cofirm(String activeId,int isPerform, BaseSubscriber<BaseResponse<Object, Object>> subscriber){
        return BlockApi.getBlockService()
                .getCofirm(activeId,isPerform)
                .compose(RxJavaUtil.applySchedulers())
                .subscribe(subscriber);
    }
    //userActive/ActiveRankList.do
    public Subscription paiming(String token, BaseSubscriber<BaseResponse<ArrayList<PaimingBean.DataBean>, Object>> subscriber){
        // The subscriber receives a list of ranking entries as the data.
        return BlockApi.getBlockService()
                .getPaiming(token)
                .compose(RxJavaUtil.applySchedulers())
                .subscribe(subscriber);
    }

    /**
     * Loads the prize list for the token.
     */
    public Subscription jiangxiang(String token, BaseSubscriber<BaseResponse<JiangxiangBean.DataBean, Object>> subscriber){
        return BlockApi.getBlockService()
                .getjiangxiang(token)
                .compose(RxJavaUtil.applySchedulers())
                .subscribe(subscriber);
    }

    /**
     * frequencyTime and raffleList are passed through as strings without any parsing here.
     */
    public Subscription choujiang(String token, String frequencyTime, String raffleList, BaseSubscriber<BaseResponse<ChoujiangBean.DataBean, Object>> subscriber){
        return BlockApi.getBlockService()
                .getChoujiang(token,frequencyTime,raffleList)
                .compose(RxJavaUtil.applySchedulers())
                .subscribe(subscriber);
    }

    /**
     * Token comes first, then activeId, to match getBlcokActive.
     */
    public Subscription blockactive(String token, String activeId, BaseSubscriber<BaseResponse<ActiveBlockBean.DataBean, Object>> subscriber){
        return BlockApi.getBlockService()
                .getBlcokActive(token,activeId)
                .compose(RxJavaUtil.applySchedulers())
                .subscribe(subscriber);
    }

    /**
     * Loads the banner data with the token alone.
     */
    public Subscription blockbanner(String token, BaseSubscriber<BaseResponse<BlockBannerBean.DataBean, Object>> subscriber){
        return BlockApi.getBlockService()
                .getBlockBanner(token)
                .compose(RxJavaUtil.applySchedulers())
                .subscribe(subscriber);
    }
}
