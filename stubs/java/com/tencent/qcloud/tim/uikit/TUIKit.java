package com.tencent.qcloud.tim.uikit;

import android.content.Context;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMRefreshListener;
import com.tencent.imsdk.TIMSdkConfig;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;
import com.tencent.qcloud.tim.uikit.modules.MsgEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Stand-in for TUIKit (Tencent IM UI kit, not served): init and login on the in-process IM
 * replacement (com.tencent.imsdk stand-in). Posts a MsgEvent on EventBus.getDefault() whenever
 * the logged-in user's unread total changes.
 */
public class TUIKit {

    private static Context sAppContext;
    private static TUIKitConfigs sConfigs;
    private static int sUnreadSum;

    /**
     * Unlike TUIKit, which posts no EventBus events, this stub recounts unread messages on every
     * IM refresh and posts a MsgEvent only when the total changes, for example from 0 to 3.
     */
    private static final TIMRefreshListener sUnreadWatcher = new TIMRefreshListener() {
        @Override
        public void onRefresh() {
            int sum = 0;
            for (TIMConversation conversation : TIMManager.getInstance().getConversationList()) {
                sum += (int) conversation.getUnreadMessageNum();
            }
            if (sum != sUnreadSum) {
                sUnreadSum = sum;
                EventBus.getDefault().post(new MsgEvent(sum));
            }
        }
    };

    public static TUIKitConfigs getConfigs() {
        if (sConfigs == null) {
            sConfigs = new TUIKitConfigs();
        }
        return sConfigs;
    }

    public static void init(Context context, int sdkAppId, TUIKitConfigs configs) {
        sAppContext = context.getApplicationContext();
        sConfigs = configs;
        TIMSdkConfig sdkConfig = configs.getSdkConfig();
        if (sdkConfig == null) {
            sdkConfig = new TIMSdkConfig(sdkAppId);
        }
        TIMManager.getInstance().init(sAppContext, sdkConfig);
        TIMManager.getInstance().addRefreshListener(sUnreadWatcher);
    }

    public static void login(String userid, String usersig, final IUIKitCallBack callback) {
        TIMManager.getInstance().login(userid, usersig, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                callback.onError("TUIKit", code, desc);
            }

            @Override
            public void onSuccess() {
                callback.onSuccess(null);
            }
        });
    }

    public static Context getAppContext() {
        return sAppContext;
    }
}
