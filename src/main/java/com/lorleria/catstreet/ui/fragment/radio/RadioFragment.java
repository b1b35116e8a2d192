/*
 * Shows a fixed header above a banner, a three-tab strip and a pager of RadioItemFragment pages,
 * all inside one JudgeNestedScrollView. initData builds the tab entries and the pages before
 * initView wires up the tabs, pager, pull-to-refresh and banner load, because the pager adapter is
 * built from the fragments list. Each page gets a reference to myHandler and the scroll view, so
 * the two sides work through messages: the parent sends 1 to the current page to reload it, and
 * pages can send 0 to 3 back. A pre-draw pass measures the header and the tab strip once. The
 * scroll listener and message 3 then compare the tab's live screen position with those values to
 * choose what setNeedScroll receives.
 */
package com.lorleria.catstreet.ui.fragment.radio;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lorleria.catstreet.R;
import com.lorleria.catstreet.adapter.HomeAdapter;
import com.lorleria.catstreet.base.BaseFragment;
import com.lorleria.catstreet.bean.TabEntity;
import com.lorleria.catstreet.bean.radio.AdBanner;
import com.lorleria.catstreet.bean.radio.AdList;
import com.lorleria.catstreet.event.PublishResultEvent;
import com.lorleria.catstreet.httpservice.impl.RadioApiImpl;
import com.lorleria.catstreet.httpservice.net.BaseResponse;
import com.lorleria.catstreet.httpservice.net.BaseSubscriber;
import com.lorleria.catstreet.httpservice.net.ExceptionHandle;
import com.lorleria.catstreet.ui.activity.WebViewActivity;
import com.lorleria.catstreet.ui.activity.radio.PushDynamicActivity;
import com.lorleria.catstreet.ui.activity.radio.PushRadioActivity;
import com.lorleria.catstreet.util.ActivityUtil;
import com.lorleria.catstreet.util.ArrayUtil;
import com.lorleria.catstreet.util.DensityUtil;
import com.lorleria.catstreet.util.InfoUtil;
import com.lorleria.catstreet.util.LogUtils;
import com.lorleria.catstreet.util.StringUtils;
import com.lorleria.catstreet.weight.dialog.radio.GlideImageLoader;
import com.lorleria.catstreet.weight.view.newweight.JudgeNestedScrollView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;

public class RadioFragment extends BaseFragment implements OnBannerListener {

