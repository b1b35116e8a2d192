package com.tencent.imsdk;

/**
 * Stand-in for the Tencent IM SDK: offline push switch, kept by TIMManager (nothing is pushed).
 */
public class TIMOfflinePushSettings {

    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
