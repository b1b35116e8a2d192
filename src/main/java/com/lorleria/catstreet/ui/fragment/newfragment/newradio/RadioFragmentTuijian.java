/*
 * Shows a recommended radio station list under an ad banner, with pull-to-refresh and load-more.
 * initView wires the views, loads banner ads and picks a location provider. If a provider and
 * location permission exist, it then reads the last fix, subscribes to updates and requests the
 * list. onResume, refresh, load-more and a tap on the empty view also request the list, each
 * sending the current page value with the latitude and longitude fields that the location listener
 * keeps updated. The first non-empty response builds the adapter and later ones swap the shared
 * station list's contents, while failures and empty data show the empty view instead.
 */
package com.lorleria.catstreet.ui.fragment.newfragment.newradio;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.lorleria.catstreet.R;
import com.lorleria.catstreet.adapter.newadapter.NewRadioRecyAdapter;
import com.lorleria.catstreet.base.BaseFragment;
import com.lorleria.catstreet.bean.newbean.NewRadioBean;
import com.lorleria.catstreet.bean.radio.AdBanner;
import com.lorleria.catstreet.bean.radio.AdList;
import com.lorleria.catstreet.httpservice.impl.RadioApiImpl;
import com.lorleria.catstreet.httpservice.net.BaseResponse;
import com.lorleria.catstreet.httpservice.net.BaseSubscriber;
import com.lorleria.catstreet.httpservice.net.ExceptionHandle;
import com.lorleria.catstreet.httpservice.newhttp.NewRadioApiImpl;
import com.lorleria.catstreet.ui.activity.WebViewActivity;
import com.lorleria.catstreet.util.ActivityUtil;
import com.lorleria.catstreet.util.ArrayUtil;
import com.lorleria.catstreet.util.InfoUtil;
import com.lorleria.catstreet.util.JPushHelper;
import com.lorleria.catstreet.util.StringUtils;
import com.lorleria.catstreet.util.TimUtil;
import com.lorleria.catstreet.util.ToastUtils;
import com.lorleria.catstreet.weight.dialog.radio.GlideImageLoader;
import com.lorleria.catstreet.weight.view.newweight.MyRefreshLottieHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

/**
 * 推荐
 */

