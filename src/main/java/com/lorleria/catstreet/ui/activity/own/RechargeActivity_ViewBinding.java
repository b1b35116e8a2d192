/*
 * Connects RechargeActivity's annotated view fields to the views in its layout and releases them
 * later. The one-argument constructor searches the window's decor view, so the content view must
 * already be set. The two-argument constructor looks up each ID under source and fails if a
 * required view is missing or has the wrong type. unbind clears every field and the stored target,
 * so it can succeed only once.
 */
package com.lorleria.catstreet.ui.activity.own;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorleria.catstreet.R;

public class RechargeActivity_ViewBinding implements Unbinder {
  private RechargeActivity target;

  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target, View source) {
    this.target = target;

    target.catTotalTv = Utils.findRequiredViewAsType(source, R.id.cat_total, "field 'catTotalTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.totalPayTv = Utils.findRequiredViewAsType(source, R.id.total_pay, "field 'totalPayTv'", TextView.class);
    target.alipayCheck = Utils.findRequiredViewAsType(source, R.id.alipay_check, "field 'alipayCheck'", CheckBox.class);
    target.weChatCheck = Utils.findRequiredViewAsType(source, R.id.wechat_check, "field 'weChatCheck'", CheckBox.class);
    // These four rows and dividers are held as plain Views, so only their presence is checked, not
    // their type.
    target.wechatView = Utils.findRequiredView(source, R.id.wechat_view, "field 'wechatView'");
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    target.alipayView = Utils.findRequiredView(source, R.id.alipay_view, "field 'alipayView'");
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    target.sur = Utils.findRequiredViewAsType(source, R.id.sure, "field 'sur'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeActivity target = this.target;
    // A second unbind call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.catTotalTv = null;
    target.recyclerView = null;
    target.totalPayTv = null;
    target.alipayCheck = null;
    target.weChatCheck = null;
    target.wechatView = null;
    target.line1 = null;
    target.line2 = null;
    target.alipayView = null;
    target.titleTv = null;
    target.sur = null;
  }
}
