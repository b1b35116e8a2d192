/*
 * Butterknife binder for ShowPictureActivity. It finds the burn-after-reading icon, its label and
 * the bottom bar by id and assigns them to the activity's @BindView fields. The one-argument
 * constructor searches the window's decor view. Utils.findRequiredViewAsType throws if a view is
 * missing or has the wrong type.
 */
package com.lorleria.catstreet.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorleria.catstreet.R;

public class ShowPictureActivity_ViewBinding implements Unbinder {
  private ShowPictureActivity target;

  @UiThread
  public ShowPictureActivity_ViewBinding(ShowPictureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowPictureActivity_ViewBinding(ShowPictureActivity target, View source) {
    this.target = target;

    target.imageView_setfire = Utils.findRequiredViewAsType(source, R.id.imageView_setfire, "field 'imageView_setfire'", ImageView.class);
    target.textView_setfire = Utils.findRequiredViewAsType(source, R.id.textView_setfire, "field 'textView_setfire'", TextView.class);
    target.layout_bottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layout_bottom'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowPictureActivity target = this.target;
    // unbind works once: it clears the target reference first, so a second call throws instead of
    // nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView_setfire = null;
    target.textView_setfire = null;
    target.layout_bottom = null;
  }
}
