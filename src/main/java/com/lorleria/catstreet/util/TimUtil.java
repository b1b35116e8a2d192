package com.lorleria.catstreet.util;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.lorleria.catstreet.bean.IMUserSigEntity;
import com.lorleria.catstreet.config.MMApplication;
import com.lorleria.catstreet.httpservice.impl.NoticeApiImpl;
import com.lorleria.catstreet.httpservice.net.BaseResponse;
import com.lorleria.catstreet.httpservice.net.BaseSubscriber;
import com.lorleria.catstreet.httpservice.net.ExceptionHandle;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConnListener;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMOfflinePushSettings;
import com.tencent.imsdk.TIMSdkConfig;
import com.tencent.imsdk.TIMUserConfig;
import com.tencent.imsdk.TIMUserStatusListener;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.config.CustomFaceConfig;
import com.tencent.qcloud.tim.uikit.config.GeneralConfig;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;
import com.tencent.qcloud.tim.uikit.modules.chat.C2CChatManagerKit;
import com.tencent.qcloud.tim.uikit.utils.NetWorkUtils;

import java.util.HashMap;
import java.util.List;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Tim工具类
 */
public class TimUtil {

    private static final String TAG = "TimUtil";
    // Tencent IM SDKAppID
    private static final int SDK_APP_ID = 0;
    private static TimUtil mInstance;
    private NoticeApiImpl imModelImp;
    private Context mContext;
    private CompositeSubscription mCompositeSubscription;
    private static int loginCount = 0;
    private Subscription subscription;
    private TIMManager timManager;

    private TimUtil() {
        mContext = MMApplication.getApp();
        imModelImp = new NoticeApiImpl(mContext);
        mCompositeSubscription = new CompositeSubscription();
        // timManager must be assigned before initIM runs, because initIM ends with
        // timManager.setUserConfig.
        timManager = TIMManager.getInstance();
        initIM();
    }

    //单例
    public static TimUtil getInstance() {
        // The first call builds the instance, which initialises TUIKit and registers the listeners
        // once; later calls reuse it.
        if (mInstance == null) {
            mInstance = new TimUtil();
        }
        return mInstance;
    }

    /**
     * 初始化
     */
    private void initIM() {
        TUIKitConfigs configs = TUIKit.getConfigs();
        configs.setSdkConfig(new TIMSdkConfig(SDK_APP_ID));
        configs.setCustomFaceConfig(new CustomFaceConfig());
        configs.setGeneralConfig(new GeneralConfig());
        // All configs are set on the shared TUIKitConfigs object before init is called with it.
        TUIKit.init(mContext, SDK_APP_ID, configs);

        /**
         * 配置IM的监听
         */
        TIMUserConfig userConfig = new TIMUserConfig();
        userConfig.setUserStatusListener(new TIMUserStatusListener() {
            @Override
            public void onForceOffline() {
            }

            @Override
            public void onUserSigExpired() {
                //用户签名过期了，需要刷新userSig重新登录IM SDK
                getUserSig(true);
            }
        });
        userConfig.setConnectionListener(new TIMConnListener() {
            @Override
            public void onConnected() {
                LogUtils.e(TAG, "====onConnected=====");
                //静态标志连接可用
                NetWorkUtils.sIMSDKConnected = true;
            }

            @Override
            public void onDisconnected(int code, String desc) {
                LogUtils.e(TAG, "====onDisconnected=====");
                // The flag set in onConnected is cleared here.
                NetWorkUtils.sIMSDKConnected = false;
            }

            @Override
            public void onWifiNeedAuth(String s) {
                //connecting等联网认证的wifi
                LogUtils.e(TAG, "====onWifiNeedAuth=====");
            }
        });
        userConfig.enableReadReceipt(true);//自己发出去的消息实现已读回执

        userConfig.setMessageReceiptListener(receipts -> {
            C2CChatManagerKit.getInstance().onReadReport(receipts);
        });
        timManager.setUserConfig(userConfig);
    }


