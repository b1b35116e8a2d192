/*
 * Binds ThemeSelectDialog's recycler view field and sends taps on its cancel button to its onClick
 * method. unbind undoes the links and may be called only once.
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

public class ThemeSelectDialog_ViewBinding implements Unbinder {
  private ThemeSelectDialog target;

  private View cancelView;

  @UiThread
  public ThemeSelectDialog_ViewBinding(ThemeSelectDialog target) {
    // Looks up views in the dialog window's decor view, so the window must already hold the
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThemeSelectDialog_ViewBinding(final ThemeSelectDialog target, View source) {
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
  }

  @Override
  @CallSuper
  public void unbind() {
    ThemeSelectDialog target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    // Removing the listener stops a late tap from reaching a dialog whose bindings have been
    // cleared.
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
