/*
 * Base activity that gives every screen the same setup, teardown and helper methods. onCreate sets
 * a title-less window and inflates getLayoutId through the overridden setContentView, which binds
 * ButterKnife and calls initViews. It then registers the activity with the application, calls
 * onGetIntent, and sets up the immersion bar and status bar. The static isActive flag is cleared
 * in onStop when the app leaves the foreground and checked in onResume to decide when the gesture
 * lock screen is started. Rx subscriptions passed to loadData are collected and cancelled in
 * onPause and onDestroy, and obtainMember fetches the user's details and caches them in the static
 * ownInfo and in InfoUtil.
 */
package com.lorleria.catstreet.base;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.multidex.MultiDex;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.lorleria.catstreet.R;
import com.lorleria.catstreet.bean.own.OwnInfoDetailEntity;
import com.lorleria.catstreet.bean.own.UserM;
import com.lorleria.catstreet.callback.ResultCallback;
import com.lorleria.catstreet.config.AppConfig;
import com.lorleria.catstreet.config.MMApplication;
import com.lorleria.catstreet.httpservice.impl.OwnApiImpl;
import com.lorleria.catstreet.httpservice.net.BaseResponse;
import com.lorleria.catstreet.httpservice.net.BaseSubscriber;
import com.lorleria.catstreet.httpservice.net.ExceptionHandle;
import com.lorleria.catstreet.ui.activity.own.GestureLockActivity;
import com.lorleria.catstreet.util.InfoUtil;
import com.lorleria.catstreet.util.PhoneUtil;
import com.lorleria.catstreet.util.ProgressDialogUtil;
import com.lorleria.catstreet.util.SharedPrefsUtil;
import com.lorleria.catstreet.weight.view.newweight.NewStatusBarUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public abstract  class AppBaseActivity extends AppCompatActivity implements View.OnClickListener {
    public  static  final String TAG="AppBaseActivity";
    /**
     * Created lazily by loadData or getCompositeSubscription and set back to null after each
     * unsubscribe. This matters because an unsubscribed CompositeSubscription immediately
     * unsubscribes anything added to it later.
     */
    private CompositeSubscription mCompositeSubscription;
    protected final EventBus mEventBus = MMApplication.eventBus;

    public Context context;

    private OwnApiImpl ownImp;//个人信息接口
    /**
     * Static, so it is shared by all activities: false means the app went to the background, and
     * the next resume of any activity runs the gesture lock check.
     */
    private static boolean isActive;//判断app是否在前台
    private Subscription ownSub;
    protected SharedPrefsUtil mSharedPrefsUtil;//偏好设置缓存类
    /**
     * Static and shared by all activities; filled by cacheOwnData and emptied by clearOwnData.
     */
    protected static OwnInfoDetailEntity ownInfo;//个人信息

    protected abstract int getLayoutId();

    /**
     * Called in onCreate after the layout is set, so it runs after initViews.
     */
    protected void onGetIntent(Intent intent) {};

    /**
     * 显示加载器
     * @param msg：提示信息
     * @param cancelable：是否可以取消
     */
    protected void showProgressDialogMsg(String msg, Context ctx, boolean cancelable) {
        ProgressDialogUtil.showHUD(msg, ctx,cancelable);
    }
    public void showProgressDialog(Context context, boolean cancelable) {
        ProgressDialogUtil.showHUD(context,cancelable);
    }

    public void showProgress() {
        ProgressDialogUtil.showHUD(this, false);
    }

    public void closeProgressDialog() {
        ProgressDialogUtil.closeHUD();
    }

    @Override
    @Subscribe
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Application context, used for the BaseSubscriber in obtainMember; it is assigned before
        // setContentView so subclass initViews can already use it.
        context = getApplicationContext();
        requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题栏
        // Must come after requestWindowFeature, which the framework rejects once content has been
        // added. This call goes through the overrides below, so it also binds views and runs
        // initViews before onGetIntent and before mSharedPrefsUtil is assigned.
        setContentView(getLayoutId());

        //将Activity 添加到集合中
        MMApplication.getApp().addActivity(this);
        onGetIntent(getIntent());
        initImmersionBar();
        mSharedPrefsUtil=SharedPrefsUtil.getInstance(this.getApplicationContext());

        NewStatusBarUtil.StatusBarLightMode(this);//设置状态栏文字为深色

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Only the first resume after returning from the background runs the check; later resumes
        // see isActive already true.
        if (!isActive) {
            isActive = true;
            int gestureId = InfoUtil.getGestureLock();
            // A gesture id of -1 skips the lock. AppConfig.hasSHowGesture is set before starting
            // the lock, so the lock screen is not started again while that flag stays true.
            if (gestureId != -1 && !AppConfig.hasSHowGesture) {
                // 跳转图案锁屏界面
                AppConfig.hasSHowGesture = true;
                startActivity(new Intent(this, GestureLockActivity.class));
            }
        }
        // The isRegistered check keeps repeated resumes from registering the same instance twice,
        // which EventBus would reject with an exception.
        if(!EventBus.getDefault().isRegistered(this))
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        if(mCompositeSubscription!=null){
            mCompositeSubscription.unsubscribe();
            this.mCompositeSubscription = null;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Checked on every stop, so moving between this app's own activities leaves isActive true,
        // while leaving the app sets it false.
        if (!isAppOnFreground()) {
            // returns false, the app has gone to background
            isActive = false;
        }
    }

    /**
     * 遍历程序来查看程序是否存在,前台,后台
     * @return 返回true为前台，返回false为后台(或推出UI)
     */
    public boolean isAppOnFreground() {
        // Returns a list of application processes that are running on the device
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        // A null process list counts as background. A process matches only when its name equals
        // the package name exactly and its importance is foreground.
        if (appProcesses == null)
            return false;
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // The name of the process that this object is associated with.
            if (appProcess.processName.equals(packageName)
                    && appProcess.importance
                    == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView variant binds ButterKnife before initViews, so subclasses can use
        // bound fields there; the latest binding is kept in mUnbinder for onDestroy.
        mUnbinder = ButterKnife.bind(this);
        initViews();
    }
    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        mUnbinder = ButterKnife.bind(this);
        initViews();
    }
    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        mUnbinder = ButterKnife.bind(this);
        initViews();
    }

    protected void initViews() {
    }


    protected void initData() {
    }


    /**
     * 使用默认配置，不随系统字体大小变化
     */
    @Override
    public Resources getResources() {
        // Applies a freshly defaulted Configuration to the shared Resources on every call, so a
        // font scale set by the system is replaced before the resources are handed out.
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }



    private Unbinder mUnbinder;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels whatever loadData still holds when the activity is destroyed.
        if (mCompositeSubscription != null) {
            this.mCompositeSubscription.unsubscribe();
            this.mCompositeSubscription = null;

        }
        // EventBus 取消订阅
        if (mEventBus.isRegistered(this)) {
            mEventBus.unregister(this);
        }
        // ButterKnife 解除绑定
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    // 返回按钮关闭页面
    public void onClick(View v) {
        // Subclasses that override onClick must call super or handle layout_back themselves to
        // keep the back behavior.
        if (v.getId() == R.id.layout_back) {
            finish();
        }
    }


    /**
     * Subsrcibers will be saved in a composite.
     * when onPause() is called it will be cleared.
     * 接收观察到的观察者
     * 当onPause被调用时将被清除
     */
    public void loadData(Subscription s) {
        // Null subscriptions are ignored; others are cancelled on the next onPause or onDestroy,
        // so data loaded this way stops when the screen pauses.
        if (s == null)
            return;
        if (this.mCompositeSubscription == null) {
            this.mCompositeSubscription = new CompositeSubscription();
        }
        this.mCompositeSubscription.add(s);
    }

    //获取CompositeSubscription
    public CompositeSubscription getCompositeSubscription() {

        if (this.mCompositeSubscription == null) {
            this.mCompositeSubscription = new CompositeSubscription();

        }

        return this.mCompositeSubscription;

    }

    protected void initImmersionBar() {
        ImmersionBar.with(this).navigationBarColor(R.color.black).init();


    }

    //通用界面跳转
    protected void startActivity(Class<?> targetActivity) {
        Intent intent = new Intent(AppBaseActivity.this, targetActivity);
        startActivity(intent);
    }

    //带bundle的跳转
    public void startActivity(Class<?> targetActivity, Bundle bundle) {
        Intent intent = new Intent(AppBaseActivity.this, targetActivity);
        // A null bundle starts the activity with no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    protected void startActivityForResult(Class<?> targetActivity, int requestCode) {
        Intent intent = new Intent(AppBaseActivity.this, targetActivity);
        startActivityForResult(intent, requestCode);
    }

    //带bundle的跳转
    protected void startActivityForResult(Class<?> targetActivity, Bundle bundle, int requestCode) {
        Intent intent = new Intent(AppBaseActivity.this, targetActivity);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }


    /**
     * 获取用户信息
     */
    public void obtainMember() {
        try {
            if (ownImp == null)
                ownImp = new OwnApiImpl(this);
            // Each call replaces ownSub and adds the new subscription to the composite, so it is
            // cancelled with the others on pause. Request errors, and any exception while building
            // the request, are dropped silently.
            ownSub = ownImp.getOwnUserDetailByToken(InfoUtil.getToken(), PhoneUtil.getAppVersion(this), AppConfig.getLongitude(), AppConfig.getLatitude(), new BaseSubscriber<BaseResponse<UserM, Object>>(context) {
                @Override
                public void onNext(BaseResponse<UserM, Object> result) {
                    super.onNext(result);
                    if (result.isOk()) {
                        UserM data = result.getData();
                        cacheOwnData(data);
                    }
                }

                @Override
                public void onError(ExceptionHandle.ResponseThrowable e) {
                }
            });
            if (ownSub != null)
                loadData(ownSub);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 获取用户信息，结果通过回调返回
     */
    public void obtainMember(final ResultCallback resultCallback) {
        if (ownImp == null)
            ownImp = new OwnApiImpl(this);
        ownSub = ownImp.getOwnUserDetailByToken(InfoUtil.getToken(), PhoneUtil.getAppVersion(this), AppConfig.getLongitude(), AppConfig.getLatitude(), new BaseSubscriber<BaseResponse<UserM, Object>>(context) {
            @Override
            public void onNext(BaseResponse<UserM, Object> result) {
                super.onNext(result);
                try {
                    if (result.isOk()) {
                        UserM data = result.getData();
                        cacheOwnData(data);
                    }
                } catch (Exception e) {
                }
                // The callback gets the response whether or not isOk is true, and a failure while
                // caching does not stop it.
                if (resultCallback != null)
                    resultCallback.successCallback(result);
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                if (resultCallback != null)
                    resultCallback.errorCallback(e);
            }
        });
        if (ownSub != null)
            loadData(ownSub);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // Installs multidex support as soon as the base context is attached, before onCreate runs.
        MultiDex.install(newBase);
    }


    /**
     * 进行本地缓存
     * 缓存用户信息
     */
    public void cacheOwnData(UserM ownM) {
        if (ownM != null) {
            // A null ownM is ignored. Each value is also written through InfoUtil, so it is
            // available without this static field.
            ownInfo = ownM.getUserM();
            InfoUtil.setIsMember(ownInfo.getIsMember());//1
            InfoUtil.setSex(ownInfo.getGender());//2
            InfoUtil.setHeadUrl(ownInfo.getHeadPath());//3
            InfoUtil.setIsAuth(ownInfo.getIsAuth());//4
            InfoUtil.setIsCanChat(ownInfo.getIsCanChat());//5 是否发语音
            InfoUtil.setIsCanChatText(ownInfo.getIsCanChatText());//6 是否发文字
        }
    }
    public void clearOwnData() {
        ownInfo = null;
    }

    // 设置阿里巴巴IconFont字体
    public void alibabaIcon(TextView textView,int color){
        // The typeface is loaded from the assets again on every call.
        Typeface typeface = Typeface.createFromAsset(getResources().getAssets(), "iconfont.ttf");
        textView.setTypeface(typeface);
        textView.setTextColor(color);

    }

}
