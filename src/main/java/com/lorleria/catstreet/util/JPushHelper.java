/*
 * Connects the JPush push service to this app's server through a lazily built singleton. The
 * constructor turns on JPush debug mode, starts JPush with the application context and creates the
 * API client and the subscription set. registerToServer sends the saved token and JPush's
 * registration ID to the server through NoticeApiImpl and keeps the request's subscription in the
 * shared CompositeSubscription. stopPush pauses delivery, and restartPush either resumes it or
 * registers again.
 */
package com.lorleria.catstreet.util;

import android.content.Context;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.lorleria.catstreet.config.MMApplication;
import com.lorleria.catstreet.httpservice.impl.NoticeApiImpl;
import com.lorleria.catstreet.httpservice.net.BaseResponse;
import com.lorleria.catstreet.httpservice.net.BaseSubscriber;
import com.lorleria.catstreet.httpservice.net.ExceptionHandle;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class JPushHelper {
    private static final String TAG = "JPushHelp";

    private NoticeApiImpl imModelImp;

    private Context mContext;

    private Subscription subscription;
    private CompositeSubscription mCompositeSubscription;

    //静态内部类持有单例
    private static class JPushHelpHolder {
        /**
         * The holder class is loaded only on the first getInstance call, and JVM class
         * initialization makes that creation happen once, even across threads.
         */
        private static final  JPushHelper mInstance = new JPushHelper();
    }

    private JPushHelper(){
        mContext = MMApplication.getApp();
        JPushInterface.setDebugMode(true);
        JPushInterface.init(mContext);
        imModelImp = new NoticeApiImpl(mContext);
        mCompositeSubscription = new CompositeSubscription();
    }

    //获取单例
    public static JPushHelper getInstance(){
        return JPushHelpHolder.mInstance;
    }


    /**
     * 将用户token与极光设备号绑定
     */
    public void registerToServer(){
        // A saved token and a registration ID are both needed; without either, the call only logs
        // and returns, and nothing is sent.
        if (TextUtils.isEmpty(InfoUtil.getToken())){
            LogUtils.i(TAG,"token is empty" );
            return;
        }
        String registerId = JPushInterface.getRegistrationID(mContext);
        LogUtils.i(TAG,"register id :" + registerId );
        // The registration ID can be empty until JPush finishes registering the device, so an
        // early call does nothing and has to be made again later.
        if (TextUtils.isEmpty(registerId)){
            LogUtils.i(TAG,"register id is empty");
            return;
        }
        subscription = imModelImp.getJpushAlias(InfoUtil.getToken(),registerId, new BaseSubscriber<BaseResponse<Object,Object>>(mContext) {
            @Override
            public void onError(ExceptionHandle.ResponseThrowable throwable) {
                LogUtils.i(TAG,"exception:"+ throwable.getMessage());
            }

            @Override
            public void onNext(BaseResponse<Object, Object> objectObjectBaseResponse) {
                super.onNext(objectObjectBaseResponse);
                LogUtils.i(TAG,"register jpush to our server :"+ objectObjectBaseResponse.getResult());
            }
        });
        if (subscription!=null){
            // Kept in the composite with the other requests this helper has started.
            mCompositeSubscription.add(subscription);
        }
    }

    //暂停推送
    public void stopPush(){
        JPushInterface.stopPush(mContext);
    }
    //重启推送
    public void restartPush(){
        // Resuming does not call registerToServer; only when push was not stopped is the token
        // bound again.
        if(JPushInterface.isPushStopped(mContext)){
            JPushInterface.resumePush(mContext);
        }else {
            registerToServer();
        }

    }


}
