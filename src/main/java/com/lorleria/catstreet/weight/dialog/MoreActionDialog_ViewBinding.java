/*
 * Connects MoreActionDialog's @BindView fields to views inside a given root view and later clears
 * them. The constructor, reached through ButterKnife.bind, looks up each id under source and casts
 * the view to the field's type. unbind sets every field and the stored target to null, so any
 * later use of those fields sees null.
 */
package com.lorleria.catstreet.weight.dialog;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorleria.catstreet.R;

public class MoreActionDialog_ViewBinding implements Unbinder {
  private MoreActionDialog target;

  @UiThread
  public MoreActionDialog_ViewBinding(MoreActionDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or its view has the wrong type, so the
    // layout must contain all nine ids.
    target.layout_cancel = Utils.findRequiredViewAsType(source, R.id.layout_cancel, "field 'layout_cancel'", RelativeLayout.class);
    target.layout_action1 = Utils.findRequiredViewAsType(source, R.id.layout_action1, "field 'layout_action1'", RelativeLayout.class);
    target.layout_action2 = Utils.findRequiredViewAsType(source, R.id.layout_action2, "field 'layout_action2'", RelativeLayout.class);
    target.textView1 = Utils.findRequiredViewAsType(source, R.id.textView1, "field 'textView1'", TextView.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", TextView.class);
    target.line3 = Utils.findRequiredViewAsType(source, R.id.line2, "field 'line3'", TextView.class);
    target.textView3 = Utils.findRequiredViewAsType(source, R.id.textView3, "field 'textView3'", TextView.class);
    target.layout_action3 = Utils.findRequiredViewAsType(source, R.id.layout_action3, "field 'layout_action3'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreActionDialog target = this.target;
    // A second unbind throws here rather than doing nothing, so callers must call it at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_cancel = null;
    target.layout_action1 = null;
    target.layout_action2 = null;
    target.textView1 = null;
    target.textView2 = null;
    target.line = null;
    target.line3 = null;
    target.textView3 = null;
    target.layout_action3 = null;
  }
}
