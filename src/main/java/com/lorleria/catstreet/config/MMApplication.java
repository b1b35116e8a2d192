/*
 * Starts the app-wide services once per process and tracks open activities. onCreate stores the
 * instance first, then sets paths, registers a lifecycle hook and starts image loading, IM, push
 * and install tracking. Screens add themselves with addActivity, and the hook removes each one
 * when it is destroyed. finishAllActivity closes whatever is still listed and empties the list.
 */
package com.lorleria.catstreet.config;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import cn.net.shoot.sharetracesdk.ShareTrace;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.lorleria.catstreet.util.JPushHelper;
import com.lorleria.catstreet.util.TimUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Application：初始化存储路径、图片加载、IM、推送和安装来源，并保存打开的页面列表
 */
public class MMApplication extends Application {

    /**
     * Set in onCreate; getApp returns null before that point.
     */
    private static MMApplication app;

    //页面订阅事件用的 EventBus（AppBaseActivity 注册在默认实例上）
    public static EventBus eventBus = EventBus.getDefault();

    //打开的页面，退出登录或回到首页时全部关闭
    private final List<Activity> activityList = new ArrayList<>();

    public static MMApplication getApp() {
        return app;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // 要在其它初始化之前，InfoUtil 等在类加载时就会用到
        app = this;
        // 网络缓存等路径，RetrofitClientUtils 类加载时用到
        StaticVariable.initPath(this);
        // 关闭的页面移出列表
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Without this removal the list would keep references to destroyed activities.
                activityList.remove(activity);
            }
        });

        // Fresco has to be initialized before any drawee view loads an image.
        Fresco.initialize(this);
        //腾讯IM（TUIKit）
        TimUtil.getInstance();
        //极光推送
        JPushHelper.getInstance();
        //安装来源（邀请码）
        ShareTrace.init(this);
    }

    //将Activity 添加到集合中
    public void addActivity(Activity activity) {
        // The contains check keeps at most one entry per activity when addActivity is called more
        // than once.
        if (!activityList.contains(activity)) {
            activityList.add(activity);
        }
    }

    //关闭集合中所有的Activity
    public void finishAllActivity() {
        // Looping over a copy keeps the iteration independent of removals made by the lifecycle
        // hook.
        for (Activity activity : new ArrayList<>(activityList)) {
            // Activities that are already finishing are skipped, so finish is not called on them a
            // second time.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Clearing also drops entries whose destroy callback has not run yet.
        activityList.clear();
    }
}
