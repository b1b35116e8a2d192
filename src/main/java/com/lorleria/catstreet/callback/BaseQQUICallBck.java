/*
 * Adapts QQ's IUiListener to two abstract hooks, passing results on as JSON and errors as a call
 * with no arguments.
 */
package com.lorleria.catstreet.callback;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

/**
 * QQ 分享/登录回调：成功时交给 doComplete，失败交给 doError，取消不处理
 */
public abstract class BaseQQUICallBck implements IUiListener {

    @Override
    public void onComplete(Object o) {
        // The cast expects a JSONObject; a result of any other type throws ClassCastException
        // here, inside the SDK's callback.
        doComplete((JSONObject) o);
    }

    @Override
    public void onError(UiError uiError) {
        // The UiError details are not passed on.
        doError();
    }

    @Override
    public void onCancel() {
    }

    public abstract void doComplete(JSONObject values);

    public abstract void doError();
}
