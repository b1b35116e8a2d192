/*
 * Lets the user write and publish a text post with optional images. Selected images arrive as an
 * EventBus list and are turned into upload records. Pressing publish checks that there is text or
 * an image, reads the switch, and asks the server whether the user may publish. If allowed, the
 * images are uploaded and the post is sent once every upload has succeeded; if not, a dialog
 * offers payment, authentication or membership. A successful payment comes back as a PayEvent
 * carrying an order number, which triggers the permission check again.
 */
package com.lorleria.catstreet.ui.activity.radio;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.lorleria.catstreet.R;
import com.lorleria.catstreet.base.AppBaseActivity;
import com.lorleria.catstreet.bean.FileInfo;
import com.lorleria.catstreet.bean.pay.CheckAuthBean;
import com.lorleria.catstreet.callback.UploadCallBackListener;
import com.lorleria.catstreet.event.PayEvent;
import com.lorleria.catstreet.event.PublishEvent;
import com.lorleria.catstreet.event.PublishResultEvent;
import com.lorleria.catstreet.httpservice.impl.PayApiImpl;
import com.lorleria.catstreet.httpservice.impl.RadioApiImpl;
import com.lorleria.catstreet.httpservice.net.BaseResponse;
import com.lorleria.catstreet.httpservice.net.BaseSubscriber;
import com.lorleria.catstreet.httpservice.net.ExceptionHandle;
import com.lorleria.catstreet.ui.activity.newactivity.zhenren.RenZhengActivity;
import com.lorleria.catstreet.ui.activity.own.VipActivity;
import com.lorleria.catstreet.util.ActivityUtil;
import com.lorleria.catstreet.util.ArrayUtil;
import com.lorleria.catstreet.util.FileUtils;
import com.lorleria.catstreet.util.InfoUtil;
import com.lorleria.catstreet.util.LogUtils;
import com.lorleria.catstreet.util.PhoneUtil;
import com.lorleria.catstreet.util.ToastUtils;
import com.lorleria.catstreet.util.UploadFileUtil;
import com.lorleria.catstreet.weight.dialog.CommonDialog;
import com.lorleria.catstreet.weight.dialog.NotVIPDialog;
import com.lorleria.catstreet.weight.dialog.PayDialog;
import com.lorleria.catstreet.weight.view.newweight.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;

public class PushDynamicActivity extends AppBaseActivity {

    @BindView(R.id.tv_title)
    TextView titleTv;
    @BindView(R.id.desc_content)
    EditText descContent;
    @BindView(R.id.switch_view)
    Switch aSwitch;
    @BindView(R.id.tip)
    TextView tipTv;

    /**
     * Found by id in initData rather than bound.
     */
    private TextView desctv;
    private RelativeLayout publish;

    /**
     * Remote file names for the current selection, kept alongside fileInfos; prepareToUpload uses
     * this list to tell whether any image was chosen.
     */
    private List<String> images;
    private ArrayList<FileInfo> fileInfos;
    /**
     * Order number from the last successful payment, sent with each permission check; empty until
     * a PayEvent arrives.
     */
    private String mOrderNo = "";
    private String desc;
    private PayDialog payDialog;

