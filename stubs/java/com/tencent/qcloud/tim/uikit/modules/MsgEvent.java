package com.tencent.qcloud.tim.uikit.modules;

/**
 * Stand-in for TUIKit (not served): EventBus event carrying the logged-in user's unread message total.
 */
public class MsgEvent {

    private final int sum;

    public MsgEvent(int sum) {
        this.sum = sum;
    }

    public int getSum() {
        return sum;
    }
}