    /**
     * IM登录
     */
    public void loginIM() {
        // The IM id and signature are read from InfoUtil at each call, so a retry picks up a
        // signature stored in the meantime by getUserSig.
        TUIKit.login(InfoUtil.getUserImId(), InfoUtil.getUserSig(), new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                LogUtils.i(TAG, "login sucess!");
                // The avatar path is made absolute by combUrl; an empty result skips the profile
                // update.
                String url = UrlUtil.combUrl(InfoUtil.getHeadUrl());
                if (!TextUtils.isEmpty(url)) {
                    updateProfile(url, "");
                }
            }

            @Override
            public void onError(String module, final int errCode, final String errMsg) {
                LogUtils.i(TAG, "login failed! errCode" + errCode + " errMsg:" + errMsg);
                ShowToast(errCode + ":登录" + errMsg);
                // These two codes fetch a new signature instead of retrying, and getUserSig(true)
                // then calls loginIM again with the stored result.
                if (errCode == 6026 || errCode == 70013) {
                    getUserSig(true);
                } else if (loginCount < 5) {
                    loginCount++;
                    // new Handler() binds to the calling thread's Looper, so this callback must
                    // run on a Looper thread; the retry fires after 5000 ms.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loginIM();
                        }
                    }, 5000);
                }
            }
        });
    }

    /**
     * IM登录
     */
    public void loginIMNoContine() {
        // Same login as loginIM, but other error codes are not retried.
        TUIKit.login(InfoUtil.getUserImId(), InfoUtil.getUserSig(), new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                LogUtils.i(TAG, "login sucess!");
                String url = UrlUtil.combUrl(InfoUtil.getHeadUrl());
                if (!TextUtils.isEmpty(url)) {
                    updateProfile(url, "");
                }
            }

            @Override
            public void onError(String module, final int errCode, final String errMsg) {
                ShowToast(errCode + ":登录IM" + errMsg);
                if (errCode == 6026 || errCode == 70013) {
                    // With false, the new signature and id are only stored; no login follows.
                    getUserSig(false);
                }
            }
        });
    }


    /**
     * 自动登录IM
     */
    public void autoLoginIm() {
        ShowToast("自动登录IM");
        timManager.autoLogin(InfoUtil.getUserImId(), new TIMCallBack() {
            @Override
            public void onSuccess() {
                LogUtils.i(TAG, "auto login sucess!");
                String url = UrlUtil.combUrl(InfoUtil.getHeadUrl());
                if (!TextUtils.isEmpty(url)) {
                    updateProfile(url, "");
                }
            }

            @Override
            public void onError(int errCode, String s) {
                LogUtils.i(TAG, "auto login failed! errCode" + errCode + " errMsg:" + s);
                ShowToast(errCode + ":自动登录" + s);
                if (errCode == 6026 || errCode == 70013) {
                    getUserSig(true);
                } else {
                    // Any other auto-login failure falls back to a full login with the stored
                    // signature, which brings loginIM's own retry limit.
                    loginIM();
                }
            }
        });
    }

    /**
     * 已有IM账号和签名时自动登录，否则先获取签名再登录
     */
    public void loginOrConnectIm() {
        // If either the id or the signature is missing, the signature is fetched first and
        // getUserSig(true) logs in afterwards.
        if (StringUtils.isEmpty(InfoUtil.getUserImId()) || StringUtils.isEmpty(InfoUtil.getUserSig())) {
            getUserSig(true);
        } else {
            autoLoginIm();
        }
    }

    /**
     * 检查是否登录（1: 已登录, 2: 登录中）
     */
    public boolean checkIsLogin() {
        // Status 2, still logging in, is counted as logged in as well.
        return timManager.getLoginStatus() == 1 || timManager.getLoginStatus() == 2;
    }

    /**
     * IM登出
     */
    public void logout() {
        // 3: 已登出
        if (timManager.getLoginStatus() == 3) {
            return;
        }
        // A status of 3 has already returned above; a failure here is only logged.
        timManager.logout(new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                LogUtils.i(TAG, "logout failed! errCode" + code + " s:" + desc);
            }

            @Override
            public void onSuccess() {
                LogUtils.i(TAG, "logout sucess");
            }
        });
    }

    /**
     * 会话列表是否为空
     */
    public boolean isEmptyConversationList() {
        return ArrayUtil.isEmpty(timManager.getConversationList());
    }

    /**
     * 获取会话未读数量
     */
    public long getUnReadCount() {
        List<TIMConversation> conversationList = timManager.getConversationList();
        // No conversations gives 0.
        if (ArrayUtil.isEmpty(conversationList))
            return 0;
        // The sum is kept in an int and each step casts it back, so totals above 2147483647 wrap
        // before the result widens to long.
        int count = 0;
        for (TIMConversation timConversation : conversationList) {
            count = (int) (count + timConversation.getUnreadMessageNum());
        }
        return count;
    }

    /**
     * 获取IM签名
     *
     * @param relogin 获取成功后是否调用IM登录
     */
    private void getUserSig(final boolean relogin) {
        String userToken = InfoUtil.getToken();
        // The field holds only the latest request, while the composite keeps every one added.
        subscription = imModelImp.getUserSig(userToken, new BaseSubscriber<BaseResponse<IMUserSigEntity, Object>>(mContext) {
            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                LogUtils.i(TAG, "exception:" + e.getMessage());
            }

            @Override
            public void onNext(BaseResponse<IMUserSigEntity, Object> response) {
                super.onNext(response);
                // On a failed response or null data, the stored signature and id stay unchanged
                // and no login happens; onError only logs, so nothing retries.
                if (response.isOk()) {
                    LogUtils.i(TAG, "load sign sucess");
                    IMUserSigEntity imUserSigEntity = response.getData();
                    if (imUserSigEntity != null) {
                        LogUtils.i(TAG, "load sign sucess 0000000000000");
                        // Both values must be stored before loginIM runs, because loginIM reads
                        // them back from InfoUtil.
                        InfoUtil.setUserSig(imUserSigEntity.getUserSig());
                        InfoUtil.setUserImId(imUserSigEntity.getTimId());
                        if (relogin) {
                            loginIM();
                        }
                    }
                }
            }
        });
        if (subscription != null) {
            mCompositeSubscription.add(subscription);
        }
    }


    /**
     * 更新个人信息
     */
    public void updateProfile(String image, String nickname) {
        Log.e("mmm", "update image:" + image);
        final HashMap<String, Object> param = new HashMap<>();
        // Empty values are left out of the map; every caller in this class passes an empty
        // nickname, so only the image key is sent.
        if (!TextUtils.isEmpty(image)) {
            param.put("Tag_Profile_IM_Image", image);
        }
        if (!TextUtils.isEmpty(nickname)) {
            param.put("Tag_Profile_IM_Nick", nickname);
        }
        final TIMFriendshipManager fsMgr = TIMFriendshipManager.getInstance();
        fsMgr.modifySelfProfile(param, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                LogUtils.e(TAG, "modifySelfProfile err code = " + code + ", desc = " + desc);
            }

            @Override
            public void onSuccess() {
                LogUtils.i(TAG, "modifySelfProfile success");
            }
        });
    }


    /**
     * 设置离线消息推送
     *
     * @param enable true: 开启 false:关闭
     */
    public void setOfflinePushSetting(boolean enable) {
        final TIMOfflinePushSettings settings = new TIMOfflinePushSettings();
        settings.setEnabled(enable);
        timManager.setOfflinePushSettings(settings);
    }

    private void ShowToast(String messag){
    }

}
