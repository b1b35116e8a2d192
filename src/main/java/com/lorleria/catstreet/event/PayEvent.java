/*
 * Carries a pay result; the one-argument constructor leaves operationType at 0.
 */
package com.lorleria.catstreet.event;

/**
 * 支付结果，operationType 为支付的业务类型
 */
public class PayEvent {
    private boolean ok;
    private int operationType;

    public PayEvent(boolean ok) {
        this.ok = ok;
    }

    public PayEvent(boolean ok, int operationType) {
        this.ok = ok;
        this.operationType = operationType;
    }

    public boolean isOk() {
        return ok;
    }
}
