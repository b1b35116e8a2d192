/*
 * Shows another user's profile screen. The collapsing header is filled first from intent extras
 * and then from the profile response. Below it, three tabbed fragments sit under two tab bars that
 * stay in step. initData starts three independent requests: load for the profile, UserInfo for the
 * chat entity and onPingJiaSize for the rating counts. Their callbacks write shared fields such as
 * mDataList, gende, isUnlock, list and userSimpleEntity, which later click handlers read. The chat
 * buttons go through doCheckImAuth, then to doChat or to one of the no-permission dialogs, which
 * can lead to showPayDialog, while the scroll and pull-to-refresh listeners share mScrollY and
 * mOffset to move the header image and fade the toolbar.
 */
package com.lorleria.catstreet.ui.activity.newactivity.home;

import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.ButtonBarLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.lorleria.catstreet.R;
import com.lorleria.catstreet.adapter.newadapter.ComFragmentAdapter;
import com.lorleria.catstreet.adapter.newadapter.NewRaioHeadImAdapter;
import com.lorleria.catstreet.base.AppBaseActivity;
import com.lorleria.catstreet.bean.TalkPermissionEntity;
import com.lorleria.catstreet.bean.newbean.SignBeingBean;
import com.lorleria.catstreet.bean.newbean.home.HomePingJiaBean;
import com.lorleria.catstreet.bean.newbean.me.MeBean;
import com.lorleria.catstreet.bean.newbean.me.MeImageListBean;
import com.lorleria.catstreet.bean.newbean.me.PingJiaBean;
import com.lorleria.catstreet.bean.pay.CheckAuthBean;
import com.lorleria.catstreet.bean.street.AppraiseSimpleEntity;
import com.lorleria.catstreet.bean.street.MyUserSimpleEntity;
import com.lorleria.catstreet.bean.street.SocialContact;
import com.lorleria.catstreet.bean.street.UserSimpleEntity;
import com.lorleria.catstreet.httpservice.impl.PayApiImpl;
import com.lorleria.catstreet.httpservice.impl.StreetApiImpl;
import com.lorleria.catstreet.httpservice.net.BaseResponse;
import com.lorleria.catstreet.httpservice.net.BaseSubscriber;
import com.lorleria.catstreet.httpservice.net.ExceptionHandle;
import com.lorleria.catstreet.httpservice.newhttp.HomeApiImpl;
import com.lorleria.catstreet.httpservice.newhttp.NewRadioApiImpl;
import com.lorleria.catstreet.httpservice.newhttp.me.MeApiImpl;
import com.lorleria.catstreet.ui.activity.ReportActivity;
import com.lorleria.catstreet.ui.activity.ShowPictureActivity;
import com.lorleria.catstreet.ui.activity.msg.ChatActivity;
import com.lorleria.catstreet.ui.activity.newactivity.zhenren.RenZhengActivity;
import com.lorleria.catstreet.ui.activity.own.VipActivity;
import com.lorleria.catstreet.ui.fragment.newfragment.home.UserDongtaiFragment;
import com.lorleria.catstreet.ui.fragment.newfragment.home.UserGuanyuFragment;
import com.lorleria.catstreet.ui.fragment.newfragment.home.UserZhaopianFragment;
import com.lorleria.catstreet.util.InfoUtil;
import com.lorleria.catstreet.util.PhoneUtil;
import com.lorleria.catstreet.util.TimUtil;
import com.lorleria.catstreet.util.ToastUtils;
import com.lorleria.catstreet.util.UrlUtil;
import com.lorleria.catstreet.weight.dialog.CommonDialog;
import com.lorleria.catstreet.weight.dialog.PayDialog;
import com.lorleria.catstreet.weight.dialog.UserPrivacyHintDialog;
import com.lorleria.catstreet.weight.view.newweight.ColorFlipPagerTitleView;
import com.lorleria.catstreet.weight.view.newweight.DeviceUtil;
import com.lorleria.catstreet.weight.view.newweight.GlideCircleTransformWithBorderUtils;
import com.lorleria.catstreet.weight.view.newweight.JudgeNestedScrollView;
import com.lorleria.catstreet.weight.view.newweight.ScreenUtil;
import com.lorleria.catstreet.weight.view.newweight.StatusBarUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import rx.Subscription;

public class UserDetailTwoActivity extends AppBaseActivity {

    private SmartRefreshLayout refreshLayout;
    private ImageView toptui;
    private ImageView tophead;
    private TextView topname;
    private TextView topguanzhu;
    private ImageView topdian;
    private MagicIndicator magicindicatortitle;
    private CollapsingToolbarLayout collapse;
    private ImageView ivHeader;
    private ImageView detailtwoHead;
    private Button detailtwoGuanzhu;
    private TextView detailtwoName;
    private TextView detailtwoZaixian;
    private TextView detailtwoJuli;
    private TextView detailtwoZhenshidu;
    private TextView detailtwotv1;
    private TextView detailtwotv2;
    private RelativeLayout detailtwoShipinrenzheng;
    private RelativeLayout detailtwoZhenrenrenzheng;
    private TextView detailtwoQianming;
    private RelativeLayout detailtwoFadiantai;
    private TextView detailtwoDiantaileixing;
    private TextView detailtwoBaomingrenshu;
    private MagicIndicator magicindicator;
    private ViewPager detailtwoViewpager;
    private Button detailtwoPingjia;
    private Button detailtwoLiaotian;
    private Button detailtwoSiliao;
    private RecyclerView detailtwobaomingrenim;
    private JudgeNestedScrollView scrollView;
    private RelativeLayout toprela;
    private RelativeLayout detailtwohuiyuan;
    private TextView detailtwotv3;
    private TextView detailtwoBugelv;
    private RelativeLayout toprelat;
    private Toolbar toolbar;

    /**
     * flag1 to flag6 form a one-of-six choice for the rating dialog. false marks the chosen tag
     * button, and all true means nothing is chosen. dianjipingjia reads them in order from 1 to 6,
     * and a successful submit sets them all back to true. They live on the activity, not on the
     * dialog, so a choice survives closing the dialog until that reset.
     */
    private boolean flag1 = true;
    private boolean flag2 = true;
    private boolean flag3 = true;
    private boolean flag4 = true;
    private boolean flag5 = true;
    private boolean flag6 = true;

    private View status;

    /**
     * Holds the last count read in onPingJiaSize's loop; the six counts themselves are kept in
     * list.
     */
    private int praNum;

    /**
     * Progress of the first seek bar in the rating dialog. 0 counts as not set and blocks
     * submission in dianjipingjia, and a successful submit puts it back to 0.
     */
    private int bugetext;

    /**
     * Progress of the second seek bar, under the same rule: 0 blocks submission and a successful
     * submit resets it.
     */
    private int zhenshitext;

    /**
     * Six counts taken from entries 2 through 7 of the MePingJia response, in that order.
     * onPingjia appends them to the six tag buttons and refuses to open the dialog while this is
     * null or holds fewer than six values.
     */
    private List<Integer> list;

    private HomeApiImpl homeApi;

    private String userId;
    /**
     * dealWithViewPager fills this with the toolbar's measured height. The scroll listener
     * compares the inline tab bar's screen Y against it to decide when the sticky copy appears. It
     * stays 0 until the first measurement, so no sticking happens before that.
     */
    int toolBarPositionY = 0;//标题栏离屏幕顶部的距离