    @BindView(R.id.banner)
    public Banner mBanner;
    @BindView(R.id.item_tab)
    CommonTabLayout itemTab;
    @BindView(R.id.container)
    LinearLayout container;
    @BindView(R.id.viewpage)
    ViewPager mViewPager;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.layout_publish)
    RelativeLayout layout_publish;
    @BindView(R.id.publish_icon)
    ImageView publishIV;
    @BindView(R.id.linearLayout_Main)
    LinearLayout linearLayout_Main;
    @BindView(R.id.relativeLayout_Top)
    RelativeLayout relativeLayout_Top;
    @BindView(R.id.scrollView)
    JudgeNestedScrollView scrollView;

    /**
     * Screen positions and sizes are filled in once by the pre-draw listener and stay 0 until
     * then, so a threshold check that runs earlier compares against 0.
     */
    int itemTabY = 0;
    int relativeLayout_TopH = 0;
    int relativeLayout_TopY = 0;
    /**
     * Holds the container's bottom padding. It is added to the header's bottom edge when testing
     * whether the tab strip has reached the header.
     */
    int containerPaddingTop = 0;
    private boolean nestedScroll = false;

    private List<AdBanner> mAdBanners;
    private RadioApiImpl radioModel;
    private Subscription radioSub;

    /**
     * The number of titles sets how many tabs and pages are built, so mIconUnselect needs at least
     * as many entries because it is indexed by the same loop counter.
     */
    private static String[] titles_female = {"发布时间", "节目时间", "附近电台"};
    private static int[] mIconUnselect = {R.drawable.navbar_home_icon_nomal,
            R.drawable.navbar_broadcast_icon_normal, R.drawable.navbar_message_icon_normal};

    private ArrayList<CustomTabEntity> mTabEntities;
    /**
     * The list is in tab order, so an index here matches a ViewPager position; the refresh paths
     * rely on this to cast the current page to RadioItemFragment.
     */
    public List<BaseFragment> fragments;

    // 0: stop refreshing, 1: show the refresh layout, 2: hide it, 3: re-check the sticky tab position
    public Handler myHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0:
                    mSwipeRefreshLayout.setRefreshing(false);
                    break;
                case 1:
                    mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    mSwipeRefreshLayout.setVisibility(View.GONE);
                    break;
                case 3:
                    // For example, a header at y=60 with height 120 and padding 20 gives a limit
                    // of 200. A tab at y=180 takes the first branch; a tab at y=350 takes the
                    // second, which also moves the current page's list back to its first item.
                    int[] location = new int[2];
                    itemTab.getLocationOnScreen(location);
                    int y2 = location[1];
                    System.out.println(y2+","+(itemTabY-relativeLayout_TopY+relativeLayout_TopH)+","+itemTabY+","+relativeLayout_TopY+","+relativeLayout_TopH);
                    if(y2<=relativeLayout_TopY+relativeLayout_TopH+containerPaddingTop){
                        scrollView.setNeedScroll(false);
                        // Both branches ask for the content's full measured height, and
                        // NestedScrollView clamps that to its real maximum, so the header is
                        // scrolled as far up as it can go.
                        scrollView.scrollTo(0,scrollView.getMeasuredHeight());
                    }else {
                        scrollView.setNeedScroll(true);
                        scrollView.scrollTo(0,scrollView.getMeasuredHeight());
                        ((RadioItemFragment)fragments.get(mViewPager.getCurrentItem())).mRecyclerView.smoothScrollToPosition(0);
                    }
                    break;
            }
        }
    };
    @OnClick(R.id.layout_publish)
    public void onClick(View v) {
        // Only the publish area is bound to this method; a click opens the publish menu.
        if (v.getId() == R.id.layout_publish) {
            showPopWindow();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_radio;
    }

    @Override
    protected void initData() {
        mTabEntities = new ArrayList<>();
        for (int i = 0; i < titles_female.length; i++) {
            // The same drawable is passed as both the selected and the unselected icon for each
            // tab.
            mTabEntities.add(new TabEntity(titles_female[i], mIconUnselect[i], mIconUnselect[i]));
        }
        initFragment();
        // loadBannder, called from initView, makes its request through radioModel, so radioModel
        // has to be set before then.
        radioModel = new RadioApiImpl(getActivity());
        mAdBanners = new ArrayList<>();
    }

    @Override
    protected void initView(View view) {

        // Pull-to-refresh asks the current page to reload with message 1. If that fails, message 0
        // goes to this handler, which stops the spinner.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            // Any exception while reaching the current page's handler ends in message 0, so the
            // refresh spinner still stops.
            try {
                ((RadioItemFragment)fragments.get(mViewPager.getCurrentItem())).myHandler.sendEmptyMessage(1);
            }catch (Exception e){
                myHandler.sendEmptyMessage(0);
            }
        });
        scrollView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The listener removes itself first so the measurement runs on the first draw
                // only; without this, the pager would be resized again on every draw.
                scrollView.getViewTreeObserver().removeOnPreDrawListener(this);
                // This reads the layout-param height, so the header needs a fixed height in the
                // layout; wrap_content and match_parent are stored as negative constants.
                relativeLayout_TopH = relativeLayout_Top.getLayoutParams().height;
                int[] location = new int[2];
                relativeLayout_Top.getLocationOnScreen(location);
                relativeLayout_TopY = location[1];
                int[] location1 = new int[2];
                itemTab.getLocationOnScreen(location1);
                itemTabY = location1[1];
                containerPaddingTop = container.getPaddingBottom();//获取内边距
                // Pager height is the scroll view height minus the header and the padding, so the
                // pager exactly fills the view once the header is scrolled away. For example, 1600
                // − (120 + 20) = 1460.
                scrollTopHeight = relativeLayout_Top.getLayoutParams().height + containerPaddingTop;
                int viewPagerHeight = scrollView.getHeight() - scrollTopHeight;
                mViewPager.getLayoutParams().height = viewPagerHeight;
                return true;
            }
        });
        initTabView();
        loadBannder();
        // Runs the same threshold test as message 3 on every scroll change, but only updates
        // setNeedScroll and never moves the view itself.
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            int lastScrollY = 0;

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                int[] location = new int[2];
                itemTab.getLocationOnScreen(location);
                int y2 = location[1];
                System.out.println(y2+","+(itemTabY-relativeLayout_TopY+relativeLayout_TopH)+","+itemTabY+","+relativeLayout_TopY+","+relativeLayout_TopH);
                if(y2<=relativeLayout_TopY+relativeLayout_TopH+containerPaddingTop){
                    scrollView.setNeedScroll(false);
                }else {
                    scrollView.setNeedScroll(true);
                }
                lastScrollY = scrollY;
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Auto-play is started and stopped both in the lifecycle callbacks and on visibility
        // hints, so the banner stops cycling while this page is hidden in its own pager.
        mBanner.startAutoPlay();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (mBanner != null) {
                mBanner.startAutoPlay();
            }
        } else {
            if (mBanner != null) {
                mBanner.stopAutoPlay();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        mBanner.stopAutoPlay();
    }

    private void initFragment() {
        // Each page gets its index as the "tabType" argument. The handler and scroll view are
        // handed over as plain field references, not through the bundle.
        fragments = new ArrayList<>();
        for (int i=0; i<titles_female.length;i++) {
            RadioItemFragment fragment = new RadioItemFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("tabType", i);
            fragment.parentHandler = myHandler;
            fragment.parentScrollView =scrollView;
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
    }

    private void loadBannder() {
        // The banner is updated only for an OK response that carries data. Errors are ignored, so
        // the banner keeps whatever it already shows.
        radioSub = radioModel.selectAdList(InfoUtil.getToken(), "10", new BaseSubscriber<BaseResponse<AdList, Object>>(getActivity()) {
            @Override
            public void onNext(BaseResponse<AdList, Object> response) {
                super.onNext(response);
                if (response.isOk()) {
                    AdList data = response.getData();
                    if (data != null) {
                        refreshBannder(data.getAdList());
                    }
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable throwable) {

            }
        });
        if (radioSub != null) {
            loadData(radioSub);
        }
    }

    private void refreshBannder(List<AdBanner> list) {
        // An empty list returns early and leaves both the banner and mAdBanners unchanged.
        if (ArrayUtil.isEmpty(list)) {
            return;
        }

        List<String> picturePaths = new ArrayList<>();
        for (AdBanner ad : list) {
            String picturePath = ad.getPicturePath();
            // A path that does not start with "http" is treated as relative and joined to a fixed
            // host prefix; https paths also match and are used as they are.
            if (!ad.getPicturePath().startsWith("http")) {
                picturePath = "http://app.example/" + ad.getPicturePath();
            }
            picturePaths.add(picturePath);
        }

        mBanner.setBannerStyle(1);
        mBanner.setIndicatorGravity(6);
        mBanner.setImageLoader(new GlideImageLoader());
        mBanner.setImages(picturePaths);
        // The banner advances every 5000 ms.
        mBanner.setDelayTime(5000);
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The click position indexes mAdBanners. It lines up with the picture list because
                // both are built from the same list in the same order.
                AdBanner ad = mAdBanners.get(position);
                if (!StringUtils.isBlank(ad.getGoWebUrl())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", ad.getGoWebUrl());
                    ActivityUtil.startActivityNoFinishWithBundle(getActivity(), WebViewActivity.class, bundle);
                }
            }
        });
        mBanner.start();
        // The list is replaced rather than appended to, so a reload does not shift click
        // positions.
        mAdBanners.clear();
        mAdBanners.addAll(list);
    }

    private void initTabView() {
        // The sizes come from dimension resources in pixels and are converted to dp before they
        // are handed to the tab layout.
        itemTab.setIndicatorWidth(DensityUtil.px2dip(getContext(), getResources().getDimension(R.dimen.x56)));
        itemTab.setUnderlineHeight(DensityUtil.px2dip(getContext(), getResources().getDimension(R.dimen.y2)));
        itemTab.setTabData(mTabEntities);
        itemTab.setCurrentTab(0);
        // Tab selection sets the pager page, and the page-change listener below sets the tab,
        // which keeps the strip and the pager on the same index.
        itemTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        HomeAdapter adapter = new HomeAdapter(getChildFragmentManager(), fragments);
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(0);
        // With a limit of 2 and three pages, every page stays alive, so the page casts in the
        // refresh paths and in message 3 always reach a created fragment.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                itemTab.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
        });
    }

    private void showPopWindow() {
        final PopupWindow window = createPopWindow();
        // On API 24 and above, the menu is placed at fixed coordinates taken from the x435 and
        // y130 dimensions; on older versions it drops down under the publish icon.
        if (Build.VERSION.SDK_INT >= 24) {
            int[] location = new int[2];
            layout_publish.getLocationInWindow(location); //获取在当前窗口内的绝对坐标
            LogUtils.i("ii", "" + DensityUtil.dip2px(mContext, getResources().getDimension(R.dimen.y46)));

            // Each coordinate goes px→dp→px, which lands back near the dimension's pixel value,
            // give or take rounding.
            window.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.NO_GRAVITY,
                    DensityUtil.dip2px(mContext, DensityUtil.px2dip(mContext,getResources().getDimension(R.dimen.x435))),
                    DensityUtil.dip2px(mContext, DensityUtil.px2dip(mContext,getResources().getDimension(R.dimen.y130))));
        }else {
            window.showAsDropDown(publishIV);
        }
    }

    private PopupWindow createPopWindow() {
        PopupWindow window = new PopupWindow(mContext);
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_publish, null);
        window.setContentView(contentView);
        // Being focusable, together with outside touch and a non-null background, lets a tap
        // outside the window dismiss it.
        window.setFocusable(true);
        window.setTouchable(true);
        window.setOutsideTouchable(true);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Each menu entry opens its publish screen and then dismisses the window.
        contentView.findViewById(R.id.publish_dynamic).setOnClickListener(v -> {
            ActivityUtil.startActivityNoFinish(getActivity(), PushDynamicActivity.class);
            window.dismiss();
        });
        contentView.findViewById(R.id.publish_radio).setOnClickListener(v -> {
            ActivityUtil.startActivityNoFinish(getActivity(), PushRadioActivity.class);
            window.dismiss();
        });
        return window;
    }

    @Override
    public void OnBannerClick(int position) {
        // Returns early until the first banner load has filled mAdBanners; after that, a non-empty
        // link opens in WebViewActivity.
        if (ArrayUtil.isEmpty(mAdBanners)) {
            return;
        }
        String goWebUrl = mAdBanners.get(position).getGoWebUrl();
        if (!TextUtils.isEmpty(goWebUrl)) {
            Bundle bundle = new Bundle();
            bundle.putString("url", goWebUrl);
            ActivityUtil.startActivityNoFinishWithBundle(getActivity(), WebViewActivity.class, bundle);
        }
    }

    /**
     * The header height plus padding, set by the pre-draw listener and used to work out the pager
     * height.
     */
    private int scrollTopHeight = 0;

    /**
     * 发布成功消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PublishResultEvent event) {
        // Only a result of 1 triggers a reload. The spinner is shown and the current page gets
        // message 1, the same path pull-to-refresh takes.
        if (event.getmResult() != 1) {
            return;
        }
        try {
            mSwipeRefreshLayout.setRefreshing(true);
            ((RadioItemFragment) fragments.get(mViewPager.getCurrentItem())).myHandler.sendEmptyMessage(1);
        } catch (Exception e) {
            try {
                // The fallback message is wrapped again, so a failure here is swallowed instead of
                // escaping the event callback.
                myHandler.sendEmptyMessage(0);
            }catch (Exception e1){}
        }
    }

}
