/*
 * Connects RadioItemFragment to its layout: the constructor finds the list and empty views in the
 * source view and stores them in the fragment, and wraps the empty view's click in a debouncing
 * listener that calls onScrollTopClick.
 */
package com.lorleria.catstreet.ui.fragment.radio;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorleria.catstreet.R;

public class RadioItemFragment_ViewBinding implements Unbinder {
  private RadioItemFragment target;

  private View emptyView;

  @UiThread
  public RadioItemFragment_ViewBinding(final RadioItemFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.empty, "field 'emptyView' and method 'onScrollTopClick'");
    target.emptyView = view;
    emptyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onScrollTopClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RadioItemFragment target = this.target;
    // Each binding can be cleared once; a second call throws. Clearing nulls the fragment's view
    // fields and removes the click listener.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.emptyView = null;

    emptyView.setOnClickListener(null);
    emptyView = null;
  }
}
