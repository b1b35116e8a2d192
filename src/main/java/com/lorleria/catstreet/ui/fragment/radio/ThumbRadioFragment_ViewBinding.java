/*
 * Connects ThumbRadioFragment's two view fields to the views with ids swipeLayout and list inside
 * the given root view. Construction fails when either view is missing or of the wrong type. unbind
 * sets both fields to null and clears target, so calling it a second time throws
 * IllegalStateException.
 */
package com.lorleria.catstreet.ui.fragment.radio;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorleria.catstreet.R;

public class ThumbRadioFragment_ViewBinding implements Unbinder {

  private ThumbRadioFragment target;

  @UiThread
  public ThumbRadioFragment_ViewBinding(ThumbRadioFragment target, View source) {
    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThumbRadioFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
