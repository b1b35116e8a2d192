/*
 * Binds UserFollowActivity's title TextView by id and clears it again on unbind;
 * findRequiredViewAsType fails if the layout has no such view, so binding must follow setting the
 * layout.
 */
package com.lorleria.catstreet.ui.activity.own;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorleria.catstreet.R;

public class UserFollowActivity_ViewBinding implements Unbinder {
  private UserFollowActivity target;

  @UiThread
  public UserFollowActivity_ViewBinding(UserFollowActivity target) {
    // The window's decor view is the search root, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserFollowActivity_ViewBinding(UserFollowActivity target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserFollowActivity target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
  }
}
