/*
 * Lets the user record or pick a short video and submit it for video verification. A click on
 * authen_btn asks for camera and storage permissions, and only when all are granted does
 * startVideo open the picture selector, and only for stored auth status "0" or "3". The chosen
 * clip comes back through onActivityResult and is uploaded by UploadFileUtil. The file name
 * returned by the upload is then sent through ownImpl.uploadOssImgeUrl. ownImpl is created in
 * initData, which initViews calls, and it must exist before startAuthen runs.
 */
package com.lorleria.catstreet.ui.activity.own;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lorleria.catstreet.R;
import com.lorleria.catstreet.base.AppBaseActivity;
import com.lorleria.catstreet.bean.FileInfo;
import com.lorleria.catstreet.callback.ResultCallback;
import com.lorleria.catstreet.callback.UploadCallBackListener;
import com.lorleria.catstreet.httpservice.impl.OwnApiImpl;
import com.lorleria.catstreet.httpservice.net.BaseResponse;
import com.lorleria.catstreet.httpservice.net.BaseSubscriber;
import com.lorleria.catstreet.httpservice.net.ExceptionHandle;
import com.lorleria.catstreet.util.ArrayUtil;
import com.lorleria.catstreet.util.FileUtils;
import com.lorleria.catstreet.util.InfoUtil;
import com.lorleria.catstreet.util.LogUtils;
import com.lorleria.catstreet.util.PhoneUtil;
import com.lorleria.catstreet.util.ToastUtils;
import com.lorleria.catstreet.util.UploadFileUtil;
import com.lorleria.catstreet.weight.dialog.PermissionDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

public class AuthenUserActivity extends AppBaseActivity {
    @BindView(R.id.invation_code)
    TextView invationCodeTv;
    /**
     * Holds the submit request made in startAuthen, which is handed to the base-class loadData.
     */
    private Subscription subscription;
    private String invationCode;
    /**
     * Created in initData; startAuthen depends on it.
     */
    private OwnApiImpl ownImpl;

    @BindView(R.id.tv_title)
    TextView titleTv;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).statusBarView(R.id.status).statusBarColor(R.color.white).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if(view.getId() == R.id.authen_btn){
            prepareToSelect();
        }
    }

    /**
     * Created in initViews, before any click can reach prepareToSelect.
     */
    private RxPermissions rxPermissions;

    @Override
    protected void initViews() {
        super.initViews();
        titleTv.setText("视频认证");
        rxPermissions = new RxPermissions(this);
        // initData is called from here, so ownImpl is created as part of view setup.
        initData();
        // The dialog is shown before obtainMember and closed in both its success and error
        // callbacks.
        showProgressDialog(context, false);
        obtainMember(new ResultCallback() {
            @Override
            public void successCallback(Object result) {
                closeProgressDialog();

            }

            @Override
            public void errorCallback(Exception e) {
                closeProgressDialog();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        ownImpl = new OwnApiImpl(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The code passed to forResult in startVideo comes back here. Any other result, or
        // a cancelled one, is ignored.
        if(resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST){
            // Only the first selected item is used; an empty or missing list ends the method with
            // nothing uploaded.
            List<LocalMedia> mediaList = PictureSelector.obtainMultipleResult(data);
            if(ArrayUtil.isEmpty(mediaList)){
                return;
            }
            LocalMedia media = mediaList.get(0);
            FileInfo info = new FileInfo();
            // The remote name is the user video path, then the device tid, then the suffix of the
            // local file. Each upload from the same device therefore differs only by that suffix.
            String fileName = UploadFileUtil.getUserVideoPath() + PhoneUtil.getTid(this) + FileUtils.getFileSuffix(media.getPath());
            info.setFileName(fileName);
            info.setFilePath(media.getPath());
            uploadVideo(info);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_authen_user;
    }

    private void prepareToSelect(){
        // requestEachCombined emits one combined result for the three permissions, which is
        // granted only if every one of them is granted.
        rxPermissions.requestEachCombined(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(permission -> {
            if (permission.granted) {
                // 用户已经同意该权限
                startVideo();
            }else {
                // The dialog appears only when the combined rationale flag is false. A denial that
                // can still be asked again does nothing.
                if (!permission.shouldShowRequestPermissionRationale)
                new PermissionDialog().show(getSupportFragmentManager(), "");
            }
        });
    }

    public void startVideo(){
        // Only "0" and "3" open the selector. Any other value, null included, shows a toast saying
        // verification already succeeded and re-upload is not allowed.
        String isAuth = InfoUtil.getIsAuth();
         if("0".equals(isAuth) || "3".equals(isAuth)){
             // Video only, at least 3 seconds, with recording capped at 15 seconds. The result
             // comes back under PictureConfig.CHOOSE_REQUEST.
             PictureSelector.create(this).openGallery(PictureMimeType.ofVideo())
                     .hideBottomControls(false)
                     .videoQuality(1)
                     .videoMinSecond(3)
                     .recordVideoSecond(15)
                     .forResult(PictureConfig.CHOOSE_REQUEST);
         }else{
             ToastUtils.shortToast(this, "视频认证成功，不允许重复上传哦");
         }
    }


    private void uploadVideo(FileInfo fileInfo) {
        // This dialog stays open through the upload; OnSucess does not close it, so only onError
        // or the submit reply in startAuthen does.
        showProgressDialog(this, false);
        ArrayList<FileInfo> fileList = new ArrayList<>();
        fileList.add(fileInfo);
        UploadFileUtil.uploadFile(this, fileList, new UploadCallBackListener() {
            @Override
            public void onError() {
                closeProgressDialog();
            }

            @Override
            public void OnSucess(FileInfo fileInfo) {
                // The name carried by the FileInfo that the upload passes back is what gets
                // submitted for verification.
                String path = fileInfo.getFileName();
                LogUtils.i("upload","video path:" + path);
                startAuthen(path);
            }
        });
    }

    private void startAuthen(String path){
        // Sends the token and the uploaded path, with the fixed arguments 4 and 2, to the server.
        subscription = ownImpl.uploadOssImgeUrl(InfoUtil.getToken(), path,4, 2,  new BaseSubscriber<BaseResponse<Object, Object>>(this){
            @Override
            public void onError(ExceptionHandle.ResponseThrowable throwable) {
                closeProgressDialog();
            }

            @Override
            public void onNext(BaseResponse<Object, Object> baseResponse) {
                super.onNext(baseResponse);
                closeProgressDialog();
                // The server message is shown whatever the response status; nothing else changes
                // on this screen.
                ToastUtils.shortToast(AuthenUserActivity.this, baseResponse.getMsg());
            }
        });

        // The dialog is shown again here, so it stays up until the reply or the error arrives.
        if (subscription != null) {
            showProgressDialog(this, false);
            loadData(subscription);
        }
    }
}
