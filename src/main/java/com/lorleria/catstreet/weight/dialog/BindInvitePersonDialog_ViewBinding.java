/*
 * Binds et_content and wires the cancel and confirm views to BindInvitePersonDialog.onClick, which
 * tells them apart by view id. Clicks go through DebouncingOnClickListener, so a rapid repeat tap
 * is dropped. unbind removes both listeners, drops the references and may run only once.
 */
package com.lorleria.catstreet.weight.dialog;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorleria.catstreet.R;

public class BindInvitePersonDialog_ViewBinding implements Unbinder {
  private BindInvitePersonDialog target;

  private View tvCancelView;

  private View tvConfirmView;

  @UiThread
  public BindInvitePersonDialog_ViewBinding(BindInvitePersonDialog target) {
    // Without an explicit root, the dialog window's decor view is searched, so the layout must
    // already be set on the dialog.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindInvitePersonDialog_ViewBinding(final BindInvitePersonDialog target, View source) {
    this.target = target;

    View view;
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    tvConfirmView = view;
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
    BindInvitePersonDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_content = null;

    // Clearing the listeners stops the views from calling back into a target that is no longer
    // bound.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
