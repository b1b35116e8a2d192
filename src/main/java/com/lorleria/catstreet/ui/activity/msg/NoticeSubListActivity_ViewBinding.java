/*
 * Connects NoticeSubListActivity's title, list and refresh-layout fields to the views with
 * matching ids, and clears them again on unbind.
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

public class NoticeSubListActivity_ViewBinding implements Unbinder {
  private NoticeSubListActivity target;

  @UiThread
  public NoticeSubListActivity_ViewBinding(NoticeSubListActivity target) {
    // With no view given, the ids are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoticeSubListActivity_ViewBinding(NoticeSubListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so the
    // layout must contain all three ids.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeSubListActivity target = this.target;
    // Unbind works once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views.
    target.titleTv = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
