/*
 * Connects a HomeFragment to its inflated layout. The constructor looks up the tab layout, sex
 * switch image and pager by id into the fragment's fields, and routes clicks on sex_change and
 * search to HomeFragment.onClick. unbind reverses this and may succeed only once per instance.
 */
package com.lorleria.catstreet.ui.fragment.street;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.lorleria.catstreet.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Held only so unbind can detach its click listener; search has no fragment field, so searchView
   * is its only reference here.
   */
  private View sexChangeView;

  private View searchView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.mTab = Utils.findRequiredViewAsType(source, R.id.item_tab, "field 'mTab'", CommonTabLayout.class);
    // The sex_change view serves both as the sexImage field and as a click source, so it is
    // fetched once and then cast.
    view = Utils.findRequiredView(source, R.id.sex_change, "field 'sexImage' and method 'onClick'");
    target.sexImage = Utils.castView(view, R.id.sex_change, "field 'sexImage'", ImageView.class);
    sexChangeView = view;
    // Clicks pass through DebouncingOnClickListener, which can drop rapid repeats, before reaching
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpage, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.search, "method 'onClick'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // Clearing target first makes a second unbind call fail here instead of touching already
    // nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTab = null;
    target.sexImage = null;
    target.mViewPager = null;

    // Listeners are removed so the views no longer hold references that reach the fragment after
    // unbinding.
    sexChangeView.setOnClickListener(null);
    sexChangeView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
