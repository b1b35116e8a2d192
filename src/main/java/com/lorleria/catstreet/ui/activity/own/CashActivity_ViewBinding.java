/*
 * Binds six views of a CashActivity layout (cat total, list, cash total, account, title and
 * button) to its fields, and nulls them again on unbind. The one-argument constructor searches the
 * activity window's decor view; the two-argument one searches the root it is given. A missing id
 * or a view of the wrong class makes the lookup throw, so the layout must hold all six views.
 */
package com.lorleria.catstreet.ui.activity.own;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorleria.catstreet.R;

public class CashActivity_ViewBinding implements Unbinder {
  private CashActivity target;

  @UiThread
  public CashActivity_ViewBinding(CashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CashActivity_ViewBinding(CashActivity target, View source) {
    this.target = target;

    target.catTotalTv = Utils.findRequiredViewAsType(source, R.id.cat_total, "field 'catTotalTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.cashTotalTv = Utils.findRequiredViewAsType(source, R.id.cash_total, "field 'cashTotalTv'", TextView.class);
    target.alipayAcount = Utils.findRequiredViewAsType(source, R.id.alipay_acount, "field 'alipayAcount'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    target.cashbtn = Utils.findRequiredViewAsType(source, R.id.cash_btn, "field 'cashbtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CashActivity target = this.target;
    // A second unbind throws, because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.catTotalTv = null;
    target.recyclerView = null;
    target.cashTotalTv = null;
    target.alipayAcount = null;
    target.titleTv = null;
    target.cashbtn = null;
  }
}
