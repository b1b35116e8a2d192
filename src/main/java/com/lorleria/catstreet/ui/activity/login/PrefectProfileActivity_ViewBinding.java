/*
 * Binds the activity's view fields to views found by id under a root view, and clears them again
 * on unbind. The one-argument constructor uses the window's decor view as that root. Each lookup
 * goes through findRequiredView or findRequiredViewAsType, which fail if the view is missing or
 * has the wrong type. unbind nulls every bound field and refuses to run twice.
 */
package com.lorleria.catstreet.ui.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.siyamed.shapeimageview.mask.PorterShapeImageView;
import com.lorleria.catstreet.R;

public class PrefectProfileActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private PrefectProfileActivity target;

  @UiThread
  public PrefectProfileActivity_ViewBinding(PrefectProfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrefectProfileActivity_ViewBinding(PrefectProfileActivity target, View source) {
    this.target = target;

    target.birthTv = Utils.findRequiredViewAsType(source, R.id.birth, "field 'birthTv'", TextView.class);
    target.profileImage = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profileImage'", PorterShapeImageView.class);
    target.codeEt = Utils.findRequiredViewAsType(source, R.id.code, "field 'codeEt'", EditText.class);
    target.nickEt = Utils.findRequiredViewAsType(source, R.id.nick, "field 'nickEt'", EditText.class);
    target.qqEt = Utils.findRequiredViewAsType(source, R.id.qq, "field 'qqEt'", EditText.class);
    target.weixinEt = Utils.findRequiredViewAsType(source, R.id.weixin, "field 'weixinEt'", EditText.class);
    target.codeView = Utils.findRequiredViewAsType(source, R.id.verf_code, "field 'codeView'", RelativeLayout.class);
    // Bound as a plain View, so only its presence is checked, not its type.
    target.line = Utils.findRequiredView(source, R.id.line10, "field 'line'");
    target.workTv = Utils.findRequiredViewAsType(source, R.id.workName, "field 'workTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrefectProfileActivity target = this.target;
    // A second unbind call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.birthTv = null;
    target.profileImage = null;
    target.codeEt = null;
    target.nickEt = null;
    target.qqEt = null;
    target.weixinEt = null;
    target.codeView = null;
    target.line = null;
    target.workTv = null;
  }
}
