/*
 * Opens the image picker and later uploads the picked images, reporting one combined result.
 * showPictureSelector launches the gallery for request code 909; the caller's onActivityResult
 * hands the Intent to setUploadCamera, which builds a FileInfo per image and passes the list to
 * UploadFileUtil. Each upload report bumps the static currentUploadSize and, on success, adds the
 * name to uploadedPhotoUrls; checkFinish answers the OssSuccessCallback once the count equals the
 * number of files.
 */
package com.lorleria.catstreet.util;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lorleria.catstreet.bean.FileInfo;
import com.lorleria.catstreet.callback.OssSuccessCallback;
import com.lorleria.catstreet.callback.UploadCallBackListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择图片并上传到 OSS
 */
public class PictureSelectorUtils {

    //选择图片的请求码，在 onActivityResult 中判断
    public static final int REQUEST_CODE = 909;

    //已上报结果（成功或失败）的文件数
    public static int currentUploadSize = 0;
    //已上传成功的文件名
    public static List<String> uploadedPhotoUrls = new ArrayList<>();

    /**
     * 打开相册选择图片，结果回到 activity 的 onActivityResult（requestCode 909）
     */
    public static void showPictureSelector(Activity activity, int maxSelectNum, int minSelectNum) {
        // Compression is on, which is why setUploadCamera prefers each item's compressed path;
        // isCamera offers taking a photo as well as picking one.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(maxSelectNum)
                .minSelectNum(minSelectNum)
                .previewImage(true)
                .isCamera(true)
                .compress(true)
                .forResult(REQUEST_CODE);
    }

    /**
     * 上传选择的图片到 ossDir 目录，全部上报后在主线程回调：
     * 有成功的文件时 successCallback(文件名用逗号连接)，否则 errorCallback
     */
    public static void setUploadCamera(Activity activity, Intent data, String ossDir, OssSuccessCallback callback) {
        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
        final ArrayList<FileInfo> fileList = new ArrayList<>();
        for (LocalMedia media : selectList) {
            // Falls back to the original path when compression did not run or left no path.
            String path = media.isCompressed() && !TextUtils.isEmpty(media.getCompressPath()) ? media.getCompressPath() : media.getPath();
            FileInfo fileInfo = new FileInfo();
            fileInfo.setFilePath(path);
            // Object name is ossDir, then 32 random hex characters from getTid, then
            // FileUtils.getFileSuffix(path), so picking the same file twice still gives distinct
            // names.
            fileInfo.setFileName(ossDir + PhoneUtil.getTid(activity) + FileUtils.getFileSuffix(path));
            fileList.add(fileInfo);
        }
        // Nothing picked: fail at once without starting any upload.
        if (fileList.isEmpty()) {
            callback.errorCallback(new Exception("没有选择图片"));
            return;
        }
        UploadFileUtil.uploadFile(activity, fileList, new UploadCallBackListener() {
            @Override
            public void onError() {
                currentUploadSize++;
                checkFinish(fileList.size(), callback);
            }

            @Override
            public void OnSucess(FileInfo fileInfo) {
                currentUploadSize++;
                uploadedPhotoUrls.add(fileInfo.getFileName());
                checkFinish(fileList.size(), callback);
            }
        });
    }

    private static void checkFinish(int total, OssSuccessCallback callback) {
        // Example with three files: two successes and one error bring the count to 3 on the last
        // report, and the two names are joined as "a,b"; three errors leave the list empty and
        // give errorCallback.
        if (currentUploadSize != total) {
            return;
        }
        if (uploadedPhotoUrls.isEmpty()) {
            callback.errorCallback(new Exception("图片上传失败"));
        } else {
            callback.successCallback(TextUtils.join(",", uploadedPhotoUrls));
        }
    }
}