public class RadioFragmentTuijian extends BaseFragment  {
    /**
     * onStart and onStop call this without a null check, so initView must have set it before those
     * callbacks run.
     */
    private Banner mBanner;
    private Subscription radioSub;
    private RadioApiImpl radioModel;
    private SmartRefreshLayout swipeLayout;
    private NewRadioApiImpl newRadioApi;
    private RecyclerView tuijianRecy;
    private NewRadioRecyAdapter newRadioRecyAdapter;
    private List<AdBanner> mAdBanners;
    private MyRefreshLottieHeader myRefreshLottieHeader;
    /**
     * Sent as-is with every list request: 15 on the first load, and each load-more adds 5 (15, 20,
     * 25…). Refresh, resume and the empty-view tap resend the current value without resetting it.
     */
    private int page=15;
    /**
     * Backs the adapter after the first load; its size tells onRadioList whether an adapter
     * already exists (0 means one must be built).
     */
    private List<NewRadioBean.DataBean.RadioStationListBean.RadioStationBeanListBean> MradioStationBeanList=new ArrayList<>();
    /**
     * Stays 0.0 until a last-known location is read in initView or a location update arrives. It
     * is sent with every list request.
     */
    private double latitude;
    private double longitude;
    /**
     * GPS when enabled, otherwise network; stays null when neither is enabled.
     */
    private String locationProvider;
    private LocationManager locationManager;
    /**
     * Size of the backing list just before a response is applied, used only to choose between
     * building and refreshing the adapter.
     */
    private int num;
    private RelativeLayout empty;
    private ImageView emptyIcon;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Builds the two API clients that loadBannder and onRadioList call through.
        initData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_radiotuijian;
    }

    @Override
    protected void initData() {
        newRadioApi = new NewRadioApiImpl(getContext());
        radioModel = new RadioApiImpl(getActivity());
    }

    @Override
    public void onStart() {
        super.onStart();
        mBanner.startAutoPlay();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility hints can arrive before the view exists, hence the null checks; the banner
        // auto-plays only while this page is the visible one.
        if (isVisibleToUser && mBanner != null) {
            mBanner.startAutoPlay();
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
    /**
     * Returns early on an empty list as judged by ArrayUtil.isEmpty, leaving the previous banner
     * in place. Otherwise it builds one image URL per ad in list order, so a clicked position
     * indexes the same ad in mAdBanners.
     */
    private void refreshBannder(List<AdBanner> adBannerList) {
        if (ArrayUtil.isEmpty(adBannerList)) {
            return;
        }
        List<String> imageUrls = new ArrayList<>();
        for (AdBanner tempBAnner: adBannerList) {
            //判断 url
            String domain = tempBAnner.getPicturePath();
            // Paths without an http prefix are joined to the fixed image host, e.g. a/b.jpg
            // becomes that host followed by a/b.jpg. https URLs pass unchanged because they also
            // start with http.
            if (!(tempBAnner.getPicturePath().startsWith("http"))) {
                domain = "http://images.example/" + tempBAnner.getPicturePath();
            }
            imageUrls.add(domain);
        }
        //设置banner的一些属性
        //设置banner样式
        mBanner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        //设置指示器位置（当banner模式中有指示器时）
        mBanner.setIndicatorGravity(BannerConfig.CENTER);
        //设置图片加载器
        mBanner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        mBanner.setImages(imageUrls);
        //设置轮播时间
        mBanner.setDelayTime(5000);
        //设置点击banner监听器
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // position follows imageUrls order, which matches mAdBanners once the lines after
                // start() have copied the new list in.
                AdBanner adBanner= mAdBanners.get(position);
                // Ads with a blank target URL ignore clicks; the others open WebViewActivity with
                // the target under the key url.
                if(!StringUtils.isBlank(adBanner.getGoWebUrl())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", adBanner.getGoWebUrl());
                    Log.d("QQQQQQQQ",adBanner.getGoWebUrl()+":url");
                    ActivityUtil.startActivityNoFinishWithBundle(getActivity(), WebViewActivity.class, bundle);
                }

            }
        });
        //轮播初始化
        mBanner.start();
        // Replacing rather than appending keeps click positions aligned with the images after
        // repeated loads.
        mAdBanners.clear();
        mAdBanners.addAll(adBannerList);
    }
    /**
     * 加载广告
     */
    private void loadBannder() {
        // Requests ads with the user token and the fixed argument 10. Errors are ignored, so a
        // failed load leaves the banner without images.
        radioSub = radioModel.selectAdList(InfoUtil.getToken(), "10", new BaseSubscriber<BaseResponse<AdList, Object>>(getActivity()) {
            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {

            }

            @Override
            public void onNext(BaseResponse<AdList, Object> response) {
                super.onNext(response);
                if (response.isOk()) {
                    //获取成功
                    AdList data = response.getData();
                    if (data != null) {
                        refreshBannder(data.getAdList());
                    }
                }
            }
        });
        // A non-null subscription is handed to BaseFragment's loadData.
        if (radioSub != null) {
            loadData(radioSub);
        }

    }
    /**
     * 设置自定义的下拉刷新
     * @param header 下拉头部
     */
    private void setHeand(RefreshHeader header){
        // Any refresh in progress is finished before the header is swapped.
        if (swipeLayout.isRefreshing()){
            swipeLayout.finishRefresh();
        }
        swipeLayout.setRefreshHeader(header);

    }
    @Override
    protected void initView(View view) {
       swipeLayout=view.findViewById(R.id.swipeLayout);
        mBanner = view.findViewById(R.id.radiobanner);
        tuijianRecy=view.findViewById(R.id.tuijian_recy);
        empty = view.findViewById(R.id.empty);
        mAdBanners = new ArrayList<>();
        //设置下拉头部
         myRefreshLottieHeader=new MyRefreshLottieHeader(getContext());
        myRefreshLottieHeader.setAnimationViewJson( "data.json");
        setHeand(myRefreshLottieHeader);
        //设置加载完成后，内容板块是否向上移动
        swipeLayout.setEnableFooterFollowWhenLoadFinished(false);
        //设置内容板块向上移动，
        swipeLayout.setEnableScrollContentWhenLoaded(true);
        //设置下拉加载
        ClassicsFooter footer = new ClassicsFooter(getContext())
                .setSpinnerStyle(SpinnerStyle.Scale)
                .setDrawableSize(15)  //Drawable 和 文字大小
                .setTextSizeTitle(12);  //文字大小
        swipeLayout.setRefreshFooter(footer);
        swipeLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                onRadioList(page);
            }

        });
        swipeLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The response replaces the whole list rather than adding a page to it, so
                // load-more works by asking again with a value 5 higher.
                page=page+5;
                onRadioList(page);
            }
        });
        //初始化banner
        loadBannder();

        // Retrying from the empty state resends the current page value.
        empty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRadioList(page);
            }
        });
        LinearLayoutManager layoutManager=new LinearLayoutManager(getContext());
        tuijianRecy.setLayoutManager(layoutManager);


        RecyclerView.ItemAnimator animator = tuijianRecy.getItemAnimator();
        // Turning off change animations stops rows from flashing when the list is refreshed in
        // place with notifyDataSetChanged.
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
        locationManager = (LocationManager) getActivity().getSystemService(getContext().LOCATION_SERVICE);
