/*
 * Looks up region lists through CommonApi.getCommonService(): provinces, cities under a province,
 * and areas under a city. Each list of ProvinceEntity goes to the caller's subscriber after the
 * RxJavaUtil scheduler transformer. These are instance methods, so a CommonApiImpl must be
 * constructed first.
 */
package com.lorleria.catstreet.httpservice.impl;

import android.content.Context;

import com.lorleria.catstreet.bean.ProvinceEntity;
import com.lorleria.catstreet.httpservice.CommonApi;
import com.lorleria.catstreet.httpservice.net.BaseResponse;
import com.lorleria.catstreet.httpservice.net.BaseSubscriber;
import com.lorleria.catstreet.util.RxJavaUtil;

import java.util.List;

import rx.Subscription;

public class CommonApiImpl {
  
    private Context mContext;
    public CommonApiImpl(Context mContext) {
        this.mContext = mContext;
    }

    //获取省份
    public Subscription getProvices(String userId, BaseSubscriber<BaseResponse<List<ProvinceEntity>, Object>> subscriber) {
        return CommonApi.getCommonService().getProvices(userId)
                .compose(RxJavaUtil.applySchedulers())
                .subscribe(subscriber);
    }

    //获取城市
    public Subscription getCities(String provinceId,String userId, BaseSubscriber<BaseResponse<List<ProvinceEntity>, Object>> subscriber) {
        // Cities reuse the ProvinceEntity type, so one subscriber type serves all three levels.
        // Arguments go out as provinceId, then userId.
        return CommonApi.getCommonService().getCities(provinceId,userId)
                .compose(RxJavaUtil.applySchedulers())
                .subscribe(subscriber);
    }

    //获取地区
    public Subscription getArea(String cityId, BaseSubscriber<BaseResponse<List<ProvinceEntity>, Object>> subscriber) {
        // Unlike the other two lookups, this one sends no userId, only cityId.
        return CommonApi.getCommonService().getArea(cityId)
                .compose(RxJavaUtil.applySchedulers())
                .subscribe(subscriber);
    }
}
