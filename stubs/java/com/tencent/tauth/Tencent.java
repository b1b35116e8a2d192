package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.tencent.connect.auth.QQToken;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the QQ open SDK (sign-in and share, not served): login signs in with this device's QQ
 * account, an openid and access token made at the first sign-in and kept in the stand-in's own
 * preferences, so signing in again is the same account. Share reports that QQ is not installed.
 */
public class Tencent {

    private final QQToken qqToken = new QQToken();

    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    /** Answers the listener's onComplete at once with the account's openid and access_token. */
    public int login(Activity activity, String scope, IUiListener listener) {
        SharedPreferences account = activity.getSharedPreferences("qq_stand_in_account", Context.MODE_PRIVATE);
        if (!account.contains("openid")) {
            account.edit().putString("openid", newId()).putString("access_token", newId()).apply();
        }
        Map<String, String> answer = new HashMap<>();
        answer.put("openid", account.getString("openid", null));
        answer.put("access_token", account.getString("access_token", null));
        listener.onComplete(new JSONObject(answer));
        return 0;
    }

    /** The session that UserInfo asks about. */
    public QQToken getQQToken() {
        return qqToken;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        listener.onError(notInstalled());
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        listener.onError(notInstalled());
    }

    /** No QQ screen is ever started here, so no result is QQ's: false, the listener is not called. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    private static String newId() {
        return UUID.randomUUID().toString().replace("-", "").toUpperCase();
    }

    private static UiError notInstalled() {
        return new UiError(-6, "QQ未安装", "QQ is not installed");
    }
}
