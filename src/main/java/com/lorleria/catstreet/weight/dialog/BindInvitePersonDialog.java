/*
 * Centered input dialog that reports its outcome to a Handler supplied by the caller instead of
 * returning a value. Cancel sends what 0, a blank entry sends what 2 with an error text, and a
 * filled entry sends what 1 with the typed text. The layout, window style and gravity hooks are
 * handed to BaseDialog through the overridden methods.
 */
package com.lorleria.catstreet.weight.dialog;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorleria.catstreet.R;
import com.lorleria.catstreet.base.BaseDialog;
import com.lorleria.catstreet.util.StringUtils;

public class BindInvitePersonDialog extends BaseDialog {

    @BindView(R.id.et_content)
    EditText et_content;

    private Activity activity;

    private Handler parentHandler = null;

    public BindInvitePersonDialog(Activity activity, Handler parentHandler) {
        super(activity, R.style.ActionSheetDialogStyle);
        this.activity = activity;
        this.parentHandler = parentHandler;
    }

    @Override
    protected void initDialogGravity() {
        getWindow().setGravity(Gravity.CENTER_VERTICAL);
        Display d = activity.getWindowManager().getDefaultDisplay();
        // Width is 90% of the display width; for example, a display 1080 pixels wide gives a
        // dialog 972 pixels wide.
        getWindow().getAttributes().width = (int) (d.getWidth() * 0.9);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_bind_invite_person;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    public void onClick(View view) {
        if (view.getId() == R.id.tv_cancel) {
            parentHandler.sendEmptyMessage(0);
        } else if (view.getId() == R.id.tv_confirm) {
            if (StringUtils.isBlank(et_content.getText().toString())) {
                Message message = new Message();
                message.what = 2;
                message.obj = "手机号码\\邀请码 不能为空";
                parentHandler.sendMessage(message);
            } else {
                Message message = new Message();
                message.what = 1;
                // obj carries the Editable returned by getText(), not the String used in the blank
                // check, so the receiver gets the EditText's text object.
                message.obj = et_content.getText();
                parentHandler.sendMessage(message);
            }
        }
    }
}
