/*
 * Fills the six @BindView fields of RegisterActivity by looking up each id in a view tree and
 * casting it, and sets them back to null on unbind. The one-argument constructor uses the window's
 * decor view as that tree.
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

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // without any one of these ids fails here.
    target.pwdEt = Utils.findRequiredViewAsType(source, R.id.pwd, "field 'pwdEt'", EditText.class);
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.account, "field 'phoneEt'", EditText.class);
    target.codeEt = Utils.findRequiredViewAsType(source, R.id.code, "field 'codeEt'", EditText.class);
    target.tvGetCode = Utils.findRequiredViewAsType(source, R.id.get_code, "field 'tvGetCode'", TextView.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.next, "field 'btnNext'", TextView.class);
    target.protocal = Utils.findRequiredViewAsType(source, R.id.protocol, "field 'protocal'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // unbind works once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pwdEt = null;
    target.phoneEt = null;
    target.codeEt = null;
    target.tvGetCode = null;
    target.btnNext = null;
    target.protocal = null;
  }
}
