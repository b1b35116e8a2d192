/*
 * Finds the tv_title TextView in the activity's window, stores it in titleTv, and clears that
 * field again on unbind.
 */
package com.lorleria.catstreet.ui.activity.street;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorleria.catstreet.R;

public class TaDynamicActivity_ViewBinding implements Unbinder {
  private TaDynamicActivity target;

  @UiThread
  public TaDynamicActivity_ViewBinding(TaDynamicActivity target) {
    // Searching the decor view means the activity's layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaDynamicActivity_ViewBinding(TaDynamicActivity target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaDynamicActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
  }
}