    /**
     * The rating dialog created in onPingjia. It is kept as a field so dianjipingjia's success
     * callbacks can dismiss it. Each call to onPingjia replaces it.
     */
    private AlertDialog builder;
    private MeApiImpl meApi;
    /**
     * Distance text from the intent. When it is present, it wins over the distance returned by
     * load, which only writes its own value when this is null.
     */
    private String jili;
    /**
     * Registered only on qualifying devices in initData. On each change of the watched setting it
     * asks dealWithHuaWei to re-measure the pager after the next layout, so the pager height
     * follows the new usable screen area. Reading the setting afterwards only chooses which log
     * line is written.
     */
    private ContentObserver mNavigationStatusObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            dealWithHuaWei();
            // The setting is read with a default of 0, so an absent key logs the second message.
            if (Settings.System.getInt(getContentResolver(), "navigationbar_is_min", 0) == 1) {
                Log.d("AppBaseActivity", "onChange: ------------------导航键隐藏了");
            } else {
                Log.d("AppBaseActivity", "onChange: ------------------导航键显示了");
            }
        }
    };
    /**
     * Pull-down offset reported by the refresh header. With mScrollY it sets ivHeader's
     * translation to mOffset - mScrollY, so pulling moves the image down and scrolling moves it
     * up. Example: offset 120 and scroll 40 give a translation of 80.
     */
    private int mOffset = 0;
    /**
     * Scroll position clamped to the fade range h by the scroll listener, so it never exceeds h
     * even when the content scrolls further.
     */
    private int mScrollY = 0;
    /**
     * 0 or 1 from the profile response. load binds both follow buttons' listeners from it, and
     * each click sends the opposite value to addLoveUser.
     */
    private int isMyFocus;
    /**
     * Read from the profile. A value of 1 makes both chat buttons go straight to doChat with an
     * empty order number, skipping the auth check.
     */
    private int isUnlock;
    private FrameLayout flactivity;
    private NewRadioApiImpl newRadioApi;
    private ButtonBarLayout buttonBarLayout;
    private StreetApiImpl streetApi;
    /**
     * Parsed from the profile's gender string. 1 selects the first rating label set and hides the
     * two verification badges. Other values show those badges according to isAuth and
     * isRealPeople.
     */
    private int gende;
    private CommonDialog mTalkDialog;
    private UserPrivacyHintDialog mUserPrivacyHintDialog;
    /**
     * Order number passed to doCheckImAuth by the chat buttons. It starts empty and is not
     * reassigned in this class.
     */
    private String mOrderNo = "";
    private int userDynamicCount;
    private int albumCount;
    private String[] mTitles = {"关于","动态","照片"};
    /**
     * Tab labels shared by both navigators' adapters. getCount and getTitleView read it when a
     * navigator is attached, so it must be rebuilt before initMagicIndicator and
     * initMagicIndicatorTitle run again, as load does.
     */
    private List<String> mDataList = new ArrayList<>();
    /**
     * Created on first use and then reused; showPayDialog replaces its arguments on every call.
     */
    private PayDialog payDialog;
    ArrayList<AppraiseSimpleEntity> appraiseSimpleEntityArrayList;
    /**
     * The target user's entity set by UserInfo. It is null until that response arrives, and while
     * it is null the non-unlocked chat path does nothing on tap.
     */
    UserSimpleEntity userSimpleEntity;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // initViews must run before initData, because initData attaches listeners, adapters and
        // navigators to the views bound there.
        super.onCreate(savedInstanceState);
        initViews();
        initData();
    }


    @Override
    protected void initViews() {
        // Binds every view field once. All later methods assume these are non-null, so a layout id
        // that no longer exists surfaces as a null view at its first use.
        refreshLayout = findViewById(R.id.refreshLayout);
        scrollView = findViewById(R.id.scrollView);
        collapse = findViewById(R.id.collapse);
        toolbar = findViewById(R.id.toolbar);
        toptui = findViewById(R.id.top_tui);
        tophead = findViewById(R.id.top_head);
        topname = findViewById(R.id.top_name);
        topguanzhu = findViewById(R.id.top_guanzhu);
        topdian = findViewById(R.id.top_dian);
        magicindicatortitle = findViewById(R.id.magic_indicator_title);
        ivHeader = findViewById(R.id.iv_header);
        detailtwoHead = findViewById(R.id.detailtwo_head);
        detailtwoGuanzhu = findViewById(R.id.detailtwo_guanzhu);
        detailtwoName = findViewById(R.id.detailtwo_name);
        detailtwoZaixian = findViewById(R.id.detailtwo_zaixian);
        detailtwoJuli = findViewById(R.id.detailtwo_juli);
        detailtwoZhenshidu = findViewById(R.id.detailtwo_zhenshidu);
        detailtwotv1 = findViewById(R.id.detailtwo_tv1);
        detailtwotv2 = findViewById(R.id.detailtwo_tv2);
        detailtwoShipinrenzheng = findViewById(R.id.detailtwo_shipinrenzheng);
        detailtwoZhenrenrenzheng = findViewById(R.id.detailtwo_zhenrenrenzheng);
        detailtwoQianming = findViewById(R.id.detailtwo_qianming);
        detailtwoFadiantai = findViewById(R.id.detailtwo_fadiantai);
        detailtwoDiantaileixing = findViewById(R.id.detailtwo_diantaileixing);
        detailtwoBaomingrenshu = findViewById(R.id.detailtwo_baomingrenshu);
        magicindicator = findViewById(R.id.magic_indicator);
        detailtwoViewpager = findViewById(R.id.detailtwo_viewpager);
        detailtwoPingjia = findViewById(R.id.detailtwo_pingjia);
        detailtwoLiaotian = findViewById(R.id.detailtwo_liaotian);
        detailtwoSiliao = findViewById(R.id.detailtwo_siliao);
        detailtwobaomingrenim = findViewById(R.id.detailtwo_baomingrenim);
        toprela = findViewById(R.id.top_rela);
        detailtwohuiyuan = findViewById(R.id.detailtwo_huiyuan);
        detailtwotv3 = findViewById(R.id.detailtwo_tv3);
        detailtwoBugelv = findViewById(R.id.detailtwo_bugelv);
        toprelat = findViewById(R.id.top_relat);
        flactivity = findViewById(R.id.fl_activity);
        buttonBarLayout = findViewById(R.id.buttonBarLayout);
    }

    /**
     * Defers dealWithViewPager to the next global layout of the root frame. The listener removes
     * itself inside the callback, so each call measures once; without the removal, every later
     * layout pass would resize the pager again.
     */
    private void dealWithHuaWei() {
        flactivity.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                dealWithViewPager();
                flactivity.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    private void dealWithViewPager() {
        // Stores the toolbar height for the scroll listener's sticking threshold. It is read here,
        // not in initData, because heights are 0 before layout.
        toolBarPositionY = toolbar.getHeight();
        ViewGroup.LayoutParams layoutParams = detailtwoViewpager.getLayoutParams();
        // Sizes the pager so that, with the tab bar stuck under the toolbar, it fills the rest of
        // the screen. Example: a screen of 2000 px, a toolbar of 150 and a tab bar of 120 give
        // 2000 - 150 - 120 + 1 = 1731 px.
        layoutParams.height = ScreenUtil.getScreenHeightPx(getApplicationContext()) - toolBarPositionY - magicindicator.getHeight() + 1;
        detailtwoViewpager.setLayoutParams(layoutParams);
    }



    /**
     * 获取Fragment
     */
    private List<Fragment> getFragment() {
        // The order must match mDataList: indexes 0, 1 and 2 line up with the three labels, and
        // tab clicks select pages by the same index.
        List<Fragment> fragments = new ArrayList<>();
        UserGuanyuFragment userGuanyuFragment = new UserGuanyuFragment();
        fragments.add(userGuanyuFragment);
        UserDongtaiFragment userDongtaiFragment = new UserDongtaiFragment();
        fragments.add(userDongtaiFragment);
        UserZhaopianFragment userZhaopianFragment = new UserZhaopianFragment();
        fragments.add(userZhaopianFragment);
        return fragments;
    }
    private void initMagicIndicator() {
        // Builds the navigator for the inline tab bar. Adjust mode spreads the titles across the
        // bar's width, and 0.65 is the scroll pivot passed to the navigator.
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(((float) 0.65));
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The count is taken when the navigator is attached, so labels added to mDataList
                // afterwards only appear after this method runs again.
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Normal and selected colours are the same, so the line indicator alone marks the
                // current tab.
                SimplePagerTitleView titleView = new ColorFlipPagerTitleView(context);
                titleView.setText(mDataList.get(index));
                titleView.setNormalColor(ContextCompat.getColor(UserDetailTwoActivity.this,R.color.mainBlack));
                titleView.setSelectedColor(ContextCompat.getColor(UserDetailTwoActivity.this,R.color.mainBlack));
                titleView.setTextSize(16);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // false switches pages without the swipe animation; the ViewPagerHelper
                        // bindings in initData then move both bars' indicators.
                        detailtwoViewpager.setCurrentItem(index,false);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context,2));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setRoundRadius(UIUtil.dip2px(context,3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(ContextCompat.getColor(UserDetailTwoActivity.this,R.color.mainRed));
                return indicator;
            }
        });
        magicindicator.setNavigator(commonNavigator);
    }

    private void initMagicIndicatorTitle() {
        // Same setup as initMagicIndicator, for the sticky copy shown under the toolbar. The two
        // must stay identical so both bars show the same titles, counts and indicator.
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(((float) 0.65));
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorFlipPagerTitleView titleView = new ColorFlipPagerTitleView(context);
                titleView.setText(mDataList.get(index));
                titleView.setNormalColor(ContextCompat.getColor(UserDetailTwoActivity.this, R.color.mainBlack));
                titleView.setSelectedColor(ContextCompat.getColor(UserDetailTwoActivity.this, R.color.mainBlack));
                titleView.setTextSize(16);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        detailtwoViewpager.setCurrentItem(index, false);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(ContextCompat.getColor(UserDetailTwoActivity.this,R.color.mainRed));
                return indicator;
            }
        });
        magicindicatortitle.setNavigator(commonNavigator);
    }

    @Override
    protected void initData() {
        // The extras let the header show the name, head image and the two text fields before any
        // response arrives. Each one is optional; null leaves the layout's default until load
        // fills it.
        Intent intent = getIntent();
        userId = intent.getStringExtra("userid");
        String head = intent.getStringExtra("head");
        String name = intent.getStringExtra("name");
        String xian = intent.getStringExtra("xian");
        jili = intent.getStringExtra("jili");
        Log.d("userid",userId+"我le");
        meApi = new MeApiImpl(context);
        streetApi = new StreetApiImpl(context);
        homeApi = new HomeApiImpl(context);
        newRadioApi = new NewRadioApiImpl(context);
        // The three requests run independently and none waits for another, so every handler that
        // reads their results must cope with any of them not having arrived yet.
        load();
        UserInfo();
        onPingJiaSize();
        // Seeds the three labels with the counts stored at this moment. load's response clears the
        // list and rebuilds it with the real counts, so this seed is not duplicated.
        mDataList.add("关于");
        if (userDynamicCount == 0){
            mDataList.add("动态");
        }else {
            mDataList.add("动态"+" "+userDynamicCount+"");
        }
        if (albumCount ==0){
            mDataList.add("照片");
        }else {
            mDataList.add("照片"+" "+albumCount+"");
        }
        Log.d("QQQQQQQ",albumCount+":albumCount2,"+userDynamicCount+":userDynamicCount2,"+mDataList+":mDataList2");
        //状态栏沉浸式
        StatusBarUtil.immersive(UserDetailTwoActivity.this);
        //给状态栏下方填充一个状态颜色的view
        StatusBarUtil.setPaddingSmart(UserDetailTwoActivity.this, toolbar);

        // Pull to refresh reloads only the profile through load; UserInfo and the rating counts
        // are not requested again.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                load();
            }
        });
        // A ClassicsHeader in Scale style, with a 15-unit drawable and 12f title text, replaces
        // the layout's refresh header.
        ClassicsHeader header = new ClassicsHeader(this);
        header
                .setSpinnerStyle(SpinnerStyle.Scale)
                .setDrawableSize(15)
                .setTextSizeTitle(12f);
        refreshLayout.setRefreshHeader(header);


        // Both callbacks keep the header image and toolbar in step with the pull. The toolbar
        // alpha is 1 - min(percent, 1), so a 40% pull gives 0.6, and a full or over-full pull
        // gives 0.
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onHeaderPulling(@NonNull RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight) {
                mOffset = offset;
                ivHeader.setTranslationY(mOffset - mScrollY);
                toolbar.setAlpha(1 - Math.min(percent, 1));
            }
            @Override
            public void onHeaderReleasing(@NonNull RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight) {
                mOffset = offset;
                ivHeader.setTranslationY(mOffset - mScrollY);
                toolbar.setAlpha(1 - Math.min(percent, 1));
            }
        });

        //华为手机底部有虚拟键盘时监听其显示状态
        if(DeviceUtil.isHUAWEI() && DeviceUtil.checkDeviceHasNavigationBar(getApplicationContext())){
            // true also reports changes under descendant URIs. This registration is paired with
            // the unregister in onDestroy.
            getContentResolver().registerContentObserver(Settings.System.getUriFor("navigationbar_is_min"), true,
                    mNavigationStatusObserver);
        }

        // Posted so the measurement runs after the first layout pass, when the toolbar and tab bar
        // report nonzero heights.
        toolbar.post(new Runnable() {
            @Override
            public void run() {
                dealWithViewPager();
            }
        });

        // The listener keeps its own state: lastScrollY from the previous event, the fade height h
        // of 170dp in pixels, and whitetwo's RGB with its alpha byte cleared so a computed alpha
        // can be OR-ed in.
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            int  lastScrollY    = 0;
            int h = DensityUtil.dp2px(170);
            int color = ContextCompat.getColor(getApplicationContext(), R.color.whitetwo) & 0xffffff;
            @Override
            public void onScrollChange(NestedScrollView v, int x, int y, int oldX, int oldY) {
                int [] location = new int[2];
                magicindicator.getLocationOnScreen(location);
                // location[1] is the inline tab bar's top edge on screen. Once it passes above the
                // toolbar height, the sticky copy is shown and the scroll view's needScroll flag
                // is turned off; below that, the reverse.
                if (location[1] < toolBarPositionY) {
                    //吸滞在ToolBar下面
                    magicindicatortitle.setVisibility(View.VISIBLE);
                    scrollView.setNeedScroll(false);
                } else {
                    //跟随滚动
                    magicindicatortitle.setVisibility(View.GONE);
                    scrollView.setNeedScroll(true);
                }
                // Fades only while the previous position was inside the range. y is clamped to h,
                // so the event that crosses h still lands on full opacity, and later events past h
                // skip the work.
                if (lastScrollY < h) {
                    y = Math.min(h, y);
                    mScrollY = y > h ? h : y;
                    buttonBarLayout.setAlpha(mScrollY*1.0f/h);
                    // The alpha byte is 255 * mScrollY / h in integer math. Example: h = 510 px
                    // and y = 255 give 127, so the colour is 0x7F000000 | RGB; at y = h it becomes
                    // 0xFF000000 | RGB.
                    toolbar.setBackgroundColor(((255 * mScrollY /h) << 24) | color);
                    magicindicatortitle.setBackgroundColor(((255 * mScrollY /h) << 24) | color);
                    toprelat.setBackgroundColor(((255 * mScrollY /h) << 24) | color);
                    // Uses the same formula as the refresh callbacks, so the scroll and pull
                    // offsets combine on the image.
                    ivHeader.setTranslationY(mOffset - mScrollY);
                }
                // Only at exactly 0 are the light icon variants used over the header image; any
                // other position switches to the dark variants.
                if (y == 0){
                    topdian.setImageResource(R.drawable.gengduobai);
                    toptui.setImageResource(R.drawable.baijiantouzuo);
                }else {
                    topdian.setImageResource(R.drawable.radioguanzhudian);
                    toptui.setImageResource(R.drawable.jiequ_appbar_icon_arrow_left);
                }
                lastScrollY = y;
            }
        });
        // Starts fully transparent to match scroll position 0, before the first scroll event sets
        // a value.
        buttonBarLayout.setAlpha(0);
        toolbar.setBackgroundColor(0);

        detailtwoViewpager.setAdapter(new ComFragmentAdapter(getSupportFragmentManager(), getFragment()));
        // A limit of 10 exceeds the three pages, so all fragments stay alive and switching tabs
        // does not recreate them.
        detailtwoViewpager.setOffscreenPageLimit(10);

        initMagicIndicator();
        initMagicIndicatorTitle();
        // Both tab bars bind to the same pager once, so the inline and sticky copies always show
        // the same selection; load() only swaps their navigators.
        ViewPagerHelper.bind(magicindicator, detailtwoViewpager);
        ViewPagerHelper.bind(magicindicatortitle, detailtwoViewpager);
        // The intent's head path lets both images show before load replies. load later rebinds
        // detailtwoHead and its click from the server's head path.
        if (head!=null){
            // Circle-cropped image with the no-photo drawable as placeholder, error image and
            // circular thumbnail. DiskCacheStrategy.ALL caches both source and transformed data on
            // disk, and dontAnimate skips the crossfade.
            Glide.with(context).load(UrlUtil.combUrl(head))
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()).error(R.drawable.jiequ_row_icon_profile_nophoto).placeholder(R.drawable.jiequ_row_icon_profile_nophoto))
                    .thumbnail(
                            Glide.with(context)
                                    .load(R.drawable.jiequ_row_icon_profile_nophoto)
                                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    )
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .skipMemoryCache(false)
                    .dontAnimate()
                    .into(detailtwoHead);
            Glide.with(context).load(UrlUtil.combUrl(head))
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()).error(R.drawable.jiequ_row_icon_profile_nophoto).placeholder(R.drawable.jiequ_row_icon_profile_nophoto))
                    .thumbnail(
                            Glide.with(context)
                                    .load(R.drawable.jiequ_row_icon_profile_nophoto)
                                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    )
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .skipMemoryCache(false)
                    .dontAnimate()
                    .into(tophead);
            // The picture viewer receives a one-item list holding this path, with "position" 1 and
            // editing turned off.
            MeImageListBean listBean = new MeImageListBean();
            listBean.setPicturePath(head);
            ArrayList<MeImageListBean> listBeans = new ArrayList<>();
            listBeans.add(listBean);
            detailtwoHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ShowPictureActivity.class);
                    intent.putParcelableArrayListExtra("imgUrls", listBeans);
                    intent.putExtra("position", 1);
                    intent.putExtra("editable", false);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            });
        }
        if (name!=null){
            detailtwoName.setText(name);
            topname.setText(name);
        }
        if (xian!=null){
            detailtwoZaixian.setText(xian);
            detailtwotv1.setVisibility(View.VISIBLE);
        }
        if (jili!=null){
            detailtwoJuli.setText(jili);
        }
        // Options sheet. Its first button is hidden, the second sends homeblackuser with 1 for
        // this user, the third opens ReportActivity with reportType 2 and this user's id, and the
        // fourth dismisses the sheet.
        topdian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog builder = new AlertDialog.Builder(UserDetailTwoActivity.this).create();
                View inflate = LayoutInflater.from(context).inflate(R.layout.alertdialog_home, null,false);
                builder.setView(inflate);
                Button home_guanzhu = (Button) inflate.findViewById(R.id.home_guanzhu);
                Button home_hei = (Button) inflate.findViewById(R.id.home_hei);
                Button home_ju = (Button) inflate.findViewById(R.id.home_ju);
                Button home_quxiao = (Button) inflate.findViewById(R.id.home_quxiao);
                home_guanzhu.setVisibility(View.GONE);
                home_hei.setBackgroundResource(R.drawable.alerdialog_colortwo);
                home_hei.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        homeApi.homeblackuser(InfoUtil.getToken(), 1, userId, new BaseSubscriber<BaseResponse<Object,Object>>() {
                            @Override
                            public void onError(ExceptionHandle.ResponseThrowable e) {
                                Log.d("QQQQ",e.getMessage());
                            }

                            @Override
                            public void onNext(BaseResponse<Object, Object> response) {
                                super.onNext(response);
                                ToastUtils.shortToast(context,response.getMsg());
                                // On success the activity finishes after a toast of the server
                                // message. On error only a log line is written and the sheet stays
                                // open.
                                finish();
                            }
                        });
                    }
                });
                home_ju.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, ReportActivity.class);
                        intent.putExtra("bjbUserId",userId);
                        intent.putExtra("reportType",2);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                        builder.dismiss();
                    }
                });
                home_quxiao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        builder.dismiss();
                    }
                });
                // Bottom gravity and a transparent window background let the inflated layout's own
                // shape show as a sheet at the bottom of the screen.
                Window window = builder.getWindow();
                window.setGravity(Gravity.BOTTOM);
                window.setBackgroundDrawableResource(android.R.color.transparent);
                builder.show();
            }
        });
        toptui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        detailtwoPingjia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPingjia();
            }
        });
        detailtwoSiliao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An unlocked profile skips the auth check and asks for talk permission with an
                // empty order number. On this path, doChat reads the nickname from
                // userSimpleEntity, or from the shown name while it is not loaded.
                if (isUnlock == 1){
                    // Uses an empty order number; doChat sends it unchanged with the
                    // talk-permission request.
                    doChat("");
                }else {
                    try {
                        // The IM session must be logged in before the auth check. When it is not,
                        // a login is started and the user is asked to retry, so no request is sent
                        // on that tap.
                        if (TimUtil.getInstance().checkIsLogin()) {
                            // Nothing happens on this tap until UserInfo has set userSimpleEntity,
                            // because doCheckImAuth reads its id.
                            if(userSimpleEntity != null) {
                                doCheckImAuth(1,mOrderNo);//1 私聊
                            }
                        } else {
                            TimUtil.getInstance().loginIMNoContine();
                            ToastUtils.LongToast(context,"正在初始化会话，请稍后再试！");
                        }
                    } catch (Exception e) {
                        // Any exception from the IM helper or from starting the check is only
                        // logged, so the tap fails silently.
                        Log.d("QQQQQ",e.getMessage());
                    }
                }
            }
        });
        // Second chat button with the same logic as the one above, including the unlocked
        // shortcut; the two handlers must be changed together.
        detailtwoLiaotian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isUnlock == 1){
                    doChat("");
                }else {
                    try {
                        if (TimUtil.getInstance().checkIsLogin()) {
                            if(userSimpleEntity != null) {
                                doCheckImAuth(1,mOrderNo);//1 私聊
                            }
                        } else {
                            TimUtil.getInstance().loginIMNoContine();
                            ToastUtils.LongToast(context,"正在初始化会话，请稍后再试！");
                        }
                    } catch (Exception e) {
                        Log.d("QQQQQ",e.getMessage());
                    }
                }
            }
        });

    }

    private void onPingJiaSize() {
        // Requests this user's rating entries with argument 1 and keeps six counts for the rating
        // dialog. It is called from initData, and again from onPingjia when the counts are
        // missing.
        meApi.MePingJia(InfoUtil.getToken(), 1, userId, new BaseSubscriber<BaseResponse<List<PingJiaBean.DataBean>, Object>>() {
            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                Log.d("QQQQ",e.getMessage());
            }

            @Override
            public void onNext(BaseResponse<List<PingJiaBean.DataBean>, Object> response) {
                super.onNext(response);
                // Only an ok response replaces list. A failed or non-ok response leaves the
                // previous counts, or null on first load.
                if (response.isOk()){
                    List<PingJiaBean.DataBean> data = response.getData();

                    // A new list is built per response, so a repeated call replaces the counts
                    // instead of appending to them.
                    list = new ArrayList<>();

                    // Takes entries 2 through 7, six values in response order, so the response
                    // needs at least eight entries. Example: counts [a, b, 4, 0, 7, 1, 2, 3] give
                    // list [4, 0, 7, 1, 2, 3], matching the six tag buttons.
                    for (int i = 2; i < 8; i++) {
                        PingJiaBean.DataBean dataBean = data.get(i);
                        praNum = dataBean.getPraNum();
                        list.add(praNum);
                        String praName = dataBean.getPraName();
                        Log.d("RRRRR",praNum + praName);
                    }

                    // This loop only writes the stored counts to the log.
                    for (int i = 0; i < list.size(); i++) {
                        Integer p = list.get(i);
                        Log.d("RRRRR",p + "praName");
                    }


                }
            }
        });
    }

    private void setSeekBarColor(SeekBar seekBar, int color) {
        // Needs a LayerDrawable progress drawable with at least three layers.
        LayerDrawable layerDrawable = (LayerDrawable)seekBar.getProgressDrawable();

        // Layer 2 gets the colour in SRC mode, which replaces its pixels with the colour.
        Drawable professionalDrawable = layerDrawable.getDrawable(2);
        professionalDrawable.setColorFilter(color, PorterDuff.Mode.SRC);

        // The thumb uses SRC_ATOP, which keeps its shape and tints only its visible pixels;
        // invalidate then redraws the bar with both filters.
        seekBar.getThumb().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        //刷新进度条
        seekBar.invalidate();
    }

    private void onPingjia() {
        // The dialog is stored in builder so dianjipingjia's success callback can dismiss it.
        builder = new AlertDialog.Builder(UserDetailTwoActivity.this).create();
        View inflate = LayoutInflater.from(context).inflate(R.layout.alertdialog_pingjia, null, false);
        builder.setView(inflate);


        TextView pingjiatv1 = inflate.findViewById(R.id.pingjia_tv1);
        Button pingjiabt1 = inflate.findViewById(R.id.pingjia_bt1);
        Button pingjiabt2 = inflate.findViewById(R.id.pingjia_bt2);
        Button pingjiabt3 = inflate.findViewById(R.id.pingjia_bt3);
        Button pingjiabt4 = inflate.findViewById(R.id.pingjia_bt4);
        Button pingjiabt5 = inflate.findViewById(R.id.pingjia_bt5);
        Button pingjiabt6 = inflate.findViewById(R.id.pingjia_bt6);



        TextView pingjiatv2 = inflate.findViewById(R.id.pingjia_tv2);
        SeekBar pingjiabugesb = inflate.findViewById(R.id.pingjia_bugesb);
        TextView pingjiabugetw = inflate.findViewById(R.id.pingjia_bugetw);
        TextView pingjiatv3 = inflate.findViewById(R.id.pingjia_tv3);
        SeekBar pingjiazhenshisb = inflate.findViewById(R.id.pingjia_zhenshisb);
        TextView pingjiazhenshitw = inflate.findViewById(R.id.pingjia_zhenshitw);
        Button pingjiabtn = inflate.findViewById(R.id.pingjia_pingjia);

        // The counts come from onPingJiaSize. When they are missing, the request is repeated and
        // this tap shows nothing, so the user must tap again once the response has arrived.
        if (list == null || list.size() < 6) {
            onPingJiaSize();
            return;
        }
        Integer yi = list.get(0);
        Integer er = list.get(1);
        Integer san = list.get(2);
        Integer si = list.get(3);
        Integer wu = list.get(4);
        Integer liu = list.get(5);


        // gende selects which of two label sets is used. Each tag gets its count after two spaces,
        // so a label with count 4 reads "label  4".
        if (gende == 1){
            pingjiabt1.setText("多金  "+yi);
            pingjiabt2.setText("大方  "+er);
            pingjiabt3.setText("不口嗨  "+san);
            pingjiabt4.setText("帅气  "+si);
            pingjiabt5.setText("暖男  "+wu);
            pingjiabt6.setText("友好  "+liu);
        }else {
            pingjiabt1.setText("妖娆  "+yi);
            pingjiabt2.setText("主动  "+er);
            pingjiabt3.setText("爽快  "+san);
            pingjiabt4.setText("有趣  "+si);
            pingjiabt5.setText("不照骗  "+wu);
            pingjiabt6.setText("准时  "+liu);
        }


        // Each of the six handlers marks only its own flag false and all others true. It then
        // styles its own button white on block_tow and the others in the normal colour and
        // background, so exactly one tag shows as chosen.
        pingjiabt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flag1 = false;
                flag2 = true;
                flag3 = true;
                flag4 = true;
                flag5 = true;
                flag6 = true;
                if (flag1==false && flag2 == true && flag3 == true && flag4 == true && flag5 == true && flag6 == true){
                    pingjiabt1.setTextColor(Color.WHITE);
                    pingjiabt1.setBackgroundResource(R.drawable.block_tow);

                    pingjiabt2.setTextColor(context.getResources().getColor(R.color.text_tips_pingjia));
                    pingjiabt2.setBackgroundResource(R.drawable.pingjia_color);
                    pingjiabt3.setTextColor(context.getResources().getColor(R.color.text_tips_pingjia));
                    pingjiabt3.setBackgroundResource(R.drawable.pingjia_color);
                    pingjiabt4.setTextColor(context.getResources().getColor(R.color.text_tips_pingjia));
                    pingjiabt4.setBackgroundResource(R.drawable.pingjia_color);
                    pingjiabt5.setTextColor(context.getResources().getColor(R.color.text_tips_pingjia));
                    pingjiabt5.setBackgroundResource(R.drawable.pingjia_color);
                    pingjiabt6.setTextColor(context.getResources().getColor(R.color.text_tips_pingjia));
                    pingjiabt6.setBackgroundResource(R.drawable.pingjia_color);

                }
            }
        });
        // Same pattern for the second tag button.
        pingjiabt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flag1 = true;
                flag2 = false;
                flag3 = true;
                flag4 = true;
                flag5 = true;
                flag6 = true;
                if (flag1==true && flag2 == false && flag3 == true && flag4 == true && flag5 == true && flag6 == true){
                    pingjiabt1.setTextColor(context.getResources().getColor(R.color.text_tips_pingjia));
                    pingjiabt1.setBackgroundResource(R.drawable.pingjia_color);

                    pingjiabt2.setTextColor(Color.WHITE);
                    pingjiabt2.setBackgroundResource(R.drawable.block_tow);
                    pingjiabt3.setTextColor(context.getResources().getColor(R.color.text_tips_pingjia));
                    pingjiabt3.setBackgroundResource(R.drawable.pingjia_color);
                    pingjiabt4.setTextColor(context.getResources().getColor(R.color.text_tips_pingjia));
                    pingjiabt4.setBackgroundResource(R.drawable.pingjia_color);
                    pingjiabt5.setTextColor(context.getResources().getColor(R.color.text_tips_pingjia));
                    pingjiabt5.setBackgroundResource(R.drawable.pingjia_color);
                    pingjiabt6.setTextColor(context.getResources().getColor(R.color.text_tips_pingjia));
                    pingjiabt6.setBackgroundResource(R.drawable.pingjia_color);

                }
            }
        });
        pingjiabt3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flag1 = true;
                flag2 = true;
                flag3 = false;
                flag4 = true;
                flag5 = true;
                flag6 = true;
                if (flag1==true && flag2 == true && flag3 == false && flag4 == true && flag5 == true && flag6 == true){
                    pingjiabt1.setTextColor(context.getResources().getColor(R.color.text_tips_pingjia));
                    pingjiabt1.setBackgroundResource(R.drawable.pingjia_color);

                    pingjiabt3.setTextColor(Color.WHITE);
                    pingjiabt3.setBackgroundResource(R.drawable.block_tow);
                    pingjiabt2.setTextColor(context.getResources().getColor(R.color.text_tips_pingjia));
                    pingjiabt2.setBackgroundResource(R.drawable.pingjia_color);
                    pingjiabt4.setTextColor(context.getResources().getColor(R.color.text_tips_pingjia));
                    pingjiabt4.setBackgroundResource(R.drawable.pingjia_color);
                    pingjiabt5.setTextColor(context.getResources().getColor(R.color.text_tips_pingjia));
                    pingjiabt5.setBackgroundResource(R.drawable.pingjia_color);
                    pingjiabt6.setTextColor(context.getResources().getColor(R.color.text_tips_pingjia));
                    pingjiabt6.setBackgroundResource(R.drawable.pingjia_color);

                }
            }
        });
        pingjiabt4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flag1 = true;
                flag2 = true;
                flag3 = true;
                flag4 = false;
                flag5 = true;
                flag6 = true;
                if (flag1==true && flag2 == true && flag3 == true && flag4 == false && flag5 == true && flag6 == true){
                    pingjiabt1.setTextColor(context.getResources().getColor(R.color.text_tips_pingjia));
                    pingjiabt1.setBackgroundResource(R.drawable.pingjia_color);

                    pingjiabt4.setTextColor(Color.WHITE);
                    pingjiabt4.setBackgroundResource(R.drawable.block_tow);
                    pingjiabt3.setTextColor(context.getResources().getColor(R.color.text_tips_pingjia));
                    pingjiabt3.setBackgroundResource(R.drawable.pingjia_color);
                    pingjiabt2.setTextColor(context.getResources().getColor(R.color.text_tips_pingjia));
                    pingjiabt2.setBackgroundResource(R.drawable.pingjia_color);
                    pingjiabt5.setTextColor(context.getResources().getColor(R.color.text_tips_pingjia));
                    pingjiabt5.setBackgroundResource(R.drawable.pingjia_color);
                    pingjiabt6.setTextColor(context.getResources().getColor(R.color.text_tips_pingjia));
                    pingjiabt6.setBackgroundResource(R.drawable.pingjia_color);

                }
            }
        });
        pingjiabt5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flag1 = true;
                flag2 = true;
                flag3 = true;
                flag4 = true;
                flag5 = false;
                flag6 = true;
                if (flag1==true && flag2 == true && flag3 == true && flag4 == true && flag5 == false && flag6 == true){
                    pingjiabt1.setTextColor(context.getResources().getColor(R.color.text_tips_pingjia));
                    pingjiabt1.setBackgroundResource(R.drawable.pingjia_color);
                    pingjiabt5.setTextColor(Color.WHITE);
                    pingjiabt5.setBackgroundResource(R.drawable.block_tow);
                    pingjiabt3.setTextColor(context.getResources().getColor(R.color.text_tips_pingjia));
                    pingjiabt3.setBackgroundResource(R.drawable.pingjia_color);
                    pingjiabt4.setTextColor(context.getResources().getColor(R.color.text_tips_pingjia));
                    pingjiabt4.setBackgroundResource(R.drawable.pingjia_color);
                    pingjiabt2.setTextColor(context.getResources().getColor(R.color.text_tips_pingjia));
                    pingjiabt2.setBackgroundResource(R.drawable.pingjia_color);
                    pingjiabt6.setTextColor(context.getResources().getColor(R.color.text_tips_pingjia));
                    pingjiabt6.setBackgroundResource(R.drawable.pingjia_color);

                }
            }
        });
        pingjiabt6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flag1 = true;
                flag2 = true;
                flag3 = true;
                flag4 = true;
                flag5 = true;
                flag6 = false;
                if (flag1==true && flag2 == true && flag3 == true && flag4 == true && flag5 == true && flag6 == false){
                    pingjiabt1.setTextColor(context.getResources().getColor(R.color.text_tips_pingjia));
                    pingjiabt1.setBackgroundResource(R.drawable.pingjia_color);
                    pingjiabt6.setTextColor(Color.WHITE);
                    pingjiabt6.setBackgroundResource(R.drawable.block_tow);
                    pingjiabt3.setTextColor(context.getResources().getColor(R.color.text_tips_pingjia));
                    pingjiabt3.setBackgroundResource(R.drawable.pingjia_color);
                    pingjiabt4.setTextColor(context.getResources().getColor(R.color.text_tips_pingjia));
                    pingjiabt4.setBackgroundResource(R.drawable.pingjia_color);
                    pingjiabt5.setTextColor(context.getResources().getColor(R.color.text_tips_pingjia));
                    pingjiabt5.setBackgroundResource(R.drawable.pingjia_color);
                    pingjiabt2.setTextColor(context.getResources().getColor(R.color.text_tips_pingjia));
                    pingjiabt2.setBackgroundResource(R.drawable.pingjia_color);

                }
            }
        });

        // Stores the raw progress. The label shows it with a percent sign, so progress 75 shows
        // "75%". onProgressChanged also fires for changes not made by the user.
        pingjiabugesb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                bugetext = progress+0;

                pingjiabugetw.setText(String.valueOf(bugetext)+"%");

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Same handling for the second bar. Its value goes to zhenshitext, the last argument of
        // homepingjia.
        pingjiazhenshisb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                zhenshitext = progress + 0;
                pingjiazhenshitw.setText(String.valueOf(zhenshitext)+"%");

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


        // Submission only reads the shared fields, so the values seen are whatever the handlers
        // above stored.
        pingjiabtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dianjipingjia();
            }
        });

        Window window = builder.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        builder.show();
    }

    private void dianjipingjia() {
        // Checks the flags in order 1 to 6 and sends the key of the first false one: flag1
        // "friendly", flag2 "interesting", flag3 "grumpy", flag4 "patience", flag5 "refreshing",
        // flag6 "lofty". The six branches differ only in that key.
        if (flag1 == false){
            // Both percentages must be nonzero. Otherwise a toast is shown and nothing is sent, so
            // a bar left at 0 blocks the submit.
            if (bugetext != 0 && zhenshitext != 0){

                homeApi.homepingjia(InfoUtil.getToken(), userId, "friendly", bugetext, zhenshitext, new BaseSubscriber<BaseResponse<HomePingJiaBean, Object>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponseThrowable e) {

                        Log.d("QQQQ",e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<HomePingJiaBean, Object> response) {
                        super.onNext(response);

                        // On success the shared choice and both values are cleared, so the next
                        // dialog starts empty. On error nothing is reset and the dialog stays
                        // open.
                        flag1 = true;
                        flag2 = true;
                        flag3 = true;
                        flag4 = true;
                        flag5 = true;
                        flag6 = true;
                        bugetext = 0;
                        zhenshitext = 0;

                        ToastUtils.shortToast(context,response.getMsg());

                        builder.dismiss();

                    }
                });

            }else {
                ToastUtils.shortToast(context,"请选出不鸽率或照片真实度");
            }

        }else if (flag2 == false){
            if (bugetext != 0 && zhenshitext != 0){

                homeApi.homepingjia(InfoUtil.getToken(), userId, "interesting", bugetext, zhenshitext, new BaseSubscriber<BaseResponse<HomePingJiaBean, Object>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponseThrowable e) {

                        Log.d("QQQQ",e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<HomePingJiaBean, Object> response) {
                        super.onNext(response);

                        flag1 = true;
                        flag2 = true;
                        flag3 = true;
                        flag4 = true;
                        flag5 = true;
                        flag6 = true;
                        bugetext = 0;
                        zhenshitext = 0;

                        ToastUtils.shortToast(context,response.getMsg());

                        builder.dismiss();

                    }
                });

            }else {
                ToastUtils.shortToast(context,"请选出不鸽率或照片真实度");
            }
        }else if (flag3 == false){
            if (bugetext != 0 && zhenshitext != 0){

                homeApi.homepingjia(InfoUtil.getToken(), userId, "grumpy", bugetext, zhenshitext, new BaseSubscriber<BaseResponse<HomePingJiaBean, Object>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponseThrowable e) {

                        Log.d("QQQQ",e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<HomePingJiaBean, Object> response) {
                        super.onNext(response);

                        flag1 = true;
                        flag2 = true;
                        flag3 = true;
                        flag4 = true;
                        flag5 = true;
                        flag6 = true;
                        bugetext = 0;
                        zhenshitext = 0;

                        ToastUtils.shortToast(context,response.getMsg());

                        builder.dismiss();

                    }
                });

            }else {
                ToastUtils.shortToast(context,"请选出不鸽率或照片真实度");
            }
        }else if (flag4 == false){
            if (bugetext != 0 && zhenshitext != 0){

                homeApi.homepingjia(InfoUtil.getToken(), userId, "patience", bugetext, zhenshitext, new BaseSubscriber<BaseResponse<HomePingJiaBean, Object>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponseThrowable e) {

                        Log.d("QQQQ",e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<HomePingJiaBean, Object> response) {
                        super.onNext(response);

                        flag1 = true;
                        flag2 = true;
                        flag3 = true;
                        flag4 = true;
                        flag5 = true;
                        flag6 = true;
                        bugetext = 0;
                        zhenshitext = 0;

                        ToastUtils.shortToast(context,response.getMsg());

                        builder.dismiss();

                    }
                });

            }else {
                ToastUtils.shortToast(context,"请选出不鸽率或照片真实度");
            }
        }else if (flag5 == false){
            if (bugetext != 0 && zhenshitext != 0){

                homeApi.homepingjia(InfoUtil.getToken(), userId, "refreshing", bugetext, zhenshitext, new BaseSubscriber<BaseResponse<HomePingJiaBean, Object>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponseThrowable e) {

                        Log.d("QQQQ",e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<HomePingJiaBean, Object> response) {
                        super.onNext(response);
                        ToastUtils.shortToast(context,response.getMsg());

                        flag1 = true;
                        flag2 = true;
                        flag3 = true;
                        flag4 = true;
                        flag5 = true;
                        flag6 = true;
                        bugetext = 0;
                        zhenshitext = 0;

                        builder.dismiss();

                    }
                });

            }else {
                ToastUtils.shortToast(context,"请选出不鸽率或照片真实度");
            }
        }else if (flag6 == false){
            if (bugetext != 0 && zhenshitext != 0){

                homeApi.homepingjia(InfoUtil.getToken(), userId, "lofty", bugetext, zhenshitext, new BaseSubscriber<BaseResponse<HomePingJiaBean, Object>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponseThrowable e) {

                        Log.d("QQQQ",e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<HomePingJiaBean, Object> response) {
                        super.onNext(response);

                        flag1 = true;
                        flag2 = true;
                        flag3 = true;
                        flag4 = true;
                        flag5 = true;
                        flag6 = true;
                        bugetext = 0;
                        zhenshitext = 0;

                        ToastUtils.shortToast(context,response.getMsg());

                        builder.dismiss();

                    }
                });

            }else {
                ToastUtils.shortToast(context,"请选出不鸽率或照片真实度");
            }
        }else {

            // Reached only when every flag is true, meaning no tag was chosen in any dialog since
            // the last successful submit.
            ToastUtils.shortToast(context,"请选择评价内容");

        }
    }


    public String getUserId_2() {
        // Returns the id read from the intent extra, or the value last given to setUserId.
        return userId;
    }

    public void setUserId(String userId) {
        // Changes the id used by requests started after this call. It does not reload anything by
        // itself.
        this.userId = userId;
    }

    /**
     * 获得初始用户数据
     */
    private void UserInfo() {
        // Fetches the chat entity through the static call, passing the app version. Only a
        // successful, non-null response sets userSimpleEntity; both failure paths show the same
        // toast.
        StreetApiImpl.getUserDetailbyUserId(InfoUtil.getToken(), userId, PhoneUtil.getAppVersion(this), new BaseSubscriber<BaseResponse<MyUserSimpleEntity, Object>>(context) {
            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                ToastUtils.shortToast(context, R.string.http_request_fail);
            }

            @Override
            public void onNext(BaseResponse<MyUserSimpleEntity, Object> simpleOwn) {
                try {
                    super.onNext(simpleOwn);
                    // A null or non-ok response leaves userSimpleEntity unchanged without a
                    // message.
                    if (simpleOwn != null && simpleOwn.isOk()) {
                        // getData() returning null throws inside the try and shows the failure
                        // toast, leaving userSimpleEntity as it was.
                        userSimpleEntity = simpleOwn.getData().getUserM();
                    }
                } catch (Exception e) {
                    ToastUtils.shortToast(context, R.string.http_request_fail);
                }
            }
        });
    }

    private void load() {
        Log.d("QQQQQQQ",userId+":userId");
        // Fetches the profile and redraws the header. It is called at start, on pull to refresh
        // and after each follow toggle. The returned subscription is handed to the inherited
        // loadData when it is non-null.
        Subscription subscription = meApi.MeUrl(InfoUtil.getToken(), userId, new BaseSubscriber<BaseResponse<MeBean.DataBean, Object>>() {
            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                Log.d("QQQQQQQ",e.getMessage());
                // The refresh spinner is also ended on failure, so a failed pull does not keep
                // spinning.
                refreshLayout.finishRefresh();
            }

            @Override
            public void onNext(BaseResponse<MeBean.DataBean, Object> response) {
                try {
                    super.onNext(response);
                    // Called before any parsing, so an exception later in this callback still
                    // stops the spinner.
                    refreshLayout.finishRefresh();
                    if (response.isOk()) {
                        Log.d("QQQQQQQ",response.getMsg()+":msg");
                        MeBean.DataBean data = response.getData();
                        if (null != data) {
                            albumCount = data.getAlbumCount();
                            userDynamicCount = data.getUserDynamicCount();
                            // Rebuilds the labels: the bare label at count 0, otherwise the label,
                            // a space and the count. For example, albumCount 5 gives the photo
                            // label followed by " 5". Both navigators are then rebuilt so the bars
                            // read the new list.
                            mDataList.clear();
                            mDataList.add("关于");
                            if (userDynamicCount == 0){
                                mDataList.add("动态");
                            }else {
                                mDataList.add("动态"+" "+userDynamicCount+"");
                            }
                            if (albumCount ==0){
                                mDataList.add("照片");
                            }else {
                                mDataList.add("照片"+" "+albumCount+"");
                            }
                            initMagicIndicator();
                            initMagicIndicatorTitle();
                            Log.d("QQQQQQQ",albumCount+":albumCount,"+userDynamicCount+":userDynamicCount,"+mDataList+":mDataList");
                            MeBean.DataBean.UserInfoBeanBean userInfoBean = data.getUserInfoBean();
                            MeBean.DataBean.AuthenticityBean authenticity = data.getAuthenticity();
                            MeBean.DataBean.NoDoveBean noDove = data.getNoDove();
                            MeBean.DataBean.RadioStationList radioStationList = data.getRadioStationList();
                            // isMyFocus is stored before binding, and the branches below capture
                            // the listeners for that state.
                            isMyFocus = data.getIsMyFocus();

                            // Each branch binds fresh listeners for both follow buttons. A click
                            // sends 1 to addLoveUser when not followed and 0 when followed,
                            // updates its own button's label, and calls load, which rebinds both
                            // buttons for the new state. Any other isMyFocus value keeps the
                            // previous listeners and labels.
                            if (isMyFocus == 0){
                                Log.d("QQQQQQQ","执行了isMyFocus1");
                                detailtwoGuanzhu.setText("+关注");
                                detailtwoGuanzhu.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        streetApi.addLoveUser(InfoUtil.getToken(), 1, userId, new BaseSubscriber<BaseResponse<Object,Object>>() {
                                            @Override
                                            public void onError(ExceptionHandle.ResponseThrowable e) {
                                                Log.d("QQQQQQ",e.getMessage());
                                            }

                                            @Override
                                            public void onNext(BaseResponse<Object, Object> response) {
                                                super.onNext(response);

                                                // Only this button's label changes immediately; the
                                                // top button catches up when the load called below
                                                // returns.
                                                detailtwoGuanzhu.setText("取消关注");

                                                ToastUtils.shortToast(context,response.getMsg());

                                                load();

                                            }
                                        });
                                    }
                                });
                                topguanzhu.setText("+关注");
                                topguanzhu.setTextColor(context.getResources().getColor(R.color.radioguanzhu));
                                topguanzhu.setBackgroundResource(R.drawable.duihuan_bianthree);
                                topguanzhu.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Log.d("RRRRR",userId);
                                        streetApi.addLoveUser(InfoUtil.getToken(), 1, userId, new BaseSubscriber<BaseResponse<Object,Object>>() {
                                            @Override
                                            public void onError(ExceptionHandle.ResponseThrowable e) {
                                                Log.d("QQQQQQ",e.getMessage());
                                            }

                                            @Override
                                            public void onNext(BaseResponse<Object, Object> response) {
                                                super.onNext(response);

                                                topguanzhu.setText("已关注");
                                                topguanzhu.setTextColor(context.getResources().getColor(R.color.text_gray_9c));
                                                topguanzhu.setBackgroundResource(R.drawable.duihuan_bian);

                                                ToastUtils.shortToast(context,response.getMsg());

                                                load();

                                            }
                                        });
                                    }
                                });
                            }else if (isMyFocus == 1){
                                Log.d("QQQQQQQ","执行了isMyFocus2");
                                detailtwoGuanzhu.setText("取消关注");
                                detailtwoGuanzhu.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Log.d("RRRRR",userId);
                                        streetApi.addLoveUser(InfoUtil.getToken(), 0, userId, new BaseSubscriber<BaseResponse<Object,Object>>() {
                                            @Override
                                            public void onError(ExceptionHandle.ResponseThrowable e) {
                                                Log.d("QQQQQQ",e.getMessage());
                                            }

                                            @Override
                                            public void onNext(BaseResponse<Object, Object> response) {
                                                super.onNext(response);

                                                detailtwoGuanzhu.setText("+关注");

                                                ToastUtils.shortToast(context,response.getMsg());

                                                load();

                                            }
                                        });
                                    }
                                });
                                topguanzhu.setText("已关注");
                                topguanzhu.setTextColor(context.getResources().getColor(R.color.text_gray_9c));
                                topguanzhu.setBackgroundResource(R.drawable.duihuan_bian);
                                topguanzhu.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Log.d("RRRRR",userId);
                                        streetApi.addLoveUser(InfoUtil.getToken(), 0, userId, new BaseSubscriber<BaseResponse<Object,Object>>() {
                                            @Override
                                            public void onError(ExceptionHandle.ResponseThrowable e) {
                                                Log.d("QQQQQQ",e.getMessage());
                                            }

                                            @Override
                                            public void onNext(BaseResponse<Object, Object> response) {
                                                super.onNext(response);

                                                topguanzhu.setText("+关注");
                                                topguanzhu.setTextColor(context.getResources().getColor(R.color.radioguanzhu));
                                                topguanzhu.setBackgroundResource(R.drawable.duihuan_bianthree);

                                                ToastUtils.shortToast(context,response.getMsg());

                                                load();

                                            }
                                        });
                                    }
                                });
                            }

                            if (userInfoBean != null) {
                                String headPath = userInfoBean.getHeadPath();
                                String nickName = userInfoBean.getNickName();
                                String selfDesc = userInfoBean.getSelfDesc();
                                String isAuth = userInfoBean.getIsAuth();
                                int isRealPeople = userInfoBean.getIsRealPeople();
                                String distancel = userInfoBean.getDistancel();
                                String onLineDescrib = userInfoBean.getOnLineDescrib();
                                long memberEndTime = userInfoBean.getMemberEndTime();
                                String gender = userInfoBean.getGender();
                                isUnlock = userInfoBean.getIsUnlock();
                                // Integer.valueOf throws on a null or non-numeric gender. The
                                // outer catch then logs the error and the rest of this update is
                                // skipped, including the badges, the distance and the station
                                // block.
                                gende = Integer.valueOf(gender);


                                // Replaces the intent's image with the server head path and
                                // rebinds the viewer click to the same path.
                                Glide.with(context).load(UrlUtil.combUrl(headPath))
                                        .apply(RequestOptions.bitmapTransform(new CircleCrop()).error(R.drawable.jiequ_row_icon_profile_nophoto).placeholder(R.drawable.jiequ_row_icon_profile_nophoto))
                                        .thumbnail(
                                                Glide.with(context).load(R.drawable.jiequ_row_icon_profile_nophoto)
                                                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                                        )
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .skipMemoryCache(false)
                                        .dontAnimate()
                                        .into(detailtwoHead);
                                MeImageListBean listBean = new MeImageListBean();
                                listBean.setPicturePath(headPath);
                                ArrayList<MeImageListBean> listBeans = new ArrayList<>();
                                listBeans.add(listBean);
                                detailtwoHead.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(context, ShowPictureActivity.class);
                                        intent.putParcelableArrayListExtra("imgUrls", listBeans);
                                        intent.putExtra("position", 1);
                                        intent.putExtra("editable", false);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);
                                    }
                                });

                                //加载头像
                                Glide.with(context)
                                        .load(UrlUtil.combUrl(headPath))
                                        .apply(RequestOptions.bitmapTransform(new CircleCrop())
                                                .error(R.drawable.jiequ_row_icon_profile_nophoto)
                                                .placeholder(R.drawable.jiequ_row_icon_profile_nophoto)
                                                .transform(new GlideCircleTransformWithBorderUtils(context,1,context.getResources().getColor(R.color.white))))
                                        .thumbnail(
                                                Glide.with(context)
                                                        .load(R.drawable.jiequ_row_icon_profile_nophoto)
                                                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                                        )
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .skipMemoryCache(false)
                                        .dontAnimate()
                                        .into(tophead);

                                // The server nickname overwrites the intent name in both places;
                                // doChat falls back to the shown name when userSimpleEntity is
                                // missing.
                                detailtwoName.setText(nickName);
                                topname.setText(nickName);
                                // A null description hides the signature line, while any non-null
                                // value, empty included, is set as text.
                                if (selfDesc != null){
                                    detailtwoQianming.setText(selfDesc);
                                }else {
                                    detailtwoQianming.setVisibility(View.GONE);
                                }

                                // The server distance is used only when the intent gave none.
                                if (jili ==null){
                                    detailtwoJuli.setText(distancel);
                                }

                                if (gende == 1){
                                    detailtwoShipinrenzheng.setVisibility(View.GONE);
                                    detailtwoZhenrenrenzheng.setVisibility(View.GONE);

                                    // Compared with System.currentTimeMillis, so memberEndTime
                                    // must be epoch milliseconds. The badge shows while that
                                    // moment has not passed, including the exact millisecond.
                                    if (memberEndTime >= System.currentTimeMillis()) {
                                        //会员未过期
                                        detailtwohuiyuan.setVisibility(View.VISIBLE);
                                    }else {
                                        detailtwohuiyuan.setVisibility(View.GONE);
                                    }

                                }else {
                                    detailtwohuiyuan.setVisibility(View.GONE);
                                    // isAuth is parsed as an int: 2 shows the video badge, 0 and 1
                                    // hide it, and any other number leaves it as it was. A
                                    // non-numeric value throws into the outer catch.
                                    int renzheng = Integer.valueOf(isAuth);
                                    if (renzheng == 0){
                                        detailtwoShipinrenzheng.setVisibility(View.GONE);
                                    }else if (renzheng == 1){
                                        detailtwoShipinrenzheng.setVisibility(View.GONE);
                                    }else if (renzheng ==2){
                                        detailtwoShipinrenzheng.setVisibility(View.VISIBLE);
                                    }
                                    // Any nonzero isRealPeople shows the second badge.
                                    if (isRealPeople == 0){
                                        detailtwoZhenrenrenzheng.setVisibility(View.GONE);
                                    }else {
                                        detailtwoZhenrenrenzheng.setVisibility(View.VISIBLE);
                                    }
                                }

                            }

                            // Each optional block toggles its text together with its companion
                            // view, so they appear and disappear as a pair.
                            if (authenticity != null) {
                                detailtwoZhenshidu.setVisibility(View.VISIBLE);
                                String authenticityNum = authenticity.getAuthenticityNum();
                                detailtwoZhenshidu.setText("照片真实度"+authenticityNum);
                                detailtwotv2.setVisibility(View.VISIBLE);
                            }else{
                                detailtwoZhenshidu.setVisibility(View.GONE);
                                detailtwotv2.setVisibility(View.GONE);
                            }
                            if (noDove != null) {
                                detailtwotv3.setVisibility(View.VISIBLE);
                                detailtwoBugelv.setVisibility(View.VISIBLE);
                                String noDoveNum = noDove.getNoDoveNum();
                                detailtwoBugelv.setText("不鸽率"+noDoveNum);
                            }else{
                                detailtwoBugelv.setVisibility(View.GONE);
                                detailtwotv3.setVisibility(View.GONE);
                            }
                            // The station block is shown only when the profile contains a station.
                            if ( radioStationList == null){
                                detailtwoFadiantai.setVisibility(View.GONE);
                            }else {
                                detailtwoFadiantai.setVisibility(View.VISIBLE);
                                String adContent = radioStationList.getAdContent();
                                int signUpCount = radioStationList.getSignUpCount();
                                String id = radioStationList.getId();
                                // The click passes this screen's userId under "id". The station's
                                // own id is used only for the sign-up request below.
                                detailtwoFadiantai.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(context,DiantaixiangqingActivity.class);
                                        intent.putExtra("id",userId);
                                        startActivity(intent);
                                    }
                                });
                                // Text longer than 10 characters is cut to its first 10 plus
                                // "...", so a 14-character text shows 10 characters and the
                                // ellipsis, and 10 or fewer are shown whole. A null adContent
                                // throws into the outer catch.
                                if (adContent.length() > 10){
                                    String substring = adContent.substring(0, 10);
                                    detailtwoDiantaileixing.setText(substring+"...");
                                }else {
                                    detailtwoDiantaileixing.setText(adContent);
                                }

                                // Zero shows the bare count with the suffix; a nonzero count also
                                // gets a prefix.
                                if (signUpCount == 0){
                                    detailtwoBaomingrenshu.setText(signUpCount+"人报名");
                                }else {
                                    detailtwoBaomingrenshu.setText("等"+signUpCount+"人报名");
                                }

                                // A new horizontal LinearLayoutManager is set on every load,
                                // before the adapter arrives.
                                LinearLayoutManager manager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
                                detailtwobaomingrenim.setLayoutManager(manager);

                                // Loads sign-up avatars for the station with arguments 1 and 3.
                                // The adapter is set only for a non-empty list, so an empty result
                                // keeps whatever adapter the list already had.
                                newRadioApi.signUp(InfoUtil.getToken(), id, 1, 3, new BaseSubscriber<BaseResponse<SignBeingBean.DataBean, Object>>() {
                                    @Override
                                    public void onError(ExceptionHandle.ResponseThrowable e) {
                                        Log.d("QQQQ", e.getMessage());
                                    }

                                    @Override
                                    public void onNext(BaseResponse<SignBeingBean.DataBean, Object> response) {
                                        try {
                                            super.onNext(response);

                                            if (response.isOk()) {
                                                SignBeingBean.DataBean data = response.getData();

                                                if (data != null) {
                                                    SignBeingBean.DataBean.ResultBean result = data.getResult();
                                                    if (result != null) {
                                                        List<SignBeingBean.DataBean.ResultBean.ListBean> list = result.getList();
                                                        if (list != null && list.size() != 0) {
                                                            //设置适配器
                                                            NewRaioHeadImAdapter adapter = new NewRaioHeadImAdapter(context, list);
                                                            detailtwobaomingrenim.setAdapter(adapter);
                                                        }
                                                    }

                                                }
                                            }
                                        } catch (Exception e) {
                                            // Parsing errors here show their message as a toast
                                            // instead of going to the outer handler.
                                            ToastUtils.shortToast(context, e.getMessage());
                                        }
                                    }
                                });


                            }

                        }
                    } else {
                        // A non-ok profile response shows the server message as a long toast and
                        // leaves the header as it was.
                        Log.d("QQQQQQQ",response.getMsg()+":msg");
                        ToastUtils.LongToast(context, response.getMsg());
                    }
                } catch (Exception e) {
                    Log.d("QQQQQQQ",e.getMessage());
                }
            }
        });
        if (subscription != null) {
            loadData(subscription);
        }
    }

    private void doCheckImAuth(int operationType, String orderNo){
        // Requires userSimpleEntity to be non-null; both callers check this before calling.
        String liaotianuserId = userSimpleEntity.getId();
        Log.d("PPPPPP",liaotianuserId);
        // Asks checkAuth whether the current user may act on the target, passing 0, the order
        // number, an empty string, the target id, null and the app version. orderNo is carried
        // through unchanged to the follow-up calls.
        Subscription subscription = PayApiImpl.checkAuth(InfoUtil.getToken(), 0, orderNo,
                "", liaotianuserId,null, PhoneUtil.getAppVersion(getApplicationContext()),new BaseSubscriber<BaseResponse<CheckAuthBean, Object>>(this) {
                    @Override
                    public void onError(ExceptionHandle.ResponseThrowable e) {
                        closeProgressDialog();
                        ToastUtils.shortToast(UserDetailTwoActivity.this, R.string.http_request_fail);
                    }

                    @Override
                    public void onNext(BaseResponse<CheckAuthBean, Object> response) {
                        super.onNext(response);
                        closeProgressDialog();
                        if (response.isOk()) {
                            CheckAuthBean data = response.getData();
                            if (data != null) {
                                // haveAuth 1 leads to doSeeSocialAccount when operationType is 0,
                                // and to doChat for any other type. Any other haveAuth goes to
                                // handleNoAuthSee with the full bean.
                                if (data.getHaveAuth() == 1) {//已经有权限
                                    if (operationType == 0) {
                                        doSeeSocialAccount(orderNo);
                                    } else {//交友权限验证后聊天
                                        doChat(orderNo);
                                    }
                                } else {
                                    handleNoAuthSee(operationType,data);
                                }
                            }
                        } else {
                            // A non-ok response shows the server message; a null data on an ok
                            // response does nothing.
                            ToastUtils.shortToast(UserDetailTwoActivity.this,  "" + response.getMsg());
                        }
                    }
                });
        if (subscription != null) {
            loadData(subscription);
        }
    }

    private void doSeeSocialAccount(String orderNo) {
        // Requests the target's contact fields with the order number, using userSimpleEntity's id,
        // so it also needs that entity.
        Subscription subscription = StreetApiImpl
                .lookAccount(InfoUtil.getToken(), userSimpleEntity.getId(), orderNo,
                        new BaseSubscriber<BaseResponse<SocialContact, Object>>(this) {
                            @Override
                            public void onError(ExceptionHandle.ResponseThrowable e) {
                                closeProgressDialog();
                                ToastUtils.shortToast(UserDetailTwoActivity.this, R.string.http_request_fail);
                            }

                            @Override
                            public void onNext(BaseResponse<SocialContact, Object> response) {
                                super.onNext(response);
                                closeProgressDialog();
                                if (response.isOk()) {
                                    SocialContact data = response.getData();
                                    // On success the qq and wechat values are copied into a Bundle
                                    // together with the entity.
                                    Bundle bundle = new Bundle();
                                    bundle.putString("qq", data.getQq());
                                    bundle.putString("wechat", data.getWechatNo());
                                    bundle.putParcelable("userSimpleEntity",userSimpleEntity);
                                } else {
                                    ToastUtils.shortToast(UserDetailTwoActivity.this, response.getMsg());
                                }
                            }
                        });
        if (subscription != null) {
            // The progress dialog is shown only when a subscription was returned, and both
            // callbacks close it.
            showProgressDialog(this, false);
            loadData(subscription);
        }
    }

    private void doChat(String orderNo) {//聊天权限验证通过后开始进入聊天
        // Requests talk permission for this screen's userId with the given order number. On
        // success it opens ChatActivity for a one-to-one conversation keyed by the returned IM id.
        Subscription subscription = StreetApiImpl.talkPermission(InfoUtil.getToken(), userId, orderNo, new BaseSubscriber<BaseResponse<TalkPermissionEntity, Object>>(this) {
            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                // Errors only close the progress dialog, so the user sees no message.
                closeProgressDialog();
            }

            @Override
            public void onNext(BaseResponse<TalkPermissionEntity, Object> response) {
                super.onNext(response);
                closeProgressDialog();
                if (response.isOk()) {
                    TalkPermissionEntity data = response.getData();
                    // An ok response without data closes the progress dialog and opens nothing.
                    if (null != data) {
                        ChatInfo info = new ChatInfo();
                        info.setType(TIMConversationType.C2C);
                        info.setId(data.getTimId());
                        info.setChatName(userSimpleEntity != null ? userSimpleEntity.getNickName() : detailtwoName.getText().toString());
                        Intent intent = new Intent(UserDetailTwoActivity.this, ChatActivity.class);
                        intent.putExtra("chatinfo", info);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        UserDetailTwoActivity.this.startActivity(intent);
                    }
                } else {
                    ToastUtils.shortToast(UserDetailTwoActivity.this,  response.getMsg());
                }
            }
        });
        if (subscription != null) {
            showProgressDialog(this, false);
            loadData(subscription);
        }
    }

    private void handleNoAuthSee(int operationType,CheckAuthBean checkAuth) {
        // Without the inherited ownInfo, obtainMember is called and no dialog appears on this tap.
        // Otherwise members, with getIsMember 1, get the paid offer in cishuwan, and non-members
        // get womanno when InfoUtil.getSex is "2", and manno for any other value.
        if (ownInfo == null) {
            obtainMember();
        } else {
            //1 已是会员
            if (1 == checkAuth.getIsMember()){
                cishuwan(operationType,checkAuth);
                return;
            }

            if (InfoUtil.getSex().equals("2")){
                womanno(operationType,checkAuth);
            } else {
                manno(operationType,checkAuth);
            }

        }
    }

    private void manno(int operationType,CheckAuthBean checkAuth) {
        // Offers VIP. The button opens VipActivity and closes this dialog, and the close icon only
        // dismisses it.
        AlertDialog builder = new AlertDialog.Builder(UserDetailTwoActivity.this).create();
        View inflate = View.inflate(UserDetailTwoActivity.this, R.layout.alertdialog_vip, null);
        builder.setView(inflate);

        ImageView juesuotui = inflate.findViewById(R.id.jiesuo_tui);
        TextView juesuotv1 = inflate.findViewById(R.id.jiesuo_tv1);
        TextView juesuotv2 = inflate.findViewById(R.id.jiesuo_tv2);
        TextView juesuotv3 = inflate.findViewById(R.id.jiesuo_tv3);
        Button juesuobt = inflate.findViewById(R.id.jiesuo_bt);


        juesuotv2.setText("升级VIP会员每天享有10次解锁机会。");
        juesuotv3.setText("无需等待，立即和心动的她聊天。");
        juesuobt.setText("获取VIP");

        juesuobt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UserDetailTwoActivity.this, VipActivity.class);
                startActivity(intent);
                builder.dismiss();
            }
        });

        juesuotui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
            }
        });

        // A transparent window background lets the inflated layout's own shape show.
        builder.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        builder.show();
    }

    private void womanno(int operationType,CheckAuthBean checkAuth) {
        AlertDialog builder = new AlertDialog.Builder(UserDetailTwoActivity.this).create();
        View inflate = View.inflate(UserDetailTwoActivity.this, R.layout.alertdialog_vip, null);
        builder.setView(inflate);

        ImageView juesuotui = inflate.findViewById(R.id.jiesuo_tui);
        TextView juesuotv1 = inflate.findViewById(R.id.jiesuo_tv1);
        TextView juesuotv2 = inflate.findViewById(R.id.jiesuo_tv2);
        TextView juesuotv3 = inflate.findViewById(R.id.jiesuo_tv3);
        Button juesuobt = inflate.findViewById(R.id.jiesuo_bt);


        juesuotv2.setText("完成视频认证每天享有10次解锁机会");
        juesuotv3.setText("无需等待，立即与心爱的他聊天");
        // When the current user's auth status is "1", the button gets its label and a listener
        // that does nothing. Otherwise it opens RenZhengActivity and dismisses the dialog.
        if (InfoUtil.getIsAuth().equals("1")){
            juesuobt.setText("正在审核");
            juesuobt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        } else {
            juesuobt.setText("去认证");
            juesuobt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(UserDetailTwoActivity.this, RenZhengActivity.class);
                    startActivity(intent);
                    builder.dismiss();
                }
            });
        }
        juesuotui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
            }
        });

        builder.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        builder.show();
    }

    private void cishuwan(int operationType,CheckAuthBean checkAuth) {
        AlertDialog builder = new AlertDialog.Builder(this).create();
        View inflate = View.inflate(this, R.layout.alertdialog_vip, null);
        builder.setView(inflate);

        ImageView juesuotui = inflate.findViewById(R.id.jiesuo_tui);
        TextView juesuotv1 = inflate.findViewById(R.id.jiesuo_tv1);
        TextView juesuotv2 = inflate.findViewById(R.id.jiesuo_tv2);
        TextView juesuotv3 = inflate.findViewById(R.id.jiesuo_tv3);
        Button juesuobt = inflate.findViewById(R.id.jiesuo_bt);

        juesuotv1.setText("本日免费机会已用完");
        // The amount comes straight from checkAuth.getPayMoney and is shown in the second line.
        juesuotv2.setText("支付"+checkAuth.getPayMoney()+"元即可解锁资料。");
        juesuotv3.setText("无需等待立即和心动TA聊天。");
        juesuobt.setText("确定支付");

        juesuotui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
            }
        });


        juesuobt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming opens the pay dialog with the same operationType and checkAuth, then
                // dismisses this dialog.
                showPayDialog(operationType,checkAuth);
                builder.dismiss();
            }
        });


        Window window = builder.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);

        builder.show();
    }

    private void handleNoAuthSee_IsMember_NoPay(int operationType,CheckAuthBean checkAuth) {
        try {
            // Shows a one-button hint only when getIsNeedAlert is 1; any other value does nothing.
            if (checkAuth.getIsNeedAlert() == 1) {//需要提示框
                // The previous instance is dismissed and cleared first, so the null check below
                // always builds a new dialog with this call's title and text.
                invalidUserPrivacyHintDialog();
                if (mUserPrivacyHintDialog == null) {
                    mUserPrivacyHintDialog = UserPrivacyHintDialog.newInstance(checkAuth.getNeedAlertTitle(),checkAuth.getNeedAlertText(),"确定");
                    mUserPrivacyHintDialog.setConfirmListener((view) -> invalidUserPrivacyHintDialog());
                }
                // isAdded guards against showing the same fragment twice; exceptions from building
                // or showing it are shown as a long toast.
                if (!mUserPrivacyHintDialog.isAdded()) {
                    mUserPrivacyHintDialog.show(getSupportFragmentManager(), "");
                }
            }
        } catch (Exception e) {
            ToastUtils.LongToast(UserDetailTwoActivity.this,  e.getMessage());
        }
    }

    private void invalidUserPrivacyHintDialog() {
        try {
            // Dismisses and clears the field so the next call builds a new dialog. Exceptions from
            // dismiss are swallowed.
            if (mUserPrivacyHintDialog != null) {
                mUserPrivacyHintDialog.dismiss();
                mUserPrivacyHintDialog = null;
            }
        } catch (Exception e) {
        }
    }

    //会员解锁
    private void handleNoAuthSee_IsMember_HasPay(int operationType,CheckAuthBean bean) {
        try {
            // Same pattern as the hint dialog, with a two-button dialog offering to pay
            // getPayMoney. Cancel only clears it, while confirm opens showPayDialog and then
            // clears it.
            invalidCommonDialog();
            if (mTalkDialog == null) {
                mTalkDialog = CommonDialog.newInstance("本日免费机会已用完",
                        "是否支付"+bean.getPayMoney()+"元与Ta私聊，同时会解锁Ta全部资料？", "取消", "立即支付");
                mTalkDialog.setCancelListener((view) -> invalidCommonDialog());
                mTalkDialog.setConfirmListener((view) -> {
                    showPayDialog(operationType,bean);
                    invalidCommonDialog();
                });
            }
            if (!mTalkDialog.isAdded()) {
                mTalkDialog.show(getSupportFragmentManager(), "");
            }
        } catch (Exception e) {
            ToastUtils.LongToast(UserDetailTwoActivity.this,  e.getMessage());
        }
    }

    private void invalidCommonDialog() {
        try {
            // Counterpart of invalidUserPrivacyHintDialog for mTalkDialog: dismiss, set to null
            // and ignore any exception.
            if (mTalkDialog != null) {
                mTalkDialog.dismiss();
                mTalkDialog = null;
            }
        } catch (Exception e) {
        }
    }

    private void showPayDialog(int operationType,CheckAuthBean bean){
        // One PayDialog is reused. Its arguments are replaced on each call with the checkAuth
        // bean, the caller tag "UserDetailActivity" and operationType.
        if (payDialog == null) {
            payDialog = new PayDialog();
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable("checkauth",bean);
        bundle.putString("activity","UserDetailActivity");
        bundle.putInt("operationType",operationType);
        payDialog.setArguments(bundle);

        // Only operationType 2 passes the target's id as extData1, which then requires
        // userSimpleEntity. Other types pass an empty string.
        if (operationType == 2){
            payDialog.setExtData1(userSimpleEntity.getId());
        } else {
            payDialog.setExtData1("");
        }
        // payType mirrors operationType, so the dialog sees the same type both in its arguments
        // and in this field.
        payDialog.payType = operationType;
        payDialog.show(getSupportFragmentManager(), "");
    }

    @Override
    protected int getLayoutId() {
        // The layout that holds every id bound in initViews.
        return R.layout.activity_userdetailtwo;
    }

    @Override
    protected void onDestroy() {
        // Unregistered on every destroy, including when initData did not register the observer,
        // and before super.onDestroy runs.
        getContentResolver().unregisterContentObserver(mNavigationStatusObserver);
        super.onDestroy();
    }

}
