package com.lorleria.catstreet.ui.activity.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorleria.catstreet.R;

/**
 * Binds the two check marks and the ok button of SexSelectActivity. Clicks reach the activity's
 * onClick through android:onClick in the layout, so no listener is set here.
 */
public class SexSelectActivity_ViewBinding implements Unbinder {
  private SexSelectActivity target;

  @UiThread
  public SexSelectActivity_ViewBinding(SexSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SexSelectActivity_ViewBinding(SexSelectActivity target, View source) {
    this.target = target;

    target.maleCheck = Utils.findRequiredViewAsType(source, R.id.male_check, "field 'maleCheck'", ImageView.class);
    target.femaleCheck = Utils.findRequiredViewAsType(source, R.id.female_check, "field 'femaleCheck'", ImageView.class);
    target.okBtn = Utils.findRequiredViewAsType(source, R.id.ok, "field 'okBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SexSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.maleCheck = null;
    target.femaleCheck = null;
    target.okBtn = null;
  }
}
