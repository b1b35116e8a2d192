/*
 * Base RxJava subscriber for the app's HTTP calls. It routes errors to the abstract
 * ResponseThrowable overload of onError. On a BaseResponse whose result is "1003" it clears stored
 * login data, stops chat and push, and leaves for the logout screen.
 */
package com.lorleria.catstreet.httpservice.net;

import android.content.Context;
import android.text.TextUtils;

import com.lorleria.catstreet.util.ActivityUtil;
import com.lorleria.catstreet.util.InfoUtil;
import com.lorleria.catstreet.util.JPushHelper;
import com.lorleria.catstreet.util.NetUtils;
import com.lorleria.catstreet.util.TimUtil;

import rx.Subscriber;

public abstract class BaseSubscriber<T> extends Subscriber<T>{

    /**
     * Used by the network check in onStart and by the logout screen change; it stays null after
     * the no-argument constructor.
     */
    private Context context;

    public BaseSubscriber(Context context){
        this.context = context;
    }

    public BaseSubscriber(){

    }


    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof ExceptionHandle.ResponseThrowable) {
            onError(ExceptionHandle.handleException(e));
        } else {
            // Other throwables are wrapped with code 1000, so the subclass always gets the
            // ResponseThrowable overload.
            onError(new ExceptionHandle.ResponseThrowable(e, 1000));
        }
    }

    public abstract  void onError(ExceptionHandle.ResponseThrowable ex);

    @Override
    public void onNext(T t) {
        if(t instanceof BaseResponse){
            BaseResponse baseRes = (BaseResponse) t;
            // The result is compared as a string, so a null result skips the logout branch.
            if (baseRes != null && "1003".equals(baseRes.getResult())) {
                if (!TextUtils.isEmpty(InfoUtil.getToken())) {//若界面在停留时本地登录信息已经清除则不再进行下面的操作
                    InfoUtil.clear();
                    TimUtil.getInstance().logout();
                    JPushHelper.getInstance().stopPush();
                    ActivityUtil.logoutActivity(context);
                }
            }
        }


    }

    @Override
    public void onStart() {
        super.onStart();
        // With no network, completion is signalled at start; onCompleted is empty here, so the
        // effect depends on subclass overrides.
        if (!NetUtils.isNetworkAvailable(context)) {
            onCompleted();
        }
    }
}
