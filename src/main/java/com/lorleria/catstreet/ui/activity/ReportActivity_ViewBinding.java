/*
 * ButterKnife view binding for ReportActivity: the constructor looks up the eight reason
 * checkboxes, their eight labels, the title and the right-hand action layout by id and assigns
 * them to the activity's fields. unbind sets every one of them back to null.
 */
package com.lorleria.catstreet.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorleria.catstreet.R;

public class ReportActivity_ViewBinding implements Unbinder {
  private ReportActivity target;

  @UiThread
  public ReportActivity_ViewBinding(ReportActivity target) {
    // With no explicit root view, lookups run against the window's decor view, so the activity's
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportActivity_ViewBinding(ReportActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is not found or the view is not of the given type,
    // and the quoted field name is used in that error message.
    target.checkBox1 = Utils.findRequiredViewAsType(source, R.id.check1, "field 'checkBox1'", CheckBox.class);
    target.checkBox2 = Utils.findRequiredViewAsType(source, R.id.check2, "field 'checkBox2'", CheckBox.class);
    target.checkBox3 = Utils.findRequiredViewAsType(source, R.id.check3, "field 'checkBox3'", CheckBox.class);
    target.checkBox4 = Utils.findRequiredViewAsType(source, R.id.check4, "field 'checkBox4'", CheckBox.class);
    target.checkBox5 = Utils.findRequiredViewAsType(source, R.id.check5, "field 'checkBox5'", CheckBox.class);
    target.checkBox6 = Utils.findRequiredViewAsType(source, R.id.check6, "field 'checkBox6'", CheckBox.class);
    target.checkBox7 = Utils.findRequiredViewAsType(source, R.id.check7, "field 'checkBox7'", CheckBox.class);
    target.checkBox8 = Utils.findRequiredViewAsType(source, R.id.check8, "field 'checkBox8'", CheckBox.class);
    // The label views are bound in the same numbered order as the checkboxes, and prepareToUpload
    // reads each checkbox together with the label of the same number.
    target.text1 = Utils.findRequiredViewAsType(source, R.id.txt1, "field 'text1'", TextView.class);
    target.text2 = Utils.findRequiredViewAsType(source, R.id.txt2, "field 'text2'", TextView.class);
    target.text3 = Utils.findRequiredViewAsType(source, R.id.txt3, "field 'text3'", TextView.class);
    target.text4 = Utils.findRequiredViewAsType(source, R.id.txt4, "field 'text4'", TextView.class);
    target.text5 = Utils.findRequiredViewAsType(source, R.id.txt5, "field 'text5'", TextView.class);
    target.text6 = Utils.findRequiredViewAsType(source, R.id.txt6, "field 'text6'", TextView.class);
    target.text7 = Utils.findRequiredViewAsType(source, R.id.txt7, "field 'text7'", TextView.class);
    target.text8 = Utils.findRequiredViewAsType(source, R.id.txt8, "field 'text8'", TextView.class);
    // titleTv and rightView are the views initData sets up: the title text and the visible
    // right-hand action that starts the report upload.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    target.rightView = Utils.findRequiredViewAsType(source, R.id.layout_right_action_text, "field 'rightView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportActivity target = this.target;
    // Calling unbind a second time throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared so the activity no longer holds these view references after
    // unbinding.
    target.checkBox1 = null;
    target.checkBox2 = null;
    target.checkBox3 = null;
    target.checkBox4 = null;
    target.checkBox5 = null;
    target.checkBox6 = null;
    target.checkBox7 = null;
    target.checkBox8 = null;
    target.text1 = null;
    target.text2 = null;
    target.text3 = null;
    target.text4 = null;
    target.text5 = null;
    target.text6 = null;
    target.text7 = null;
    target.text8 = null;
    target.titleTv = null;
    target.rightView = null;
  }
}
