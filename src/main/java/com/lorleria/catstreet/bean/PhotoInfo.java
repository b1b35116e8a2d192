/*
 * Tracks the upload state of one photo: its local and server paths, upload flags, a percent value
 * and an RxJava Subscription.
 */
package com.lorleria.catstreet.bean;

import rx.Subscription;

/**
 * 照片上传信息
 */
public class PhotoInfo {

    private String localUrl;// 本地地址

    private String serverUrl;// 服务器地址
    // 是否已上传
    private boolean uploaded = true;
    // 是否正在上传
    private boolean uploading = false;
    // 是否出错
    private boolean error = false;
    // 需要上传
    private final boolean needUpload;

    private int percent;
    private Subscription mSubscription;

    /**
     * Package-private; it leaves localUrl null and always sets needUpload to true.
     */
    PhotoInfo() {
        super();
        needUpload = true;
    }

    public PhotoInfo(String path, boolean needUpload) {
        super();
        this.localUrl = path;
        this.needUpload = needUpload;
    }

}
