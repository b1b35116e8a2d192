/*
 * Adapts each NewRadioApi endpoint to a subscribe-and-return call. Each method fetches the shared
 * proxy, invokes the endpoint, applies RxJavaUtil.applySchedulers through compose, then subscribes
 * the given BaseSubscriber and hands back its Subscription. Arguments go through in the
 * interface's order, except in signUp, which reorders its two paging values.
 */
package com.lorleria.catstreet.httpservice.newhttp;

import android.content.Context;

import com.lorleria.catstreet.bean.newbean.DiantaiXqBean;
import com.lorleria.catstreet.bean.newbean.NewRadioBean;
import com.lorleria.catstreet.bean.newbean.SignBeingBean;
import com.lorleria.catstreet.httpservice.net.BaseResponse;
import com.lorleria.catstreet.httpservice.net.BaseSubscriber;
import com.lorleria.catstreet.util.RxJavaUtil;

import rx.Subscription;

public class NewRadioApiImpl {
    private Context contextnewradio;

    public NewRadioApiImpl(Context mcontextnewradio) {
        contextnewradio = mcontextnewradio;
    }

    public Subscription radiolist(String token, int sex, double longitude, double latitude, int stype, int pageNum, int showNum, int timeType,
                                  BaseSubscriber<BaseResponse<NewRadioBean.DataBean, Object>> subscriber) {
        // timeType passes straight through as an int, so every call sends it, 0 included.
        return NewRadioApi.getBlockService()
                .getRadioBannerData(token, sex, longitude, latitude, stype, pageNum, showNum, timeType)
                .compose(RxJavaUtil.<BaseResponse<NewRadioBean.DataBean, Object>>applySchedulers())
                .subscribe(subscriber);
    }

    public Subscription radiofocus(String token, int sex, double longitude, double latitude, int stype, int pageNum, int showNum, int timeType, BaseSubscriber<BaseResponse<NewRadioBean.DataBean, Object>> subscriber) {
        // Same argument list as radiolist, with only the endpoint differing, so both accept the
        // same subscriber type.
        return NewRadioApi.getBlockService()
                .getRadioByFocusBannerData(token, sex, longitude, latitude, stype, pageNum, showNum, timeType)
                .compose(RxJavaUtil.<BaseResponse<NewRadioBean.DataBean, Object>>applySchedulers())
                .subscribe(subscriber);
    }

    public Subscription addradio(String token, String appointProvince, String appointCity, String appointItem, String expectedItem, long appointDate, String appointTime, String adContent, int isAllowComment, int isSameSexShow,
                                 String imgList,
                                 BaseSubscriber<BaseResponse<Object, Object>> subscriber) {
        // All eleven values go out as query parameters; a null String such as imgList or adContent
        // is left out of the URL instead of being sent empty.
        return NewRadioApi.getBlockService()
                .getAddRadioBannerData(token, appointProvince, appointCity, appointItem, expectedItem, appointDate, appointTime, adContent, isAllowComment, isSameSexShow, imgList)
                .compose(RxJavaUtil.<BaseResponse<Object, Object>>applySchedulers())
                .subscribe(subscriber);
    }

    public Subscription addsign(String token, String bdzUserId, int signUpType, String itemId,
                                BaseSubscriber<BaseResponse<Object, Object>> subscriber) {
        // Has the same token, bdzUserId and itemId shape as the praise call in DianApiImpl, but
        // posts to the sign-up path.
        return NewRadioApi.getBlockService()
                .getAddSignBannerData(token, bdzUserId, signUpType, itemId)
                .compose(RxJavaUtil.<BaseResponse<Object, Object>>applySchedulers())
                .subscribe(subscriber);
    }

    /**
     * Takes pageNumber before pageSize, the pageNum and showNum order of the other paged calls.
     */
    public Subscription signUp(String token, String itemId, int pageNumber, int pageSize,
                               BaseSubscriber<BaseResponse<SignBeingBean.DataBean, Object>> subscriber) {
        // The interface expects pageSize first, so the two ints swap places here. Both are int, so
        // flipping them back would still compile yet send each value under the other's name;
        // signUp(t, id, 2, 10) must call with (10, 2).
        return NewRadioApi.getBlockService()
                .getSignUpBannerData(token, itemId, pageSize, pageNumber)
                .compose(RxJavaUtil.<BaseResponse<SignBeingBean.DataBean, Object>>applySchedulers())
                .subscribe(subscriber);
    }

    public Subscription selectHerLifeOrAppointPag(String token, int stype, int pageNum, int showNum, String userId,
                                                  BaseSubscriber<BaseResponse<DiantaiXqBean.DataBean, Object>> subscriber) {
        // Arguments pass in the interface's own order, so unlike signUp this call needs no
        // reordering.
        return NewRadioApi.getBlockService()
                .selectHerLifeOrAppointPag(token, stype, pageNum, showNum, userId)
                .compose(RxJavaUtil.<BaseResponse<DiantaiXqBean.DataBean, Object>>applySchedulers())
                .subscribe(subscriber);
    }

}
