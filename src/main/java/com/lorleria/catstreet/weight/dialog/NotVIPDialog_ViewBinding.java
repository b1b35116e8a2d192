/*
 * Connects NotVIPDialog's eight @BindView fields to views under a root view and clears them again.
 * The constructor looks up each id and casts the view, so upgradeTv and payTv come from the ids
 * upgrade and pay. unbind sets all eight fields and the target to null.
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

public class NotVIPDialog_ViewBinding implements Unbinder {
  private NotVIPDialog target;

  @UiThread
  public NotVIPDialog_ViewBinding(NotVIPDialog target, View source) {
    this.target = target;

    // Throws if an id is missing from the layout or its view is not the expected class.
    target.layout_cancel = Utils.findRequiredViewAsType(source, R.id.layout_cancel, "field 'layout_cancel'", RelativeLayout.class);
    target.layout_unlock = Utils.findRequiredViewAsType(source, R.id.layout_unlock, "field 'layout_unlock'", RelativeLayout.class);
    target.layout_upgrade_vip = Utils.findRequiredViewAsType(source, R.id.layout_upgrade_vip, "field 'layout_upgrade_vip'", RelativeLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    target.upgradeTv = Utils.findRequiredViewAsType(source, R.id.upgrade, "field 'upgradeTv'", TextView.class);
    target.payTv = Utils.findRequiredViewAsType(source, R.id.pay, "field 'payTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotVIPDialog target = this.target;
    // Blocks a second unbind; NotVIPDialog avoids one by setting its Unbinder to null after the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_cancel = null;
    target.layout_unlock = null;
    target.layout_upgrade_vip = null;
    target.tv_title = null;
    target.tv_content = null;
    target.tv_cancel = null;
    target.upgradeTv = null;
    target.payTv = null;
  }
}
