/*
 * Navigation helpers. The first four start a screen, with or without extras, and either finish the
 * calling activity or leave it open. gotoHome and logoutActivity share startClearTop, which
 * restarts the app's task with one screen.
 */
package com.lorleria.catstreet.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorleria.catstreet.config.MMApplication;
import com.lorleria.catstreet.ui.activity.HomeActivity;
import com.lorleria.catstreet.ui.activity.login.StartActivity;

/**
 * 页面跳转工具类
 */
public class ActivityUtil {

    //跳转并关闭当前页面
    public static void startActivity(Activity activity, Class<?> cls) {
        activity.startActivity(new Intent(activity, cls));
        activity.finish();
    }

    //带bundle跳转并关闭当前页面
    public static void startActivityWithBundle(Activity activity, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(activity, cls);
        // A null bundle starts the screen with no extras, and the same holds in
        // startActivityNoFinishWithBundle.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivity(intent);
        activity.finish();
    }

    //跳转，不关闭当前页面
    public static void startActivityNoFinish(Context context, Class<?> cls) {
        context.startActivity(new Intent(context, cls));
    }

    //带bundle跳转，不关闭当前页面
    public static void startActivityNoFinishWithBundle(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    /**
     * 回到首页，关闭其它所有页面
     */
    public static void gotoHome(Context context) {
        startClearTop(context, HomeActivity.class);
    }

    /**
     * 退出登录：关闭所有页面，回到启动页。context 可以为空（此时用 Application）
     */
    public static void logoutActivity(Context context) {
        startClearTop(context, StartActivity.class);
    }

    private static void startClearTop(Context context, Class<?> cls) {
        // A null context falls back to MMApplication.getApp(), which is one reason the NEW_TASK
        // flag is set below.
        Context ctx = context != null ? context : MMApplication.getApp();
        Intent intent = new Intent(ctx, cls);
        // 从广播、Application 等非 Activity 启动时需要新任务栈
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        ctx.startActivity(intent);
        // Called after the target is started, so the new screen has already been requested when
        // the application's finishAllActivity runs.
        MMApplication.getApp().finishAllActivity();
    }
}
