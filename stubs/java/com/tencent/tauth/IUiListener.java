package com.tencent.tauth;

/**
 * Stand-in for the QQ open SDK (not served): result of a QQ login or share.
 */
public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
