/*
 * Binds the success screen's title and tip TextViews by ID and fails if either is missing. unbind
 * nulls both fields and the target, so a second call throws.
 */
package com.lorleria.catstreet.ui.activity.own;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorleria.catstreet.R;

public class RechargeSucessActivity_ViewBinding implements Unbinder {
  private RechargeSucessActivity target;

  @UiThread
  public RechargeSucessActivity_ViewBinding(RechargeSucessActivity target) {
    // The window's decor view is searched, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeSucessActivity_ViewBinding(RechargeSucessActivity target, View source) {
    this.target = target;

    target.chargeTv = Utils.findRequiredViewAsType(source, R.id.sucee_too_tip, "field 'chargeTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeSucessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chargeTv = null;
    target.titleTv = null;
  }
}
