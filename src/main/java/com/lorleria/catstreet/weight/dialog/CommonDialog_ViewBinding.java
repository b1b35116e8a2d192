/*
 * Binds the four TextViews and the divider view of CommonDialog by id under the given root, and
 * clears them in unbind. The divider is fetched with findRequiredView without a type, because the
 * field is a plain View. Any missing view fails the binding with a message naming the field.
 */
package com.lorleria.catstreet.weight.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorleria.catstreet.R;

public class CommonDialog_ViewBinding implements Unbinder {
  private CommonDialog target;

  @UiThread
  public CommonDialog_ViewBinding(CommonDialog target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    target.tv_confirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
    target.lineTv = Utils.findRequiredView(source, R.id.line, "field 'lineTv'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonDialog target = this.target;
    // A repeat unbind is rejected here; on the first call the stored target is dropped before the
    // fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_content = null;
    target.tv_cancel = null;
    target.tv_confirm = null;
    target.lineTv = null;
  }
}
