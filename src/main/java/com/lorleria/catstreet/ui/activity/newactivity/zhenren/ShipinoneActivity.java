/*
 * Records a short video for verification and submits it: the button launches the system camera,
 * onActivityResult turns the returned content Uri into a file path, ossVideo fetches temporary OSS
 * credentials, setoss uploads the file to a bucket, and startAuthen reports the uploaded object
 * name to the server before a confirmation dialog appears. Each step starts the next one from its
 * own callback, so a failure at any step ends the chain with at most a log line. The oss client
 * and the name field are written by earlier steps and read by later ones, which is why they are
 * fields rather than locals.
 */
package com.lorleria.catstreet.ui.activity.newactivity.zhenren;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.gyf.immersionbar.ImmersionBar;
import com.lorleria.catstreet.R;
import com.lorleria.catstreet.base.AppBaseActivity;
import com.lorleria.catstreet.bean.OSSObject;
import com.lorleria.catstreet.httpservice.impl.OssApiImpl;
import com.lorleria.catstreet.httpservice.impl.OwnApiImpl;
import com.lorleria.catstreet.httpservice.net.BaseResponse;
import com.lorleria.catstreet.httpservice.net.BaseSubscriber;
import com.lorleria.catstreet.httpservice.net.ExceptionHandle;
import com.lorleria.catstreet.util.FileUtils;
import com.lorleria.catstreet.util.InfoUtil;
import com.lorleria.catstreet.util.PhoneUtil;
import com.lorleria.catstreet.util.ToastUtils;
import com.lorleria.catstreet.util.UploadFileUtil;

import rx.Subscription;

public class ShipinoneActivity extends AppBaseActivity {


