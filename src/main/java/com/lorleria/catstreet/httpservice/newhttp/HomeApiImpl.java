/*
 * Turns each HomeApi endpoint into a one-line call. Each method fetches the shared proxy, invokes
 * the matching endpoint with its arguments in the same order, routes the Observable through
 * RxJavaUtil.applySchedulers and subscribes the caller's BaseSubscriber. The returned Subscription
 * is the caller's handle for stopping delivery, and the methods keep no state between calls.
 */
package com.lorleria.catstreet.httpservice.newhttp;

import android.content.Context;

import com.lorleria.catstreet.bean.newbean.home.BlackBean;
import com.lorleria.catstreet.bean.newbean.home.HomePingJiaBean;
import com.lorleria.catstreet.bean.newbean.home.NewHomeBean;
import com.lorleria.catstreet.httpservice.net.BaseResponse;
import com.lorleria.catstreet.httpservice.net.BaseSubscriber;
import com.lorleria.catstreet.util.RxJavaUtil;

import rx.Subscription;

public class HomeApiImpl {
    private Context contexthome;

    public HomeApiImpl(Context mcontexthome) {
        contexthome = mcontexthome;
    }

    public Subscription newhome(String token, int sex, String longitude, String latitude, int stype, int pageNum, int showNum,
                                BaseSubscriber<BaseResponse<NewHomeBean.DataBean, Object>> subscriber) {
        // The request is made when subscribe is called, not when the Observable is created, so
        // each newhome call sends one fresh request.
        return HomeApi.getBlockService()
                .getNewHomeBannerData(token, sex, longitude, latitude, stype, pageNum, showNum)
                .compose(RxJavaUtil.<BaseResponse<NewHomeBean.DataBean, Object>>applySchedulers())
                .subscribe(subscriber);
    }

    public Subscription newhomeme(String token, String name, String longitude, String latitude, int pageNum, int showNum,
                                  BaseSubscriber<BaseResponse<NewHomeBean.DataBean, Object>> subscriber) {
        // Unlike newhome, this list call sends name instead of sex and stype; a null name leaves
        // that parameter out.
        return HomeApi.getBlockService()
                .getNewHomeMemberBannerData(token, name, longitude, latitude, pageNum, showNum)
                .compose(RxJavaUtil.<BaseResponse<NewHomeBean.DataBean, Object>>applySchedulers())
                .subscribe(subscriber);
    }

    public Subscription homepingjia(String token,String bppzUserId,String strContent,int believe,int imageBelieve,
                                    BaseSubscriber<BaseResponse<HomePingJiaBean, Object>> subscriber) {
        // bppzUserId and strContent go into the URL query, so long text lengthens the URL itself
        // rather than a request body.
        return HomeApi.getBlockService()
                .getBlockBannerData(token,bppzUserId,strContent,believe,imageBelieve)
                .compose(RxJavaUtil.<BaseResponse<HomePingJiaBean, Object>>applySchedulers())
                .subscribe(subscriber);
    }

    public Subscription homeblackpager(String token,int pageNum,int showNum,
                                  BaseSubscriber<BaseResponse<BlackBean.DataBean, Object>> subscriber) {
        // pageNum and showNum pass through unchanged, with no check here on zero or negative
        // values.
        return HomeApi.getBlockService()
                .getBlackPageBannerData(token,pageNum,showNum)
                .compose(RxJavaUtil.<BaseResponse<BlackBean.DataBean, Object>>applySchedulers())
                .subscribe(subscriber);
    }
    public Subscription homeblackuser(String token, int blackType,String blackUserId,
                                       BaseSubscriber<BaseResponse<Object, Object>> subscriber) {
        // Typed as BaseResponse<Object, Object>, so the subscriber gets no bean-specific data from
        // this call.
        return HomeApi.getBlockService()
                .getBlackuserBannerData(token,blackType,blackUserId)
                .compose(RxJavaUtil.<BaseResponse<Object, Object>>applySchedulers())
                .subscribe(subscriber);
    }

}
