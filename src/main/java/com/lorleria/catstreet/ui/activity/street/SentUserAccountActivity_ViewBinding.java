/*
 * Binds ten views of SentUserAccountActivity into its fields and attaches click handling to three
 * of them: the two copy labels and the send button, each forwarding to the activity's onClick.
 * Those three views are also kept in fields here, so unbind can remove their listeners after
 * clearing the activity's fields and the target reference.
 */
package com.lorleria.catstreet.ui.activity.street;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.siyamed.shapeimageview.mask.PorterShapeImageView;
import com.lorleria.catstreet.R;

public class SentUserAccountActivity_ViewBinding implements Unbinder {
  private SentUserAccountActivity target;

  /**
   * Held only so unbind can detach this view's click listener; it is set to null there.
   */
  private View copy1View;

  private View copy2View;

  private View sentView;

  @UiThread
  public SentUserAccountActivity_ViewBinding(SentUserAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SentUserAccountActivity_ViewBinding(final SentUserAccountActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.layout_back, "field 'back'", RelativeLayout.class);
    target.layout_right_action = Utils.findRequiredViewAsType(source, R.id.layout_right_action, "field 'layout_right_action'", RelativeLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_weixin = Utils.findRequiredViewAsType(source, R.id.tv_weixin, "field 'tv_weixin'", TextView.class);
    target.tv_qq = Utils.findRequiredViewAsType(source, R.id.tv_qq, "field 'tv_qq'", TextView.class);
    View view;
    // For views that are both fields and click targets, the view is found once with a generic
    // lookup and then cast to TextView for the field. A missing id or a wrong type throws, using
    // the given description.
    view = Utils.findRequiredView(source, R.id.tv_copy1, "field 'tv_copy1' and method 'onClick'");
    target.tv_copy1 = Utils.castView(view, R.id.tv_copy1, "field 'tv_copy1'", TextView.class);
    copy1View = view;
    // Debounced so that rapid repeat taps on the copy label produce a single onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy2, "field 'tv_copy2' and method 'onClick'");
    target.tv_copy2 = Utils.castView(view, R.id.tv_copy2, "field 'tv_copy2'", TextView.class);
    copy2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.et_my_account = Utils.findRequiredViewAsType(source, R.id.et_my_account, "field 'et_my_account'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_sent, "field 'btn_sent' and method 'onClick'");
    target.btn_sent = Utils.castView(view, R.id.btn_sent, "field 'btn_sent'", TextView.class);
    sentView = view;
    // Debounced like the copy labels, which filters out taps on the send button that arrive in
    // rapid succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.imageView_profile = Utils.findRequiredViewAsType(source, R.id.imageView_profile, "field 'imageView_profile'", PorterShapeImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SentUserAccountActivity target = this.target;
    // Calling unbind twice throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.layout_right_action = null;
    target.tv_title = null;
    target.tv_weixin = null;
    target.tv_qq = null;
    target.tv_copy1 = null;
    target.tv_copy2 = null;
    target.et_my_account = null;
    target.btn_sent = null;
    target.imageView_profile = null;

    // Detaching the listeners drops their references to the activity, so these views no longer
    // call into it after unbinding.
    copy1View.setOnClickListener(null);
    copy1View = null;
    copy2View.setOnClickListener(null);
    copy2View = null;
    sentView.setOnClickListener(null);
    sentView = null;
  }
}
