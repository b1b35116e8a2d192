/*
 * Connects GestureLockActivity's three bound fields, the title, back layout and tip text, to views
 * found by id, and clears them again. With no root view given, the activity window's decor view is
 * searched. Every lookup is required, so a missing or mistyped view fails during binding;
 * mLockviewExpand is not covered here and is looked up by the activity itself.
 */
package com.lorleria.catstreet.ui.activity.own;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorleria.catstreet.R;

public class GestureLockActivity_ViewBinding implements Unbinder {
    private GestureLockActivity target;

    @UiThread
    public GestureLockActivity_ViewBinding(GestureLockActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GestureLockActivity_ViewBinding(GestureLockActivity target, View source) {
        this.target = target;

        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.layout_back = Utils.findRequiredViewAsType(source, R.id.layout_back, "field 'layout_back'", RelativeLayout.class);
        target.tipTv = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tipTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GestureLockActivity target = this.target;
        // Guards against unbind running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.layout_back = null;
        target.tipTv = null;
    }
}
