package com.tencent.qcloud.tim.uikit.base;

/**
 * Stand-in for TUIKit (not served): result callback of TUIKit calls, on the main thread.
 */
public interface IUIKitCallBack {

    void onSuccess(Object data);

    void onError(String module, int errCode, String errMsg);
}
