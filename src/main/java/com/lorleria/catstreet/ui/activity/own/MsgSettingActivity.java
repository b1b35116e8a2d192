/*
 * Shows two message switches, one for chat and one for system messages, which start from locally
 * saved preferences and are then replaced by the server's settings. initViews calls initData,
 * which creates the API client, starts the settings request and restores both switches before any
 * listener is attached, so that restore sends nothing. When the settings arrive, refreshView maps
 * the first list entry to the chat row and the second to the system-message row and records their
 * ids. Each toggle afterwards writes its state to preferences, and it sends it to the server only
 * once that row's id is known.
 */
package com.lorleria.catstreet.ui.activity.own;

import android.text.TextUtils;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.lorleria.catstreet.R;
import com.lorleria.catstreet.base.AppBaseActivity;
import com.lorleria.catstreet.bean.own.MsgSetting;
import com.lorleria.catstreet.config.AppConfig;
import com.lorleria.catstreet.httpservice.impl.OwnApiImpl;
import com.lorleria.catstreet.httpservice.net.BaseResponse;
import com.lorleria.catstreet.httpservice.net.BaseSubscriber;
import com.lorleria.catstreet.httpservice.net.ExceptionHandle;
import com.lorleria.catstreet.util.ArrayUtil;
import com.lorleria.catstreet.util.InfoUtil;
import com.lorleria.catstreet.util.ShareUtil;

import java.util.List;

import rx.Subscription;

public class MsgSettingActivity extends AppBaseActivity {

    @BindView(R.id.tv_title)
    TextView titleTv;
    @BindView(R.id.im_title)
    TextView imTitleTv;
    @BindView(R.id.im_desc)
    TextView imDescTv;
    @BindView(R.id.system_title)
    TextView pushTitleTv;
    @BindView(R.id.msg_desc)
    TextView pushDescTv;

    @BindView(R.id.chat_switch)
    Switch imSwitch;

    @BindView(R.id.system_msg_switch)
    Switch msgSwitch;

    private OwnApiImpl ownImpl;

    private ShareUtil shareUtil;

    private List<MsgSetting> msgSettings;

    /**
     * Server-side ids of the two settings, filled in by refreshView; they must be numeric because
     * the listeners parse them with Integer.valueOf.
     */
    private String imId, msgId;

    @Override
    public void onClick(View v) {
        super.onClick(v);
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
    protected void initViews() {
        super.initViews();

        titleTv.setText(getString(R.string.msg_setting));
        // initData has to run before the listeners below are attached, because they use shareUtil,
        // which initData assigns.
        initData();

        imSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (!TextUtils.isEmpty(imId)) {
                    // The setting's id serves as the request's type, and the status is 1 for on
                    // and 0 for off.
                    setStatus(Integer.valueOf(imId), isChecked ? 1 : 0);
                }
            shareUtil.setBoolean(AppConfig.IM_CHECK, isChecked ? true : false);
        });

        msgSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (!TextUtils.isEmpty(msgId)) {
                    setStatus(Integer.valueOf(msgId),  isChecked ? 1 : 0);
                }
            shareUtil.setBoolean(AppConfig.MSG_CHECK, isChecked ? true : false);
        });
    }

    @Override
    protected void initData() {
        super.initData();
        ownImpl = new OwnApiImpl(this);
        loadSettingData();

        // 读取开关状态
        shareUtil = ShareUtil.getInstance(this);
        // Both switches default to on when nothing has been saved yet.
        imSwitch.setChecked(shareUtil.getBoolean(AppConfig.IM_CHECK, true));
        msgSwitch.setChecked(shareUtil.getBoolean(AppConfig.MSG_CHECK, true));
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Sends one setting change with the stored token; the empty onError means a failed request
     * leaves the switch as the user set it, with no rollback.
     */
    private void setStatus(int type, int status) {
        Subscription subscribe = ownImpl.setUserSetting(InfoUtil.getToken(),
                type, status, new BaseSubscriber<BaseResponse<Object, Object>>(this) {
                    @Override
                    public void onNext(BaseResponse<Object, Object> response) {
                        super.onNext(response);
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponseThrowable e) {
                    }
                });
        if (subscribe != null) {
            // The subscription is handed to loadData only when the API call returned one.
            loadData(subscribe);
        }
    }

    /**
     * Fetches the user's setting list with the stored token, and only an ok response changes the
     * screen.
     */
    private void loadSettingData() {
        Subscription subscribe = ownImpl.getUserSetting(InfoUtil.getToken(),
                new BaseSubscriber<BaseResponse<List<MsgSetting>, Object>>(this) {
                    @Override
                    public void onNext(BaseResponse<List<MsgSetting>, Object> response) {
                        super.onNext(response);
                        if (response.isOk()) {
                            msgSettings = response.getData();
                            refreshView();
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponseThrowable e) {
                    }
                });
        if (subscribe != null) {
            loadData(subscribe);
        }
    }

    private void refreshView() {
        // A null or empty list keeps the states restored from preferences.
        if (ArrayUtil.isEmpty(msgSettings)) {
            return;
        }

        // The list is read by position, not by type, so the first entry always drives the chat
        // row.
        MsgSetting im = msgSettings.get(0);
        imTitleTv.setText(im.getTypeName());

        // setChecked fires the listener when the state changes, but imId is still empty on the
        // first sync, so the server value is written to preferences without being sent back.
        imSwitch.setChecked("1".equals(im.getSetValue()) ? true : false);
        imId = im.getId();

        // With a one-element list only the chat row is updated and msgId stays null, so
        // system-message toggles are then saved locally only.
        if (msgSettings.size() > 1) {
            MsgSetting push = msgSettings.get(1);
            pushTitleTv.setText(push.getTypeName());

            msgSwitch.setChecked("1".equals(push.getSetValue()) ? true : false);
            msgId = push.getId();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_msg_setting;
    }
}
