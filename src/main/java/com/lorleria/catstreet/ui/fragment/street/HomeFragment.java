/*
 * Builds a three-tab home screen: a CommonTabLayout sits above a ViewPager of HomeItemFragment
 * pages, and the tab titles and page arguments depend on a sex value read from InfoUtil. initData
 * resets the lists, then runs initTab and then initFragment. Tapping the sex_change image flips
 * the value and reruns both methods, and a HomeEvent reruns initData. The tab and pager listeners
 * keep the two views in step and both write currentPosition, so the selected index survives each
 * rebuild. Both rebuild methods use the bound views, so view binding must happen first.
 */
package com.lorleria.catstreet.ui.fragment.street;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lorleria.catstreet.R;
import com.lorleria.catstreet.adapter.RadioPagerAdapter;
import com.lorleria.catstreet.base.BaseFragment;
import com.lorleria.catstreet.bean.TabEntity;
import com.lorleria.catstreet.event.HomeEvent;
import com.lorleria.catstreet.ui.activity.street.SearchActivity;
import com.lorleria.catstreet.util.ActivityUtil;
import com.lorleria.catstreet.util.DensityUtil;
import com.lorleria.catstreet.util.InfoUtil;
import com.lorleria.catstreet.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseFragment {


    /**
     * Each title array pairs by index with the two icon arrays; all four hold three entries, which
     * initTab and initFragment rely on when indexing them together.
     */
    private static String[] titles_male = {"推荐", "附近", "看过谁"};
    private static String[] titles_female = {"附近", "会员", "看过谁"};
    private static int[] mIconUnselect = {
            R.drawable.navbar_home_icon_nomal,
            R.drawable.navbar_broadcast_icon_normal,
            R.drawable.navbar_message_icon_normal};
    private static int[] mIconselect = {
            R.drawable.navbar_home_icon_cover,
            R.drawable.navbar_broadcast_icon_cover,
            R.drawable.navbar_message_icon_cover};

    private String currentSex;
    private RadioPagerAdapter adapter;
    @BindView(R.id.item_tab)
    CommonTabLayout mTab;
    @BindView(R.id.sex_change)
    ImageView sexImage;
    @BindView(R.id.viewpage)
    ViewPager mViewPager;
    private List<HomeItemFragment> fragments;
    private ArrayList<CustomTabEntity> mTabEntities;
    /**
     * Last selected page index, written by both the tab and pager listeners and reapplied after
     * every rebuild; starts on the first tab.
     */
    private int currentPosition = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initData() {
        mTabEntities = new ArrayList<>();
        fragments = new ArrayList<>();
        currentSex = InfoUtil.getSex();
        initTab();
        initFragment();
    }

    @Override
    protected void initView(View view) {
        // Both sizes are read as pixel dimensions and passed through DensityUtil.px2dip before
        // reaching the tab layout.
        mTab.setIndicatorWidth(DensityUtil.px2dip(getContext(), getResources().getDimension(R.dimen.x56)));
        mTab.setUnderlineHeight(DensityUtil.px2dip(getContext(), getResources().getDimension(R.dimen.y2)));
    }

    @OnClick({R.id.sex_change, R.id.search})
    public void onClick(View view) {
        if (view.getId() == R.id.sex_change) {

            // Toggles between "2" and "1"; any other stored value, null included, becomes "2" on
            // the first tap.
            if ("2".equals(currentSex)) {
                currentSex = "1";
            } else {
                currentSex = "2";
            }
            // Both tabs and pages are rebuilt so each new HomeItemFragment receives the new sex in
            // its arguments.
            initTab();
            initFragment();

        } else if (view.getId() == R.id.search) {
            ActivityUtil.startActivityNoFinish(getActivity(), SearchActivity.class);

        }
    }

    private void initTab() {

        // Cleared first because initTab runs again on every switch and event; without it the tab
        // list would grow by three entries each time.
        mTabEntities.clear();


        // "2" selects titles_female and the matching switch icon; any other value, null included,
        // falls through to titles_male.
        if ("2".equals(currentSex)) {
            sexImage.setImageResource(R.drawable.jiequ_appbar_icon_gender_switch_male);
            for (int i = 0; i < titles_female.length; i++) {
                mTabEntities.add(new TabEntity(titles_female[i], mIconselect[i], mIconUnselect[i]));
            }
        } else {
            sexImage.setImageResource(R.drawable.jiequ_appbar_icon_gender_switch_female);
            for (int i = 0; i < titles_male.length; i++) {
                mTabEntities.add(new TabEntity(titles_male[i], mIconselect[i], mIconUnselect[i]));
            }
        }

        mTab.setTabData(mTabEntities);

        mTab.setCurrentTab(currentPosition);

        // Selecting a tab moves the pager, whose onPageSelected then calls setCurrentTab with the
        // same index, so both paths settle on one position.
        mTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mViewPager.setCurrentItem(position);
                currentPosition = position;

            }

            @Override
            public void onTabReselect(int position) {

            }
        });


    }


    private void initFragment() {
        mViewPager.removeAllViews();
        fragments.clear();
        // Always builds three pages whichever title set is shown; page i gets tabType i, so
        // tabType 0 sits under the first title of the active set.
        for (int i = 0; i < titles_female.length; i++) {
            HomeItemFragment fragment = new HomeItemFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("tabType", i);
            bundle.putString("sex", currentSex);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        // A fresh adapter on the child fragment manager replaces the old pages, then
        // setCurrentItem restores currentPosition, e.g. staying on page 2 after a sex switch.
        adapter = new RadioPagerAdapter(getChildFragmentManager(), fragments);
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(currentPosition);
        // With three pages, a limit of two keeps every page alive from any position.
        mViewPager.setOffscreenPageLimit(2);
        // Cleared before adding because initFragment runs on each switch and event; otherwise
        // listeners would pile up and each would fire on every page change.
        mViewPager.clearOnPageChangeListeners();
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {


            }

            @Override
            public void onPageSelected(int i) {
                mTab.setCurrentTab(i);
                currentPosition = i;

            }

            @Override
            public void onPageScrollStateChanged(int i) {


            }
        });
        LogUtils.i("HomeItemFragment", "======initFragment=========");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HomeEvent event) {
        // Rereads the sex from InfoUtil and rebuilds the tabs and pages, keeping currentPosition;
        // delivered on the main thread because it touches views.
        initData();
    }


    @Nullable
    @Override
    public View getView() {
        return super.getView();
    }


    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    public void onResume() {
        super.onResume();

    }
}
