/*
 * Wraps album requests: each static method gets the service from AlbumApi.getInstance(), calls the
 * matching method with the caller's arguments unchanged, composes RxJavaUtil.applySchedulers() and
 * subscribes the given BaseSubscriber. Results and errors reach only that subscriber. The returned
 * Subscription is the caller's handle for unsubscribing. Every request method is static, so
 * callers can use them without building an AlbumApiImpl.
 */
package com.lorleria.catstreet.httpservice.impl;

import android.content.Context;

import com.lorleria.catstreet.bean.own.MyImageSimpleEntity;
import com.lorleria.catstreet.httpservice.AlbumApi;
import com.lorleria.catstreet.httpservice.net.BaseResponse;
import com.lorleria.catstreet.httpservice.net.BaseSubscriber;
import com.lorleria.catstreet.util.RxJavaUtil;

import rx.Subscription;

public class AlbumApiImpl {

    private static final String TAG = "AlbumApiImpl";
    private Context mContext;
    public AlbumApiImpl(Context mContext) {
        this.mContext = mContext;
    }

    /*获取用户私密相册*/
    public static Subscription getPrivacyAlbumList(String token, String userId, BaseSubscriber<BaseResponse<MyImageSimpleEntity, Object>> subscriber) {
        // The service is fetched on each call rather than held in a field. Composing before
        // subscribe puts the scheduler transformer around the whole request chain.
        return AlbumApi.getInstance().getPrivacyAlbumList(token, userId)
                .compose(RxJavaUtil.applySchedulers())
                .subscribe(subscriber);
    }

    /*照片设置/取消私密*/
    public static Subscription changePicturePrivacy(String token, String pictureId, String status, String userId, BaseSubscriber<BaseResponse<Object, Object>> subscriber) {
        // pictureId, status and userId are forwarded in that order with no checks. status is a
        // plain string, so no set of allowed values is enforced here.
        return AlbumApi.getInstance().changePicturePrivacy(token, pictureId, status, userId)
                .compose(RxJavaUtil.applySchedulers())
                .subscribe(subscriber);
    }

    /* 确认阅后即焚类型相册已读 */
    public static Subscription addReadFireDestroy(String token, String pictureId, String userId, BaseSubscriber<BaseResponse<Object, Object>> subscriber) {
        // This method only reports success or failure through the subscriber, because the payload
        // type is Object.
        return AlbumApi.getInstance().addReadFireDestroy(token, pictureId, userId)
                .compose(RxJavaUtil.applySchedulers())
                .subscribe(subscriber);
    }

    //申请查看相册
    public static Subscription sqjsAlbum(String token, String albumId, String ownerId, BaseSubscriber<BaseResponse<Object, Object>> subscriber) {
        // The same albumId is paired with ownerId here but with applicantId in ffjsAlbum, so the
        // two calls name opposite parties for one album.
        return AlbumApi.getInstance().sqjsAlbum(token, albumId, ownerId)
                .compose(RxJavaUtil.applySchedulers())
                .subscribe(subscriber);
    }

    //发放解锁查看相册
    public static Subscription ffjsAlbum(String token, String albumId, String applicantId, BaseSubscriber<BaseResponse<Object, Object>> subscriber) {
        return AlbumApi.getInstance().ffjsAlbum(token, albumId, applicantId)
                .compose(RxJavaUtil.applySchedulers())
                .subscribe(subscriber);
    }

    //处理请求查看状态
    public static Subscription changeRequestSeeStatus(String token, String inviteId, String status, BaseSubscriber<BaseResponse<Object, Object>> subscriber) {
        // inviteId and status are passed through unvalidated. Like changePicturePrivacy, status is
        // a free string.
        return AlbumApi.getInstance().changeRequestSeeStatus(token, inviteId, status)
                .compose(RxJavaUtil.applySchedulers())
                .subscribe(subscriber);
    }
}