    private RelativeLayout mLayoutBack;
    private TextView mTvTitle;
    private TextView mShipinrenBtn;
    /**
     * Matched in onActivityResult to recognise the camera's reply; a cancelled recording or any
     * other request code is ignored.
     */
    private int REQUEST_CODE_CAMERA=200;
    /**
     * Built in ossVideo from the fetched credentials and then used by setoss; each upload attempt
     * replaces it with a new client.
     */
    private OSSClient oss;
    private OwnApiImpl ownImpl;
    /**
     * Object key of the latest upload, set in setoss and read in the success callback to tell the
     * server where the video is.
     */
    private String name;
    /**
     * Holds the request started in startAuthen so it can be handed to loadData in the base
     * activity.
     */
    private Subscription subscription;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        initData();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarView(R.id.status)  //顶部状态栏的view
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true,0.2f)  //-代表状态栏字体黑色
                .init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shipinone;
    }

    @Override
    protected void initViews() {
        mLayoutBack = (RelativeLayout) findViewById(R.id.layout_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mShipinrenBtn = (TextView) findViewById(R.id.shipinren_btn);
    }

    @Override
    protected void initData() {

        // startAuthen later uses this client to send the uploaded object name.
        ownImpl = new OwnApiImpl(this);

        mLayoutBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShipinoneActivity.this.finish();
            }
        });

        mTvTitle.setText("视频认证");

        mShipinrenBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                // A quality of 1 asks the camera app for high quality, and EXTRA_DURATION_LIMIT 15
                // caps the clip at 15 seconds; the reply returns to onActivityResult with
                // REQUEST_CODE_CAMERA.
                intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 15);
                startActivityForResult(intent,REQUEST_CODE_CAMERA);
            }
        });
    }

    /**
     * The four-argument ContentResolver.query overload that takes a Bundle of query arguments
     * exists only from API 26, which this annotation marks.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode==RESULT_OK&&requestCode==REQUEST_CODE_CAMERA){

            Uri uri = data.getData();
            // Queries the returned Uri with every column and reads the DATA column of the first
            // row, which is the local file path the upload needs.
            Cursor cursor = getContentResolver().query(uri, null, null, null);
            cursor.moveToFirst();
            String filePath = cursor.getString(cursor.getColumnIndex(MediaStore.Video.VideoColumns.DATA));
            ossVideo(filePath);
        }
    }

    private void ossVideo(final String filePath) {

        OssApiImpl.getOssSecret(InfoUtil.getToken(), new BaseSubscriber<BaseResponse<OSSObject, Object>>() {
            @Override
            public void onError(ExceptionHandle.ResponseThrowable throwable) {
                Log.d("QQQQQ",""+throwable.getMessage());
            }

            @Override
            public void onNext(BaseResponse<OSSObject, Object> baseResponse) {

                // Any exception during client setup or setoss is caught here and only its message
                // is logged under QQQQ, so the callback itself does not crash.
                try {
                    super.onNext(baseResponse);
                    if (baseResponse.isOk()) {
                        OSSObject data = baseResponse.getData();

                        // The reply supplies the key id, secret and security token for an STS
                        // provider, plus the endpoint and bucket used below.
                        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(
                                data.getAccessKeyId(), data.getAccessKeySecret(), data.getSecurityToken());

                        ClientConfiguration conf = new ClientConfiguration();
                        // 15 * 1000 gives 15000 ms for both the connect and the socket timeouts;
                        // at most 3 requests run at once, and a failed one is retried up to 2
                        // times.
                        conf.setConnectionTimeout(15 * 1000); // 连接超时
                        conf.setSocketTimeout(15 * 1000); // socket超时
                        conf.setMaxConcurrentRequest(3); // 最大并发请求数
                        conf.setMaxErrorRetry(2); // 失败后最大重试次数

                        oss = new OSSClient(getApplicationContext(), data.getEndpoint(), credentialProvider, conf);
                        // setoss assigns name and starts the upload; startAuthen runs once the
                        // upload has succeeded.
                        setoss(filePath, data);
                    }
                } catch (Exception e) {
                    Log.d("QQQQ", e.getMessage());
                }
            }
        });
    }

    private void setoss(String filePath, OSSObject data) {

        // The object key is the user video prefix, then a new random id from PhoneUtil.getTid,
        // then the file suffix, for example prefix + tid + ".mp4".
        name = UploadFileUtil.getUserVideoPath() + PhoneUtil.getTid(this) + FileUtils.getFileSuffix(filePath);

        PutObjectRequest put = new PutObjectRequest(data.getBucketName(), name, filePath);

        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                // Progress is only logged; for example currentSize 512000 of totalSize 1024000
                // means half the file has been sent.
                Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });

        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Log.d("PutObject", "UploadSuccess");

                Log.d("ETag", result.getETag());
                Log.d("RequestId", result.getRequestId());
                Log.d("RequestId", result.getServerCallbackReturnBody() + "qqq");
                // OSS completion callbacks run off the main thread, and startAuthen ends in a
                // toast and a dialog, so the call is moved onto the UI thread.
                runOnUiThread(() -> startAuthen(name));
            }

            // Upload failures are only logged, and the object name is not sent.
            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                }
                // Service errors carry the OSS error code, request id, host id and raw message,
                // each logged on its own line.
                if (serviceException != null) {
                    // 服务异常
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                }
            }
        });
    }

    private void startAuthen(String name) {

        // Sends the token, the uploaded object name and the fixed arguments 4 and 2 to
        // uploadOssImgeUrl, with a subscriber built on this activity.
        subscription = ownImpl.uploadOssImgeUrl(InfoUtil.getToken(),name,4,2,new BaseSubscriber<BaseResponse<Object, Object>>(this) {
            @Override
            public void onError(ExceptionHandle.ResponseThrowable throwable) {

            }

            @Override
            public void onNext(BaseResponse<Object, Object> baseResponse) {
                super.onNext(baseResponse);
                // Any reply that reaches onNext toasts the server message and opens the dialog;
                // isOk() is not checked on this path.
                ToastUtils.LongToast(ShipinoneActivity.this.context,baseResponse.getMsg());
                onalert();
            }
        });

        // loadData receives the subscription only when uploadOssImgeUrl returned one.
        if (subscription!=null){
            loadData(subscription);
        }
    }

    /**
     * Shows the alertdialog_yesshipin layout inside a plain AlertDialog, and tapping the
     * yesshipin_tui image dismisses it.
     */
    private void onalert() {

        AlertDialog alertDialog = new AlertDialog.Builder(this).create();

        View inflate = View.inflate(context, R.layout.alertdialog_yesshipin, null);

        alertDialog.setView(inflate);
        ImageView yesshipinTui = (ImageView)inflate.findViewById(R.id.yesshipin_tui);

        yesshipinTui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        // A transparent window background lets the inflated layout's own shape show in place of
        // the default dialog frame; it is set before show().
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        alertDialog.show();


    }
}
