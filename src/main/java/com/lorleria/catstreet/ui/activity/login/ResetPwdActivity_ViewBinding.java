/*
 * Fills the five @BindView fields of ResetPwdActivity from a view tree, casting each one, and
 * clears them on unbind. The one-argument constructor searches the window's decor view.
 */
package com.lorleria.catstreet.ui.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorleria.catstreet.R;

public class ResetPwdActivity_ViewBinding implements Unbinder {
  private ResetPwdActivity target;

  @UiThread
  public ResetPwdActivity_ViewBinding(ResetPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPwdActivity_ViewBinding(ResetPwdActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or has another type, so all five ids must exist in
    // the layout.
    target.etPhoneNum = Utils.findRequiredViewAsType(source, R.id.account, "field 'etPhoneNum'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.code, "field 'etCode'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.pwd, "field 'etPwd'", EditText.class);
    target.tvGetcode = Utils.findRequiredViewAsType(source, R.id.get_code, "field 'tvGetcode'", TextView.class);
    target.btnOk = Utils.findRequiredViewAsType(source, R.id.ok, "field 'btnOk'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetPwdActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhoneNum = null;
    target.etCode = null;
    target.etPwd = null;
    target.tvGetcode = null;
    target.btnOk = null;
  }
}
