/*
 * Runs the app's main screen after login. A five-tab bottom bar drives a pager of five fragments
 * that cannot be swiped, and onCreate does the startup work. onCreate first turns install-trace
 * data into the invitation code, then sends users who are not logged in to the start screen and
 * returns. Otherwise it builds the tabs and fragments in init, attaches them to the pager,
 * connects chat and push, asks for storage, location and phone-state permissions, and loads a
 * pop-up ad. Each resume checks for an app update, reloads notice counts and, while needed, member
 * info; a second Back press within two seconds ends the process.
 */
package com.lorleria.catstreet.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;

import cn.net.shoot.sharetracesdk.AppData;
import cn.net.shoot.sharetracesdk.ShareTrace;
import cn.net.shoot.sharetracesdk.ShareTraceInstallListener;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.ashokvarma.bottomnavigation.ShapeBadgeItem;
import com.ashokvarma.bottomnavigation.TextBadgeItem;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.discussionavatarview.DensityUtil;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.luck.picture.lib.dialog.CustomDialog;
import com.lorleria.catstreet.R;
import com.lorleria.catstreet.adapter.HomeAdapter;
import com.lorleria.catstreet.base.AppBaseActivity;
import com.lorleria.catstreet.base.BaseFragment;
import com.lorleria.catstreet.bean.TabEntity;
import com.lorleria.catstreet.bean.notice.NoticeTopBean;
import com.lorleria.catstreet.bean.notice.NoticeTopBeanList;
import com.lorleria.catstreet.bean.own.UpdateInfoEntity;
import com.lorleria.catstreet.bean.radio.AdBanner;
import com.lorleria.catstreet.bean.radio.AdList;
import com.lorleria.catstreet.config.AppConfig;
import com.lorleria.catstreet.config.MMApplication;
import com.lorleria.catstreet.httpservice.impl.NoticeApiImpl;
import com.lorleria.catstreet.httpservice.impl.OwnApiImpl;
import com.lorleria.catstreet.httpservice.impl.RadioApiImpl;
import com.lorleria.catstreet.httpservice.net.BaseResponse;
import com.lorleria.catstreet.httpservice.net.BaseSubscriber;
import com.lorleria.catstreet.httpservice.net.ExceptionHandle;
import com.lorleria.catstreet.service.LocationService;
import com.lorleria.catstreet.ui.activity.login.StartActivity;
import com.lorleria.catstreet.ui.fragment.msg.IMFragment;
import com.lorleria.catstreet.ui.fragment.newfragment.block.BlockFragment;
import com.lorleria.catstreet.ui.fragment.newfragment.home.HomeFragmentTwo;
import com.lorleria.catstreet.ui.fragment.newfragment.me.MeFragmentTwo;
import com.lorleria.catstreet.ui.fragment.newfragment.newradio.RadioFragmentTwo;
import com.lorleria.catstreet.util.ActivityUtil;
import com.lorleria.catstreet.util.ApkDownLoadUtil;
import com.lorleria.catstreet.util.ArrayUtil;
import com.lorleria.catstreet.util.InfoUtil;
import com.lorleria.catstreet.util.JPushHelper;
import com.lorleria.catstreet.util.LocationUtil;
import com.lorleria.catstreet.util.LogUtils;
import com.lorleria.catstreet.util.PhoneUtil;
import com.lorleria.catstreet.util.TimUtil;
import com.lorleria.catstreet.util.ToastUtils;
import com.lorleria.catstreet.util.timpush.PushUtil;
import com.lorleria.catstreet.weight.dialog.PermissionDialog;
import com.lorleria.catstreet.weight.view.CustomViewPager;
import com.lorleria.catstreet.weight.view.newweight.StatusBarUtil;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.qcloud.tim.uikit.modules.MsgEvent;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;

