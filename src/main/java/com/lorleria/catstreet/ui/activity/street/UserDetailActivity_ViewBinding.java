/*
 * Wires UserDetailActivity's fields to views found by id in its layout, and routes clicks on
 * fourteen of those views to the activity's single onClick. The constructor runs once against a
 * view root and assigns each field in turn. Views that take clicks are also kept in this object's
 * private fields. unbind reverses both steps: it nulls the activity fields, then strips the
 * listeners from the kept views. It may run only once, because it clears target first.
 */
package com.lorleria.catstreet.ui.activity.street;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorleria.catstreet.R;
import com.lorleria.catstreet.weight.view.AlbumView;

public class UserDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind, and unbind uses it as its once-only guard.
   */
  private UserDetailActivity target;

  /**
   * Each of these fourteen fields holds a view that received a click listener and is kept only so
   * unbind can remove it. unbind nulls the matching activity fields before removing listeners, so
   * it needs these separate copies.
   */
  private View layoutRightActionView;

  private View tvAttentionView;

  private View tvDynamicView;

  private View tvSocialMediaAccountView;

  private View tvWeixinView;

  private View tvQqView;

  private View layoutEvaluateContainerView;

  private View layoutSocialContainerView;

  private View layoutBroadcastView;

  private View layoutChatView;

  private View tvWeixinClickView;

  private View tvQqClickView;

  private View textViewFfjsBtnView;

  private View textViewSqjsBtnView;

  @UiThread
  public UserDetailActivity_ViewBinding(UserDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserDetailActivity_ViewBinding(final UserDetailActivity target, View source) {
    // Fields are assigned in source order. If a required id is missing, the Utils lookup throws at
    // that point, leaving the fields before it set and the fields after it null.
    this.target = target;

    // findRequiredViewAsType finds and casts in one call. The quoted description only names the
    // field in the error raised when the view is missing or of another type.
    target.back = Utils.findRequiredViewAsType(source, R.id.layout_back, "field 'back'", RelativeLayout.class);
    // Reused holder for each clickable view, so the same found view can be cast into the activity
    // field, kept here and given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.layout_right_action, "field 'layout_right_action' and method 'onClick'");
    // castView checks the type after the plain lookup, so layout_right_action must be a
    // RelativeLayout in the layout.
    target.layout_right_action = Utils.castView(view, R.id.layout_right_action, "field 'layout_right_action'", RelativeLayout.class);
    layoutRightActionView = view;
    // The debouncing listener filters rapid repeat clicks before doClick is called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener forwards to the same target.onClick, so the activity must tell the
        // sources apart by v's id. target here is the final constructor parameter captured by this
        // anonymous class.
        target.onClick(v);
      }
    });
    target.imageView_profile = Utils.findRequiredViewAsType(source, R.id.imageView_profile, "field 'imageView_profile'", ImageView.class);
    // tv_attention, tv_dynamic and tv_social_media_account follow the same find, cast, keep and
    // listen steps as layout_right_action.
    view = Utils.findRequiredView(source, R.id.tv_attention, "field 'tv_attention' and method 'onClick'");
    target.tv_attention = Utils.castView(view, R.id.tv_attention, "field 'tv_attention'", TextView.class);
    tvAttentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dynamic, "field 'tv_dynamic' and method 'onClick'");
    target.tv_dynamic = Utils.castView(view, R.id.tv_dynamic, "field 'tv_dynamic'", TextView.class);
    tvDynamicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_social_media_account, "field 'tv_social_media_account' and method 'onClick'");
    target.tv_social_media_account = Utils.castView(view, R.id.tv_social_media_account, "field 'tv_social_media_account'", TextView.class);
    tvSocialMediaAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Display-only text fields: they are found and cast, with no listener and no copy kept here.
    target.tv_nick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tv_nick'", TextView.class);
    target.tv_age = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
    target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
    target.tv_profession = Utils.findRequiredViewAsType(source, R.id.tv_profession, "field 'tv_profession'", TextView.class);
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
    target.tv_online_time = Utils.findRequiredViewAsType(source, R.id.tv_online_time, "field 'tv_online_time'", TextView.class);
    target.tv_height = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tv_height'", TextView.class);
    target.tv_weight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tv_weight'", TextView.class);
    target.tv_bust = Utils.findRequiredViewAsType(source, R.id.tv_bust, "field 'tv_bust'", TextView.class);
    target.tv_appointments_location = Utils.findRequiredViewAsType(source, R.id.tv_appointments_location, "field 'tv_appointments_location'", TextView.class);
    target.tv_appointments_program = Utils.findRequiredViewAsType(source, R.id.tv_appointments_program, "field 'tv_appointments_program'", TextView.class);
    target.tv_expect_object = Utils.findRequiredViewAsType(source, R.id.tv_expect_object, "field 'tv_expect_object'", TextView.class);
    // tv_weixin and tv_qq take clicks, unlike the wechat and qq TextViews bound further down.
    view = Utils.findRequiredView(source, R.id.tv_weixin, "field 'tv_weixin' and method 'onClick'");
    target.tv_weixin = Utils.castView(view, R.id.tv_weixin, "field 'tv_weixin'", TextView.class);
    tvWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qq, "field 'tv_qq' and method 'onClick'");
    target.tv_qq = Utils.castView(view, R.id.tv_qq, "field 'tv_qq'", TextView.class);
    tvQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_individual_resume = Utils.findRequiredViewAsType(source, R.id.tv_individual_resume, "field 'tv_individual_resume'", TextView.class);
    // lock_icon and lock_txt bind to fields whose names differ from their ids; the description
    // string names the field, not the id.
    target.lockIcon = Utils.findRequiredViewAsType(source, R.id.lock_icon, "field 'lockIcon'", ImageView.class);
    target.lockTv = Utils.findRequiredViewAsType(source, R.id.lock_txt, "field 'lockTv'", TextView.class);
    target.tv_broadcast = Utils.findRequiredViewAsType(source, R.id.tv_broadcast, "field 'tv_broadcast'", TextView.class);
    target.userStatusIv = Utils.findRequiredViewAsType(source, R.id.user_status, "field 'userStatusIv'", ImageView.class);
    target.onlineStatusIV = Utils.findRequiredViewAsType(source, R.id.online_status, "field 'onlineStatusIV'", ImageView.class);
    target.layout_noImage = Utils.findRequiredViewAsType(source, R.id.layout_noImage, "field 'layout_noImage'", RelativeLayout.class);
    target.layout_hasImage = Utils.findRequiredViewAsType(source, R.id.layout_hasImage, "field 'layout_hasImage'", FrameLayout.class);
    // The cast fails unless the view with id albumView_otherUser is an AlbumView.
    target.albumView_otherUser = Utils.findRequiredViewAsType(source, R.id.albumView_otherUser, "field 'albumView_otherUser'", AlbumView.class);
    // The four container layouts below are all RelativeLayouts and all take clicks.
    view = Utils.findRequiredView(source, R.id.layout_evaluate_container, "field 'layout_evaluate_container' and method 'onClick'");
    target.layout_evaluate_container = Utils.castView(view, R.id.layout_evaluate_container, "field 'layout_evaluate_container'", RelativeLayout.class);
    layoutEvaluateContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_social_container, "field 'layout_social_container' and method 'onClick'");
    target.layout_social_container = Utils.castView(view, R.id.layout_social_container, "field 'layout_social_container'", RelativeLayout.class);
    layoutSocialContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_broadcast, "field 'layout_broadcast' and method 'onClick'");
    target.layout_broadcast = Utils.castView(view, R.id.layout_broadcast, "field 'layout_broadcast'", RelativeLayout.class);
    layoutBroadcastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_chat, "field 'layout_chat' and method 'onClick'");
    target.layout_chat = Utils.castView(view, R.id.layout_chat, "field 'layout_chat'", RelativeLayout.class);
    layoutChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // weChatTv is display-only, while the separate tv_weixin_click view, bound into weChatTip,
    // takes clicks.
    target.weChatTv = Utils.findRequiredViewAsType(source, R.id.wechat, "field 'weChatTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_weixin_click, "field 'weChatTip' and method 'onClick'");
    target.weChatTip = Utils.castView(view, R.id.tv_weixin_click, "field 'weChatTip'", TextView.class);
    tvWeixinClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qq_click, "field 'qqTip' and method 'onClick'");
    target.qqTip = Utils.castView(view, R.id.tv_qq_click, "field 'qqTip'", TextView.class);
    tvQqClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.qqTv = Utils.findRequiredViewAsType(source, R.id.qq, "field 'qqTv'", TextView.class);
    // wechatView and qqView are typed as plain View, so findRequiredView is used without a cast.
    target.wechatView = Utils.findRequiredView(source, R.id.wechat_container, "field 'wechatView'");
    target.qqView = Utils.findRequiredView(source, R.id.qq_container, "field 'qqView'");
    // A missing swipeLayout, or one that is not a SwipeRefreshLayout, fails here like any other
    // required view.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.imageView_blur = Utils.findRequiredViewAsType(source, R.id.imageView_blur, "field 'imageView_blur'", ImageView.class);
    target.frameLayout_albumFfjs = Utils.findRequiredViewAsType(source, R.id.frameLayout_albumFfjs, "field 'frameLayout_albumFfjs'", FrameLayout.class);
    target.textView_ffjsHint = Utils.findRequiredViewAsType(source, R.id.textView_ffjsHint, "field 'textView_ffjsHint'", TextView.class);
    // textView_ffjsBtn and textView_sqjsBtn are the only clickable views in this later block; the
    // hints and layouts around them are display-only.
    view = Utils.findRequiredView(source, R.id.textView_ffjsBtn, "field 'textView_ffjsBtn' and method 'onClick'");
    target.textView_ffjsBtn = Utils.castView(view, R.id.textView_ffjsBtn, "field 'textView_ffjsBtn'", TextView.class);
    textViewFfjsBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.textView_bottomChat = Utils.findRequiredViewAsType(source, R.id.textView_bottomChat, "field 'textView_bottomChat'", TextView.class);
    target.textView_bottomSocialAccount = Utils.findRequiredViewAsType(source, R.id.textView_bottomSocialAccount, "field 'textView_bottomSocialAccount'", TextView.class);
    target.relativeLayout_topSocialContact = Utils.findRequiredViewAsType(source, R.id.relativeLayout_topSocialContact, "field 'relativeLayout_topSocialContact'", RelativeLayout.class);
    target.textView_sqjs = Utils.findRequiredViewAsType(source, R.id.textView_sqjs, "field 'textView_sqjs'", TextView.class);
    target.linearLayout_hasPrivacy = Utils.findRequiredViewAsType(source, R.id.linearLayout_hasPrivacy, "field 'linearLayout_hasPrivacy'", LinearLayout.class);
    target.linearLayout_noPrivacy = Utils.findRequiredViewAsType(source, R.id.linearLayout_noPrivacy, "field 'linearLayout_noPrivacy'", LinearLayout.class);
    // Last of the fourteen listeners, and unbind must release each one registered above.
    view = Utils.findRequiredView(source, R.id.textView_sqjsBtn, "field 'textView_sqjsBtn' and method 'onClick'");
    target.textView_sqjsBtn = Utils.castView(view, R.id.textView_sqjsBtn, "field 'textView_sqjsBtn'", TextView.class);
    textViewSqjsBtnView = view;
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
    // Copies target to a local before clearing the field, so the nulling below still reaches the
    // activity while a repeat call sees null and throws.
    UserDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so activity code that runs after unbind and
    // dereferences them gets a NullPointerException.
    target.back = null;
    target.layout_right_action = null;
    target.imageView_profile = null;
    target.tv_attention = null;
    target.tv_dynamic = null;
    target.tv_social_media_account = null;
    target.tv_nick = null;
    target.tv_age = null;
    target.tv_city = null;
    target.tv_profession = null;
    target.tv_location = null;
    target.tv_online_time = null;
    target.tv_height = null;
    target.tv_weight = null;
    target.tv_bust = null;
    target.tv_appointments_location = null;
    target.tv_appointments_program = null;
    target.tv_expect_object = null;
    target.tv_weixin = null;
    target.tv_qq = null;
    target.tv_individual_resume = null;
    target.lockIcon = null;
    target.lockTv = null;
    target.tv_broadcast = null;
    target.userStatusIv = null;
    target.onlineStatusIV = null;
    target.layout_noImage = null;
    target.layout_hasImage = null;
    target.albumView_otherUser = null;
    target.layout_evaluate_container = null;
    target.layout_social_container = null;
    target.layout_broadcast = null;
    target.layout_chat = null;
    target.weChatTv = null;
    target.weChatTip = null;
    target.qqTip = null;
    target.qqTv = null;
    target.wechatView = null;
    target.qqView = null;
    target.mSwipeRefreshLayout = null;
    target.imageView_blur = null;
    target.frameLayout_albumFfjs = null;
    target.textView_ffjsHint = null;
    target.textView_ffjsBtn = null;
    target.textView_bottomChat = null;
    target.textView_bottomSocialAccount = null;
    target.relativeLayout_topSocialContact = null;
    target.textView_sqjs = null;
    target.linearLayout_hasPrivacy = null;
    target.linearLayout_noPrivacy = null;
    target.textView_sqjsBtn = null;

    // Each listener is an anonymous class holding target, so detaching it stops a view that
    // outlives the activity from keeping the activity reachable. The kept view reference is then
    // dropped.
    layoutRightActionView.setOnClickListener(null);
    layoutRightActionView = null;
    tvAttentionView.setOnClickListener(null);
    tvAttentionView = null;
    tvDynamicView.setOnClickListener(null);
    tvDynamicView = null;
    tvSocialMediaAccountView.setOnClickListener(null);
    tvSocialMediaAccountView = null;
    tvWeixinView.setOnClickListener(null);
    tvWeixinView = null;
    tvQqView.setOnClickListener(null);
    tvQqView = null;
    layoutEvaluateContainerView.setOnClickListener(null);
    layoutEvaluateContainerView = null;
    layoutSocialContainerView.setOnClickListener(null);
    layoutSocialContainerView = null;
    layoutBroadcastView.setOnClickListener(null);
    layoutBroadcastView = null;
    layoutChatView.setOnClickListener(null);
    layoutChatView = null;
    tvWeixinClickView.setOnClickListener(null);
    tvWeixinClickView = null;
    tvQqClickView.setOnClickListener(null);
    tvQqClickView = null;
    textViewFfjsBtnView.setOnClickListener(null);
    textViewFfjsBtnView = null;
    textViewSqjsBtnView.setOnClickListener(null);
    // A new clickable binding needs its kept field, its listener removal here and its activity
    // field nulled above.
    textViewSqjsBtnView = null;
  }
}
