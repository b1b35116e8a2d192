/*
 * Reports each file's upload outcome; errors carry no detail.
 */
package com.lorleria.catstreet.callback;

import com.lorleria.catstreet.bean.FileInfo;

/**
 * 文件上传回调，每个文件回调一次
 */
public interface UploadCallBackListener {
    void onError();

    void OnSucess(FileInfo fileInfo);
}
