/*
 * Wraps one int result. The constructor must supply it, and it stays public and changeable through
 * the setter.
 */
package com.lorleria.catstreet.event;

public class PublishResultEvent {
    public int mResult;

    public int getmResult() {
        return mResult;
    }

    public void setmResult(int mResult) {
        this.mResult = mResult;
    }

    public PublishResultEvent(int pResult) {
        this.mResult = pResult;
    }
}
