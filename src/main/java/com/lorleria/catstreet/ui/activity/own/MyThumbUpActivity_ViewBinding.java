/*
 * Binds MyThumbUpActivity's title view by resource id, using the decor view as the default root,
 * and clears it in unbind. The lookup throws if R.id.tv_title is missing or is not a TextView.
 */
package com.lorleria.catstreet.ui.activity.own;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorleria.catstreet.R;

public class MyThumbUpActivity_ViewBinding implements Unbinder {
  private MyThumbUpActivity target;

  @UiThread
  public MyThumbUpActivity_ViewBinding(MyThumbUpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyThumbUpActivity_ViewBinding(MyThumbUpActivity target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyThumbUpActivity target = this.target;
    // A null target means unbind has already run, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
  }
}
