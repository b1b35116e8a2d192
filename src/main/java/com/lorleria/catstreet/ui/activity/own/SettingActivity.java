/*
 * Settings screen that sends taps on its rows to other screens, shows and clears the local cache
 * size, and logs the user out. initViews measures the cache and creates the API client that logout
 * needs. Logout has two steps: a server request, then local teardown inside its response callback.
 */
package com.lorleria.catstreet.ui.activity.own;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lorleria.catstreet.R;
import com.lorleria.catstreet.base.AppBaseActivity;
import com.lorleria.catstreet.httpservice.impl.OwnApiImpl;
import com.lorleria.catstreet.httpservice.net.BaseResponse;
import com.lorleria.catstreet.httpservice.net.BaseSubscriber;
import com.lorleria.catstreet.httpservice.net.ExceptionHandle;
import com.lorleria.catstreet.ui.activity.WebViewActivity;
import com.lorleria.catstreet.util.ActivityUtil;
import com.lorleria.catstreet.util.CleanDataUtils;
import com.lorleria.catstreet.util.FileUtils;
import com.lorleria.catstreet.util.InfoUtil;
import com.lorleria.catstreet.util.JPushHelper;
import com.lorleria.catstreet.util.LogUtils;
import com.lorleria.catstreet.util.TimUtil;
import com.lorleria.catstreet.weight.view.newweight.StatusBarUtil;

import rx.Subscription;

/**
 * des:设置
 */
public class SettingActivity extends AppBaseActivity {

    private OwnApiImpl ownImpl;

    @BindView(R.id.tv_title)
    TextView titleTv;
    @BindView(R.id.cache)
    TextView cacheTv;

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.logout:   //退出登录
                logout();
                break;
            case R.id.modify_pwd:  //修改密码
                ActivityUtil.startActivityNoFinish(this, ModifyPwdActivity.class);
                break;
            case R.id.push_setting: //推送设置
                ActivityUtil.startActivityNoFinish(this, MsgSettingActivity.class);
                break;
            case R.id.app_pwd:  // 密码锁设置
                Bundle bundle = new Bundle();
                bundle.putBoolean("fromSetting", true);
                ActivityUtil.startActivityNoFinishWithBundle(this, GestureLockActivity.class, bundle);
                break;
            case R.id.clear_cache:   //清除缓存
                // The label is set to 0M directly; the cache is not measured again after clearing.
                CleanDataUtils.cleanInternalCache(this);
                cacheTv.setText("0M");
                break;
            case R.id.user_argment:
                Bundle bundle2 = new Bundle();
                bundle2.putString("url", "http://api.example:8345/shopapp//agree/index.do");
                ActivityUtil.startActivityNoFinishWithBundle(this, WebViewActivity.class, bundle2);
                break;
            case R.id.phone_setting:
                ActivityUtil.startActivityNoFinish(this, ChangePhoneActivity.class);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initViews() {
        super.initViews();

        StatusBarUtil.immersive(this);
        titleTv.setText(getString(R.string.setting_title));

        // The image cache path is built only for the log line. The size shown comes from
        // getTotalCacheSize.
        String sdCardPath = FileUtils.getApkSdCardPath(this);
        String cacheImgPath = sdCardPath + "cache/image_manager_disk_cache/";
        LogUtils.i("cache", "path:" + cacheImgPath);
        // If measuring the cache throws, the label keeps its layout text and the screen still
        // opens.
        try {
            String cacheSize = CleanDataUtils.getTotalCacheSize(this);
            cacheTv.setText(cacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // logout needs this client, so it has to be set before the logout row can work.
        ownImpl = new OwnApiImpl(this);
    }

    /**
     * 退出登录
     */
    private void logout() {
        // Local teardown runs on any server response, ok or not. Stored info is cleared, the chat
        // session and push are stopped, and then ActivityUtil.logoutActivity handles navigation.
        // On an error, only the dialog closes and nothing local is cleared.
        Subscription subscription = ownImpl.loginOut(InfoUtil.getToken(), new BaseSubscriber<BaseResponse<Object, Object>>(this) {

                    @Override
                    public void onError(ExceptionHandle.ResponseThrowable e) {
                        closeProgressDialog();
                    }

                    @Override
                    public void onNext(BaseResponse<Object, Object> baseResponse) {
                        super.onNext(baseResponse);
                        closeProgressDialog();
                        InfoUtil.clear();
                        TimUtil.getInstance().logout();
                        JPushHelper.getInstance().stopPush();
                        ActivityUtil.logoutActivity(SettingActivity.this);
                    }
                });
        // No dialog is shown unless a request actually started, so none is left open.
        if (subscription != null) {
            showProgressDialog(this, false);
            loadData(subscription);
        }
    }

}
