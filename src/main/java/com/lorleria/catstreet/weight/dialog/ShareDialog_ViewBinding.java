/*
 * Looks up the share dialog's four share views and its cancel layout in the inflated source and
 * assigns them to ShareDialog fields, sending cancel clicks to target.onClick. unbind nulls those
 * fields and the listener; a second unbind throws IllegalStateException.
 */
package com.lorleria.catstreet.weight.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorleria.catstreet.R;

/**
 * Binds the four share entries and routes the cancel button to the dialog's onClick.
 */
public class ShareDialog_ViewBinding implements Unbinder {
  private ShareDialog target;

  private View layoutCancelView;

  @UiThread
  public ShareDialog_ViewBinding(final ShareDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted field description when the layout lacks the id.
    target.share_weixin = Utils.findRequiredView(source, R.id.share_weixin, "field 'share_weixin'");
    target.share_qqzone = Utils.findRequiredView(source, R.id.share_qqzone, "field 'share_qqzone'");
    target.share_qq = Utils.findRequiredView(source, R.id.share_qq, "field 'share_qq'");
    target.weixin_friends = Utils.findRequiredView(source, R.id.weixin_friends, "field 'weixin_friends'");
    view = Utils.findRequiredView(source, R.id.layout_cancel, "method 'onClick'");
    layoutCancelView = view;
    // The debouncing listener drops a click that follows the previous one too closely, so a quick
    // double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.share_weixin = null;
    target.share_qqzone = null;
    target.share_qq = null;
    target.weixin_friends = null;

    // Removing the listener means the cancel view no longer refers to the dialog.
    layoutCancelView.setOnClickListener(null);
    layoutCancelView = null;
  }
}