//                    判断是否开启GPS定位
        List<String> providers = locationManager.getProviders(true);
        // GPS is preferred over network. With neither enabled, a toast is shown and initView
        // returns before reading location, registering updates or requesting the list.
        if (providers.contains(LocationManager.GPS_PROVIDER)) {
            locationProvider = LocationManager.GPS_PROVIDER;
        } else if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            locationProvider = LocationManager.NETWORK_PROVIDER;
        } else {
            ToastUtils.shortToast(getContext(), "没有可用的位置提供器");
            return;
        }
//         获取经纬度
        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Without fine or coarse location permission initView also stops here, so the
            // coordinates stay 0.0 and the list is first requested by onResume, refresh or
            // load-more.
            return;
        }
        // A null last-known fix leaves both coordinates at 0.0 until the listener fires.
        Location location = locationManager.getLastKnownLocation(locationProvider);
        if (location != null) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            Log.i("XXX", "经度" + longitude + "纬度" + latitude);
        }
// 获取定位监听器
        locationManager.requestLocationUpdates(locationProvider, 1000, 1, locationListener);
        // Updates above arrive at most every 1000 ms or 1 m of movement; this first request uses
        // whatever coordinates are known at this moment.
        onRadioList(page);
    }

    /**
     * Only position changes are handled. New coordinates are read by the next list request and do
     * not affect one already sent.
     */
    LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            Log.i("TAG", "经度" + location.getLongitude() + "纬度" + location.getLatitude());
        }
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }
        @Override
        public void onProviderEnabled(String provider) {
        }
        @Override
        public void onProviderDisabled(String provider) {
        }


    };
    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads the list, in addition to the request at the end of initView.
        onRadioList(page);

    }

    @Override
    public void onDestroyView() {
        if (locationManager != null) {
            // Unregistering stops the location manager from calling this fragment once its view is
            // gone.
            locationManager.removeUpdates(locationListener);
        }
        tuijianRecy.setAdapter(null);
        super.onDestroyView();
    }

    /**
     * 获取电台列表
     */
    private void onRadioList(int page) {
        // Apart from the token, coordinates and page, the arguments are fixed values. Every
        // outcome first ends any refresh or load-more animation and re-enables the layout.
        newRadioApi.radiolist(InfoUtil.getToken(), 0, longitude, latitude, 1, 1,page , 1, new BaseSubscriber<BaseResponse<NewRadioBean.DataBean, Object>>() {
            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                Log.d("QQQQQ",e.getMessage());
                swipeLayout.finishRefresh();
                swipeLayout.finishLoadmore();
                swipeLayout.setEnabled(true);
                // Errors swap the list for the empty view, whose click retries.
                empty.setVisibility(View.VISIBLE);
                swipeLayout.setVisibility(View.GONE);
            }

            @Override
            public void onNext(BaseResponse<NewRadioBean.DataBean, Object> response) {
                super.onNext(response);
                swipeLayout.finishRefresh();
                swipeLayout.finishLoadmore();
                swipeLayout.setEnabled(true);
                if (response.isOk()) {
                    NewRadioBean.DataBean data = response.getData();
                    // A null data object, a null station list, or a null or empty station array
                    // each show the empty view in the same way.
                    if (data == null) {
                        empty.setVisibility(View.VISIBLE);
                        swipeLayout.setVisibility(View.GONE);
                        return;
                    }
                    NewRadioBean.DataBean.RadioStationListBean radioStationList = data.getRadioStationList();
                    if (radioStationList == null) {
                        empty.setVisibility(View.VISIBLE);
                        swipeLayout.setVisibility(View.GONE);
                        return;
                    }
                    final List<NewRadioBean.DataBean.RadioStationListBean.RadioStationBeanListBean> radioStationBeanList = radioStationList.getRadioStationBeanList();
                    if (radioStationBeanList == null || radioStationBeanList.size() == 0) {
                        empty.setVisibility(View.VISIBLE);
                        swipeLayout.setVisibility(View.GONE);
                        return;
                    }
                    empty.setVisibility(View.GONE);
                    swipeLayout.setVisibility(View.VISIBLE);

                    // An empty backing list means no adapter exists yet. Example: a first response
                    // of 15 stations takes the else branch and builds the adapter; a later
                    // response of 20 clears the 15, copies the 20 in and notifies.
                    num=MradioStationBeanList.size();
                    if (num>0){
                        MradioStationBeanList.clear();
                        MradioStationBeanList.addAll(radioStationBeanList);
                        newRadioRecyAdapter.setRadioStationBeanList(MradioStationBeanList);
                        newRadioRecyAdapter.notifyDataSetChanged();
                        // Reattaches the adapter if the view dropped it, e.g. after onDestroyView
                        // set it to null and the view was rebuilt.
                        if (tuijianRecy.getAdapter() != newRadioRecyAdapter) {
                            tuijianRecy.setAdapter(newRadioRecyAdapter);
                        }
                        Log.d("QQQQQ",MradioStationBeanList+"第一");
                    }else {
                        MradioStationBeanList.addAll(radioStationBeanList);
                        newRadioRecyAdapter =new NewRadioRecyAdapter(getContext(),radioStationBeanList );
                        // Stable IDs are set before the adapter is attached, since RecyclerView
                        // rejects that change once observers are registered.
                        newRadioRecyAdapter.setHasStableIds(true);
                        tuijianRecy.setAdapter(newRadioRecyAdapter);
                        Log.d("QQQQQ",MradioStationBeanList+"第二");
                    }
                }else{
                    // A non-OK result shows its message. Result 1003 also clears stored user info,
                    // logs out through TimUtil, stops JPush and opens the logout screen.
                    Log.d("QQQQ",response.getMsg());
                    ToastUtils.LongToast(getContext(),response.getMsg());
                    if (response.getResult().equals("1003")) {
                        InfoUtil.clear();
                        TimUtil.getInstance().logout();
                        JPushHelper.getInstance().stopPush();
                        ActivityUtil.logoutActivity(getContext());
                    }

                }
            }

        });
    }
}
