/*
 * Routes messaging requests through NoticeApi.getIMAPIService(): the IM signature and account for
 * a token, user info for an IM id, the message list and its paged sub-lists, push alias
 * registration, and message deletion. Each method forwards its arguments unchanged, applies
 * RxJavaUtil.applySchedulers() and subscribes the given BaseSubscriber before returning the
 * Subscription. Only getUserInfoByTimId is static; the rest need an instance.
 */
package com.lorleria.catstreet.httpservice.impl;

import android.content.Context;

import com.lorleria.catstreet.bean.IMUserIdEntity;
import com.lorleria.catstreet.bean.IMUserSigEntity;
import com.lorleria.catstreet.bean.UserInfo;
import com.lorleria.catstreet.bean.notice.NoticePageFather;
import com.lorleria.catstreet.bean.notice.NoticeTopBeanList;
import com.lorleria.catstreet.httpservice.NoticeApi;
import com.lorleria.catstreet.httpservice.net.BaseResponse;
import com.lorleria.catstreet.httpservice.net.BaseSubscriber;
import com.lorleria.catstreet.util.RxJavaUtil;

import rx.Subscription;

public class NoticeApiImpl {
    private Context context;
    public NoticeApiImpl(Context context) {
        this.context = context;
    }

    /*获取UserSig*/
    public Subscription getUserSig(String token, BaseSubscriber<BaseResponse<IMUserSigEntity, Object>> subscriber) {
        // The token is the only input. The IMUserSigEntity payload arrives through the subscriber,
        // not as a return value.
        return NoticeApi.getIMAPIService().getUserSig(token)
                .compose(RxJavaUtil.applySchedulers())
                .subscribe(subscriber);
    }

    /**获取腾讯IM账户*/
    public Subscription getImIdenByToken(String token, BaseSubscriber<BaseResponse<IMUserIdEntity, Object>> subscriber) {
        return NoticeApi.getIMAPIService().getImIdenByToken(token)
                .compose(RxJavaUtil.applySchedulers())
                .subscribe(subscriber);
    }

    /**获取头像等用户信息*/
    public static Subscription getUserInfoByTimId(String token, String timId, BaseSubscriber<BaseResponse<UserInfo, Object>> subscriber) {
        // Being static, this can be called without a NoticeApiImpl. Each call subscribes
        // separately, so looking up several timIds yields several independent Subscriptions to
        // unsubscribe.
        return NoticeApi.getIMAPIService().getUserInfoByTimId(token, timId)
                .compose(RxJavaUtil.applySchedulers())
                .subscribe(subscriber);
    }

    /*消息列表*/
    public  Subscription getMsgList(String token, String id, BaseSubscriber<BaseResponse<NoticeTopBeanList, Object>> subscriber) {
        // The token and id are sent as given; the whole NoticeTopBeanList comes back in one
        // response with no paging parameters.
        return NoticeApi.getIMAPIService().getMsgList(token, id)
                .compose(RxJavaUtil.applySchedulers())
                .subscribe(subscriber);
    }

    /*消息子列表*/
    public Subscription getMsgSubList(String token, String messageType, int pageNum, int pageSize, BaseSubscriber<BaseResponse<NoticePageFather, Object>> subscriber) {
        // pageNum and pageSize are not range-checked or rebased here, so a call with 0 and 20
        // sends exactly 0 and 20.
        return NoticeApi.getIMAPIService().getMsgSubList(token, messageType, pageNum, pageSize)
                .compose(RxJavaUtil.applySchedulers())
                .subscribe(subscriber);
    }

    /*注册极光通知*/
    public Subscription getJpushAlias(String token, String id, BaseSubscriber<BaseResponse<Object, Object>> subscriber) {
        // Despite the get prefix, the payload type is Object, so the subscriber learns only
        // whether the call succeeded.
        return NoticeApi.getIMAPIService().getJpushAlias(token, id)
                .compose(RxJavaUtil.applySchedulers())
                .subscribe(subscriber);
    }

    /*删除*/
    public Subscription deleteById(String token, String messageId, BaseSubscriber<BaseResponse<Object, Object>> subscriber) {
        // messageId is forwarded untouched; nothing here checks for null or empty ids.
        return NoticeApi.getIMAPIService().deleteById(token, messageId)
                .compose(RxJavaUtil.applySchedulers())
                .subscribe(subscriber);
    }


}