public class HomeActivity extends AppBaseActivity implements BottomNavigationBar.OnTabSelectedListener {
    @BindView(R.id.tab)
    public BottomNavigationBar mTab;
    /**
     * Filled in init in tab order; the pager adapter receives this list, so it must exist before
     * initViewPage runs.
     */
    private List<BaseFragment> fragments;
    @BindView(R.id.viewpage)
    CustomViewPager mViewPager;
    //    底部导航栏
    private static String[] titles = {"首页", "电台", "街区", "消息", "我的"};
    private static int[] mIconUnselect = {R.drawable.navbar_home_icon_nomal,
            R.drawable.navbar_broadcast_icon_normal,
            R.drawable.navbar_blockun_icon_cover,
            R.drawable.navbar_message_icon_normal,
            R.drawable.navbar_userchanel_icon_normal};
    private static int[] mIconselect = {R.drawable.navbar_home_icon_cover,
            R.drawable.navbar_broadcast_icon_cover,
            R.drawable.navbar_block_icon_cover,
            R.drawable.navbar_message_icon_cover,
            R.drawable.navbar_userchanel_icon_cover};
    private ArrayList<CustomTabEntity> mTabEntities;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }


    private OwnApiImpl ownImp;
    private NoticeApiImpl modelImp;
    /**
     * Created in onCreate only after the login check passes; checkUpdate and the three permission
     * requests all read it.
     */
    private RxPermissions rxPermissions;
    private ApkDownLoadUtil apkDownLoadUtil;
    /**
     * Cached update result: while null, every onResume asks the server again; once set, only a
     * forced update ("2") reopens the dialog on resume.
     */
    private UpdateInfoEntity updateInfoEntity;
    private RadioApiImpl radioModel;
    private Subscription radioSub;

    /*
     * 代码实现状态栏颜色设置
     */
    public static void setWindowStatusBarColor(Activity activity, int colorResId) {
        try {
            // On API 21 and above the window must draw system bar backgrounds before
            // setStatusBarColor has a visible effect; older versions are left unchanged, and any
            // failure, such as an unknown color resource, is only printed.
            if (Build.VERSION.SDK_INT >= 21) {
                Window window = activity.getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(activity.getResources().getColor(colorResId));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //深度绑定
        ShareTrace.getInstallTrace(new ShareTraceInstallListener() {
            @Override
            public void onInstall(AppData appData) {

                // The install data is used only through its toString text: it is logged whole and
                // as two slices, each guarded by a length check so that short text logs an empty
                // slice.
                Log.i("AppBaseActivity", "appData=" +appData.toString());

                Log.i("AppBaseActivity", "appData=" + (appData.toString().length() >= 24 ? appData.toString().substring(20,24) : ""));

                Log.i("AppBaseActivity", "appData=" + (appData.toString().length() >= 45 ? appData.toString().substring(35,45) : ""));


                // When the first comma-separated piece of that text contains "null", the
                // invitation code is cleared; otherwise characters 35 to 44 of the text become the
                // code.
                String[] arr = appData.toString().split(",");

                if (arr[0].contains("null")){
                    AppConfig.INVITATIONCODE = "";
                }else {
                    AppConfig.INVITATIONCODE = appData.toString().substring(35,45);
                }



            }

            @Override
            public void onError(int code, String message) {

                //获取失败回调
                Log.e("AppBaseActivity", "Get install trace info error. code="+code+",msg="+message);
            }
        });
        // Users without a login go to the start screen and onCreate returns here, so the
        // permission helper, API helpers and fragment list are not created in that case.
        if (InfoUtil.isIsLogined()<=0){
            ActivityUtil.startActivity(this, StartActivity.class);
            return;
        }
        rxPermissions = new RxPermissions(this);
        radioModel = new RadioApiImpl(this);

        // init must run before initViewPage, because init builds the fragments list that the pager
        // adapter takes.
        init();
        initViewPage();
//        初始化腾讯聊天
        if (!TimUtil.getInstance().checkIsLogin()) {
            TimUtil.getInstance().loginOrConnectIm();
        }
        JPushHelper.getInstance().restartPush();
        // The location, phone-state and storage permission requests start back to back; each one
        // handles its own result in its own callback.
        prepareToLocation();
        startOnlineServer();
//        START:权限跳转
        checkPermission();
//        END:权限跳转
        PushUtil.prepareThirdPushToken(this);
        //加载弹窗广告
        loadAd();

        StatusBarUtil.immersive(this);

        // The "id" extra chooses a start page; 0, the default, keeps the pager on the first tab.
        int pageId = getIntent().getIntExtra("id",0);

//        跳转到街区页
        if (pageId==1){
            // Instead of moving the pager, a new block fragment replaces the content of the
            // pager's container and is added to the back stack.
            getSupportFragmentManager().beginTransaction().replace(R.id.viewpage,new BlockFragment()).addToBackStack(null).commit();

        }

//        跳转到个人中心
        if (pageId==2){
            // The same replacement as above, for the personal page.
            getSupportFragmentManager().beginTransaction().replace(R.id.viewpage,new MeFragmentTwo()).addToBackStack(null).commit();

        }

    }

    @Override
    protected void onDestroy() {
        try {
            // Stops the location updates started by requestLocation; any exception is ignored so
            // that destruction always continues.
            LocationUtil.getInstance(this).stopLocation();
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    private void initViewPage() {
        HomeAdapter adapter = new HomeAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(0);
        // A limit of four keeps the other four pages alive beside the current one, so none of the
        // five fragments is torn down when tabs change.
        mViewPager.setOffscreenPageLimit(4);
        mViewPager.setScanScroll(false); //禁止viewpager滑动
    }

    private TextBadgeItem badgeItem;
    private ShapeBadgeItem badgeItem2;
    /**
     * Resizes each tab's label and icon by reading the bar's private mTabContainer field through
     * reflection. It only affects tab views already in that container, so it is called after
     * initialise(). Label size is sqrt(2) times (36 minus icon width minus distance) dp: the call
     * with (7, 21) gives 1.414 × 8 ≈ 11.3 dp, and each icon becomes a centred 21 × 21 dp square.
     */
    private void setBottomNavigationItem(int distance, int iconWidthDP) {

        Field[] declaredFields = mTab.getClass().getDeclaredFields();
        for (int i = 0; i < declaredFields.length; i++) {
            Field field = declaredFields[i];
            // setAccessible is applied to every declared field, but only the one named
            // mTabContainer is read.
            field.setAccessible(true);

            if (field.getName().equals("mTabContainer")) {

                try {
                    LinearLayout mTabContainer = (LinearLayout) field.get(mTab);
                    for (int j = 0; j < mTabContainer.getChildCount(); j++) {
                        View tabView = mTabContainer.getChildAt(j);
//                        更改文本大小
                        TextView label = tabView.findViewById(R.id.fixed_bottom_navigation_title);
                        label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (float) (Math.sqrt(2) * (36.0F - iconWidthDP - distance)));
//                        更改图标大小
                        ImageView icon = tabView.findViewById(R.id.fixed_bottom_navigation_icon);
                        // The dp size goes through DensityUtil so the icon keeps the same physical
                        // size on any screen density.
                        FrameLayout.LayoutParams iconLp = new FrameLayout.LayoutParams(DensityUtil.dip2px(this, iconWidthDP), DensityUtil.dip2px(this, iconWidthDP));
                        iconLp.gravity = Gravity.CENTER;
                        icon.setLayoutParams(iconLp);
                    }

                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    private void init() {
        // The block tab gets a 7 × 7 dp red shape badge that stays visible when its tab is
        // selected; the message tab gets a text badge that starts hidden and is shown by
        // onMessage.
        badgeItem2 = new ShapeBadgeItem().setShape(0).setShapeColor(Color.RED).setSizeInDp(HomeActivity.this, 7, 7).setAnimationDuration(200).setHideOnSelect(false);
        badgeItem = new TextBadgeItem().setBackgroundColor(Color.RED).setTextColor(Color.WHITE);
        badgeItem.hide();

        mTab.setTabSelectedListener(this);
        mTab.clearAll();//清除上次的项目再次加载
        mTab.setMode(BottomNavigationBar.MODE_FIXED).setBackgroundStyle(BottomNavigationBar.BACKGROUND_STYLE_STATIC);
        mTab.setBackgroundColor(context.getResources().getColor(R.color.backgroundcolor));
        // Each item takes its active icon in the constructor and its inactive icon from
        // setInactiveIconResource; the labels here are what the bar shows, not the titles array.
        BottomNavigationItem item1 = new BottomNavigationItem(R.drawable.tongchengtwo, "同城")
                .setInactiveIconResource(R.drawable.tongcheng).setActiveColorResource(R.color.bottomg).setInActiveColorResource(R.color.tabtextcolor);
        BottomNavigationItem item2 = new BottomNavigationItem(R.drawable.diantaitwo, "电台").setInactiveIconResource(R.drawable.diantai)
                .setActiveColorResource(R.color.bottomg).setInActiveColorResource(R.color.tabtextcolor);
        BottomNavigationItem item3 = new BottomNavigationItem(R.drawable.jiequtwo, "街区").setInactiveIconResource(R.drawable.jiequ)
                .setActiveColorResource(R.color.bottomg).setInActiveColorResource(R.color.tabtextcolor)
                .setBadgeItem(badgeItem2);
        BottomNavigationItem item4 = new BottomNavigationItem(R.drawable.xiaoxitwo, "消息").setInactiveIconResource(R.drawable.xiaoxi).setActiveColorResource(R.color.bottomg).setInActiveColorResource(R.color.tabtextcolor)
                .setBadgeItem(badgeItem);
        BottomNavigationItem item5 = new BottomNavigationItem(R.drawable.wodetwo, "我的").setInactiveIconResource(R.drawable.wode).setActiveColorResource(R.color.bottomg).setInActiveColorResource(R.color.tabtextcolor);
        // Item order sets tab positions 0 to 4, which must match the fragment order below: home,
        // radio, block, messages, me.
        mTab.addItem(item1)
                .addItem(item2)
                .addItem(item3)
                .addItem(item4)
                .addItem(item5)
        ;


        mTab.initialise();

        setBottomNavigationItem(7,21);


        // The tab position goes straight to the pager, so tab i shows fragments.get(i); the
        // unselected and reselected events do nothing.
        mTab.setTabSelectedListener(new BottomNavigationBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position) {
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabUnselected(int position) {

            }

            @Override
            public void onTabReselected(int position) {

            }
        });


        apkDownLoadUtil = new ApkDownLoadUtil(this);
        // fragment碎片
        fragments = new ArrayList<BaseFragment>();
        // Add order is page order; changing it without reordering the tab items above would show
        // the wrong page for a tab.
        fragments.add(new HomeFragmentTwo());
        fragments.add(new RadioFragmentTwo());
        fragments.add(new BlockFragment());
        fragments.add(new IMFragment());
        fragments.add(new MeFragmentTwo());
        mTabEntities = new ArrayList<>();
        ownImp = new OwnApiImpl(this);
        // Builds one TabEntity per title from the three parallel arrays.
        for (int i = 0; i < titles.length; i++) {
            mTabEntities.add(new TabEntity(titles[i], mIconselect[i], mIconUnselect[i]));
        }
        modelImp = new NoticeApiImpl(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // When this activity is not the root of its task, it finishes itself on every start.
        if (!isTaskRoot()) {
            finish();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        try {

            MobclickAgent.onPageStart("HomeActivity");
            // With no cached update info the server is asked. Otherwise only a forced update
            // reopens the dialog, so the user meets it again on each return to this screen.
            if (updateInfoEntity == null) {
                checkUpdate();
            } else {
                if ("2".equals(updateInfoEntity.getIsNeedUpdate())) {
                    apkDownLoadUtil.showUpdateDialog(updateInfoEntity.getAppVersionBean().getAppUrl(), updateInfoEntity.getAppVersionBean().getVersionDesc(), "2");
                }
            }
            loadMsg();
            // ownInfo and obtainMember belong to the base class; member data is fetched only while
            // ownInfo is still null.
            if (ownInfo==null)obtainMember();
        } catch (Exception e) {
            // Exceptions from any of these steps are printed and swallowed, so a failed check
            // never stops the resume.
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            MobclickAgent.onPageEnd("HomeActivity");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private ImageView imageView_Ad, imageView_Close;
    private ProgressBar mProgressBar;
    private CustomDialog popAdDialog;
    //    加载弹窗广告
    private void loadAd() {

        // A successful response with a non-null ad list goes to refreshBannder; errors are
        // ignored, so no pop-up appears.
        radioSub = radioModel.selectAdList(InfoUtil.getToken(), "01", new BaseSubscriber<BaseResponse<AdList, Object>>(HomeActivity.this) {
            @Override
            public void onNext(BaseResponse<AdList, Object> adListObjectBaseResponse) {
                super.onNext(adListObjectBaseResponse);
                if (adListObjectBaseResponse.isOk()) {
                    AdList adList = adListObjectBaseResponse.getData();
                    if (adList != null) {
                        refreshBannder(adList.getAdList());
                    }
                }

            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {

            }
        });
        // loadData is given the subscription only when selectAdList returned one.
        if (radioSub != null)
            loadData(radioSub);
    }

    /**
     * Shows a pop-up for the first ad only; a null or empty list returns at once. Any dialog still
     * held from an earlier call is dismissed first, so at most one ad dialog is tracked.
     */
    private void refreshBannder(List<AdBanner> mAdArr) {
        if (ArrayUtil.isEmpty(mAdArr)) return;

        if (mAdArr.size() > 0) {

            if (popAdDialog != null) {
                popAdDialog.dismiss();
                popAdDialog = null;
            }

            final AdBanner ad = mAdArr.get(0);
            // Width and height are screen percentages turned into pixels by getSizeV.
            final int w = getSizeV(ad.getSizeType(), ad.getSizeWidth(), "w");
            final int h = getSizeV(ad.getSizeType(), ad.getSizeHeight(), "h");
            popAdDialog = new CustomDialog(this, w, h,
                    R.layout.dialog_pop_ad, R.style.Theme_dialog);
            popAdDialog.getWindow().setWindowAnimations(R.style.DialogWindowStyle);

            imageView_Ad = popAdDialog.findViewById(R.id.imageView_Ad);
            imageView_Close = popAdDialog.findViewById(R.id.imageView_Close);
            mProgressBar = popAdDialog.findViewById(R.id.loading);
            String path =  ad.getPicturePath();
            // Picture paths that do not start with "http" get the image host put in front; paths
            // that do, https included, are used as they are.
            if (!ad.getPicturePath().startsWith("http")){
                path = "http://images.example/" + ad.getPicturePath();
            }

            final String picturePath = path;
            // Tapping the image closes the dialog and opens WebViewActivity with the ad's target
            // under the "url" key; the close image only dismisses.
            imageView_Ad.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popAdDialog.dismiss();
                    Bundle bundle = new Bundle();
                    bundle.putString("url", ad.getGoWebUrl());
                    ActivityUtil.startActivityNoFinishWithBundle(HomeActivity.this, WebViewActivity.class, bundle);
                }
            });
            imageView_Close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popAdDialog.dismiss();
                }
            });
            // Returning false from both callbacks lets Glide show the image or its failure as
            // usual; only success hides the spinner, so a failed load leaves it visible.
            Glide.with(this).load(picturePath).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    mProgressBar.setVisibility(View.GONE);
                    return false;
                }
            }).into(imageView_Ad);
            // The dialog is shown at once, while the image may still be loading behind the
            // spinner.
            popAdDialog.show();
        }
    }


    /**
     * Turns an ad's size value, a percentage, into pixels of the current display; str picks width
     * with "w" and height with anything else. Type 0 and any unknown type give 0.
     */
    private int getSizeV(int sizeType, float sizeValue, String str) {
        int size = 0;
        switch (sizeType) {
            case 0:
                break;
            // Type 1 with height uses a share of the screen height, so 50 on a screen 1920 pixels
            // tall gives 960; type 1 with "w" has no break and falls through to type 2.
            case 1:
                if (!str.equals("w")) {
                    DisplayMetrics metric = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(metric);
                    float density = metric.density;
                    size = (int) (metric.heightPixels * (sizeValue * 0.01));
                    break;
                }
            // Type 2 uses screen width for "w" and screen height otherwise, so a width of 80 on a
            // screen 1080 pixels wide gives 864.
            case 2:
                DisplayMetrics metric = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(metric);
                size = (int) ((str.equals("w") ? metric.widthPixels : metric.heightPixels) * (sizeValue * 0.01));
                break;
        }
        return size;
    }

    private void checkPermission() {
        // requestEachCombined emits one result for both storage permissions. It is granted only if
        // both are, and it carries the rationale flag if either denial can still be asked again.
        // Otherwise the settings dialog opens.
        rxPermissions.requestEachCombined(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        ).subscribe(new Consumer<Permission>() {
            @Override
            public void accept(Permission permission) throws Exception {
                if (permission.granted) {
                    // `permission.name` is granted !
                } else if (permission.shouldShowRequestPermissionRationale) {
                    // Denied permission without ask never again
                } else {
                    // Denied permission with ask never again
                    // Need to go to the settings
                    new PermissionDialog().show(getSupportFragmentManager(), "");
                }
            }
        });
    }

    private void checkUpdate() {
        // The check runs only when both storage permissions are granted; without them it does
        // nothing, and the next resume tries again.
        if (rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE) &&
                rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            Subscription checkUpdateSub = ownImp.checkAppVersion(PhoneUtil.getAppVersion(this), 0, new BaseSubscriber<BaseResponse<UpdateInfoEntity, Object>>(this) {
                @Override
                public void onNext(BaseResponse<UpdateInfoEntity, Object> updateInfoEntityObjectBaseResponse) {
                    super.onNext(updateInfoEntityObjectBaseResponse);
                    if (updateInfoEntityObjectBaseResponse.isOk()) {
                        // Storing the result makes later resumes skip the network call;
                        // hasShowUpgrade is set even when no update is needed.
                        updateInfoEntity = updateInfoEntityObjectBaseResponse.getData();
                        handleUpdate(updateInfoEntity);
                        AppConfig.hasShowUpgrade = true;
                    }
                }

                @Override
                public void onError(ExceptionHandle.ResponseThrowable e) {

                }


            });
            if (checkUpdateSub != null)
                loadData(checkUpdateSub);
        }
    }

    /**
     * 0是不需要更新，1是普通更新，2是强制更新
     */
    private void handleUpdate(UpdateInfoEntity updateInfoEntity) {

        String detail = updateInfoEntity.getAppVersionBean().getVersionDesc();
        String isforce = updateInfoEntity.getIsNeedUpdate();
        // Any string other than "0", "1" or "2" leaves force at -1, and the default branch below
        // then does nothing.
        int force = -1;
        switch (isforce) {
            case "0":
                force = 0;
                break;
            case "1":
                force = 1;
                break;
            case "2":
                force = 2;
                break;
            default:
        }
        switch (force) {
            // Normal and forced updates open the same dialog with the download URL and
            // description; only the flag passed, "1" or "2", differs.
            case 1:
                apkDownLoadUtil.showUpdateDialog(updateInfoEntity.getAppVersionBean().getAppUrl(), updateInfoEntity.getAppVersionBean().getVersionDesc(), "1");
                break;
            case 2:
                apkDownLoadUtil.showUpdateDialog(updateInfoEntity.getAppVersionBean().getAppUrl(), updateInfoEntity.getAppVersionBean().getVersionDesc(), "2");
                break;
            case 0:
                LogUtils.i("me", "apk no need update");
                break;
            default:
                break;
        }

    }

    private void loadMsg() {
        // On an OK response the unread counts of all notice groups are summed; a failed call
        // reports 0.
        Subscription loadMsgSub = modelImp.getMsgList(InfoUtil.getToken(), PhoneUtil.getAppVersion(MMApplication.getApp()), new BaseSubscriber<BaseResponse<NoticeTopBeanList, Object>>(this) {
            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                // 显示消息数量
                showUnreadCountView(0);
            }

            @Override
            public void onNext(BaseResponse<NoticeTopBeanList, Object> noticeTopBeanListObjectBaseResponse) {
                super.onNext(noticeTopBeanListObjectBaseResponse);
                int unReadCount = 0;
                if (noticeTopBeanListObjectBaseResponse.isOk()) {
                    NoticeTopBeanList data = noticeTopBeanListObjectBaseResponse.getData();
                    if (data != null) {
                        List<NoticeTopBean> list = data.getNoticeTopBeanList();
                        if (!ArrayUtil.isEmpty(list)) {
                            for (NoticeTopBean each : list) {
                                // Each count arrives as a string and is parsed before it is added,
                                // so "2" and "3" give 5.
                                unReadCount = unReadCount + Integer.valueOf(each.getNoReadCount());
                            }
                        }
                    }
                }
                showUnreadCountView(unReadCount);
            }
        });
        if (loadMsgSub != null)
            loadData(loadMsgSub);
    }

    /**
     * The count argument is not used: this only asks TimUtil for the unread count, and the message
     * badge changes only in onMessage.
     */
    private void showUnreadCountView(int unReadCount) {
        // 显示消息数量
        TimUtil.getInstance().getUnReadCount();
    }


    /**
     * EventBus delivers MsgEvent on the main thread, so the badge can be changed directly; a sum
     * of 0 hides it, and any other sum shows it as text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MsgEvent msgEvent) {
        if (msgEvent.getSum() == 0) {
            badgeItem.hide();
        } else {
            badgeItem.show();
            badgeItem.setText(String.valueOf(msgEvent.getSum()));
        }
    }

    /**
     * The activity's own tab callbacks are empty; paging is done by the listener set at the end of
     * tab setup in init.
     */
    @Override
    public void onTabSelected(int position) {

    }

    @Override
    public void onTabUnselected(int position) {

    }

    @Override
    public void onTabReselected(int position) {

    }

    /**
     * Time of the last Back press that showed the exit hint; it starts at 0, so the first press
     * always shows the hint.
     */
    private long firstTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A Back press within 2000 ms of the hint ends the process. After a hint at 10 000 ms, a
        // press at 11 500 ms exits, while one at 12 500 ms shows the hint again and restarts the
        // window. Every Back press is consumed; other keys go to the base class.
        long secondTime = System.currentTimeMillis();
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            if (secondTime - firstTime < 2000) {
                System.exit(0);
            } else {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                firstTime = System.currentTimeMillis();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void prepareToLocation() {
        // requestLocation runs only when both location permissions are granted; a denial that can
        // no longer be asked opens the settings dialog.
        rxPermissions.requestEachCombined(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION).subscribe(new Consumer<Permission>() {
            @Override
            public void accept(Permission permission) throws Exception {
                if (permission.granted) {
                    // `permission.name` is granted !
                    requestLocation();
                } else if (permission.shouldShowRequestPermissionRationale) {
                    // Denied permission without ask never again
                } else {
                    // Denied permission with ask never again
                    // Need to go to the settings
                    new PermissionDialog().show(getSupportFragmentManager(), "");
                }
            }
        });
    }

    public void requestLocation() {
        // Each fix writes longitude and latitude into AppConfig as strings, and updates stop after
        // a fix that has isAfterStop true. Exceptions in this handler are ignored, and failure
        // messages appear as a long toast.
        LocationUtil.getInstance(this).setLocationListener(new LocationUtil.LocationCallBack() {
            @Override
            public void onSuccess(Location location, boolean isAfterStop) {
                try {
                    AppConfig.setLongitude(location.getLongitude() + "");
                    AppConfig.setLatitude(location.getLatitude() + "");
                    if (isAfterStop) {
                        LocationUtil.getInstance(HomeActivity.this).stopLocation();
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFail(String msg) {
                ToastUtils.LongToast(HomeActivity.this, msg);
            }
        });
    }


    /**
     * 开启定位服务
     */
    public void startOnlineServer() {
        // requestEach emits one result per permission, so with only phone state asked it emits
        // once; a grant starts LocationService with the activity's context.
        rxPermissions.requestEach(Manifest.permission.READ_PHONE_STATE).subscribe(new Consumer<Permission>() {
            @Override
            public void accept(Permission permission) throws Exception {
                if (permission.granted) {
                    // `permission.name` is granted !
                    Intent mIntent = new Intent(context, LocationService.class);
                    context.startService(mIntent);
                } else if (permission.shouldShowRequestPermissionRationale) {
                    // Denied permission without ask never again
                } else {
                    // Denied permission with ask never again
                    // Need to go to the settings
                    new PermissionDialog().show(getSupportFragmentManager(), "");
                }
            }
        });
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

}
