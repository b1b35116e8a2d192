/*
 * Dialog subclass whose showDialog sets a layout resource as content and shows the dialog in one
 * call. The constructors pass the context and optional theme straight through.
 */
package com.lorleria.catstreet.dialog;

import android.app.Dialog;
import android.content.Context;

public class CustomizeDialog extends Dialog{
    public CustomizeDialog(Context context)
    {
        super(context);
    }
    public CustomizeDialog(Context context, int theme)
    {
        super(context, theme);
    }
    /**
     * 设置布局显示
     * @param layoutResID 布局的资源ID
     */
    public void showDialog(int layoutResID)
    {
        // Content is set before show, so the dialog appears with this layout.
        setContentView(layoutResID);
        show();
    }
}
