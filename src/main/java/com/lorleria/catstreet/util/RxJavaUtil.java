/*
 * Supplies a Transformer for compose() that subscribes the upstream work on the io scheduler and
 * delivers its items on the Android main thread.
 */
package com.lorleria.catstreet.util;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * RxJava 线程切换：请求在 io 线程执行，结果回到主线程
 */
public class RxJavaUtil {

    public static <T> Observable.Transformer<T, T> applySchedulers() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                // subscribeOn decides where the source runs; observeOn moves only the downstream
                // callbacks, so subscribers may touch views.
                return observable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
