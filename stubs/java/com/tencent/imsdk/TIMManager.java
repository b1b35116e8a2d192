package com.tencent.imsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Tencent IM SDK (the IM server cannot be reached here, the served SDK is native):
 * an in-process IM replacement. It logs one user in at a time, keeps every message in a
 * process-wide store (TIMStore) and calls back on the main thread, as the SDK does.
 * Login status: 1 logged in, 2 logging in, 3 logged out.
 */
public class TIMManager {

    private static final TIMManager instance = new TIMManager();

    private TIMSdkConfig sdkConfig;
    private TIMUserConfig userConfig;
    private TIMOfflinePushSettings offlinePushSettings;
    private String loginUser;
    private int loginStatus = 3;
    // a logout or a newer login drops a pending login
    private int loginRound;
    // user id -> signature of its last good login, which autoLogin reuses
    private final Map<String, String> signatures = new HashMap<>();
    private final List<TIMRefreshListener> refreshListeners = new ArrayList<>();

    private TIMManager() {
    }

    public static TIMManager getInstance() {
        return instance;
    }

    public void init(Context context, TIMSdkConfig config) {
        this.sdkConfig = config;
    }

    public void setUserConfig(TIMUserConfig config) {
        this.userConfig = config;
    }

    public void login(final String identifier, final String userSig, final TIMCallBack callBack) {
        if (sdkConfig == null) {
            runOnMain(() -> callBack.onError(6013, "sdk not initialized"));
            return;
        }
        if (TextUtils.isEmpty(identifier) || TextUtils.isEmpty(userSig)) {
            runOnMain(() -> callBack.onError(6017, "invalid identifier or userSig"));
            return;
        }
        final int round = ++loginRound;
        if (!identifier.equals(loginUser)) {
            loginUser = null;
        }
        loginStatus = 2;
        runOnMain(() -> {
            if (round != loginRound) {
                return;
            }
            loginUser = identifier;
            loginStatus = 1;
            signatures.put(identifier, userSig);
            if (userConfig != null && userConfig.connectionListener != null) {
                userConfig.connectionListener.onConnected();
            }
            callBack.onSuccess();
            notifyRefresh();
        });
    }

    /** Logs in again with the signature of this user's last login in this process. */
    public void autoLogin(String identifier, TIMCallBack callBack) {
        String userSig = signatures.get(identifier);
        if (userSig == null) {
            runOnMain(() -> callBack.onError(6026, "no previous login of " + identifier));
            return;
        }
        login(identifier, userSig, callBack);
    }

    public void logout(final TIMCallBack callBack) {
        loginRound++;
        final boolean wasConnected = loginStatus == 1;
        loginUser = null;
        loginStatus = 3;
        runOnMain(() -> {
            if (wasConnected && userConfig != null && userConfig.connectionListener != null) {
                userConfig.connectionListener.onDisconnected(0, "logout");
            }
            callBack.onSuccess();
            notifyRefresh();
        });
    }

    public int getLoginStatus() {
        return loginStatus;
    }

    /** Id of the logged-in user, null when logged out. */
    public String getLoginUser() {
        return loginUser;
    }

    public List<TIMConversation> getConversationList() {
        List<TIMConversation> list = new ArrayList<>();
        if (loginUser != null) {
            for (String peer : TIMStore.peers(loginUser)) {
                list.add(new TIMConversation(TIMConversationType.C2C, peer));
            }
        }
        return list;
    }

    public TIMConversation getConversation(TIMConversationType type, String peer) {
        return new TIMConversation(type, peer);
    }

    public boolean deleteConversation(TIMConversationType type, String peer) {
        if (loginUser == null) {
            return false;
        }
        TIMStore.delete(loginUser, peer);
        notifyRefresh();
        return true;
    }

    public void setOfflinePushSettings(TIMOfflinePushSettings settings) {
        this.offlinePushSettings = settings;
    }

    public void addRefreshListener(TIMRefreshListener listener) {
        if (!refreshListeners.contains(listener)) {
            refreshListeners.add(listener);
        }
    }

    public void removeRefreshListener(TIMRefreshListener listener) {
        refreshListeners.remove(listener);
    }

    void notifyRefresh() {
        runOnMain(() -> {
            for (TIMRefreshListener listener : new ArrayList<>(refreshListeners)) {
                listener.onRefresh();
            }
        });
    }

    static void runOnMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
