/*
 * Delivers a typed result, or the exception that ended the work.
 */
package com.lorleria.catstreet.callback;

/**
 * 通用结果回调
 */
public interface ResultCallback<T> {
    void successCallback(T result);

    void errorCallback(Exception e);
}
