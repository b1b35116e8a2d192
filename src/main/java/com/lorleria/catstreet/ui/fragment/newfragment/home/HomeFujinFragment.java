/*
 * Loads a user list from homeApi.newhome and shows it in a pull-to-refresh RecyclerView. It
 * switches to the empty view when the request fails or returns no list. initView sets up refresh
 * and load-more, shows an ad dialog and a skeleton placeholder, and registers a location listener
 * that only logs. onfujin is the single request path: refresh, load-more, the empty view's click,
 * onResume and initView all call it with the shared page value. Its callback replaces
 * mUserSimpleBeaList and either builds the adapter or refreshes the existing one, and a result
 * code of "1003" clears stored user state and routes to logout.
 */
package com.lorleria.catstreet.ui.fragment.newfragment.home;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ethanhua.skeleton.RecyclerViewSkeletonScreen;
import com.ethanhua.skeleton.Skeleton;
import com.lorleria.catstreet.R;
import com.lorleria.catstreet.adapter.newadapter.RecyHomefujinAdapter;
import com.lorleria.catstreet.base.BaseFragment;
import com.lorleria.catstreet.bean.newbean.home.NewHomeBean;
import com.lorleria.catstreet.config.AppConfig;
import com.lorleria.catstreet.dialog.AdDialog;
import com.lorleria.catstreet.httpservice.net.BaseResponse;
import com.lorleria.catstreet.httpservice.net.BaseSubscriber;
import com.lorleria.catstreet.httpservice.net.ExceptionHandle;
import com.lorleria.catstreet.httpservice.newhttp.HomeApiImpl;
import com.lorleria.catstreet.util.ActivityUtil;
import com.lorleria.catstreet.util.InfoUtil;
import com.lorleria.catstreet.util.JPushHelper;
import com.lorleria.catstreet.util.TimUtil;
import com.lorleria.catstreet.util.ToastUtils;
import com.lorleria.catstreet.weight.view.newweight.MyRefreshLottieHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

public class HomeFujinFragment extends BaseFragment {


    private RecyclerView homefujinRecy;
    private RecyHomefujinAdapter recyHomefujinAdapter;
    private SmartRefreshLayout swipeLayout;
    private MyRefreshLottieHeader myRefreshLottieHeader;
    private RelativeLayout empty;
    private HomeApiImpl homeApi;
    private Subscription subscription;
    /**
     * Sent as the last argument of every request; starts at 10, grows by 5 on each load-more and
     * is never reset, so a refresh re-requests the grown value.
     */
    private int page = 10;
    /**
     * Backing list handed to the adapter after the first load; each successful response replaces
     * its contents rather than appending.
     */
    private List<NewHomeBean.DataBean.UserSimpleListBean.UserSimpleBeanListBean> mUserSimpleBeaList = new ArrayList<>();
    /**
     * Size of mUserSimpleBeaList before a response is applied; zero sends the response down the
     * branch that builds a new adapter.
     */
    private int num;
    private LocationManager locationManager;
    private String locationProvider;
    private double longitude;
    private double latitude;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    @Override
    protected void initData() {
        // homeApi must exist before onfujin runs; creating it in onCreate puts it ahead of the
        // fragment's view lifecycle.
        homeApi = new HomeApiImpl(getContext());
    }

    /**
     * Called once from initView with the Lottie header; a refresh in progress is finished before
     * the header is swapped.
     */
    private void setHeand(RefreshHeader myRefreshLottieHeader) {
        if (swipeLayout.isRefreshing()) {
            swipeLayout.finishRefresh();
        }
        swipeLayout.setRefreshHeader(myRefreshLottieHeader);
    }

