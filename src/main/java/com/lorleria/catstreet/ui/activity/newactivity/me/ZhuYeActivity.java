/*
 * Shows the current user's profile page: a pull-to-refresh scroll view with a header image,
 * profile details, a radio block and a three-page ViewPager whose tabs are drawn twice, once
 * inside the content and once pinned under the toolbar. initViews binds the views, then initData
 * wires the refresh header, the scroll-driven fading, both tab indicators and the buttons.
 * onResume and each pull-to-refresh call onMyInfo, which fetches the profile, fills the views and
 * chains a second request for the radio's sign-ups. The pull listener and the scroll listener
 * share mOffset and mScrollY to place the header image, and toolBarPositionY, set once the toolbar
 * has been laid out, decides when the pinned tabs appear.
 */
package com.lorleria.catstreet.ui.activity.newactivity.me;

import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.google.android.material.tabs.TabLayout;
import com.lorleria.catstreet.R;
import com.lorleria.catstreet.adapter.newadapter.ComFragmentAdapter;
import com.lorleria.catstreet.adapter.newadapter.NewRaioHeadImAdapter;
import com.lorleria.catstreet.base.AppBaseActivity;
import com.lorleria.catstreet.bean.newbean.SignBeingBean;
import com.lorleria.catstreet.bean.newbean.me.MeBean;
import com.lorleria.catstreet.bean.newbean.me.MeImageListBean;
import com.lorleria.catstreet.httpservice.net.BaseResponse;
import com.lorleria.catstreet.httpservice.net.BaseSubscriber;
import com.lorleria.catstreet.httpservice.net.ExceptionHandle;
import com.lorleria.catstreet.httpservice.newhttp.NewRadioApiImpl;
import com.lorleria.catstreet.httpservice.newhttp.me.MeApiImpl;
import com.lorleria.catstreet.ui.activity.ShowPictureActivity;
import com.lorleria.catstreet.ui.activity.own.ModifyUserInfoActivity;
import com.lorleria.catstreet.ui.activity.radio.PushDynamicActivity;
import com.lorleria.catstreet.ui.fragment.newfragment.me.DongtaiFragment;
import com.lorleria.catstreet.ui.fragment.newfragment.me.GuanyuFragment;
import com.lorleria.catstreet.ui.fragment.newfragment.me.ZhaopianFragment;
import com.lorleria.catstreet.util.InfoUtil;
import com.lorleria.catstreet.util.ToastUtils;
import com.lorleria.catstreet.util.UrlUtil;
import com.lorleria.catstreet.weight.view.newweight.ColorFlipPagerTitleView;
import com.lorleria.catstreet.weight.view.newweight.DeviceUtil;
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

import java.util.ArrayList;
import java.util.Arrays;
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

public class ZhuYeActivity extends AppBaseActivity {

