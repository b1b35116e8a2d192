/*
 * ButterKnife binding for SqjsMsgDetailActivity: the constructor looks up the title, list and
 * refresh views by id in the given root and assigns them to the activity's fields, and unbind
 * clears them. findRequiredViewAsType throws if a view is missing or of the wrong type.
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

public class SqjsMsgDetailActivity_ViewBinding implements Unbinder {
  private SqjsMsgDetailActivity target;

  @UiThread
  public SqjsMsgDetailActivity_ViewBinding(SqjsMsgDetailActivity target) {
    // With no root given, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SqjsMsgDetailActivity_ViewBinding(SqjsMsgDetailActivity target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SqjsMsgDetailActivity target = this.target;
    // A second unbind throws, since target is cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
