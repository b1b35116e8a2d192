/*
 * Binds MsgSettingActivity's two switches and five text views by resource id under a root view,
 * which defaults to the window's decor view, and nulls them again in unbind. ButterKnife's
 * required lookups throw if an id is missing or has the wrong type. The target reference is the
 * only state held.
 */
package com.lorleria.catstreet.ui.activity.own;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorleria.catstreet.R;

public class MsgSettingActivity_ViewBinding implements Unbinder {
  private MsgSettingActivity target;

  @UiThread
  public MsgSettingActivity_ViewBinding(MsgSettingActivity target) {
    // The decor view contains these ids only after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MsgSettingActivity_ViewBinding(MsgSettingActivity target, View source) {
    this.target = target;

    target.imSwitch = Utils.findRequiredViewAsType(source, R.id.chat_switch, "field 'imSwitch'", Switch.class);
    target.msgSwitch = Utils.findRequiredViewAsType(source, R.id.system_msg_switch, "field 'msgSwitch'", Switch.class);
    target.imTitleTv = Utils.findRequiredViewAsType(source, R.id.im_title, "field 'imTitleTv'", TextView.class);
    target.imDescTv = Utils.findRequiredViewAsType(source, R.id.im_desc, "field 'imDescTv'", TextView.class);
    target.pushTitleTv = Utils.findRequiredViewAsType(source, R.id.system_title, "field 'pushTitleTv'", TextView.class);
    target.pushDescTv = Utils.findRequiredViewAsType(source, R.id.msg_desc, "field 'pushDescTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgSettingActivity target = this.target;
    // Once target has been cleared, a repeated unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imSwitch = null;
    target.msgSwitch = null;
    target.imTitleTv = null;
    target.imDescTv = null;
    target.pushTitleTv = null;
    target.pushDescTv = null;
    target.titleTv = null;
  }
}
