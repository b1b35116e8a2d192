package com.tencent.imsdk;

/**
 * Stand-in for the Tencent IM SDK: SDK configuration handed to TIMManager.init (through TUIKit.init).
 */
public class TIMSdkConfig {

    private final int sdkAppId;

    public TIMSdkConfig(int sdkAppId) {
        this.sdkAppId = sdkAppId;
    }
}
