/*
 * Binds four views of a BlackUserActivity layout to its fields, and nulls those fields again on
 * unbind, in the ButterKnife style. The one-argument constructor looks the views up under the
 * activity window's decor view; the two-argument one searches any root it is given. Each lookup
 * throws if the id is missing or the view has the wrong class.
 */
package com.lorleria.catstreet.ui.activity.own;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorleria.catstreet.R;

public class BlackUserActivity_ViewBinding implements Unbinder {
  private BlackUserActivity target;

  @UiThread
  public BlackUserActivity_ViewBinding(BlackUserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BlackUserActivity_ViewBinding(BlackUserActivity target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    // emptyView is bound as a plain View, so only the id has to exist, not a particular class.
    target.emptyView = Utils.findRequiredView(source, R.id.empty, "field 'emptyView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BlackUserActivity target = this.target;
    // unbind may run only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.emptyView = null;
  }
}
