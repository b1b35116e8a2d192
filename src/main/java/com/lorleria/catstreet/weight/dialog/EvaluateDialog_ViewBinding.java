/*
 * Binds EvaluateDialog's recyclerView and its cancel and sure TextViews by id under the given
 * root, failing with a message naming the field if any is missing, and clears those three fields
 * in unbind. The dialog's other view fields are not touched here.
 */
package com.lorleria.catstreet.weight.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorleria.catstreet.R;

public class EvaluateDialog_ViewBinding implements Unbinder {
  private EvaluateDialog target;

  @UiThread
  public EvaluateDialog_ViewBinding(EvaluateDialog target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.cancelTv = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancelTv'", TextView.class);
    target.sureTv = Utils.findRequiredViewAsType(source, R.id.sure, "field 'sureTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluateDialog target = this.target;
    // A second unbind fails here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.cancelTv = null;
    target.sureTv = null;
  }
}
