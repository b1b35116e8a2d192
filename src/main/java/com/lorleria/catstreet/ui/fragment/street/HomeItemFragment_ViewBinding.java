/*
 * Binds HomeItemFragment's RecyclerView, SwipeRefreshLayout and empty view by id, and routes
 * empty-view clicks to the fragment's onClick through a debouncing listener. unbind clears the
 * same fields and the listener.
 */
package com.lorleria.catstreet.ui.fragment.street;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorleria.catstreet.R;

public class HomeItemFragment_ViewBinding implements Unbinder {
  private HomeItemFragment target;

  private View emptyView;

  @UiThread
  public HomeItemFragment_ViewBinding(final HomeItemFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    // The empty view also gets a click listener, so it is kept in a field here as well, letting
    // unbind remove that listener.
    view = Utils.findRequiredView(source, R.id.empty, "field 'emptyView' and method 'onClick'");
    target.emptyView = view;
    emptyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeItemFragment target = this.target;
    // A second unbind throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.emptyView = null;

    emptyView.setOnClickListener(null);
    emptyView = null;
  }
}
