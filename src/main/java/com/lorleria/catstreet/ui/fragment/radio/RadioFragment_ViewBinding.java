/*
 * Connects RadioFragment's annotated view fields to views found under a given root view and sends
 * clicks on the publish area to its onClick. The constructor looks each view up by id and required
 * type. unbind clears those fields and the click listener, and it may be called only once per
 * binding.
 */
package com.lorleria.catstreet.ui.fragment.radio;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.lorleria.catstreet.R;
import com.lorleria.catstreet.weight.view.newweight.JudgeNestedScrollView;
import com.youth.banner.Banner;

public class RadioFragment_ViewBinding implements Unbinder {
  private RadioFragment target;

  /**
   * Kept so that unbind can remove the click listener from the same view it was set on.
   */
  private View layoutPublishView;

  @UiThread
  public RadioFragment_ViewBinding(final RadioFragment target, View source) {
    this.target = target;

    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.itemTab = Utils.findRequiredViewAsType(source, R.id.item_tab, "field 'itemTab'", CommonTabLayout.class);
    target.relativeLayout_Top = Utils.findRequiredViewAsType(source, R.id.relativeLayout_Top, "field 'relativeLayout_Top'", RelativeLayout.class);
    target.linearLayout_Main = Utils.findRequiredViewAsType(source, R.id.linearLayout_Main, "field 'linearLayout_Main'", LinearLayout.class);
    target.publishIV = Utils.findRequiredViewAsType(source, R.id.publish_icon, "field 'publishIV'", ImageView.class);
    // The description names both the field and the method, so a missing view reports both places
    // that need it.
    View view = Utils.findRequiredView(source, R.id.layout_publish, "field 'layout_publish' and method 'onClick'");
    target.layout_publish = Utils.castView(view, R.id.layout_publish, "field 'layout_publish'", RelativeLayout.class);
    layoutPublishView = view;
    // Filters rapid repeat clicks, so a double tap reaches onClick and opens the menu only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpage, "field 'mViewPager'", ViewPager.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", JudgeNestedScrollView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RadioFragment target = this.target;
    // A second call throws because target was already set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the fragment's references to the view tree once its views are
    // gone.
    target.mBanner = null;
    target.mSwipeRefreshLayout = null;
    target.itemTab = null;
    target.relativeLayout_Top = null;
    target.linearLayout_Main = null;
    target.publishIV = null;
    target.layout_publish = null;
    target.mViewPager = null;
    target.scrollView = null;
    target.container = null;

    // The listener is removed as well, because it captures the fragment as target and would
    // otherwise keep it reachable from the view.
    layoutPublishView.setOnClickListener(null);
    layoutPublishView = null;
  }
}