    @Override
    protected void initView(View view) {
        // Shows AdDialog each time initView runs, through getFragmentManager under the tag "ad".
        new AdDialog().show(getFragmentManager(),"ad");
        homefujinRecy = view.findViewById(R.id.homefujin_recy);
        swipeLayout = view.findViewById(R.id.swipeLayout);
        empty = view.findViewById(R.id.empty);
        myRefreshLottieHeader = new MyRefreshLottieHeader(getContext());
        myRefreshLottieHeader.setAnimationViewJson("data.json");
        setHeand(myRefreshLottieHeader);
        swipeLayout.setEnableFooterFollowWhenLoadFinished(true);
        swipeLayout.setEnableScrollContentWhenLoaded(true);
        //加载更多样式
        swipeLayout.setRefreshFooter(new ClassicsFooter(getContext()).setSpinnerStyle(SpinnerStyle.Scale).setDrawableSize(15).setTextSizeTitle(12));
        swipeLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                onfujin(page);
            }
        });
        //上拉加载
        swipeLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Load-more enlarges page before fetching again, so 10 becomes 15, then 20;
                // because onNext replaces the list, the whole longer result is shown rather than
                // an appended page.
                page = (page + 5);
                onfujin(page);
            }
        });

        // Tapping the empty view retries with the current page, without resetting it.
        empty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onfujin(page);
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        homefujinRecy.setLayoutManager(linearLayoutManager);
        //获取地理位置管理器
        locationManager = (LocationManager) getActivity().getSystemService(getContext().LOCATION_SERVICE);
        //获取所有可用的位置提供器
        List<String> providers = locationManager.getProviders(true);
        // Same provider choice as HomeFragmentTwo: GPS, else network, else a toast and an early
        // return. That return, and the permission return below, also skip the skeleton and the
        // initial onfujin call, leaving onResume to load the list.
        if (providers.contains(LocationManager.GPS_PROVIDER)) {
            // 如果是GPS
            locationProvider = LocationManager.GPS_PROVIDER;
        } else if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            //如果是网络
            locationProvider = LocationManager.NETWORK_PROVIDER;
        } else {
            ToastUtils.shortToast(getContext(), "没有可用的位置提供器");
            return;
        }
        //获取Location
        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        Location location = locationManager.getLastKnownLocation(locationProvider);
        if (location != null) {
            //不为空,显示地理位置经纬度
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            Log.i("XXX", "经度" + longitude + "纬度" + latitude);
        }
        //监视地理位置变化
        locationManager.requestLocationUpdates(locationProvider, 1000, 1, locationListener);
        // Binds a placeholder of 10 shimmering rows from skeleton_homerecycler;
        // recyHomefujinAdapter is whatever the field holds now, which is null unless a response
        // has already built it.
        final RecyclerViewSkeletonScreen skeleton = Skeleton.bind(homefujinRecy)
                .adapter(recyHomefujinAdapter)
                .shimmer(true)
                .angle(20)
                .frozen(true)
                .duration(1200)
                .color(R.color.skeletoncolor)
                .count(10)
                .load(R.layout.skeleton_homerecycler)
                .show();
        // After 12000 ms the placeholder is hidden and the recycler gets the adapter the field
        // holds at that moment, which onNext may have created in the meantime.
        homefujinRecy.postDelayed(new Runnable() {
            @Override
            public void run() {
                skeleton.hide();
                homefujinRecy.setAdapter(recyHomefujinAdapter);
            }
        }, 12000);
        onfujin(page);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches on every resume with the current page, so returning to the screen reloads the
        // list.
        onfujin(page);
    }

    @Override
    public void onDestroyView() {
        // Removes locationListener so it gets no updates after the view is gone; the null check
        // covers the case where initView never assigned the manager.
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }
        super.onDestroyView();
    }

    private void onfujin(final int page) {
        // Sex "1" sends types 2, and any other value sends 1.
        String sex = InfoUtil.getSex();
        int types;
        if (sex.equals("1")) {
            types = 2;
        } else {
            types = 1;
        }
        // Coordinates come from AppConfig, and the returned Subscription replaces the previous one
        // in the field.
        subscription = homeApi.newhome(InfoUtil.getToken(), types, AppConfig.getLongitude(), AppConfig.getLatitude(), 2, 1, page, new BaseSubscriber<BaseResponse<NewHomeBean.DataBean, Object>>() {
            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                Log.d("QQQQQQQQQ", e.getMessage() + ":messaage");
                // On failure the list area is hidden in favour of the empty view, and both refresh
                // and load-more are finished so neither spinner keeps running; page keeps any
                // increment already made by load-more.
                swipeLayout.setVisibility(View.GONE);
                empty.setVisibility(View.VISIBLE);
                swipeLayout.finishRefresh();
                swipeLayout.finishLoadmore();
            }

            @Override
            public void onNext(BaseResponse<NewHomeBean.DataBean, Object> dataBeanObjectBaseResponse) {
                super.onNext(dataBeanObjectBaseResponse);
                // Both spinners are stopped before any branch runs, so they end whatever the
                // response holds.
                swipeLayout.finishRefresh();
                swipeLayout.finishLoadmore();
                if (dataBeanObjectBaseResponse.isOk()) {
                    NewHomeBean.DataBean data = dataBeanObjectBaseResponse.getData();
                    if (data != null) {
                        NewHomeBean.DataBean.UserSimpleListBean userSimpleList = data.getUserSimpleList();
                        if (userSimpleList != null) {
                            List<NewHomeBean.DataBean.UserSimpleListBean.UserSimpleBeanListBean> userSimpleBeanList = userSimpleList.getUserSimpleBeanList();
                            Log.d("QQQQQQQQQ", userSimpleBeanList + "");
                            if (userSimpleBeanList != null) {
                                // A non-null list, even an empty one, shows the list area and
                                // hides the empty view.
                                swipeLayout.setVisibility(View.VISIBLE);
                                empty.setVisibility(View.GONE);
                                // num is read before the new data is added. With earlier rows, the
                                // list is cleared, refilled and pushed to the existing adapter;
                                // with none, a new adapter is built. An empty first response
                                // leaves num at 0, so the next response builds an adapter again.
                                num = mUserSimpleBeaList.size();
                                if (num > 0) {
                                    mUserSimpleBeaList.clear();
                                    mUserSimpleBeaList.addAll(userSimpleBeanList);
                                    recyHomefujinAdapter.setUserSimpleBeanList(mUserSimpleBeaList);
                                    recyHomefujinAdapter.notifyDataSetChanged();
                                } else {
                                    mUserSimpleBeaList.addAll(userSimpleBeanList);
                                    // The first adapter gets the response list itself, while later
                                    // updates pass mUserSimpleBeaList.
                                    recyHomefujinAdapter = new RecyHomefujinAdapter(getContext(), userSimpleBeanList);
                                    homefujinRecy.setAdapter(recyHomefujinAdapter);
                                }
                            } else {
                                swipeLayout.setVisibility(View.GONE);
                                empty.setVisibility(View.VISIBLE);
                            }
                        } else {
                            swipeLayout.setVisibility(View.GONE);
                            empty.setVisibility(View.VISIBLE);
                        }
                    } else {
                        swipeLayout.setVisibility(View.GONE);
                        empty.setVisibility(View.VISIBLE);
                    }
                } else {
                    // A result of "1003" clears InfoUtil's stored data, logs out through TimUtil,
                    // stops push through JPushHelper and calls logoutActivity; every failed
                    // result, including this one, then shows the empty view.
                    if (dataBeanObjectBaseResponse.getResult().equals("1003")) {
                        InfoUtil.clear();
                        TimUtil.getInstance().logout();
                        JPushHelper.getInstance().stopPush();
                        ActivityUtil.logoutActivity(getContext());
                    }
                    swipeLayout.setVisibility(View.GONE);
                    empty.setVisibility(View.VISIBLE);
                }
            }
        });
        // loadData is given the subscription only when the call returned one.
        if (subscription != null) {
            loadData(subscription);
        }
    }

    /**
     * Only logs each fix; it neither changes the coordinate fields nor triggers a request.
     */
    LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            Log.i("TAG", "经度" + location.getLongitude() + "纬度" + location.getLatitude());
        }

        @Override
        public void onStatusChanged(String s, int i, Bundle bundle) {

        }

        @Override
        public void onProviderEnabled(String s) {

        }

        @Override
        public void onProviderDisabled(String s) {

        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_homefujin;
    }
}
