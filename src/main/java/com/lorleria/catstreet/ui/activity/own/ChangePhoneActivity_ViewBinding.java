/*
 * Binds five views of a ChangePhoneActivity layout (phone and code inputs, code button, title and
 * right action area) to its fields, and nulls them on unbind. The one-argument constructor
 * searches the activity window's decor view; the two-argument one searches the root it is given. A
 * missing id or a wrong view class makes the lookup throw.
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

public class ChangePhoneActivity_ViewBinding implements Unbinder {
  private ChangePhoneActivity target;

  @UiThread
  public ChangePhoneActivity_ViewBinding(ChangePhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePhoneActivity_ViewBinding(ChangePhoneActivity target, View source) {
    this.target = target;

    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.account, "field 'phoneEt'", EditText.class);
    target.codeEt = Utils.findRequiredViewAsType(source, R.id.code, "field 'codeEt'", EditText.class);
    target.tvGetcode = Utils.findRequiredViewAsType(source, R.id.get_code, "field 'tvGetcode'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    target.rightView = Utils.findRequiredViewAsType(source, R.id.layout_right_action_text, "field 'rightView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePhoneActivity target = this.target;
    // Unbinding twice throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneEt = null;
    target.codeEt = null;
    target.tvGetcode = null;
    target.titleTv = null;
    target.rightView = null;
  }
}
