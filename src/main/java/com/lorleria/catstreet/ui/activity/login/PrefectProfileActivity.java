/*
 * Collects the profile a newly signed-in user must complete (nickname, birthday, occupation, at
 * least one messaging contact, an optional invitation code and an avatar) and posts it to the
 * server. On start it prefills the avatar and nickname from the social-login entity held in
 * AppConfig, decides from stored preferences and the user's sex whether the invitation field
 * shows, and caps three text fields at 20 characters. Clicks go through onClick: the avatar path
 * runs permission request, then gallery and crop, then onActivityResult, which stages a FileInfo;
 * submit validates, uploads that staged file first if there is one, then sends everything through
 * uploadUserInfo. The occupation list is fetched on first tap and kept in works. headUrl is shared
 * state rewritten at each of these stages and read when the profile is posted.
 */
package com.lorleria.catstreet.ui.activity.login;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.github.siyamed.shapeimageview.mask.PorterShapeImageView;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.lorleria.catstreet.R;
import com.lorleria.catstreet.base.AppBaseActivity;
import com.lorleria.catstreet.bean.FileInfo;
import com.lorleria.catstreet.bean.own.OtherItem;
import com.lorleria.catstreet.callback.UploadCallBackListener;
import com.lorleria.catstreet.config.AppConfig;
import com.lorleria.catstreet.httpservice.impl.OwnApiImpl;
import com.lorleria.catstreet.httpservice.impl.UserApiImpl;
import com.lorleria.catstreet.httpservice.net.BaseResponse;
import com.lorleria.catstreet.httpservice.net.BaseSubscriber;
import com.lorleria.catstreet.httpservice.net.ExceptionHandle;
import com.lorleria.catstreet.util.ActivityUtil;
import com.lorleria.catstreet.util.ArrayUtil;
import com.lorleria.catstreet.util.DateTimeUtils;
import com.lorleria.catstreet.util.DateUtils;
import com.lorleria.catstreet.util.FileUtils;
import com.lorleria.catstreet.util.InfoUtil;
import com.lorleria.catstreet.util.LogUtils;
import com.lorleria.catstreet.util.PhoneUtil;
import com.lorleria.catstreet.util.PhotoUtils;
import com.lorleria.catstreet.util.StringUtils;
import com.lorleria.catstreet.util.TimUtil;
import com.lorleria.catstreet.util.ToastUtils;
import com.lorleria.catstreet.util.UploadFileUtil;
import com.lorleria.catstreet.weight.dialog.PermissionDialog;
import com.lorleria.catstreet.weight.view.SingleOptionsPicker;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import rx.Subscription;

public class PrefectProfileActivity extends AppBaseActivity {

    @BindView(R.id.birth)
    TextView birthTv;
    @BindView(R.id.profile_image)
    PorterShapeImageView profileImage;
    @BindView(R.id.code)
    EditText codeEt;
    @BindView(R.id.nick)
    EditText nickEt;
    @BindView(R.id.qq)
    EditText qqEt;
    @BindView(R.id.weixin)
    EditText weixinEt;
    @BindView(R.id.verf_code)
    RelativeLayout codeView;
    @BindView(R.id.line10)
    View line;
    @BindView(R.id.workName)
    TextView workTv;

