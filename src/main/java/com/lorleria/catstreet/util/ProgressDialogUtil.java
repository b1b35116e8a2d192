/*
 * Keeps at most one ProgressDialog in a static field: every show closes the current one first, and
 * closeHUD dismisses and forgets it.
 */
package com.lorleria.catstreet.util;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 加载框，同一时间只显示一个
 */
public class ProgressDialogUtil {

    private static ProgressDialog mDialog;

    public static void showHUD(Context context, boolean cancelable) {
        showHUD(null, context, cancelable);
    }

    /**
     * @param msg        提示信息，为空时不显示文字
     * @param cancelable 是否可以取消
     */
    public static void showHUD(String msg, Context context, boolean cancelable) {
        // 先关掉上一个，避免叠加
        closeHUD();
        mDialog = new ProgressDialog(context);
        mDialog.setMessage(msg);
        mDialog.setCancelable(cancelable);
        mDialog.setCanceledOnTouchOutside(false);
        try {
            mDialog.show();
        } catch (Exception e) {
            // 非 Activity 的 context 或页面已关闭时无法显示
            e.printStackTrace();
            // A dialog that failed to show is dropped, so closeHUD has nothing stale to dismiss.
            mDialog = null;
        }
    }

    public static void closeHUD() {
        if (mDialog != null) {
            try {
                if (mDialog.isShowing()) {
                    mDialog.dismiss();
                }
            } catch (Exception e) {
                // 所在页面已销毁
                e.printStackTrace();
            }
            // Cleared even when dismiss threw, so the next call starts fresh.
            mDialog = null;
        }
    }
}
