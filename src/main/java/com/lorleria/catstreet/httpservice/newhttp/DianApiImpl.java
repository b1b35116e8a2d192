/*
 * Wraps the praise endpoint so a caller passes plain arguments and a BaseSubscriber, and gets back
 * the Subscription it can later unsubscribe.
 */
package com.lorleria.catstreet.httpservice.newhttp;

import android.content.Context;

import com.lorleria.catstreet.httpservice.net.BaseResponse;
import com.lorleria.catstreet.httpservice.net.BaseSubscriber;
import com.lorleria.catstreet.util.RxJavaUtil;

import rx.Subscription;

public class DianApiImpl {
    private Context contextdian;

    public DianApiImpl(Context mcontextdian) {
        contextdian = mcontextdian;
    }

    public Subscription addPraiseUrl(String token, String bdzUserId, int praiseType, String itemId,
                                     BaseSubscriber<BaseResponse<Object, Object>> subscriber) {
        // Nothing is sent until subscribe runs, because the Retrofit Observable starts its request
        // on subscription; the stream passes through applySchedulers first.
        return DianApi.getDianService()
                .getDianBannerData(token, bdzUserId, praiseType, itemId)
                .compose(RxJavaUtil.<BaseResponse<Object, Object>>applySchedulers())
                .subscribe(subscriber);
    }

}