    /**
     * Registered in initData only when DeviceUtil reports a Huawei device with a navigation bar,
     * and unregistered in onDestroy. Each change to the "navigationbar_is_min" setting schedules a
     * new ViewPager height calculation through dealWithHuaWei, because the space left for the
     * pager depends on whether the bar is shown. The setting is then read again only to log which
     * state it is in, where 1 is logged as hidden.
     */
    private ContentObserver mNavigationStatusObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            // Runs before the setting is read, so the height is recalculated on the next layout
            // whichever state the bar ends in.
            dealWithHuaWei();
            if (Settings.System.getInt(getContentResolver(),
                    "navigationbar_is_min", 0) == 1) {
                //导航键隐藏了
                Log.d("AppBaseActivity", "onChange: ------------------导航键隐藏了");
            } else {
                //导航键显示了
                Log.d("AppBaseActivity", "onChange: ------------------导航键显示了");
            }
        }
    };
    /**
     * Both onHeaderPulling and onHeaderReleasing below feed its offset into mOffset, and
     * finishRefresh is called on every outcome of onMyInfo so the spinner does not stay open.
     */
    private SmartRefreshLayout refreshLayout;
    /**
     * Holds the toolbar's measured height in pixels, written by dealWithViewPager. The scroll
     * listener compares the in-content indicator's on-screen Y against it, so it stays 0, and the
     * pinned tabs stay hidden, until the first layout pass has run.
     */
    int toolBarPositionY = 0;
    private JudgeNestedScrollView scrollView;
    private CollapsingToolbarLayout collapse;
    private Toolbar toolbar;
    private ImageView toptui;
    private MagicIndicator magicindicatortitle;
    private ButtonBarLayout buttonBarLayout;
    private ImageView ivHeader;
    private ImageView zhuyeHead;
    private Button zhuyeQubianji;
    private TextView zhuyeName;
    private TextView zhuyeZhenshidu;
    private TextView zhuyeBugelv;
    private RelativeLayout zhuyeShipin;
    private RelativeLayout zhuyeZhenren;
    private TextView zhuyeQianming;
    private RelativeLayout zhuyeDiantai;
    private TextView zhuyeDiantaileixing;
    private RecyclerView zhuyeBaomingrenshuim;
    private TextView zhuyeBaomingrenshu;
    private MagicIndicator magicindicator;
    private TabLayout zhuyeTab;
    private ViewPager zhuyeViewpager;
    private Button zhuyeXiedongtai;
    private Button zhuyeQuchuanzhaopian;
    private TextView tv1;
    private RelativeLayout zhuyehuiyuan;
    private FrameLayout flactivity;
    private ImageView tophead;
    private TextView topname;
    private RelativeLayout toprelat;
    /**
     * Last pull-down offset reported by the refresh header; combined with mScrollY to shift
     * ivHeader so the image follows the finger while the page is also scrolled.
     */
    private int mOffset = 0;
    /**
     * Scroll distance clamped to the fade range h (170dp in pixels); written only by the scroll
     * listener and read by both listeners as the header image's upward shift.
     */
    private int mScrollY = 0;
    private MeApiImpl meApi;
    private NewRadioApiImpl newRadioApi;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zhu_ye;
    }

    /**
     * The three tab titles; their order has to match getFragment, so title index 0 shows
     * GuanyuFragment, 1 DongtaiFragment and 2 ZhaopianFragment.
     */
    private String[] mTitles = {"关于", "动态", "照片"};//动态数据源
    /**
     * Arrays.asList gives a fixed-size list backed by mTitles, which both navigator adapters read
     * for their count and their title text.
     */
    private List<String> mDataList = Arrays.asList(mTitles);

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The views are bound before initData runs, because initData attaches listeners to them
        // and would fail on unbound fields.
        initViews();
        initData();
    }

    @Override
    protected void initViews() {
        // Each view used later must be bound here; a missing id in R.layout.activity_zhu_ye leaves
        // the field null and fails once initData or onMyInfo touches it.
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        scrollView = (JudgeNestedScrollView) findViewById(R.id.scrollView);
        collapse = (CollapsingToolbarLayout) findViewById(R.id.collapse);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toptui = (ImageView) findViewById(R.id.top_tui);
        tophead = (ImageView) findViewById(R.id.top_head);
        topname = (TextView) findViewById(R.id.top_name);
        magicindicatortitle = (MagicIndicator) findViewById(R.id.magic_indicator_title);
        buttonBarLayout = (ButtonBarLayout) findViewById(R.id.buttonBarLayout);
        ivHeader = (ImageView) findViewById(R.id.iv_header);
        zhuyeHead = (ImageView) findViewById(R.id.zhuye_head);
        zhuyeQubianji = (Button) findViewById(R.id.zhuye_qubianji);
        zhuyeName = (TextView) findViewById(R.id.zhuye_name);
        zhuyeZhenshidu = (TextView) findViewById(R.id.zhuye_zhenshidu);
        zhuyeBugelv = (TextView) findViewById(R.id.zhuye_bugelv);
        zhuyeShipin = (RelativeLayout) findViewById(R.id.zhuye_shipin);
        zhuyeZhenren = (RelativeLayout) findViewById(R.id.zhuye_zhenren);
        zhuyeQianming = (TextView) findViewById(R.id.zhuye_qianming);
        zhuyeDiantai = (RelativeLayout) findViewById(R.id.zhuye_diantai);
        zhuyeDiantaileixing = (TextView) findViewById(R.id.zhuye_diantaileixing);
        zhuyeBaomingrenshuim = (RecyclerView) findViewById(R.id.zhuye_baomingrenshuim);
        zhuyeBaomingrenshu = (TextView) findViewById(R.id.zhuye_baomingrenshu);
        magicindicator = (MagicIndicator) findViewById(R.id.magic_indicator);
        zhuyeViewpager = (ViewPager) findViewById(R.id.zhuye_viewpager);
        zhuyeXiedongtai = (Button) findViewById(R.id.zhuye_xiedongtai);
        zhuyeQuchuanzhaopian = (Button) findViewById(R.id.zhuye_quchuanzhaopian);
        tv1 = (TextView) findViewById(R.id.tv1);
        zhuyehuiyuan = (RelativeLayout) findViewById(R.id.zhuye_huiyuan);
        flactivity = (FrameLayout) findViewById(R.id.fl_activity);
        toprelat = (RelativeLayout) findViewById(R.id.top_rel);
    }

    /**
     * Defers the pager resize until the next global layout of fl_activity, when the toolbar and
     * indicator report their new heights after the navigation bar changes. The listener removes
     * itself after one run, so each observer change costs exactly one recalculation instead of one
     * per later layout pass.
     */
    private void dealWithHuaWei() {
        ViewTreeObserver vto2 = flactivity.getViewTreeObserver();
        vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                dealWithViewPager();
                ViewTreeObserver obs = flactivity.getViewTreeObserver();
                // Removing the listener inside its own callback keeps it one-shot; without this,
                // every layout, including the one caused by setLayoutParams in dealWithViewPager,
                // would resize again.
                obs.removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * Sizes the ViewPager to fill the screen below the toolbar and the pinned tab strip, so that
     * once the tabs reach the top the pager's pages fill the rest of the view. Example: screen
     * 2000px, toolbar 150px, indicator 120px gives 2000 - 150 - 120 + 1 = 1731px. It also stores
     * the toolbar height for the scroll listener, so it has to run after layout, when getHeight
     * returns real sizes.
     */
    private void dealWithViewPager() {
        toolBarPositionY = toolbar.getHeight();
        ViewGroup.LayoutParams layoutParams = zhuyeViewpager.getLayoutParams();
        layoutParams.height = ScreenUtil.getScreenHeightPx(getApplicationContext()) - toolBarPositionY - magicindicator.getHeight()+1;
        zhuyeViewpager.setLayoutParams(layoutParams);
    }


    /**
     * Builds a new instance of each page on every call; the order matches mTitles and is called
     * once in initData when the adapter is created.
     */
    private List<Fragment> getFragment() {
        List<Fragment> list = new ArrayList<>();
        list.add(new GuanyuFragment());
        list.add(new DongtaiFragment());
        list.add(new ZhaopianFragment());
        return list;
    }

    /**
     * Builds the tab strip that sits inside the scrolling content and binds it to zhuyeViewpager,
     * so swiping pages moves its line and tapping a title changes the page. Normal and selected
     * colours are both mainBlack, so only the red 20dp-wide, 2dp-high line with 3dp rounded
     * corners marks the current tab.
     */
    private void initMagicIndicator() {

        Log.d("QQQQQQQ", "initMagicIndicator");
        //---------------------------magicindicator-------------------------
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // With adjust mode on, the titles share the strip's width instead of scrolling, and the
        // pivot of 0.65 is passed on to the navigator for positioning while it scrolls.
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The null check returns 0 titles; with the current field initialiser the list is
                // never null, so the count is 3.
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorFlipPagerTitleView(context);
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(ZhuYeActivity.this, R.color
                        .mainBlack));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(ZhuYeActivity.this, R.color.mainBlack));
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passing false jumps straight to the tapped page without the swipe
                        // animation, so intermediate pages are not passed through.
                        zhuyeViewpager.setCurrentItem(index, false);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 2d));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                // The line's leading edge accelerates and its trailing edge decelerates with
                // factor 2, giving the stretch-then-catch-up motion while a page is dragged.
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(ContextCompat.getColor(ZhuYeActivity.this, R.color.mainRed));
                return indicator;
            }
        });
        // The navigator must be set before binding, so the bound ViewPager callbacks already have
        // titles and an indicator to drive.
        magicindicator.setNavigator(commonNavigator);
        // Binding forwards the pager's scroll and selection events to the indicator, keeping the
        // line in step while the user swipes between pages.
        ViewPagerHelper.bind(magicindicator, zhuyeViewpager);

    }

    /**
     * Same configuration as initMagicIndicator but attached to the strip pinned under the toolbar.
     * Both strips are bound to the same ViewPager, so whichever one is visible always shows the
     * same selected page.
     */
    private void initMagicIndicatorTitle() {

        Log.d("QQQQQQQ", "initMagicIndicatorTitle");
        //---------------------------magicindicator-------------------------
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorFlipPagerTitleView simplePagerTitleView = new ColorFlipPagerTitleView(context);
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(ZhuYeActivity.this, R.color
                        .mainBlack));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(ZhuYeActivity.this, R.color.mainBlack));
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        zhuyeViewpager.setCurrentItem(index, false);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 2d));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(ContextCompat.getColor(ZhuYeActivity.this, R.color.mainRed));
                return indicator;
            }
        });
        magicindicatortitle.setNavigator(commonNavigator);
        // A second binding on the same pager: both indicators receive the same page events
        // independently.
        ViewPagerHelper.bind(magicindicatortitle, zhuyeViewpager);

    }

    @Override
    protected void initData() {
        // The API helpers are created first, because the refresh listener and onResume call
        // onMyInfo, which uses meApi and newRadioApi.
        meApi = new MeApiImpl(context);
        newRadioApi = new NewRadioApiImpl(context);

        Log.d("QQQQQQQ", "StatusBarUtil");
        StatusBarUtil.immersive(this);
        // Adds padding to the toolbar for the immersive status bar, so the toolbar height measured
        // later in dealWithViewPager includes it.
        StatusBarUtil.setPaddingSmart(this, toolbar);

        Log.d("QQQQQQQ", "refreshLayout");
        // A pull-to-refresh reloads the whole profile; onMyInfo's callbacks call finishRefresh to
        // close the header.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                    onMyInfo();
            }
        });

        ClassicsHeader classicsHeader = new ClassicsHeader(ZhuYeActivity.this);

        // Scale style stretches the header with the pull instead of translating it; the arrow
        // image is set to 15dp and the title text to 12.
        classicsHeader.setSpinnerStyle(SpinnerStyle.Scale)//设置为拉伸模式
                .setDrawableSize(15)//设置图片大小15dp
                .setTextSizeTitle(12);
        refreshLayout.setRefreshHeader(classicsHeader);


        Log.d("QQQQQQQ", "refreshLayout2");
        // While the header is pulled or springs back, the header image moves down with the offset
        // minus the current scroll, and the toolbar fades out. Example: percent 0.4 gives toolbar
        // alpha 0.6; any percent of 1 or more gives 0, since Math.min caps it before subtracting.
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onHeaderPulling(RefreshHeader header, float percent, int offset,
                                        int bottomDepth, int extendHeight) {
                //下拉时图片跟随手指
                mOffset = offset;
                // Translation is offset minus scroll: with a 90px pull and mScrollY 30, the image
                // shifts 60px down.
                ivHeader.setTranslationY(mOffset - mScrollY);
                toolbar.setAlpha(1 - Math.min(percent, 1));
            }

            @Override
            public void onHeaderReleasing(RefreshHeader header, float percent, int offset,
                                          int footerHeight, int extendHeight) {
                //下拉时图片跟随手指
                mOffset = offset;
                ivHeader.setTranslationY(mOffset - mScrollY);
                // Same rule as while pulling, so the toolbar fades back in smoothly as the header
                // returns and percent falls back to 0.
                toolbar.setAlpha(1 - Math.min(percent,1));
            }
        });

        //华为手机有虚拟导航键
        if (DeviceUtil.isHUAWEI() && DeviceUtil.checkDeviceHasNavigationBar(getApplicationContext())) {
            // Passing true also reports changes to descendant URIs of this setting; the observer's
            // Handler is created on the main thread, so onChange runs there and may touch views.
            getContentResolver().registerContentObserver(Settings.System.getUriFor("navigationbar_is_min"), true, mNavigationStatusObserver);
        }

        //toolbar的高度
        Log.d("QQQQQQQ", "toolbar");
        // Posting defers the first pager sizing until after the toolbar is measured; called
        // directly here, getHeight would still return 0.
        toolbar.post(new Runnable() {
            @Override
            public void run() {
                dealWithViewPager();
            }
        });

        //滑动渐变初始化参数
        Log.d("QQQQQQQ", "scrollView");
        // Drives two effects on every scroll. First, when the in-content tab strip's top passes
        // above toolBarPositionY, the pinned strip is shown and setNeedScroll is switched to
        // false, and it is switched back on when the strip is below it again. Second, while
        // scrolling within the first h pixels, the top bar fades from transparent to the whitetwo
        // colour and the header image moves up with the scroll.
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            //scrollview滑动时隐藏或显示magicIndicator
            int lastScrollY = 0;//最后一次滑动的
            int h = DensityUtil.dp2px(170);
            // Masking with 0x00ffffff strips whitetwo's alpha byte so the scroll code can OR in
            // its own alpha in the top 8 bits.
            int color = ContextCompat.getColor(getApplicationContext(), R.color.whitetwo) & 0x00ffffff; //32位颜色，
            // 00透明——ff不透明

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                int[] locations = new int[2];
                // Uses the position on screen rather than the scroll offset, so the check is
                // independent of the header and refresh heights above the strip.
                magicindicator.getLocationOnScreen(locations);
                //指示器滑到toolbar下方时显示顶部的指示器
                if (locations[1] < toolBarPositionY) {
                    magicindicatortitle.setVisibility(View.VISIBLE);
                    scrollView.setNeedScroll(false);
                } else {
                    magicindicatortitle.setVisibility(View.GONE);
                    scrollView.setNeedScroll(true);
                }
                //改变Toolbar背景的透明度
                if (lastScrollY < h) {
                    scrollY = Math.min(h, scrollY);
                    mScrollY = scrollY > h ? h : scrollY;
                    // Example with h = 510px (170dp at density 3): scrollY 255 gives mScrollY 255
                    // and buttonBarLayout alpha 0.5.
                    buttonBarLayout.setAlpha(1f * mScrollY / h);
                    // Multiplication and division bind tighter than the shift, so the alpha byte
                    // is computed first with integer division: 255 * 255 / 510 = 127, shifted into
                    // bits 24 to 31 and OR-ed with the RGB, about half opaque. At mScrollY = h the
                    // byte is 255, fully opaque.
                    toolbar.setBackgroundColor(255 * mScrollY / h << 24 | color);
                    magicindicatortitle.setBackgroundColor(255 * mScrollY / h << 24 | color);
                    toprelat.setBackgroundColor(255 * mScrollY / h << 24 | color);
                    // Keeps the header image in step with the same pull-offset-minus-scroll rule
                    // used by the refresh listener.
                    ivHeader.setTranslationY(mOffset - mScrollY);
                }

                // Only the exact top position uses the first arrow image; since the clamp never
                // changes zero, any scroll at all switches to the other arrow.
                if (scrollY == 0) {
                    toptui.setImageResource(R.drawable.baijiantouzuo);
                } else {
                    toptui.setImageResource(R.drawable.jiequ_appbar_icon_arrow_left);
                }

                // Stores the possibly clamped value, which is what lets the lastScrollY < h guard
                // above stop once the range has been passed.
                lastScrollY = scrollY;
            }
        });

        Log.d("QQQQQQQ", "buttonBarLayout");
        // Starts the top bar fully transparent; the scroll listener only changes it after the user
        // scrolls.
        buttonBarLayout.setAlpha(0);
        toolbar.setBackgroundColor(0);

        Log.d("QQQQQQQ", "zhuyeViewpager");
        // With an offscreen limit of 10 and only three pages, all fragments stay created once
        // loaded, so switching tabs does not rebuild them.
        zhuyeViewpager.setAdapter(new ComFragmentAdapter(getSupportFragmentManager(), getFragment()));
        zhuyeViewpager.setOffscreenPageLimit(10);
        //滑动tab设置
        initMagicIndicator();
        initMagicIndicatorTitle();


        // Each button opens another screen; when it finishes, onResume reloads the profile, so
        // edits made there show on return.
        zhuyeQubianji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ZhuYeActivity.this, ModifyUserInfoActivity.class);
                startActivity(intent);
            }
        });

        zhuyeXiedongtai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ZhuYeActivity.this,PushDynamicActivity.class);
                startActivity(intent);
            }
        });

        zhuyeQuchuanzhaopian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ZhuYeActivity.this,MyXiangceActivity.class);
                startActivity(intent);
            }
        });
        toptui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes only this activity and returns to whatever screen opened it.
                ZhuYeActivity.this.finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
            // Reloads the profile on every return to the foreground, including the first start,
            // since onResume follows onCreate.
            onMyInfo();
    }
