/*
 * Assigns ModifyPwdActivity's five bound fields from views found by id under a root view: the
 * three password inputs, the title and the right action layout. The single-argument constructor
 * searches the activity window's decor view. Every lookup is required, so a missing id or a view
 * of another type fails at bind time. unbind clears the target first and then each field; a second
 * call throws IllegalStateException because the target is already null.
 */
package com.lorleria.catstreet.ui.activity.own;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorleria.catstreet.R;

public class ModifyPwdActivity_ViewBinding implements Unbinder {
    private ModifyPwdActivity target;

    @UiThread
    public ModifyPwdActivity_ViewBinding(ModifyPwdActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ModifyPwdActivity_ViewBinding(ModifyPwdActivity target, View source) {
        this.target = target;

        // updatePwd reads old_pwd_edit, new_pwd and new_pwd2 as the old password, the new password
        // and its confirmation.
        target.oldPwdEt = Utils.findRequiredViewAsType(source, R.id.old_pwd_edit, "field 'oldPwdEt'", EditText.class);
        target.newPwdEt = Utils.findRequiredViewAsType(source, R.id.new_pwd, "field 'newPwdEt'", EditText.class);
        target.newPwdEt2 = Utils.findRequiredViewAsType(source, R.id.new_pwd2, "field 'newPwdEt2'", EditText.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
        target.rightView = Utils.findRequiredViewAsType(source, R.id.layout_right_action_text, "field 'rightView'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ModifyPwdActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.oldPwdEt = null;
        target.newPwdEt = null;
        target.newPwdEt2 = null;
        target.titleTv = null;
        target.rightView = null;
    }
}
