/*
 * Binds the one title view of MyRadioActivity by resource id, under the window's decor view by
 * default, and nulls it again in unbind. The lookup throws if R.id.tv_title is missing or is not a
 * TextView.
 */
package com.lorleria.catstreet.ui.activity.own;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorleria.catstreet.R;

public class MyRadioActivity_ViewBinding implements Unbinder {
  private MyRadioActivity target;

  @UiThread
  public MyRadioActivity_ViewBinding(MyRadioActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyRadioActivity_ViewBinding(MyRadioActivity target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyRadioActivity target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
  }
}
