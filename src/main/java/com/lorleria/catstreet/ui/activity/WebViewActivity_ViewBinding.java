/*
 * Butterknife binder for WebViewActivity. It assigns the WebView, the error layout and the title
 * bar to the activity's fields from the window's decor view or a given root view. unbind() clears
 * these fields again.
 */
package com.lorleria.catstreet.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorleria.catstreet.R;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.errorRelativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout_Error, "field 'errorRelativeLayout'", RelativeLayout.class);
    // findRequiredView returns a plain View with no type check, which matches the View-typed
    // layout_title_bar field.
    target.layout_title_bar = Utils.findRequiredView(source, R.id.title, "field 'layout_title_bar'");
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewActivity target = this.target;
    // A second unbind call finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.errorRelativeLayout = null;
    target.layout_title_bar = null;
  }
}
