/*
 * Copies three views from EvaluateMsgActivity's layout into the activity's fields, and clears them
 * again on unbind. The one-argument constructor searches the window's decor view.
 * findRequiredViewAsType throws if an id is missing or the view has another type.
 */
package com.lorleria.catstreet.ui.activity.msg;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorleria.catstreet.R;

public class EvaluateMsgActivity_ViewBinding implements Unbinder {
  private EvaluateMsgActivity target;

  @UiThread
  public EvaluateMsgActivity_ViewBinding(EvaluateMsgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaluateMsgActivity_ViewBinding(EvaluateMsgActivity target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluateMsgActivity target = this.target;
    // target is cleared before the fields are, so a second unbind call throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views once the bindings are
    // released.
    target.titleTv = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
