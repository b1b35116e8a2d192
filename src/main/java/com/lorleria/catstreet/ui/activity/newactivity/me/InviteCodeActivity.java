/*
 * Shows the user's own invitation code and the inviter's code, and lets the user submit the
 * inviter's code. The inviter's code comes from ShareTrace wake-up data. wakeUpListener parses
 * that data into the shared static AppConfig.INVITATIONCODE, both on launch in onCreate and when a
 * new intent arrives in onNewIntent. The save button sends that static value with the token and
 * user id through UserApiImpl. getInviteCodeSubscriber opens a progress dialog, which is closed in
 * onNext, in onError, or at once when no Subscription is returned.
 */
package com.lorleria.catstreet.ui.activity.newactivity.me;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.net.shoot.sharetracesdk.AppData;
import cn.net.shoot.sharetracesdk.ShareTrace;
import cn.net.shoot.sharetracesdk.ShareTraceWakeUpListener;

import com.gyf.immersionbar.ImmersionBar;
import com.lorleria.catstreet.R;
import com.lorleria.catstreet.base.AppBaseActivity;
import com.lorleria.catstreet.bean.user.InvitationCodeEntity;
import com.lorleria.catstreet.config.AppConfig;
import com.lorleria.catstreet.httpservice.impl.UserApiImpl;
import com.lorleria.catstreet.httpservice.net.BaseResponse;
import com.lorleria.catstreet.httpservice.net.BaseSubscriber;
import com.lorleria.catstreet.httpservice.net.ExceptionHandle;
import com.lorleria.catstreet.util.InfoUtil;
import com.lorleria.catstreet.util.LogUtils;
import com.lorleria.catstreet.util.ToastUtils;

import rx.Subscription;

public class InviteCodeActivity extends AppBaseActivity {

    private RelativeLayout layoutBack;
    private RelativeLayout layoutRightBaoCunText;
    private TextView tvTitle;
    /**
     * Filled once in initViews with the user's own code from InfoUtil.
     */
    private TextView invite_code_tv;
    /**
     * Shows the inviter label followed by AppConfig.INVITATIONCODE as it stood at the end of
     * onCreate.
     */
    private TextView invite_code_et;
    private UserApiImpl userModel;
    private RelativeLayout empty;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite_code;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Handles wake-up data for an intent delivered to an already running instance; the
        // listener updates AppConfig.INVITATIONCODE, but the label set in onCreate is not
        // refreshed here.
        ShareTrace.getWakeUpTrace(intent, wakeUpListener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("sharetrace", "wakeUpListener");
        // Reads wake-up data from the launching intent before the views are set up.
        ShareTrace.getWakeUpTrace(getIntent(), wakeUpListener);
        userModel = new UserApiImpl(this);
        initViews();
        initData();
        // An empty code leaves only the label prefix on screen.
        if (TextUtils.isEmpty(AppConfig.INVITATIONCODE)) {
            invite_code_et.setText("邀请人邀请码:");
        } else {
            invite_code_et.setText("邀请人邀请码:" + AppConfig.INVITATIONCODE);
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // A white status bar is drawn into the R.id.status view, with dark status bar text.
        ImmersionBar.with(this).statusBarView(R.id.status).statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.2f).init();
    }


    @Override
    protected void initViews() {
        layoutBack = (RelativeLayout) findViewById(R.id.layout_back);
        layoutRightBaoCunText = (RelativeLayout) findViewById(R.id.layout_right_baocun_text);
        // Makes the right-hand save button visible for this screen.
        layoutRightBaoCunText.setVisibility(View.VISIBLE);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        invite_code_tv = (TextView) findViewById(R.id.invite_code_tv);
        invite_code_et = (TextView) findViewById(R.id.invite_code_et);
        tvTitle.setText("邀请码");
        invite_code_tv.setText("我的邀请码: " + InfoUtil.getInvitationCode());
    }

    @Override
    protected void initData() {
        layoutBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        layoutRightBaoCunText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The request sends AppConfig.INVITATIONCODE, not the text shown in
                // invite_code_et.
                if (TextUtils.isEmpty(invite_code_et.getText().toString())){
                    ToastUtils.shortToast(InviteCodeActivity.this, "请输入邀请码");
                }else {
                    // Creating the subscriber already shows the progress dialog, so a null
                    // Subscription has to close it here; a non-null one goes to loadData.
                    Subscription saveInvitationCode = userModel.saveInvitationCode(InfoUtil.getToken(),
                            InfoUtil.getUserId(), AppConfig.INVITATIONCODE, getInviteCodeSubscriber());
                    if (saveInvitationCode == null) {
                        closeProgressDialog();
                    } else {
                        loadData(saveInvitationCode);
                    }
                }
            }
        });
    }

    /**
     * Side effect: the progress dialog is shown as soon as this method is called, before any
     * request is made.
     */
    private BaseSubscriber<BaseResponse<InvitationCodeEntity, Object>> getInviteCodeSubscriber() {
        showProgressDialog(this, false);
        return new BaseSubscriber<BaseResponse<InvitationCodeEntity, Object>>(getApplicationContext()) {

            @Override
            public void onNext(BaseResponse<InvitationCodeEntity, Object> response) {
                super.onNext(response);
                closeProgressDialog();
                if (response.isOk()) {
                    InvitationCodeEntity data = response.getData();
                    // Success only logs the returned entity; nothing on screen changes.
                    LogUtils.i("tag:", "token == " + data);
                } else {
                    ToastUtils.shortToast(getApplicationContext(),
                            response.getMsg());
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable t) {
                closeProgressDialog();
                // Failure shows a generic request-failed toast, then a long toast with the
                // throwable's text.
                ToastUtils.shortToast(getApplicationContext(),
                        R.string.http_request_fail);
                t.printStackTrace();
                ToastUtils.LongToast(getApplicationContext(), t.toString());
            }

        };
    }

    /**
     * Reads fixed character ranges from appData's string form; the logged ranges are left empty
     * when that string is too short for them.
     */
    private ShareTraceWakeUpListener wakeUpListener = new ShareTraceWakeUpListener() {
        @Override
        public void onWakeUp(AppData appData) {
            Log.i("AppBaseActivity", "appData=" + appData.toString());
            // Both guarded substrings are only logged, e.g. a 30-character string gives the 4
            // characters at indexes 20 to 23 and an empty second value, since 30 is below 45.
            String substring = appData.toString().length() >= 24 ? appData.toString().substring(20, 24) : "";
            Log.i("AppBaseActivity", "appData=" + substring);
            String IMEI = appData.toString().length() >= 45 ? appData.toString().substring(35, 45) : "";
            Log.i("AppBaseActivity", "appData=" + IMEI);

            String s = appData.toString();
            // If the first comma-separated field contains "null", the shared code is cleared.
            // Otherwise characters 35 to 44 become the code, e.g. a 50-character string gives its
            // 10 characters starting at index 35.
            String[] arr = s.split(",");
            if (arr[0].contains("null")) {
                AppConfig.INVITATIONCODE = "";
            } else {
                AppConfig.INVITATIONCODE = appData.toString().substring(35, 45);
            }
        }
    };
}
