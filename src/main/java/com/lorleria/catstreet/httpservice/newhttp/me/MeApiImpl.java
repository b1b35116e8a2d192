/*
 * Wraps each MeApi endpoint in a method that builds the request Observable, applies
 * RxJavaUtil.applySchedulers and subscribes the caller's BaseSubscriber. Every method follows that
 * same three-step chain, so the HTTP call starts before the method returns. Results, errors and
 * completion all go to the subscriber. The returned Subscription is the caller's handle for
 * cancelling the request, for example when the screen that started it closes.
 */
package com.lorleria.catstreet.httpservice.newhttp.me;

import android.content.Context;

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
import com.lorleria.catstreet.httpservice.net.BaseSubscriber;
import com.lorleria.catstreet.util.RxJavaUtil;

import java.util.List;

import rx.Subscription;

public class MeApiImpl {
    /**
     * Context supplied by whoever creates this object; it is held for the object's lifetime.
     */
    private Context contextme;

    public MeApiImpl(Context contextme) {
        this.contextme = contextme;
    }
    /**
     * Subscribing inside the method is what fires the request. The explicit type argument on
     * applySchedulers pins the Transformer to this exact response type, so compose keeps the
     * subscriber's generic type intact.
     */
    public Subscription MeUrl(String token, String userId, BaseSubscriber<BaseResponse<MeBean.DataBean, Object>> subscriber) {
        return MeApi.getBlockService().getMeBannerData(token,userId)
                .compose(RxJavaUtil.<BaseResponse<MeBean.DataBean, Object>>applySchedulers())
                .subscribe(subscriber);
    }
    /**
     * Sends only the token with no userId, unlike MeUrl and MeQuery.
     */
    public Subscription MeShuUrl(String token, BaseSubscriber<BaseResponse<MeShuBean.DataBean, Object>> subscriber) {
        return MeApi.getBlockService().getMeShuBannerData(token)
                .compose(RxJavaUtil.<BaseResponse<MeShuBean.DataBean, Object>>applySchedulers())
                .subscribe(subscriber);
    }
    public Subscription MeQuery(String token, String userId, BaseSubscriber<BaseResponse<MeQueryBean.DataBean, Object>> subscriber) {
        return MeApi.getBlockService().getMeQueryBannerData(token,userId)
                .compose(RxJavaUtil.<BaseResponse<MeQueryBean.DataBean, Object>>applySchedulers())
                .subscribe(subscriber);
    }
    /**
     * appVersion is forwarded as a string query value alongside token and userId.
     */
    public Subscription MeAIbum(String token, String userId, String appVersion, BaseSubscriber<BaseResponse<MeAIbumBean.DataBean, Object>> subscriber) {
        return MeApi.getBlockService().getMeAIbumBannerData(token,userId,appVersion)
                .compose(RxJavaUtil.<BaseResponse<MeAIbumBean.DataBean, Object>>applySchedulers())
                .subscribe(subscriber);
    }
    /**
     * pageNumber and pageSize are passed straight through without bounds checks, so a page of 0 or
     * a negative size reaches the server unchanged.
     */
    public Subscription MeFocus(String token, int pageNumber, int pageSize, BaseSubscriber<BaseResponse<MeFocusBean.DataBean, Object>> subscriber) {
        return MeApi.getBlockService().getMeFocusBannerData(token,pageNumber,pageSize)
                .compose(RxJavaUtil.<BaseResponse<MeFocusBean.DataBean, Object>>applySchedulers())
                .subscribe(subscriber);
    }
    public Subscription MeFans(String token, int pageNumber, int pageSize, BaseSubscriber<BaseResponse<MeFansBean.DataBean, Object>> subscriber) {
        return MeApi.getBlockService().getMeFansBannerData(token,pageNumber,pageSize)
                .compose(RxJavaUtil.<BaseResponse<MeFansBean.DataBean, Object>>applySchedulers())
                .subscribe(subscriber);
    }
    /**
     * Longitude comes before latitude both here and in the endpoint signature; both are doubles,
     * so swapping them at a call site still compiles.
     */
    public Subscription MeJiequ(String token, double longitude, double latitude, BaseSubscriber<BaseResponse<MeJieQuBean.DataBean, Object>> subscriber) {
        return MeApi.getBlockService().getMeJieQuBannerData(token,longitude,latitude)
                .compose(RxJavaUtil.<BaseResponse<MeJieQuBean.DataBean, Object>>applySchedulers())
                .subscribe(subscriber);
    }
    /**
     * The subscriber's type must match this endpoint's List payload, not a single DataBean as in
     * the other typed calls.
     */
    public Subscription MePingJia(String token, int  aType, String userId, BaseSubscriber<BaseResponse<List<PingJiaBean.DataBean>, Object>> subscriber) {
        return MeApi.getBlockService().getPingjiaBannerData(token,aType, userId)
                .compose(RxJavaUtil.<BaseResponse<List<PingJiaBean.DataBean>, Object>>applySchedulers())
                .subscribe(subscriber);
    }
    public Subscription MeGuanZhu(String token, int loveType, String bscUserId,  BaseSubscriber<BaseResponse<Object, Object>> subscriber) {
        return MeApi.getBlockService().getGuanzhuBannerData(token,loveType,bscUserId)
                .compose(RxJavaUtil.<BaseResponse<Object, Object>>applySchedulers())
                .subscribe(subscriber);
    }
    /**
     * stype, pageNum and showNum are forwarded in that order to getMyDiantaiBannerData.
     */
    public Subscription MeDiantai(String token, int stype, int pageNum, int showNum, BaseSubscriber<BaseResponse<MeDianTaiBean.DataBean, Object>> subscriber) {
        return MeApi.getBlockService().getMyDiantaiBannerData(token,stype, pageNum, showNum)
                .compose(RxJavaUtil.<BaseResponse<MeDianTaiBean.DataBean, Object>>applySchedulers())
                .subscribe(subscriber);
    }
    /**
     * Forwards appointId unchanged; the response payload is untyped.
     */
    public Subscription MeDeleteDynamicsData(String token, String appointId, BaseSubscriber<BaseResponse<Object, Object>> subscriber) {
        return MeApi.getBlockService().getDeleteDynamicsBannerData(token,appointId)
                .compose(RxJavaUtil.<BaseResponse<Object, Object>>applySchedulers())
                .subscribe(subscriber);
    }
    public Subscription MeDeleteLife(String token, String lifeId, BaseSubscriber<BaseResponse<Object, Object>> subscriber) {
        return MeApi.getBlockService().getDeleteLifeBannerData(token,lifeId)
                .compose(RxJavaUtil.<BaseResponse<Object, Object>>applySchedulers())
                .subscribe(subscriber);
    }
    /**
     * Calls getHuanMaobi on the updateUserCatcoin path, yet its amount parameter and query key are
     * both named catFoodNum.
     */
    public Subscription maobi(String token, int  catFoodNum, BaseSubscriber<BaseResponse<Object, Object>> subscriber) {
        return MeApi.getBlockService().getHuanMaobi(token,catFoodNum)
                .compose(RxJavaUtil.<BaseResponse<Object, Object>>applySchedulers())
                .subscribe(subscriber);
    }
    /**
     * Identical to maobi except that it calls getHuanMaoLiang, which posts to the
     * updateUserCatFood path.
     */
    public Subscription maoliang(String token, int  catFoodNum, BaseSubscriber<BaseResponse<Object, Object>> subscriber) {
        return MeApi.getBlockService().getHuanMaoLiang(token,catFoodNum)
                .compose(RxJavaUtil.<BaseResponse<Object, Object>>applySchedulers())
                .subscribe(subscriber);
    }
    /**
     * The six request arguments are passed by position, so their order here must stay aligned with
     * getSeleLook: token, name, longitude, latitude, pageNum, showNum.
     */
    public Subscription liulanlishi(String token, String name, double longitude, double latitude, int pageNum, int showNum, BaseSubscriber<BaseResponse<MeLiuLanLiShiBean.DataBean, Object>> subscriber) {
        return MeApi.getBlockService().getSeleLook(token,name,longitude,latitude,pageNum,showNum)
                .compose(RxJavaUtil.<BaseResponse<MeLiuLanLiShiBean.DataBean, Object>>applySchedulers())
                .subscribe(subscriber);
    }
}
