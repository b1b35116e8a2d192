/*
 * Runs real-person verification as a chain of steps. The camera returns a thumbnail, which is
 * saved to the cache directory, uploaded through UploadFileUtil and checked by checkFace. If the
 * check passes, updateUser follows. One progress dialog covers the upload and both requests: each
 * failure point closes it, and on the success path only updateUser closes it. The screen finishes
 * only after the final request succeeds, so a failed step leaves the user here to take the photo
 * again.
 */
package com.lorleria.catstreet.ui.activity.newactivity.zhenren;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.gyf.immersionbar.ImmersionBar;
import com.lorleria.catstreet.R;
import com.lorleria.catstreet.base.AppBaseActivity;
import com.lorleria.catstreet.bean.FileInfo;
import com.lorleria.catstreet.bean.newbean.AttestationBean;
import com.lorleria.catstreet.callback.UploadCallBackListener;
import com.lorleria.catstreet.httpservice.net.BaseResponse;
import com.lorleria.catstreet.httpservice.net.BaseSubscriber;
import com.lorleria.catstreet.httpservice.net.ExceptionHandle;
import com.lorleria.catstreet.httpservice.newhttp.AttestationApiImpl;
import com.lorleria.catstreet.util.InfoUtil;
import com.lorleria.catstreet.util.PhoneUtil;
import com.lorleria.catstreet.util.ToastUtils;
import com.lorleria.catstreet.util.UploadFileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * 真人认证：用相机拍一张自拍，上传到 OSS 的人脸目录，提交人脸比对（ossFace/getToken.do），
 * 通过后更新账号的真人状态（ossFace/updateUser.do）。RenZhengActivity 回来时会重新读取状态。
 */
public class ZhenrenoneActivity extends AppBaseActivity {
    /**
     * Matches the camera result in onActivityResult. Any other request code is ignored there.
     */
    private static final int REQUEST_CODE_CAMERA = 201;
    private AttestationApiImpl attestationApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        attestationApi = new AttestationApiImpl(this);
        ((TextView) findViewById(R.id.tv_title)).setText("真人认证");
        findViewById(R.id.layout_back).setOnClickListener(this::onClick);
        // No output file is given, so the camera app returns only a small bitmap in the result
        // extras under "data".
        findViewById(R.id.zhenren_btn).setOnClickListener(v ->
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CODE_CAMERA));
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarView(R.id.status)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zhenrenone;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture, another request, or a result without extras returns silently,
        // before the progress dialog is shown.
        if (resultCode != RESULT_OK || requestCode != REQUEST_CODE_CAMERA || data == null || data.getExtras() == null) {
            return;
        }
        Bitmap photo = (Bitmap) data.getExtras().get("data");
        // The same cache file is overwritten on each capture.
        File file = new File(getCacheDir(), "face.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Saved as JPEG at quality 90. Try-with-resources closes the stream before the upload
            // reads the file.
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            ToastUtils.shortToast(context, "照片保存失败");
            return;
        }
        FileInfo fileInfo = new FileInfo();
        // The remote name is UploadFileUtil's face prefix plus the PhoneUtil.getTid value and
        // ".jpg". The path points at the local cache file.
        fileInfo.setFileName(UploadFileUtil.getFaceImage() + PhoneUtil.getTid(this) + ".jpg");
        fileInfo.setFilePath(file.getAbsolutePath());
        ArrayList<FileInfo> list = new ArrayList<>();
        list.add(fileInfo);
        // From here the dialog stays up until the upload fails, checkFace fails, or updateUser
        // gets its response.
        showProgressDialog(this, false);
        UploadFileUtil.uploadFile(this, list, new UploadCallBackListener() {
            @Override
            public void OnSucess(FileInfo info) {
                // The file name carried by the returned FileInfo is used as the image reference
                // for the face check.
                checkFace(info.getFileName());
            }

            @Override
            public void onError() {
                closeProgressDialog();
            }
        });
    }

    private void checkFace(String imageUrl) {
        // Sends the current user id, the fixed type "zhenren" and the uploaded image name. On
        // success the dialog stays open because updateUser follows.
        loadData(attestationApi.attestationface(InfoUtil.getUserId(), "zhenren", imageUrl,
                new BaseSubscriber<BaseResponse<AttestationBean.DataBean, Object>>(this) {
                    @Override
                    public void onError(ExceptionHandle.ResponseThrowable e) {
                        closeProgressDialog();
                    }

                    @Override
                    public void onNext(BaseResponse<AttestationBean.DataBean, Object> response) {
                        super.onNext(response);
                        if (response.isOk()) {
                            updateUser();
                        } else {
                            closeProgressDialog();
                            ToastUtils.shortToast(context, response.getMsg());
                        }
                    }
                }));
    }

    private void updateUser() {
        // Uses only the login token. The server message is shown whether or not the call
        // succeeded, and only success finishes the screen.
        loadData(attestationApi.attestationtoken(InfoUtil.getToken(), new BaseSubscriber<BaseResponse<Object, Object>>(this) {
            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                closeProgressDialog();
            }

            @Override
            public void onNext(BaseResponse<Object, Object> response) {
                super.onNext(response);
                closeProgressDialog();
                ToastUtils.shortToast(context, response.getMsg());
                if (response.isOk()) {
                    finish();
                }
            }
        }));
    }
}
