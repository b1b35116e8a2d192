/*
 * Binds AppraiseDialog's layout_close and recyclerView fields to views found by id under the given
 * root, and clears them again in unbind. Each lookup requires the view to exist with the stated
 * type, and the description string names the field if the lookup fails.
 */
package com.lorleria.catstreet.weight.dialog;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorleria.catstreet.R;

public class AppraiseDialog_ViewBinding implements Unbinder {
  private AppraiseDialog target;

  @UiThread
  public AppraiseDialog_ViewBinding(AppraiseDialog target, View source) {
    this.target = target;

    target.layout_close = Utils.findRequiredViewAsType(source, R.id.layout_close, "field 'layout_close'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppraiseDialog target = this.target;
    // A second unbind call fails here, which is why AppraiseDialog nulls its Unbinder after use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_close = null;
    target.recyclerView = null;
  }
}