    private PayApiImpl payApiImpl;
    /**
     * 0 when the switch is on and 1 when it is off; sent as both visibility arguments of
     * addLifeDynamics.
     */
    private int isSameSexShow;
    private RadioApiImpl radioModel;
    private Subscription radioSub;
    private CommonDialog mDialog;
    private boolean isMemeber;
    private CheckAuthBean checkAuth;
    /**
     * Uploads that have succeeded in the current attempt, compared with fileInfos.size() to decide
     * when to send.
     */
    private int count;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        StatusBarUtil.immersive(this);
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
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.layout_publish:
                // Reset so the upload count starts from zero for this publish attempt.
                count = 0;
                prepareToUpload();
                break;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PublishEvent event) {
        event.getType();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(List<LocalMedia> selectList) {
        // Each selection replaces the previous one; a null or empty list leaves both lists empty.
        fileInfos.clear();
        images.clear();
        if (ArrayUtil.isEmpty(selectList)) {
            return;
        }
        for (LocalMedia media : selectList) {
            FileInfo info = new FileInfo();
            Log.d("pathxte",media.getPath());
            // Remote name: the user upload directory, then the value from PhoneUtil.getTid, then
            // the source file's suffix.
            String path = UploadFileUtil.getUserLifePath() + PhoneUtil.getTid(this) + FileUtils.getFileSuffix(media.getPath());
            images.add(path);
            info.setFileName(path);
            info.setFilePath(media.getCompressPath());
            // This second call overwrites the compressed path, so the original file at
            // media.getPath() is the one uploaded.
            info.setFilePath(media.getPath());
            fileInfos.add(info);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PayEvent event) {
        if (event.isOk()) {
            // The order number is taken from the pay dialog that was shown, and permission is then
            // checked again with it.
            PayDialog payDialog = this.payDialog;
            if (payDialog != null) {
                mOrderNo = payDialog.orderNo;
            }
            checkAuth();
        }
    }
    /**
     * Character limit enforced by the text watcher, below the 240 allowed by the input filter.
     */
    private int num = 200;

    @Override
    protected void initData() {
        titleTv.setText("写动态");
        publish = (RelativeLayout) findViewById(R.id.layout_publish);
        desctv = (TextView) findViewById(R.id.desc_tv);
        publish.setVisibility(View.VISIBLE);
        radioModel = new RadioApiImpl(context);


        // The filter stops input past 240 characters; the watcher then trims anything past num.
        descContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(240)});
        images = new ArrayList<>();
        fileInfos = new ArrayList<>();

        obtainMember();
        descContent.addTextChangedListener(new TextWatcher() {
            private CharSequence wordNum;//记录输入的字数
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                wordNum = s;//实时记录输入的字数
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The counter label always uses a fixed 200 as its maximum.
                desctv.setText(editable.length()+"/"+"200");

                selectionStart = descContent.getSelectionStart();
                selectionEnd = descContent.getSelectionEnd();
                // Past num characters, the excess characters just before the cursor are removed in
                // one step and the text is set again. The cursor is then moved to the end.
                if (wordNum.length() > num) {
                    // E.g. with num 200, 203 characters and the cursor at 203, the range 200 to
                    // 203 is deleted, leaving 200.
                    editable.delete(selectionStart - (wordNum.length() - num), selectionEnd);
                    // The deletion and this setText each fire the watcher again, but the text is
                    // then at most num long, so no further trimming happens.
                    descContent.setText(editable);
                }
                // Moving the cursor to the end after every change keeps it valid after text has
                // been trimmed.
                descContent.setSelection(editable.length());//设置新的光标所在位置
            }
        });


    }


    // 认证类型 1发布动态
    private void checkAuth() {
        // Asks the server, with auth type 1 and the current order number, whether the user may
        // publish now. With permission, the post is sent, after uploading the images if there are
        // any. Without permission, handleExceptionPush offers ways to gain it. A non-ok response
        // shows the server's message, and a request error shows a generic failure toast.
        showProgressDialog(this, false);
        Subscription subscription = PayApiImpl.checkAuth(InfoUtil.getToken(), 1,
                mOrderNo, null, null, null, PhoneUtil.getAppVersion(getApplicationContext()), new BaseSubscriber<BaseResponse<CheckAuthBean, Object>>(this) {
                    @Override
                    public void onError(ExceptionHandle.ResponseThrowable e) {
                        closeProgressDialog();
                        ToastUtils.shortToast(PushDynamicActivity.this, R.string.http_request_fail);
                    }

                    @Override
                    public void onNext(BaseResponse<CheckAuthBean, Object> response) {
                        super.onNext(response);
                        closeProgressDialog();
                        if (response.isOk()) {
                            checkAuth = response.getData();
                            if (checkAuth.getHaveAuth() == 1) {
                                //有权限
                                if (ArrayUtil.isEmpty(fileInfos)) {
                                    images.clear();
                                    showProgressDialog(PushDynamicActivity.this, false);
                                    sendDynamic();
                                } else {
                                    showProgressDialog(PushDynamicActivity.this, false);
                                    Log.d("fileInfos",""+fileInfos);
                                    UploadFileUtil.uploadFile(PushDynamicActivity.this, fileInfos, new UploadCallBackListener() {
                                        @Override
                                        public void onError() {
                                            ToastUtils.shortToast(PushDynamicActivity.this, "图片上传失败");
                                            closeProgressDialog();
                                        }

                                        @Override
                                        public void OnSucess(FileInfo fileInfo) {
                                            count++;
                                            // The post is sent only when every file has reported
                                            // success; a single failure shows a toast and closes
                                            // the dialog, and that attempt sends nothing.
                                            if (count == fileInfos.size()) {
                                                sendDynamic();
                                            }
                                        }
                                    });

                                }
                            } else {
                                handleExceptionPush();
                            }
                        } else {
                            ToastUtils.shortToast(PushDynamicActivity.this, response.getMsg() + "");
                        }
                    }
                });
        if (subscription != null) {
            // The progress dialog is opened only once a subscription exists to close it.
            showProgressDialog(this, false);
            loadData(subscription);
        }
    }


    private void prepareToUpload() {
        // Trimmed, so text made only of spaces counts as empty.
        desc = descContent.getText().toString().trim();

        // Either text or at least one image is enough to continue.
        if (TextUtils.isEmpty(desc) && ArrayUtil.isEmpty(images)) {
            ToastUtils.shortToast(this, "内容或者图片没有选择哦");
            return;
        }

        isSameSexShow = aSwitch.isChecked() ? 0 : 1;

        checkAuth();
    }


    private void sendDynamic() {
        // The comma-separated remote names of all selected files, or an empty string when none are
        // selected.
        String urls = generateUrls();
        LogUtils.i("xxx", "urls:" + urls);

        radioSub = radioModel.addLifeDynamics(InfoUtil.getToken(), desc
                , "", isSameSexShow, isSameSexShow, urls, new BaseSubscriber<BaseResponse>(context) {
                    @Override
                    public void onError(ExceptionHandle.ResponseThrowable e) {
                        closeProgressDialog();
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        super.onNext(response);
                        closeProgressDialog();
                        super.onNext(response);
                        // On success a PublishResultEvent(1) is posted, the picture cache
                        // directory is cleared and the screen closes; a failure to post is
                        // ignored, while a cache error is shown as a toast.
                        if (response.isOk()) {
                            try {
                                PublishResultEvent result = new PublishResultEvent(1);
                                EventBus.getDefault().post(result);
                            } catch (Exception e) {
                            }
                            try {
                                PictureFileUtils.deleteCacheDirFile(PushDynamicActivity.this);
                            } catch (Exception e) {
                                ToastUtils.shortToast(PushDynamicActivity.this, e.getMessage());
                            }
                            finish();
                        }
                        // Reached in every case, so the server's message is shown after success as
                        // well as after a refusal.
                        ToastUtils.shortToast(PushDynamicActivity.this.context, response.getMsg());
                    }
                });
        if (radioSub != null) {
            loadData(radioSub);
        }
    }

    private void handleExceptionPush() {
        // No dialog is shown until both the user info and a permission result exist.
        if (ownInfo == null) {
            return;
        }

        if (checkAuth == null) {
            return;
        }

        // Members are only offered payment. The dialog is built once and reused, and isAdded keeps
        // a second tap from showing it twice.
        if (1 == ownInfo.getIsMember()) {
            String str = getString(R.string.push_dynamic_tip_money);
            String content = String.format(str, checkAuth.getPayMoney() + "");
            if (mDialog == null) {
                mDialog = CommonDialog.newInstance("本日免费机会已用完", content, "取消", "立即支付");
                mDialog.setCancelListener(view -> mDialog.dismiss());
                mDialog.setConfirmListener(view -> {
                    showPayDialog();
                    mDialog.dismiss();
                });
            }
            if (!mDialog.isAdded()) {
                mDialog.show(getSupportFragmentManager(), "");
            }
        } else {

            // The %s in this template is filled below with an authentication phrase or a
            // membership phrase, chosen by gender.
            String tip = "支付" + checkAuth.getPayMoney() + "元发布动态，%s享有每天" + checkAuth.getHyNum() + "次免费发布机会。";
            String unLockBtnText;
            // Gender "2" leads to authentication and any other value to the VIP screen, both in
            // the tip here and on the upgrade button.
            if ("2".equals(ownInfo.getGender())) {
                tip = String.format(tip, "认证成功后");
                unLockBtnText = "我要去认证";
            } else {
                tip = String.format(tip, "升级为会员");
                unLockBtnText = "升级为会员";
            }

            String con = "付费发布(" + checkAuth.getPayMoney() + "元)";

            NotVIPDialog dialog = NotVIPDialog.newInstance("发布动态", tip, "取消", unLockBtnText, con);
            dialog.setCancelListener(view -> dialog.dismiss());
            dialog.setUnlockListener(view -> {
                dialog.dismiss();
                showPayDialog();
            });
            dialog.setUpgradeListener(view -> {
               if ("2".equals(ownInfo.getGender())){
                   Bundle bundle_one = new Bundle();
                   bundle_one.putString("isAuth", ownInfo.getIsAuth());
                   ActivityUtil.startActivityNoFinishWithBundle(this, RenZhengActivity.class, bundle_one);
               }else {
                   Bundle bundle = new Bundle();
                   bundle.putParcelable("userinfo", ownInfo);
                   ActivityUtil.startActivityNoFinishWithBundle(this, VipActivity.class, bundle);
               }
                dialog.dismiss();
            });
            // A new dialog for non-members is created on each call.
            dialog.show(getSupportFragmentManager(), "");
        }
    }


    private void showPayDialog() {
        // One PayDialog is kept and reused; its arguments are replaced on each call, and its
        // orderNo is later read by the PayEvent handler.
        if (payDialog == null) {
            payDialog = new PayDialog();
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable("checkauth", checkAuth);
        bundle.putString("activity", "PushDynamicActivity");
        payDialog.setArguments(bundle);
        payDialog.show(getSupportFragmentManager(), "");
    }


    private String generateUrls() {
        // E.g. names a, b and c give "a,b,c", a single name gives itself, and an empty list gives
        // an empty string.
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < fileInfos.size(); i++) {
            buffer.append(fileInfos.get(i).getFileName());
            if (i < fileInfos.size() - 1) {
                buffer.append(",");
            }
        }

        return buffer.toString();
    }

    @Override
    protected int getLayoutId() {
        // Layout holding the bound title, text box, switch and tip, plus the publish button and
        // counter that initData looks up by id.
        return R.layout.activity_push_dynamic;
    }


}
