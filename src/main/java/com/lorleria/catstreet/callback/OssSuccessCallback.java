/*
 * Reports an OSS upload's outcome through one of two methods.
 */
package com.lorleria.catstreet.callback;

/**
 * OSS 上传结果回调
 */
public interface OssSuccessCallback {
    //allPhoto：上传成功的文件名，逗号分隔
    void successCallback(String allPhoto);

    void errorCallback(Exception e);
}
