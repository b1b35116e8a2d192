/*
 * Lets a signed-in user change the account password. The right action runs updatePwd, which checks
 * the three text fields locally and then sends the old and new passwords with the stored token
 * through OwnApiImpl. A successful response opens the login screen, and every response shows the
 * server message as a toast.
 */
package com.lorleria.catstreet.ui.activity.own;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.lorleria.catstreet.R;
import com.lorleria.catstreet.base.AppBaseActivity;
import com.lorleria.catstreet.httpservice.impl.OwnApiImpl;
import com.lorleria.catstreet.httpservice.net.BaseResponse;
import com.lorleria.catstreet.httpservice.net.BaseSubscriber;
import com.lorleria.catstreet.httpservice.net.ExceptionHandle;
import com.lorleria.catstreet.ui.activity.login.LoginActivity;
import com.lorleria.catstreet.util.ActivityUtil;
import com.lorleria.catstreet.util.InfoUtil;
import com.lorleria.catstreet.util.ToastUtils;

import rx.Subscription;

public class ModifyPwdActivity extends AppBaseActivity {

    @BindView(R.id.old_pwd_edit)
    EditText oldPwdEt;
    @BindView(R.id.new_pwd)
    EditText newPwdEt;
    @BindView(R.id.new_pwd2)
    EditText newPwdEt2;
    @BindView(R.id.tv_title)
    TextView titleTv;
    @BindView(R.id.layout_right_action_text)
    RelativeLayout rightView;

    /**
     * Created in initViews, so updatePwd depends on initViews having run before any click.
     */
    private OwnApiImpl ownImpl;
    
    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_pwd;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarView(R.id.status)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true,0.2f)
                .init();
    }
    
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.layout_right_action_text:
                updatePwd();
                break;
        }
    }
    
    @Override
    protected void initViews() {
        super.initViews();
        titleTv.setText(getString(R.string.modify_pwd));
        rightView.setVisibility(View.VISIBLE);
        ownImpl = new OwnApiImpl(this);
    }

    private void updatePwd() {
        String oldPwd = oldPwdEt.getText().toString();
        if (TextUtils.isEmpty(oldPwd)) {
            ToastUtils.shortToast(this,"请输入旧密码");
            return;
        }
        String newPwd = newPwdEt.getText().toString();
        String newPwd2 = newPwdEt2.getText().toString();
        
        // The checks run in a fixed order and stop at the first failure. With old "abc", new "abc"
        // and confirmation "xyz", the user is told the new password equals the old one, not that
        // the two entries differ.
        if (TextUtils.isEmpty(newPwd) || TextUtils.isEmpty(newPwd2)) {
            ToastUtils.shortToast(this,"输入的新密码不能为空哦");
            return;
        }

        if (oldPwd.equals(newPwd)) {
            ToastUtils.shortToast(this,"新密码不能与旧密码一样哦");
            return;
        }
        
        if (!newPwd2.equals(newPwd)) {
            ToastUtils.shortToast(this,"两次输入的新密码不一致哦");
            return;
        }

        // Only oldPwd and newPwd are sent; the confirmation field is only compared on the device.
        Subscription subscription = ownImpl.updatePassword(InfoUtil.getToken(), oldPwd, newPwd, new BaseSubscriber<BaseResponse<Object, Object>>(this) {
            @Override
            public void onError(ExceptionHandle.ResponseThrowable throwable) {
                ToastUtils.shortToast(ModifyPwdActivity.this,"修改密码失败");
            }

            @Override
            public void onNext(BaseResponse<Object, Object> response) {
                super.onNext(response);
                // Success opens LoginActivity but does not finish this screen.
                if(response.isOk()){
                    ActivityUtil.startActivity(ModifyPwdActivity.this, LoginActivity.class);
                }
                // Concatenation turns a null message into the text "null".
                ToastUtils.shortToast(ModifyPwdActivity.this,""+response.getMsg());
            }
        });
        
        if (subscription != null) {
            loadData(subscription);
            // The progress dialog appears only when a subscription was returned, after it has been
            // passed to loadData.
            showProgressDialog(this,false);
        }
    }
}
