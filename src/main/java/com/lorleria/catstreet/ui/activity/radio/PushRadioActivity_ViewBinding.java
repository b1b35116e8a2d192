/*
 * Binds eight views of PushRadioActivity's layout to its fields: five text displays, a text entry,
 * a switch and a title. The two-argument constructor does the lookups under a supplied root view,
 * and the one-argument form passes the activity window's decor view. unbind releases all eight
 * fields and the target reference.
 */
package com.lorleria.catstreet.ui.activity.radio;

import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorleria.catstreet.R;

public class PushRadioActivity_ViewBinding implements Unbinder {
  private PushRadioActivity target;

  @UiThread
  public PushRadioActivity_ViewBinding(PushRadioActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PushRadioActivity_ViewBinding(PushRadioActivity target, View source) {
    this.target = target;

    // A missing id, or a view of another class, throws at bind time, so the layout must contain
    // every one of these ids with matching widget types.
    target.themeContent = Utils.findRequiredViewAsType(source, R.id.theme_content, "field 'themeContent'", TextView.class);
    target.hopeContent = Utils.findRequiredViewAsType(source, R.id.hope_content, "field 'hopeContent'", TextView.class);
    target.cityContent = Utils.findRequiredViewAsType(source, R.id.city_content, "field 'cityContent'", TextView.class);
    target.dateContent = Utils.findRequiredViewAsType(source, R.id.date_content, "field 'dateContent'", TextView.class);
    target.dateTime = Utils.findRequiredViewAsType(source, R.id.date_time, "field 'dateTime'", TextView.class);
    target.descContent = Utils.findRequiredViewAsType(source, R.id.desc_content, "field 'descContent'", EditText.class);
    target.aSwitch = Utils.findRequiredViewAsType(source, R.id.switch_view, "field 'aSwitch'", Switch.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PushRadioActivity target = this.target;
    // A second unbind call fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.themeContent = null;
    target.hopeContent = null;
    target.cityContent = null;
    target.dateContent = null;
    target.dateTime = null;
    target.descContent = null;
    target.aSwitch = null;
    target.titleTv = null;
  }
}
