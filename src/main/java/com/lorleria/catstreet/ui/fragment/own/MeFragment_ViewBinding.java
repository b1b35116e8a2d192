/*
 * Binds MeFragment's layout views to its fields and sends clicks from twelve views to the
 * fragment's single onClick handler, then undoes both in unbind. The constructor looks up each id
 * in the source view and casts it where the field needs a specific type. It also keeps every
 * clickable view in this object so that unbind can detach its listener later. unbind is meant to
 * run once, after construction and before the fragment's views are discarded. A second call
 * throws, because target has already been cleared by then.
 */
package com.lorleria.catstreet.ui.fragment.own;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.siyamed.shapeimageview.mask.PorterShapeImageView;
import com.lorleria.catstreet.R;
import com.lorleria.catstreet.weight.view.AlbumView;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment that receives the views. It is set to null by unbind, which is how a repeated
   * unbind is detected.
   */
  private MeFragment target;

  /**
   * Each View field below holds a clickable view only so that unbind can clear its listener. Of
   * these views, only code_container is also stored on the fragment, as codeContainer.
   */
  private View codeContainerView;

  private View blackContainerView;

  private View historyContainerView;

  private View refactoryView;

  private View connectCustomerView;

  private View settingView;

  private View shareView;

  private View editContainerView;

  private View versionContainerView;

  private View invitePersonContainerView;

  private View picturePrivacyView;

  private View userPrivacyView;

  @UiThread
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    // A reusable holder for each clickable view, kept between its lookup and its listener
    // registration.
    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.tab_recylerview, "field 'recyclerView'", RecyclerView.class);
    target.albumView = Utils.findRequiredViewAsType(source, R.id.uploadImageView, "field 'albumView'", AlbumView.class);
    target.profileIv = Utils.findRequiredViewAsType(source, R.id.profile, "field 'profileIv'", PorterShapeImageView.class);
    target.nickNameTv = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'nickNameTv'", TextView.class);
    target.ageTv = Utils.findRequiredViewAsType(source, R.id.age, "field 'ageTv'", TextView.class);
    target.cityTv = Utils.findRequiredViewAsType(source, R.id.city, "field 'cityTv'", TextView.class);
    target.profiessTv = Utils.findRequiredViewAsType(source, R.id.profession, "field 'profiessTv'", TextView.class);
    target.statusIV = Utils.findRequiredViewAsType(source, R.id.status_user, "field 'statusIV'", ImageView.class);
    target.statusTipTv = Utils.findRequiredViewAsType(source, R.id.status_txt, "field 'statusTipTv'", TextView.class);
    target.historyCount = Utils.findRequiredViewAsType(source, R.id.history_count, "field 'historyCount'", TextView.class);
    target.readDestoryCount = Utils.findRequiredViewAsType(source, R.id.read_count, "field 'readDestoryCount'", TextView.class);
    target.codeTv = Utils.findRequiredViewAsType(source, R.id.code, "field 'codeTv'", TextView.class);
    target.versionTv = Utils.findRequiredViewAsType(source, R.id.version, "field 'versionTv'", TextView.class);
    // code_container is both a fragment field and a click source, which is why its description
    // names both the field and the method.
    view = Utils.findRequiredView(source, R.id.code_container, "field 'codeContainer' and method 'onClick'");
    target.codeContainer = view;
    codeContainerView = view;
    // DebouncingOnClickListener drops a click that arrives too soon after another one, so a double
    // tap reaches onClick once. v is the clicked view, which lets one handler serve all twelve
    // sources.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // codeLine is stored as a plain View, so no type cast is requested.
    target.codeLine = Utils.findRequiredView(source, R.id.code_line, "field 'codeLine'");
    target.userStatusIv = Utils.findRequiredViewAsType(source, R.id.user_status, "field 'userStatusIv'", ImageView.class);
    target.textView_InvitePerson = Utils.findRequiredViewAsType(source, R.id.textView_InvitePerson, "field 'textView_InvitePerson'", TextView.class);
    target.linearLayout_privacy = Utils.findRequiredViewAsType(source, R.id.linearLayout_privacy, "field 'linearLayout_privacy'", LinearLayout.class);
    target.textView_albumPrivacyContent = Utils.findRequiredViewAsType(source, R.id.textView_albumPrivacyContent, "field 'textView_albumPrivacyContent'", TextView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    // From here on, each view is only a click source and not a fragment field, so this object
    // holds the only reference to it besides the view hierarchy.
    view = Utils.findRequiredView(source, R.id.black_container, "method 'onClick'");
    blackContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.history_container, "method 'onClick'");
    historyContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.refactory, "method 'onClick'");
    refactoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.connect_customer, "method 'onClick'");
    connectCustomerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting, "method 'onClick'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share, "method 'onClick'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_container, "method 'onClick'");
    editContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.version_container, "method 'onClick'");
    versionContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.invitePerson_container, "method 'onClick'");
    invitePersonContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.textView_picturePrivacy, "method 'onClick'");
    picturePrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.relativeLayout_userPrivacy, "method 'onClick'");
    userPrivacyView = view;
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
    // The local copy lets the field be nulled first while the fragment's fields are still cleared
    // through it.
    MeFragment target = this.target;
    // A second unbind finds target null and fails instead of silently repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields keeps it from holding views after its view hierarchy is gone.
    target.recyclerView = null;
    target.albumView = null;
    target.profileIv = null;
    target.nickNameTv = null;
    target.ageTv = null;
    target.cityTv = null;
    target.profiessTv = null;
    target.statusIV = null;
    target.statusTipTv = null;
    target.historyCount = null;
    target.readDestoryCount = null;
    target.codeTv = null;
    target.versionTv = null;
    target.codeContainer = null;
    target.codeLine = null;
    target.userStatusIv = null;
    target.textView_InvitePerson = null;
    target.linearLayout_privacy = null;
    target.textView_albumPrivacyContent = null;
    target.mSwipeRefreshLayout = null;

    // Each listener captures target, so listeners are detached before the references are dropped.
    // Otherwise a view that outlives this binding would still call into the fragment.
    codeContainerView.setOnClickListener(null);
    codeContainerView = null;
    blackContainerView.setOnClickListener(null);
    blackContainerView = null;
    historyContainerView.setOnClickListener(null);
    historyContainerView = null;
    refactoryView.setOnClickListener(null);
    refactoryView = null;
    connectCustomerView.setOnClickListener(null);
    connectCustomerView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    editContainerView.setOnClickListener(null);
    editContainerView = null;
    versionContainerView.setOnClickListener(null);
    versionContainerView = null;
    invitePersonContainerView.setOnClickListener(null);
    invitePersonContainerView = null;
    picturePrivacyView.setOnClickListener(null);
    picturePrivacyView = null;
    userPrivacyView.setOnClickListener(null);
    userPrivacyView = null;
  }
}