// 获取个人信息

    private void onMyInfo() {

        // Requests the profile with the stored token and user id. Errors end the refresh spinner;
        // a reply ends it first and then fills the page section by section. Any exception while
        // filling is logged and leaves the sections after it unchanged. The returned subscription
        // is handed to loadData only when non-null.
        Subscription subscription = meApi.MeUrl(InfoUtil.getToken(), InfoUtil.getUserId(),new BaseSubscriber<BaseResponse<MeBean.DataBean, Object>>() {
            @Override
            public void onError(ExceptionHandle.ResponseThrowable ex) {
                Log.d("QQQQQ", ex.getMessage());
                // Without this call the pull-to-refresh header would stay open after a failed
                // request.
                refreshLayout.finishRefresh();
            }

            @Override
            public void onNext(BaseResponse<MeBean.DataBean, Object> response) {
                try {
                    super.onNext(response);
                    // Closes the spinner before view updates, so a later exception in this method
                    // cannot leave it spinning.
                    refreshLayout.finishRefresh();
                    if (response.isOk()) {
                        MeBean.DataBean data = response.getData();
                        if (data != null) {
                            MeBean.DataBean.UserInfoBeanBean userInfoBean = data.getUserInfoBean();
                            MeBean.DataBean.AuthenticityBean authenticity = data.getAuthenticity();
                            MeBean.DataBean.NoDoveBean noDove = data.getNoDove();
                            MeBean.DataBean.RadioStationList radioStationList = data.getRadioStationList();

                            //用户信息
                            if (userInfoBean != null) {
                                String headPath = userInfoBean.getHeadPath();//当前用户头像路径
                                String nickName = userInfoBean.getNickName();//用户名
                                String selfDesc = userInfoBean.getSelfDesc();//签名
                                String isAuth = userInfoBean.getIsAuth();//用户认证
                                int isRealPeople = userInfoBean.getIsRealPeople();//用户真人
                                String gender = userInfoBean.getGender();
                                // Loads the avatar as a circle, showing the no-photo drawable
                                // while loading or on failure, with a circle-cropped copy of it as
                                // the thumbnail. Both disk and memory caches are used, and
                                // animation is off so a repeated load on resume swaps in without a
                                // fade.
                                Glide.with(context)
                                        .load(UrlUtil.combUrl(headPath))
                                        .apply(RequestOptions.bitmapTransform(new CircleCrop())
                                                .error(R.drawable.jiequ_row_icon_profile_nophoto)
                                                .placeholder(R.drawable.jiequ_row_icon_profile_nophoto))
                                        .thumbnail(Glide.with(context)
                                                .load(R.drawable.jiequ_row_icon_profile_nophoto)
                                                .apply(RequestOptions.bitmapTransform(new CircleCrop())))
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .skipMemoryCache(false)
                                        .dontAnimate()
                                        .into(zhuyeHead);

                                // Wraps the avatar path in a one-item list so ShowPictureActivity
                                // can open it as a picture list; the listener is set again on each
                                // reload and replaces the previous one.
                                MeImageListBean meImageListBean = new MeImageListBean();
                                meImageListBean.setPicturePath(headPath);
                                ArrayList<MeImageListBean> meImageListBeans = new ArrayList<>();
                                meImageListBeans.add(meImageListBean);
                                zhuyeHead.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Intent intent = new Intent(context, ShowPictureActivity.class);
                                        intent.putParcelableArrayListExtra("imgUrls", meImageListBeans);
                                        // Passes position 1 and editable false with the one-item
                                        // list; the meaning of these values belongs to
                                        // ShowPictureActivity.
                                        intent.putExtra("position", 1);
                                        intent.putExtra("editable", false);
                                        // Adds the new-task flag to the launch intent, which is
                                        // built from the stored context rather than from the
                                        // activity directly.
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);
                                    }
                                });

                                    // Same avatar load for the small head in the top bar, so both
                                    // images stay consistent.
                                    Glide.with(context)
                                            .load(UrlUtil.combUrl(headPath))
                                            .apply(RequestOptions.bitmapTransform(new CircleCrop())
                                                    .error(R.drawable.jiequ_row_icon_profile_nophoto)
                                                    .placeholder(R.drawable.jiequ_row_icon_profile_nophoto))
                                            .thumbnail(Glide.with(context)
                                                    .load(R.drawable.jiequ_row_icon_profile_nophoto)
                                                    .apply(RequestOptions.bitmapTransform(new CircleCrop())))
                                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                                            .skipMemoryCache(false)
                                            .dontAnimate()
                                            .into(tophead);
                                zhuyeName.setText(nickName);
                                topname.setText(nickName);
                                // A null signature hides the field; a non-null one only sets the
                                // text and leaves its visibility as it already is.
                                if (selfDesc != null) {
                                    zhuyeQianming.setText(selfDesc);
                                } else {
                                    zhuyeQianming.setVisibility(View.GONE);
                                }
                                // A null gender takes the second branch, like any value other
                                // than "1".
                                if ("1".equals(gender)) {
                                    // For "1" both badges are hidden and the member badge follows
                                    // the locally stored member flag, shown only when it equals 1.
                                    zhuyeShipin.setVisibility(View.GONE);
                                    zhuyeZhenren.setVisibility(View.GONE);
                                    if (InfoUtil.getIsMember() == 1) {
                                        zhuyehuiyuan.setVisibility(View.VISIBLE);
                                    } else {
                                        zhuyehuiyuan.setVisibility(View.GONE);
                                    }
                                } else {
                                    zhuyehuiyuan.setVisibility(View.GONE);
                                    // isAuth arrives as a string and is parsed here; a null or
                                    // non-numeric value throws, and the outer catch logs it, so
                                    // the remaining badges and all later sections stay as they
                                    // were. Only 2 shows the video badge; 0 and 1 hide it, and any
                                    // other number leaves it unchanged.
                                    Integer isAuth2 = Integer.valueOf(isAuth);
                                    if (isAuth2 == 0) {
                                        zhuyeShipin.setVisibility(View.GONE);
                                    } else if (isAuth2 == 1) {
                                        zhuyeShipin.setVisibility(View.GONE);
                                    } else if (isAuth2 == 2) {
                                        zhuyeShipin.setVisibility(View.VISIBLE);
                                    }

                                    // Any value other than 0 counts as a real person and shows the
                                    // badge.
                                    if (isRealPeople == 0) {
                                        zhuyeZhenren.setVisibility(View.GONE);
                                    } else {
                                        zhuyeZhenren.setVisibility(View.VISIBLE);
                                    }
                                }
                            }

                            //照片真实度
                            if (authenticity != null) {
                                // tv1 is shown or hidden together with each of the two score
                                // fields.
                                zhuyeZhenshidu.setVisibility(View.VISIBLE);
                                tv1.setVisibility(View.VISIBLE);
                                String authenticityNum = authenticity.getAuthenticityNum();
                                zhuyeZhenshidu.setText("照片真实度" + authenticityNum);
                            } else {
                                zhuyeZhenshidu.setVisibility(View.GONE);
                                tv1.setVisibility(View.GONE);
                            }

                            //不鸽率
                            if (noDove != null) {
                                // This block runs after the authenticity block, so it decides
                                // tv1's final state. Example: authenticity present but noDove null
                                // ends with tv1 hidden.
                                zhuyeBugelv.setVisibility(View.VISIBLE);
                                tv1.setVisibility(View.VISIBLE);
                                String noDoveNum = noDove.getNoDoveNum();
                                // The score strings are appended as received, with no formatting;
                                // a null value would appear as the text "null".
                                zhuyeBugelv.setText("不鸽率" + noDoveNum);
                            } else {
                                zhuyeBugelv.setVisibility(View.GONE);
                                tv1.setVisibility(View.GONE);
                            }

                            //电台
                            if (radioStationList != null) {
                                // The listener is set again on every reload, replacing the
                                // previous one; the block is hidden when the response has no
                                // radio.
                                zhuyeDiantai.setVisibility(View.VISIBLE);
                                zhuyeDiantai.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Intent intent = new Intent(ZhuYeActivity.this,MyDiantaiActivity.class);
                                        startActivity(intent);
                                    }
                                });

                                String adContent = radioStationList.getAdContent();
                                int signUpCount = radioStationList.getSignUpCount();
                                String id = radioStationList.getId();
                                // Cuts long text to its first 10 characters plus "...": a
                                // 14-character text shows 10 characters and the dots, while
                                // exactly 10 shows in full. A null adContent throws here and is
                                // caught by the outer catch, which leaves the sign-up views
                                // unchanged.
                                if (adContent.length() > 10) {
                                    String substring = adContent.substring(0, 10);
                                    zhuyeDiantaileixing.setText(substring + "...");
                                } else {
                                    zhuyeDiantaileixing.setText(adContent);
                                }
                                // Zero gets the plain "0人报名" form; any other count gets the "等"
                                // prefix, e.g. "等5人报名".
                                if (signUpCount == 0) {
                                    zhuyeBaomingrenshu.setText(signUpCount + "人报名");
                                } else {
                                    zhuyeBaomingrenshu.setText("等" + signUpCount + "人报名");
                                }

                                // The layout manager is set before the request, so the adapter set
                                // in the callback can lay out its items horizontally.
                                LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(context,
                                        LinearLayoutManager.HORIZONTAL, false);
                                zhuyeBaomingrenshuim.setLayoutManager(linearLayoutManager1);

                                //报名人信息
                                newRadioApi.signUp(InfoUtil.getToken(), id, 1, 20, new BaseSubscriber<BaseResponse<SignBeingBean
                                        .DataBean, Object>>() {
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
                                                        List<SignBeingBean.DataBean.ResultBean.ListBean> list = result
                                                                .getList();
                                                        // An empty or missing list leaves whatever adapter
                                                        // was set by an earlier load, so old avatars stay
                                                        // visible.
                                                        if (list != null && list.size() != 0) {

                                                            NewRaioHeadImAdapter newRaioHeadImAdapter = new NewRaioHeadImAdapter(context, list);
                                                            zhuyeBaomingrenshuim.setAdapter(newRaioHeadImAdapter);
                                                        }
                                                    }
                                                }
                                            }

                                        } catch (Exception exception) {
                                            // Exceptions while filling the list are shown to the
                                            // user as a short toast with the exception's message.
                                            ToastUtils.shortToast(context,exception.getMessage());
                                        }
                                    }
                                });
                            } else {
                                // Hiding the whole block also hides the sign-up row, so stale
                                // counts from an earlier load are not visible.
                                zhuyeDiantai.setVisibility(View.GONE);
                            }

                        }
                    }
                } catch (Exception exception) {
                    Log.d("QQQQQ",exception.getMessage());
                }
            }
        });
        // The subscription is handed to loadData only when the call returned one.
        if (subscription != null) {
            loadData(subscription);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the base class tears down, whether or not initData registered the
        // observer, so no change callback reaches this activity after it is destroyed.
        getContentResolver().unregisterContentObserver(mNavigationStatusObserver);
        super.onDestroy();
    }
}
