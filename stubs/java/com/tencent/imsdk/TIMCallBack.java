package com.tencent.imsdk;

/**
 * Stand-in for the Tencent IM SDK (the IM server cannot be reached here; the served SDK is native):
 * result callback of an IM call, always invoked on the main thread.
 */
public interface TIMCallBack {

    void onError(int code, String desc);

    void onSuccess();
}
