/*
 * Binds the two TextViews of AuthenUserActivity from its view tree by id and clears them on
 * unbind. The one-argument constructor searches the window's decor view. A second unbind finds
 * target already null and throws IllegalStateException.
 */
package com.lorleria.catstreet.ui.activity.own;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorleria.catstreet.R;

public class AuthenUserActivity_ViewBinding implements Unbinder {
  private AuthenUserActivity target;

  @UiThread
  public AuthenUserActivity_ViewBinding(AuthenUserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthenUserActivity_ViewBinding(AuthenUserActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType looks up the id and casts it to TextView. A missing view makes it
    // throw, and the message names the field.
    target.invationCodeTv = Utils.findRequiredViewAsType(source, R.id.invation_code, "field 'invationCodeTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthenUserActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that any later unbind fails at the guard above.
    this.target = null;

    target.invationCodeTv = null;
    target.titleTv = null;
  }
}
