/*
 * Binds the modify-user-info activity's view fields by looking each one up by resource id under a
 * root view, and releases them again in unbind. The one-argument constructor takes the window's
 * decor view as that root and hands off to the two-argument one. Each required lookup comes from
 * ButterKnife and throws if the id is missing or the view has an incompatible type, so the layout
 * must hold every id listed here. The target reference is the only state, and it is kept until
 * unbind clears it.
 */
package com.lorleria.catstreet.ui.activity.own;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.siyamed.shapeimageview.mask.PorterShapeImageView;
import com.lorleria.catstreet.R;

public class ModifyUserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Stays set from construction until unbind, and null afterwards marks the bindings as cleared.
   */
  private ModifyUserInfoActivity target;

  @UiThread
  public ModifyUserInfoActivity_ViewBinding(ModifyUserInfoActivity target) {
    // The decor view only holds these ids once the activity's content view has been set, so this
    // constructor must run after that or every lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyUserInfoActivity_ViewBinding(ModifyUserInfoActivity target, View source) {
    this.target = target;

    target.profileIv = Utils.findRequiredViewAsType(source, R.id.profile, "field 'profileIv'", PorterShapeImageView.class);
    target.nickNameTv = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickNameTv'", TextView.class);
    target.birthdayTv = Utils.findRequiredViewAsType(source, R.id.birthday, "field 'birthdayTv'", TextView.class);
    target.weixinEt = Utils.findRequiredViewAsType(source, R.id.weixin, "field 'weixinEt'", EditText.class);
    target.qqEt = Utils.findRequiredViewAsType(source, R.id.qq, "field 'qqEt'", EditText.class);
    target.professionTv = Utils.findRequiredViewAsType(source, R.id.profession, "field 'professionTv'", TextView.class);
    target.heightTv = Utils.findRequiredViewAsType(source, R.id.height, "field 'heightTv'", TextView.class);
    target.weightTv = Utils.findRequiredViewAsType(source, R.id.weight, "field 'weightTv'", TextView.class);
    target.bustTv = Utils.findRequiredViewAsType(source, R.id.bust, "field 'bustTv'", TextView.class);
    target.cityTv = Utils.findRequiredViewAsType(source, R.id.city, "field 'cityTv'", TextView.class);
    target.appointTv = Utils.findRequiredViewAsType(source, R.id.appoint, "field 'appointTv'", TextView.class);
    target.exceptTv = Utils.findRequiredViewAsType(source, R.id.except, "field 'exceptTv'", TextView.class);
    // The lookup checks only for TextView, so an EditText or any other TextView subclass under
    // this id also passes.
    target.descEt = Utils.findRequiredViewAsType(source, R.id.desc, "field 'descEt'", TextView.class);
    // Plain findRequiredView does no type check, so any kind of View under R.id.modify_bust is
    // accepted.
    target.bustView = Utils.findRequiredView(source, R.id.modify_bust, "field 'bustView'");
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    target.rightView = Utils.findRequiredViewAsType(source, R.id.layout_right_action_text, "field 'rightView'", RelativeLayout.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.tv_right_action, "field 'rightTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyUserInfoActivity target = this.target;
    // A second unbind call finds target already null and throws instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The activity is still reached through the local copy, so the field can be cleared before the
    // view fields are nulled.
    this.target = null;

    target.profileIv = null;
    target.nickNameTv = null;
    target.birthdayTv = null;
    target.weixinEt = null;
    target.qqEt = null;
    target.professionTv = null;
    target.heightTv = null;
    target.weightTv = null;
    target.bustTv = null;
    target.cityTv = null;
    target.appointTv = null;
    target.exceptTv = null;
    target.descEt = null;
    target.bustView = null;
    target.titleTv = null;
    target.rightView = null;
    target.rightTv = null;
  }
}
