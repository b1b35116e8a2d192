/*
 * Connects ChargePhotosActivity's four view fields to views found by id under a root view, and
 * releases them later. The one-argument constructor uses the activity window's decor view as that
 * root, so the layout must already be set. Every lookup is required, so a missing id or a wrong
 * view type fails while binding rather than later. unbind clears the target and then each field.
 */
package com.lorleria.catstreet.ui.activity.own;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorleria.catstreet.R;

public class ChargePhotosActivity_ViewBinding implements Unbinder {
    private ChargePhotosActivity target;

    @UiThread
    public ChargePhotosActivity_ViewBinding(ChargePhotosActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChargePhotosActivity_ViewBinding(ChargePhotosActivity target, View source) {
        this.target = target;

        target.recyclerView_chargePhotos = Utils.findRequiredViewAsType(source, R.id.recyclerView_chargePhotos, "field 'recyclerView_chargePhotos'", RecyclerView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
        target.rightView = Utils.findRequiredViewAsType(source, R.id.layout_right_action_text, "field 'rightView'", RelativeLayout.class);
        target.textView_topHint = Utils.findRequiredViewAsType(source, R.id.textView_topHint, "field 'textView_topHint'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChargePhotosActivity target = this.target;
        // A null target means unbind has already run, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView_chargePhotos = null;
        target.titleTv = null;
        target.rightView = null;
        target.textView_topHint = null;
    }
}
