/*
 * Binds the five views of BindAlipayActivity (three EditTexts and two TextViews) by id and clears
 * them on unbind. The one-argument constructor searches the window's decor view. unbind works
 * once; a second call finds target null and throws IllegalStateException.
 */
package com.lorleria.catstreet.ui.activity.own;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorleria.catstreet.R;

public class BindAlipayActivity_ViewBinding implements Unbinder {
  private BindAlipayActivity target;

  @UiThread
  public BindAlipayActivity_ViewBinding(BindAlipayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindAlipayActivity_ViewBinding(BindAlipayActivity target, View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it to the declared type. A missing view throws
    // with a message naming the field.
    target.accountEt = Utils.findRequiredViewAsType(source, R.id.alipay_account, "field 'accountEt'", EditText.class);
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameEt'", EditText.class);
    target.smsEt = Utils.findRequiredViewAsType(source, R.id.sms, "field 'smsEt'", EditText.class);
    target.tvGetCode = Utils.findRequiredViewAsType(source, R.id.obtain_code, "field 'tvGetCode'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindAlipayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first so that a repeated unbind is caught by the guard above.
    this.target = null;

    // Nulling the view fields drops the activity's references to the views once unbound.
    target.accountEt = null;
    target.nameEt = null;
    target.smsEt = null;
    target.tvGetCode = null;
    target.titleTv = null;
  }
}
