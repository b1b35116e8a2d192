/*
 * Base for dialogs whose subclasses supply a layout id and three setup hooks; onCreate runs the
 * hooks in a fixed order once the content view exists.
 */
package com.lorleria.catstreet.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import butterknife.ButterKnife;

/**
 * Dialog 基类：设置布局、绑定控件，然后依次调用 initDialogGravity、initView 和 initData
 */
public abstract class BaseDialog extends Dialog {

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected abstract int getLayoutId();

    protected abstract void initDialogGravity();

    protected abstract void initView();

    protected abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding must follow setContentView so the annotated views can be found; every hook after
        // it can then use them.
        ButterKnife.bind(this);
        initDialogGravity();
        initView();
        initData();
    }
}
