/*
 * Binds four views of PushDynamicActivity's layout into its fields and clears them again. The
 * constructor looks up a text entry, a switch and two text views by id under the given root, which
 * defaults to the activity window's decor view. unbind nulls the same fields, so the activity must
 * not use them after unbinding.
 */
package com.lorleria.catstreet.ui.activity.radio;

import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorleria.catstreet.R;

public class PushDynamicActivity_ViewBinding implements Unbinder {
  private PushDynamicActivity target;

  @UiThread
  public PushDynamicActivity_ViewBinding(PushDynamicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PushDynamicActivity_ViewBinding(PushDynamicActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the requested class, and the
    // field name appears in the error message.
    target.descContent = Utils.findRequiredViewAsType(source, R.id.desc_content, "field 'descContent'", EditText.class);
    target.aSwitch = Utils.findRequiredViewAsType(source, R.id.switch_view, "field 'aSwitch'", Switch.class);
    target.tipTv = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tipTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PushDynamicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.descContent = null;
    target.aSwitch = null;
    target.tipTv = null;
    target.titleTv = null;
  }
}
