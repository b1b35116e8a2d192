/*
 * Binds HopeSelectDialog's recycler view field and sends taps on its cancel and sure buttons to
 * its onClick method. unbind undoes the links and may be called only once.
 */
package com.lorleria.catstreet.weight.dialog.radio;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorleria.catstreet.R;

public class HopeSelectDialog_ViewBinding implements Unbinder {
  private HopeSelectDialog target;

  private View cancelView;

  private View sureView;

  @UiThread
  public HopeSelectDialog_ViewBinding(HopeSelectDialog target) {
    // Looks up views in the dialog window's decor view, so the window must already hold the
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HopeSelectDialog_ViewBinding(final HopeSelectDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id, naming the field in the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onClick'");
    cancelView = view;
    // The debouncing listener ignores taps that follow too quickly after one it has just handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure, "method 'onClick'");
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HopeSelectDialog target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
