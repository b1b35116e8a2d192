/*
 * Lets the user pick a sex once and confirm it in a dialog, then sends it with the stored token
 * through updateUserSex. Tapping a container stores "1" or "2" in the sex field and updates the
 * check marks, and the ok click opens the dialog only after a choice exists. On an ok reply the
 * value is saved through InfoUtil, and the next screen is profile completion or home, depending on
 * isPerfect.
 */
package com.lorleria.catstreet.ui.activity.login;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.lorleria.catstreet.R;
import com.lorleria.catstreet.base.AppBaseActivity;
import com.lorleria.catstreet.httpservice.impl.UserApiImpl;
import com.lorleria.catstreet.httpservice.net.BaseResponse;
import com.lorleria.catstreet.httpservice.net.BaseSubscriber;
import com.lorleria.catstreet.httpservice.net.ExceptionHandle;
import com.lorleria.catstreet.util.ActivityUtil;
import com.lorleria.catstreet.util.InfoUtil;
import com.lorleria.catstreet.util.ToastUtils;
import com.lorleria.catstreet.weight.dialog.CommonDialog;

import rx.Subscription;

public class SexSelectActivity extends AppBaseActivity {

    @BindView(R.id.male_check)
    ImageView maleCheck;

    @BindView(R.id.female_check)
    ImageView femaleCheck;

    @BindView(R.id.ok)
    TextView okBtn;

    private UserApiImpl userModel;

    /**
     * Null until a container is tapped; "1" stands for male and "2" for female, the values
     * RegisterActivity accepts as a chosen sex.
     */
    private String sex;

    /**
     * Created on the first ok click and reused after that.
     */
    private CommonDialog mAlertDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userModel = new UserApiImpl(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_sex;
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
            case R.id.male_container:
                sex = "1";
                setSexView(true);
                break;
            case R.id.female_container:
                sex = "2";
                setSexView(false);
                break;
            case R.id.ok:
                // Without a selection the ok click does nothing.
                if (null == sex)
                    break;
                if (null == mAlertDialog) {
                    mAlertDialog = CommonDialog.newInstance("提示", "不能与相同性别的用户交流，性别选择后将不能修改，确定么？",
                            "取消", "确定");
                    mAlertDialog.setCancelListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mAlertDialog.dismiss();
                        }
                    });
                    // The listener reads sex when it is clicked, not when the dialog is built, so
                    // a later change of choice is still sent.
                    mAlertDialog.setConfirmListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mAlertDialog.dismiss();
                            // getUpdateUserSexSubscriber() opens the progress dialog before the
                            // call, which is why a null subscription must close it.
                            Subscription subscription = userModel.updateUserSex(sex, InfoUtil.getToken(), getUpdateUserSexSubscriber());
                            if (null == subscription) {
                                closeProgressDialog();
                            } else {
                                loadData(subscription);
                            }
                        }
                    });
                }
                // The isAdded check keeps the same dialog fragment from being shown twice on
                // repeated taps.
                if (!mAlertDialog.isAdded())
                    mAlertDialog.show(getSupportFragmentManager(), "");
                break;
        }
    }

    /**
     * Shows exactly one check mark and gives the ok button its active background once any choice
     * is made.
     */
    private void setSexView(boolean isSelectMale) {
        if (isSelectMale) {
            femaleCheck.setVisibility(View.GONE);
            maleCheck.setVisibility(View.VISIBLE);
        } else {
            femaleCheck.setVisibility(View.VISIBLE);
            maleCheck.setVisibility(View.GONE);
        }
        okBtn.setBackgroundResource(R.drawable.login_btn_selector);
    }

    private BaseSubscriber<BaseResponse<Object, Object>> getUpdateUserSexSubscriber() {
        showProgressDialog(this, false);
        return new BaseSubscriber<BaseResponse<Object, Object>>(getApplicationContext()) {
            @Override
            public void onNext(BaseResponse<Object, Object> objectObjectBaseResponse) {
                super.onNext(objectObjectBaseResponse);
                closeProgressDialog();
                // The server message is shown for every reply; only an ok reply saves the choice
                // and navigates.
                ToastUtils.shortToast(getApplicationContext(), objectObjectBaseResponse.getMsg());
                if (objectObjectBaseResponse.isOk()) {
                    InfoUtil.setSex(sex);
                    // With isPerfect "0" the logged-in flag is left as it was and profile
                    // completion opens. Otherwise the flag is set to 1 before going home.
                    if ("0".equals(InfoUtil.getIsPerfect())) {//就是没有完善
                        ActivityUtil.startActivity(SexSelectActivity.this, PrefectProfileActivity.class);
                    } else {
                        InfoUtil.setIsLogined(1);//设置为已经登录
                            ActivityUtil.gotoHome(SexSelectActivity.this);
                    }
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                // Errors only close the dialog, so the user can confirm again.
                closeProgressDialog();
                e.printStackTrace();
            }
        };
    }
}