    /**
     * Built in onCreate; onClick rebuilds it if it is null before showing it.
     */
    private TimePickerView pvTime;
    private RxPermissions rxPermissions;
    /**
     * Avatar address sent with the profile: taken from the social login, replaced with the
     * prefixed server name when a photo is picked, replaced with the uploaded file name when the
     * upload succeeds, and given the host prefix again before the chat profile is updated.
     */
    private String headUrl;
    /**
     * Null until the user picks an image; prepareToCommit uploads before posting only when it is
     * set.
     */
    private FileInfo fileInfo;
    private UserApiImpl userModel;
    /**
     * Invitation-field setting used when the user's sex is "2"; invideIsHiddenMan is used for
     * every other value.
     */
    private String invideIsHidden;
    private String invideIsHiddenMan;
    /**
     * Kept as a field so the success handler can pass the submitted nickname to TimUtil after the
     * request returns.
     */
    private String nickName;
    private OwnApiImpl ownImp;
    /**
     * Occupation names, filled by loadOtherInfo; while it is empty, a tap on the occupation field
     * fetches it instead of opening the picker.
     */
    private List<String> works = new ArrayList<>();


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The two API models are created here and used only from click handlers, so they exist
        // before any request can start.
        userModel = new UserApiImpl(this);
        initTimePicker();
        rxPermissions = new RxPermissions(this);
        ownImp=new OwnApiImpl(this);
    }


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarView(R.id.status)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The platform string chooses which login entity supplies avatar and nickname; any other
        // value, or a null entity, leaves both fields blank and headUrl null.
        if ("qq".equals(AppConfig.mPlatform)) {
            if (AppConfig.qqUserEntity != null) {
                // Uses getFigureurl_qq_2 when it is non-empty and falls back to getFigureurl_qq_1
                // otherwise.
                if (!TextUtils.isEmpty(AppConfig.qqUserEntity.getFigureurl_qq_2())) {
                    headUrl = AppConfig.qqUserEntity.getFigureurl_qq_2();
                } else {
                    headUrl = AppConfig.qqUserEntity.getFigureurl_qq_1();
                }
                Glide.with(this).load(headUrl).
                        apply(PhotoUtils.getProfileOptions(R.drawable.perfect_data_personal_photo))
                        .into(profileImage);
                // The image shown uses the address chosen above, but headUrl is then reset to
                // getFigureurl_qq_1, so that address is what gets submitted unless a new photo is
                // picked.
                headUrl = AppConfig.qqUserEntity.getFigureurl_qq_1();
                nickEt.setText(AppConfig.qqUserEntity.getNickname());
            }
        } else if ("wechat".equals(AppConfig.mPlatform)) {
            if (AppConfig.weiXinEntity != null) {
                headUrl = AppConfig.weiXinEntity.getHeadimgurl();
                Glide.with(this).load(headUrl).
                        apply(PhotoUtils.getProfileOptions(R.drawable.perfect_data_personal_photo))
                        .into(profileImage);
                nickEt.setText(AppConfig.weiXinEntity.getNickname());
            }
        }
        // The default "0" covers a missing key; the isEmpty checks below also turn a stored empty
        // string into "0", so the equals calls that follow never see an empty value.
        invideIsHidden = InfoUtil.mSharedPrefsUtil.getString("invideIsHidden", "0");
        invideIsHiddenMan=InfoUtil.mSharedPrefsUtil.getString("invideIsHiddenMan","0");
        if(StringUtils.isEmpty(invideIsHidden)){
            invideIsHidden = "0";
        }

        if(StringUtils.isEmpty(invideIsHiddenMan)){
            invideIsHiddenMan = "0";
        }

        // "0": show the code field, "1": hide it, anything else: use it as the hint
        if(!"2".equals(InfoUtil.getSex())){
            if(!invideIsHiddenMan .equals("0")&&!invideIsHiddenMan.equals("1")){
                codeEt.setHint(invideIsHiddenMan);
            }
            if(invideIsHiddenMan.equals("1")){
                codeView.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
            }
        }else{
            if(!invideIsHidden .equals("0")&&!invideIsHidden.equals("1")){
                codeEt.setHint(invideIsHidden);
            }
            if(invideIsHidden.equals("1")){
                codeView.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
            }
        }


        // Each field gets its own one-element filter array; LengthFilter caps typed and pasted
        // text at 20 characters.
        InputFilter [] filters = new InputFilter[1];
        filters[0] = new InputFilter.LengthFilter(20) ;
        nickEt.setFilters(filters);

        InputFilter [] filters1 = new InputFilter[1];
        filters1[0] = new InputFilter.LengthFilter(20) ;
        weixinEt.setFilters(filters1);

        InputFilter [] filters2 = new InputFilter[1];
        filters2[0] = new InputFilter.LengthFilter(20) ;
        qqEt.setFilters(filters2);


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_write_profile;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful CHOOSE_REQUEST result is handled; a cancelled pick keeps any earlier
        // fileInfo and headUrl.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST){
                List<LocalMedia> medias = PictureSelector.obtainMultipleResult(data);
                if (ArrayUtil.isEmpty(medias))return;
                LocalMedia localMedia = medias.get(0);
                // The preview shows the cropped file, while the upload uses the compressed path
                // set below; the server name takes its suffix from the cropped file.
                Glide.with(this).load(Uri.fromFile(new File(localMedia.getCutPath()))).into(profileImage);
                fileInfo=new FileInfo();
                // The server name is the user-head directory, then the device id from
                // PhoneUtil.getTid, then the file suffix, so a given device reuses the same name
                // for every avatar it uploads.
                String fileUrl=UploadFileUtil.getUserHeadPath()+PhoneUtil.getTid(this)+ FileUtils.getFileSuffix(localMedia.getCutPath());
                fileInfo.setFileName(fileUrl);
                // Prefixed with a fixed host; this value is replaced by the upload result in
                // prepareToCommit before it is sent.
                headUrl = "http://app.example/"+fileUrl;
                fileInfo.setFilePath(localMedia.getCompressPath());
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.birth:
                if (pvTime == null)
                    initTimePicker();
                pvTime.show(birthTv);
                break;
            case R.id.head_container:
                prepareToSelect();
                break;
            case R.id.sumbit:
                prepareToCommit();
                break;
            case R.id.get_code:
                // getAcceptCodeSubscriber opens the progress dialog while it is being built, so a
                // null subscription has to close it here.
                Subscription subscription = userModel.getAcceptCode(InfoUtil.getToken(),
                        getAcceptCodeSubscriber());
                if (subscription == null)
                    closeProgressDialog();
                else loadData(subscription);
                break;
            case R.id.workName:
                showWorks();
                break;
        }
    }

    /**
     * Checks run in order (nickname, birthday, occupation, then at least one of the two contacts);
     * the first failure shows a toast and returns before any dialog opens. The invitation code may
     * be empty.
     */
    private void prepareToCommit() {
        nickName= nickEt.getText().toString();
        if (TextUtils.isEmpty(nickName)) {
            ToastUtils.shortToast(this, "请完善昵称");
            return;
        }
        final String birthday = birthTv.getText().toString();
        if (TextUtils.isEmpty(birthday)) {
            ToastUtils.shortToast(this, "请完善生日信息");
            return;
        }
        final String workName=workTv.getText().toString();
        if (TextUtils.isEmpty(workName)) {
            ToastUtils.shortToast(this, "请完善职业信息");
            return;
        }
        final  String wechatNo= weixinEt.getText().toString();
        final  String qqNo= qqEt.getText().toString();
        if (TextUtils.isEmpty(wechatNo) && TextUtils.isEmpty(qqNo)) {
            ToastUtils.shortToast(this, "qq或微信必须完善其中一个哦");
            return;
        }
        final  String invitationCode= codeEt.getText().toString();
        // The dialog opened here is closed by the upload error callback or by the profile
        // request's subscriber.
        showProgressDialog(this, false);
        if (fileInfo!=null) {
            ArrayList<FileInfo> infos = new ArrayList<>();
            infos.add(fileInfo);
            // The file is uploaded first so that headUrl holds the uploaded name before
            // uploadUserInfo reads it.
            UploadFileUtil.uploadFile(this, infos, new UploadCallBackListener() {
                @Override
                public void onError() {
                    ToastUtils.shortToast(PrefectProfileActivity.this, "图片上传失败");
                    closeProgressDialog();
                }

                @Override
                public void OnSucess(FileInfo fileInfo) {
                    // The uploaded name may lack the host; the success handler of the profile
                    // request adds the prefix before using it for the chat profile.
                    headUrl=fileInfo.getFileName();
                    uploadUserInfo(birthday, nickName, workName,wechatNo, qqNo, invitationCode);
                }
            });
        }else{
            uploadUserInfo(birthday, nickName, workName,wechatNo, qqNo, invitationCode);
        }
    }

    /**
     * Reads headUrl at call time, so it must run only after any avatar upload has finished; a null
     * subscription closes the dialog opened by the caller.
     */
    private void uploadUserInfo(String birthday, final String nickName, String workName, String wechatNo, String qqNo, String invitationCode) {
        Subscription subscription = userModel.upRegisterUserInfo(InfoUtil.getToken(),
                birthday, workName, nickName, wechatNo,qqNo,invitationCode,
                headUrl, PhoneUtil.getAppVersion(this), getUpRegisterUserInfoSubscriber());
        if (subscription == null){
            closeProgressDialog();
        }else{
            loadData(subscription);
        }
    }


    @SuppressLint("CheckResult")
    private void prepareToSelect(){
        // requestEachCombined emits one result for all three permissions: granted only if every
        // permission is granted; rationale if any was denied but can still be asked for; otherwise
        // the denial is permanent and PermissionDialog is shown.
        rxPermissions.requestEachCombined(Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(permission -> {
                    if (permission.granted){
                        selectPhoto();
                    }else if (permission.shouldShowRequestPermissionRationale){
                        ToastUtils.shortToast(this,"用户拒绝了权限无法完成");
                    }else {
                        PermissionDialog dialog = new PermissionDialog();
                        dialog.show(getSupportFragmentManager(), "");
                    }
                });
    }

    public void selectPhoto() {
        // One image, camera allowed, with crop and compression both on; onActivityResult reads the
        // cut and compressed paths from this result, so it relies on both options staying enabled.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .minSelectNum(1)
                .previewImage(true)
                .isCamera(true)
                .isZoomAnim(true)
                .enableCrop(true)
                .compress(true)
                .synOrAsy(true)
                .glideOverride(160, 160)
                .hideBottomControls(false)
                .freeStyleCropEnabled(false)
                .circleDimmedLayer(false)
                .showCropFrame(false)
                .showCropGrid(false)
                .minimumCompressSize(100)
                .cropCompressQuality(90)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    private void initTimePicker() {//Dialog 模式下，在底部弹出
        // Year, month and day columns only (the setType flags), shown as a dialog that slides up
        // from the bottom.
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                LogUtils.i(AppBaseActivity.class.getSimpleName(),"onTimeSelect");
                // A date that fails checkAdult leaves the previous birthday text unchanged and
                // shows a toast instead.
                if (DateTimeUtils.checkAdult(date)) {
                    birthTv.setText(DateUtils.getTime(date));
                }else{
                    ToastUtils.shortToast(PrefectProfileActivity.this, "年龄不能小于18岁哦");
                }
            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        LogUtils.i(AppBaseActivity.class.getSimpleName(),"onTimeSelectChanged");
                    }
                }).setType(new boolean[]{true, true, true,false, false, false})
                .isDialog(true)
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LogUtils.i(AppBaseActivity.class.getSimpleName(),"onCancelClickListener");
                    }
                })
                .build();
        try{
            Calendar calendar=Calendar.getInstance();
            // Starts the wheel on today's month and day 18 years back, the latest date that still
            // passes the adult check.
            calendar.add(Calendar.YEAR, -18);
            pvTime.setDate(calendar);
        }catch (Exception e){
            e.printStackTrace();
        }

        // The dialog container is stretched to full width with no side margins and pinned to the
        // bottom of the window.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//修改位置
                dialogWindow.setDimAmount(0.1f);//修改窗口后背景透明度
            }
        }
    }

    private BaseSubscriber<BaseResponse<Object, Object>> getUpRegisterUserInfoSubscriber() {
        // Opens the progress dialog again as the subscriber is created; onNext and onError both
        // close it.
        showProgressDialog(this, false);
        return new BaseSubscriber<BaseResponse<Object, Object>>(getApplicationContext()) {
            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                closeProgressDialog();
                e.printStackTrace();
            }

            @Override
            public void onNext(BaseResponse<Object, Object> t) {
                super.onNext(t);
                closeProgressDialog();
                ToastUtils.shortToast(getApplicationContext(), t.getMsg());
                // On success the profile is marked complete and logged in through InfoUtil, the
                // home screen opens, and then the avatar and nickname go to the chat profile.
                if (t.isOk()) {
                    InfoUtil.setIsPerfect("-1");
                    InfoUtil.setIsLogined(1);
                    ActivityUtil.gotoHome(PrefectProfileActivity.this);
                    // Example: an uploaded name such as "head/t1.jpg" gets the fixed host prefix,
                    // while an address already starting with "http" (a social-login avatar) is
                    // used as is; an empty headUrl is passed on unchanged.
                    if (!TextUtils.isEmpty(headUrl) && !headUrl.startsWith("http")){
                        headUrl="http://app.example/"+headUrl;
                    }
                    TimUtil.getInstance().updateProfile(headUrl,nickName);
                    // Removes the picture selector's cached crop and compress files once the
                    // profile is saved.
                    PictureFileUtils.deleteCacheDirFile(PrefectProfileActivity.this);
                }
            }
        };
    }

    /**
     * Only shows the server's message for the invitation-code request; nothing is stored.
     */
    private BaseSubscriber<BaseResponse<Object, Object>> getAcceptCodeSubscriber() {

        showProgressDialog(this, false);
        return new BaseSubscriber<BaseResponse<Object, Object>>(getApplicationContext()) {
            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                closeProgressDialog();
                e.printStackTrace();
            }

            @Override
            public void onNext(BaseResponse<Object, Object> t) {
                super.onNext(t);
                closeProgressDialog();
                ToastUtils.shortToast(getApplicationContext(), t.getMsg());
            }
        };
    }

    /**
     * On the first tap the list is empty, so the names are fetched with id "0" and loadOtherInfo
     * reopens this method once they arrive.
     */
    private void showWorks() {
        if (ArrayUtil.isEmpty(works)) {
            loadOtherInfo("0");
        } else {
            String current = workTv.getText().toString();
            // The current text is passed as the initial selection; picking an entry writes
            // works.get(index) into the field.
            SingleOptionsPicker<String> picker = new SingleOptionsPicker<>(this,getString(R.string.select_work), current, works,
                    (index, index2, index3, v) -> workTv.setText(works.get(index)));
            picker.show();
        }
    }
    /**
     * Appends names without clearing works; showWorks calls this only while the list is empty.
     */
    private void loadOtherInfo(String workId){
        Subscription subscription = ownImp.getOtherSetItem(InfoUtil.getToken(),workId, new BaseSubscriber<BaseResponse<List<OtherItem>, Object>>(this) {
            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                closeProgressDialog();
                ToastUtils.shortToast(PrefectProfileActivity.this, R.string.http_request_fail);
            }

            @Override
            public void onNext(BaseResponse<List<OtherItem>, Object> t) {
                super.onNext(t);
                closeProgressDialog();
                if (t.isOk()){
                   // An ok response with no items leaves works empty, so nothing opens and the
                   // next tap fetches again.
                   for (OtherItem info:t.getData())
                       works.add(info.getName());
                   if (!ArrayUtil.isEmpty(works))
                       showWorks();
               }
            }
        });
        // The progress dialog is shown only when a subscription was created; a null subscription
        // shows nothing and needs no closing.
        if (subscription!=null){
            showProgressDialog(this,true);
            loadData(subscription);
        }
    }
}
