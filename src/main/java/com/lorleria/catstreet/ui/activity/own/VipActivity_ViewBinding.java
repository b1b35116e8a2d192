/*
 * Binds the views of the VIP screen to VipActivity's fields and later clears them. The constructor
 * looks up each view by resource id in a root view and assigns it to its field. unbind nulls the
 * same fields and may be called just once per binding.
 */
package com.lorleria.catstreet.ui.activity.own;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.siyamed.shapeimageview.mask.PorterShapeImageView;
import com.lorleria.catstreet.R;

public class VipActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private VipActivity target;

  @UiThread
  public VipActivity_ViewBinding(VipActivity target) {
    // With no root given, the window's decor view is searched, so the content view must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipActivity_ViewBinding(VipActivity target, View source) {
    this.target = target;

    // Butter Knife's required lookups throw an exception naming the field if the id is absent from
    // the root or the view has another type, so a layout change shows up at bind time rather than
    // as a later null.
    target.profileIv = Utils.findRequiredViewAsType(source, R.id.profile, "field 'profileIv'", PorterShapeImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    target.nickNameTv = Utils.findRequiredViewAsType(source, R.id.name, "field 'nickNameTv'", TextView.class);
    target.vipStatusIv = Utils.findRequiredViewAsType(source, R.id.vip_status, "field 'vipStatusIv'", ImageView.class);
    target.vipRenewTv = Utils.findRequiredViewAsType(source, R.id.vip_renew, "field 'vipRenewTv'", TextView.class);
    target.vipDiscountTv = Utils.findRequiredViewAsType(source, R.id.vip_discount, "field 'vipDiscountTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.payTotalTv = Utils.findRequiredViewAsType(source, R.id.pay_total, "field 'payTotalTv'", TextView.class);
    target.alipayCheck = Utils.findRequiredViewAsType(source, R.id.alipay_check, "field 'alipayCheck'", CheckBox.class);
    target.webchatCheck = Utils.findRequiredViewAsType(source, R.id.webchat_check, "field 'webchatCheck'", CheckBox.class);
    target.balanceCheck = Utils.findRequiredViewAsType(source, R.id.balance_check, "field 'balanceCheck'", CheckBox.class);
    target.balanceTotalTv = Utils.findRequiredViewAsType(source, R.id.balance_total, "field 'balanceTotalTv'", TextView.class);
    // These six fields take a plain View, so no type check is done on them.
    target.aliPayView = Utils.findRequiredView(source, R.id.alipay_container, "field 'aliPayView'");
    target.alipayLineView = Utils.findRequiredView(source, R.id.line_alipay, "field 'alipayLineView'");
    target.webChatView = Utils.findRequiredView(source, R.id.wetchat_container, "field 'webChatView'");
    target.webChatLineView = Utils.findRequiredView(source, R.id.line_webchat, "field 'webChatLineView'");
    target.balanceView = Utils.findRequiredView(source, R.id.balance_container, "field 'balanceView'");
    target.balanceLineView = Utils.findRequiredView(source, R.id.line_balance, "field 'balanceLineView'");
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipActivity target = this.target;
    // A second call throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding no longer references the activity.
    this.target = null;

    // Nulling every field releases the views, so the activity does not keep its view tree alive
    // after unbinding.
    target.profileIv = null;
    target.titleTv = null;
    target.nickNameTv = null;
    target.vipStatusIv = null;
    target.vipRenewTv = null;
    target.vipDiscountTv = null;
    target.recyclerView = null;
    target.payTotalTv = null;
    target.alipayCheck = null;
    target.webchatCheck = null;
    target.balanceCheck = null;
    target.balanceTotalTv = null;
    target.aliPayView = null;
    target.alipayLineView = null;
    target.webChatView = null;
    target.webChatLineView = null;
    target.balanceView = null;
    target.balanceLineView = null;
    target.mSwipeRefreshLayout = null;
  }
}
