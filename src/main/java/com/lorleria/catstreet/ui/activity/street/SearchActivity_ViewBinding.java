/*
 * Binds SearchActivity's search field and routes clicks on the commit view to the activity's
 * onClick. The commit view is kept in a field so unbind can detach its listener and drop it,
 * together with the cleared search field and target.
 */
package com.lorleria.catstreet.ui.activity.street;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorleria.catstreet.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View commitView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    target.searchEt = Utils.findRequiredViewAsType(source, R.id.search, "field 'searchEt'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.commit, "method 'onClick'");
    commitView = view;
    // The debouncing listener drops clicks that arrive in rapid succession, so a double tap is
    // less likely to start two searches.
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
    SearchActivity target = this.target;
    // Calling unbind a second time throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchEt = null;

    commitView.setOnClickListener(null);
    commitView = null;
  }
}
