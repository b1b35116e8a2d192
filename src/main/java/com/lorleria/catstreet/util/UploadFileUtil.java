/*
 * Uploads a list of local files to an OSS bucket using temporary credentials, and builds
 * date-stamped key prefixes. The public uploadFile first requests the credentials with the stored
 * token. Only a non-null, OK response with data starts a Task, which runs the private uploadFile
 * on a background thread. That method builds one OSS client for the whole list and posts each
 * file's result back to the main looper.
 */
package com.lorleria.catstreet.util;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.lorleria.catstreet.bean.FileInfo;
import com.lorleria.catstreet.bean.OSSObject;
import com.lorleria.catstreet.callback.UploadCallBackListener;
import com.lorleria.catstreet.httpservice.impl.OssApiImpl;
import com.lorleria.catstreet.httpservice.net.BaseResponse;
import com.lorleria.catstreet.httpservice.net.BaseSubscriber;
import com.lorleria.catstreet.httpservice.net.ExceptionHandle;

import java.util.ArrayList;

public class UploadFileUtil {

    /**
     * If the credential request fails, or returns a null, non-OK or data-less response, no upload
     * starts and the caller gets the failure toast and onError.
     */
    public static void uploadFile(Context context, ArrayList<FileInfo> list, UploadCallBackListener listener) {
        OssApiImpl.getOssSecret(InfoUtil.getToken(), new BaseSubscriber<BaseResponse<OSSObject, Object>>(context) {
            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                ToastUtils.shortToast(context, "文件上传失败");
                if (listener != null)
                    listener.onError();
            }

            @Override
            public void onNext(BaseResponse<OSSObject, Object> response) {
                // The base subscriber sees every response before the checks below reject bad ones.
                super.onNext(response);
                if (response == null || !response.isOk() || response.getData() == null) {
                    ToastUtils.shortToast(context, "文件上传失败");
                    if (listener != null)
                        listener.onError();
                    return;
                }
                // The same list object is handed on and is iterated later on the worker thread.
                new Task(context, response.getData(), list, listener).execute();
            }
        });

    }

    /**
     * Carries the credentials, list and listener onto a background thread. doInBackground returns
     * nothing, so results reach the caller only through the listener.
     */
    static class Task extends AsyncTask<Void, Void, Void> {

        private Context context;
        private OSSObject ossObject;
        private ArrayList<FileInfo> list;
        private UploadCallBackListener listener;

        public Task(Context context, OSSObject ossObject, ArrayList<FileInfo> fileInfoArrayList, UploadCallBackListener listener) {
            this.context = context;
            this.ossObject = ossObject;
            this.list = fileInfoArrayList;
            this.listener = listener;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            uploadFile(context, ossObject, list, listener);
            return null;
        }
    }

    /**
     * Files are uploaded one after another in list order. A failure does not stop the rest, so one
     * list can trigger both OnSucess and onError, once per file. The listener is called on the
     * main thread.
     */
    private static void uploadFile(Context context, OSSObject ossObject, ArrayList<FileInfo> list, UploadCallBackListener listener) {
        OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(ossObject.getAccessKeyId(),
                ossObject.getAccessKeySecret(), ossObject.getSecurityToken());
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        conf.setMaxConcurrentRequest(9); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数

        // The application context is passed rather than the caller's context, and one client
        // serves every file in the list.
        OSS oss = new OSSClient(context.getApplicationContext(), ossObject.getEndpoint(), credentialProvider, conf);
        // Callbacks must be posted to the main looper because this method runs on the Task's
        // worker thread.
        Handler main = new Handler(Looper.getMainLooper());

        // An empty list makes no request and calls neither callback.
        for (FileInfo fileInfo : list) {
            // 构造上传请求
            PutObjectRequest put = new PutObjectRequest(ossObject.getBucketName(), fileInfo.getFileName(), fileInfo.getFilePath());

            Log.d("xxxx", fileInfo.getFileName() + ",filePath" + fileInfo.getFilePath());
            try {
                // Blocks this worker thread until the upload ends; with the settings above, the
                // client may retry up to twice before throwing.
                PutObjectResult result = oss.putObject(put);
                Log.d("PutObject", "UploadSuccess");
                Log.d("ETag", result.getETag());
                Log.d("RequestId", result.getRequestId());
                // Each iteration's fileInfo is captured, so every success callback gets its own
                // file even though it runs later.
                if (listener != null)
                    main.post(() -> listener.OnSucess(fileInfo));
            } catch (ClientException clientExcepion) {
                // 本地异常如网络异常等
                clientExcepion.printStackTrace();
                // A client-side failure, such as a network error, reports onError without a toast.
                if (listener != null)
                    main.post(() -> listener.onError());
            } catch (ServiceException serviceException) {
                // 服务异常
                Log.e("RequestId", serviceException.getRequestId());
                Log.e("ErrorCode", serviceException.getErrorCode());
                Log.e("HostId", serviceException.getHostId());
                Log.e("RawMessage", serviceException.getRawMessage());
                // A server-side rejection shows the failure toast and reports onError, both inside
                // the block posted to the main thread.
                main.post(() -> {
                    ToastUtils.shortToast(context, "文件上传失败");
                    if (listener != null)
                        listener.onError();
                });
            }

        }
    }

    /**
     * The date part comes from DateUtils.getCurrentDate(), so uploads on different days go under
     * different subfolders; the other prefix helpers follow the same pattern.
     */
    public static String getUserGalleryPath() {
        return "CatStreetAlbum/" + DateUtils.getCurrentDate() + "/";
    }

    public static String getUserVideoPath() {
        return "CatStreetVideo/" + DateUtils.getCurrentDate() + "/";
    }

    public static String getUserHeadPath() {
        return "CatStreetHeade/" + DateUtils.getCurrentDate() + "/";
    }

    public static String getUserAppointPath() {
        return "CatStreetAppoint/" + DateUtils.getCurrentDate() + "/";
    }

    public static String getUserLifePath() {
        return "CatStreetLife/" + DateUtils.getCurrentDate() + "/";
    }

    //FaceRetainedImage
    public static String getFaceImage() {
        return "FaceRetainedImage/" + DateUtils.getCurrentDate() + "/";
    }

    //文件夹命名规则：CatJieLife
    public static String getJieQuLife() {
        return "CatJieLife/" + DateUtils.getCurrentDate() + "/";
    }

    /**
     * 申请相册请求涉及的照片
     */
    public static String getAlbumRequestSee() {
        return "AlbumRequestSee/" + DateUtils.getCurrentDate() + "/";
    }

}
