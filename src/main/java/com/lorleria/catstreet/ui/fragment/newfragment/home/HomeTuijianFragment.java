/*
 * Shows a list of recommended users in a pull-to-refresh RecyclerView, fetched through HomeApiImpl
 * with one of two requests chosen by the stored sex value. initView sets up the refresh header and
 * footer, the empty-view retry and location updates, shows a shimmer skeleton, and then fires the
 * first request. onResume, every refresh, every load-more and every tap on the empty view call
 * ontuijian again. Both response paths share mUserSimpleBeaList and recyHomefujinAdapter: the
 * first successful list creates the adapter, and later lists replace its contents in place.
 * Requests take their coordinates from AppConfig, while the location listener registered here only
 * logs updates and is removed in onDestroyView.
 */
package com.lorleria.catstreet.ui.fragment.newfragment.home;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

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

/**
 * 首页推荐
 */

public class HomeTuijianFragment extends BaseFragment {
    private RecyclerView hometuijianRecy;
    private SmartRefreshLayout swipeLayout;
    private RecyHomefujinAdapter recyHomefujinAdapter;
    private RelativeLayout empty;
    //定义LocationManager对象
    private LocationManager locationManager;
    //定义LocationProvider
    private String locationProvider;
    // 纬度
    private double latitude = 0.0;
    // 经度
    private double longitude = 0.0;
    /**
     * Passed as the page argument to both requests. It starts at 10, grows by 5 on each load-more
     * and is never reset, so a pull-to-refresh reuses the last grown value. For example, after two
     * load-mores a refresh still sends 20.
     */
    private int page=10;
    private MyRefreshLottieHeader myRefreshLottieHeader;
    /**
     * Holds the most recent request, which ontuijian hands to BaseFragment.loadData.
     */
    private Subscription subscription;
    private HomeApiImpl homeApi;

    @Override
    protected void initData() {
        // ontuijian dereferences homeApi, so it must be assigned before the first ontuijian call
        // from initView or onResume.
        homeApi=new HomeApiImpl(getContext());
    }

    /**
     * Ends any refresh still in progress before swapping the header, so the header is replaced
     * while the layout is idle.
     */
    private void setHeand(RefreshHeader header) {
                if (swipeLayout.isRefreshing()) {
                    swipeLayout.finishRefresh();

                }
                swipeLayout.setRefreshHeader(header);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hometuijian;
    }
   /**
    * The size of mUserSimpleBeaList when a successful list arrives. Zero selects the branch that
    * creates the adapter, and anything above zero selects the branch that refreshes the existing
    * one.
    */
   private int num;
    @Override
    public void onResume() {
        super.onResume();
        // Refetches with the current page every time the fragment resumes, on top of the call at
        // the end of initView.
        ontuijian(page);
    }

    @Override
    public void onDestroyView() {
        if (locationManager != null) {
            // Unregisters the listener added in initView so that no location callbacks reach a
            // fragment whose view is gone.
            locationManager.removeUpdates(locationListener);
        }
        super.onDestroyView();
    }

    @Override
    protected void initView(View view) {
        hometuijianRecy=(RecyclerView)view.findViewById(R.id.hometuijian_recy);
        swipeLayout=(SmartRefreshLayout)view.findViewById(R.id.swipeLayout);
        empty=(RelativeLayout)view.findViewById(R.id.empty);

        myRefreshLottieHeader = new MyRefreshLottieHeader(getContext());
        myRefreshLottieHeader.setAnimationViewJson("data.json");
        // Installs the Lottie header, which plays data.json while refreshing.
        setHeand(myRefreshLottieHeader);
        swipeLayout.setEnableFooterFollowWhenLoadFinished(true);//是否在全部加载结束之后Footer跟随内容
        swipeLayout.setEnableScrollContentWhenLoaded(true);//是否在加载完成时滚动列表显示新的内容
        swipeLayout.setRefreshFooter(new ClassicsFooter(getContext()).setSpinnerStyle(SpinnerStyle.Scale).setDrawableSize(15).setTextSizeTitle(12));
        swipeLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh keeps the current page value and does not go back to 10.
                ontuijian(page);
            }
        });
        swipeLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Load-more grows the request, for example 10 → 15 → 20. The response then
                // replaces the whole list rather than being appended, because the num > 0 branch
                // clears mUserSimpleBeaList first.
                page=page+5;
                ontuijian(page);
            }
        });
        empty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the empty view retries the same request.
                ontuijian(page);
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        hometuijianRecy.setLayoutManager(linearLayoutManager);
        //获取定位服务
        locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
//获取当前可用的位置控制器
        List<String> list = locationManager.getProviders(true);

        // GPS is preferred over the network provider. If neither is enabled, a toast is shown and
        // initView returns here, which also skips the skeleton and the initial fetch; onResume
        // still fetches.
        if (list.contains(LocationManager.GPS_PROVIDER)) {
            //是否为GPS位置控制器
            locationProvider = LocationManager.GPS_PROVIDER;

        } else if (list.contains(LocationManager.NETWORK_PROVIDER)) {
            //是否为网络位置控制器
            locationProvider = LocationManager.NETWORK_PROVIDER;

        } else {
            ToastUtils.shortToast(getContext(), "没有可用的位置提供器");
            return;
        }
        // Continues only if fine or coarse location permission is granted. Otherwise initView
        // returns, again without the skeleton or the initial fetch.
        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            //如果没有授权
            return;
        } else {
            // Seeds latitude and longitude from the provider's last fix. getLastKnownLocation
            // returns null when no fix is cached, so the fields keep 0.0.
            Location location = locationManager.getLastKnownLocation(locationProvider);
            if (location != null) {
                latitude = location.getLatitude();
                longitude = location.getLongitude();
                Log.i("XXX","经度"+longitude+"纬度"+latitude);
            }
        }
        //监听位置变化，1秒一次，距离1米以上
        locationManager.requestLocationUpdates(locationProvider, 1000, 1, locationListener);

        // Overlays 10 shimmering placeholder rows from skeleton_homerecycler on the list, angled
        // at 20 degrees with a 1200 ms cycle.
        final RecyclerViewSkeletonScreen skeleton =  Skeleton.bind(hometuijianRecy)
                .adapter(recyHomefujinAdapter)
                .shimmer(true)
                .angle(20)
                .frozen(true)
                .duration(1200)
                .count(10)
                .load(R.layout.skeleton_homerecycler)
                .show();
        // After 12 seconds, removes the placeholders and sets whatever adapter
        // recyHomefujinAdapter holds at that moment, which may already be one created by a
        // response.
        hometuijianRecy.postDelayed(new Runnable() {
            @Override
            public void run() {
                 skeleton.hide();
                 hometuijianRecy.setAdapter(recyHomefujinAdapter);
            }
        },12000);
        // Initial fetch, reached only when a provider and a permission are both available.
        ontuijian(page);
    }
    /**
     * Backing list reused across responses. A successful load clears and refills it rather than
     * making a new list.
     */
    private List<NewHomeBean.DataBean.UserSimpleListBean.UserSimpleBeanListBean> mUserSimpleBeaList=new ArrayList<>();
    /**
     * 监听
     * 位置更新监听,当设备获取到的地址更新后，软件获取到地址信息
     */
    LocationListener locationListener = new LocationListener() {
        // Only logs the new fix. It updates neither the latitude and longitude fields nor
        // AppConfig, so requests are unaffected.
        @Override
        public void onLocationChanged(Location location) {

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
    /**
     * Sends the home-list request for the given page and wires its callbacks to the list and the
     * empty view. The user's sex, read from InfoUtil, decides which request is sent. Both
     * callbacks end refresh and load-more, then either show swipeLayout with the list or hide it
     * behind the empty view.
     */
    private void ontuijian(int page) {
        String sex= InfoUtil.getSex();
        if(sex.equals("1")){
            sex="1";
        }
        // Sex "1" uses newhome with the token, 2, AppConfig longitude and latitude, 1, 1 and page.
        // Any other value goes to the newhomeme branch.
        if(sex.equals("1")){
            subscription = homeApi.newhome(InfoUtil.getToken(),2, AppConfig.getLongitude(),AppConfig.getLatitude(),1,1,page,
                    new BaseSubscriber<BaseResponse<NewHomeBean.DataBean, Object>>() {
                @Override
                public void onError(ExceptionHandle.ResponseThrowable e) {
                    Log.d("QQQQQQQ",e.getMessage()+":messaage");
                    // Both finish calls are needed because the request may have started from
                    // either a pull-to-refresh or a load-more gesture.
                    swipeLayout.finishRefresh();
                    swipeLayout.finishLoadmore();
                    empty.setVisibility(View.VISIBLE);
                    swipeLayout.setVisibility(View.GONE);
                }

                @Override
                public void onNext(BaseResponse<NewHomeBean.DataBean, Object> homeBeanBaseResponse) {
                    super.onNext(homeBeanBaseResponse);
                    swipeLayout.finishRefresh();
                    swipeLayout.finishLoadmore();
                    // A non-ok response goes to the result-code handling at the end of this
                    // callback.
                    if (homeBeanBaseResponse.isOk()){
                        NewHomeBean.DataBean data = homeBeanBaseResponse.getData();
                        if (data!=null){
                            NewHomeBean.DataBean.UserSimpleListBean userSimpleList = data.getUserSimpleList();
                            if (userSimpleList!=null){
                                List<NewHomeBean.DataBean.UserSimpleListBean.UserSimpleBeanListBean> userSimpleBeanList = userSimpleList.getUserSimpleBeanList();
                                if (userSimpleBeanList!=null){
                                    empty.setVisibility(View.GONE);
                                    swipeLayout.setVisibility(View.VISIBLE);
                                    // First success: num is 0, so the items are copied into
                                    // mUserSimpleBeaList and a new adapter is built over the
                                    // response list itself. Later successes: num is above 0, so
                                    // the backing list is cleared and refilled, handed to the
                                    // adapter, and the adapter is notified. Load-more with page 15
                                    // therefore shows 15 rows in place of the earlier 10.
                                    num=mUserSimpleBeaList.size();
                                    if(num>0){
                                        mUserSimpleBeaList.clear();
                                        mUserSimpleBeaList.addAll(userSimpleBeanList);
                                        recyHomefujinAdapter.setUserSimpleBeanList(mUserSimpleBeaList);
                                        recyHomefujinAdapter.notifyDataSetChanged();
                                    }else{
                                        mUserSimpleBeaList.addAll(userSimpleBeanList);
                                        // The first adapter wraps the response list, not
                                        // mUserSimpleBeaList. The next success switches it over
                                        // through setUserSimpleBeanList.
                                        recyHomefujinAdapter=new RecyHomefujinAdapter(getContext(),userSimpleBeanList);
                                        hometuijianRecy.setAdapter(recyHomefujinAdapter);
                                    }
                                }else{
                                    // A missing list, a missing userSimpleList or missing data all
                                    // fall back to the empty view.
                                    empty.setVisibility(View.VISIBLE);
                                    swipeLayout.setVisibility(View.GONE);
                                }
                            }else{
                                empty.setVisibility(View.VISIBLE);
                                swipeLayout.setVisibility(View.GONE);
                            }
                        }else{
                            empty.setVisibility(View.VISIBLE);
                            swipeLayout.setVisibility(View.GONE);
                        }
                    }else{
                        String result = homeBeanBaseResponse.getResult();
                        Log.d("QQQQQQQQQ",homeBeanBaseResponse.getMsg()+":msg,"+result+":result");
                        // Result "1003" clears stored user info, logs out of TIM, stops JPush and
                        // opens the logout screen. The empty view is still shown afterwards.
                        if (result.equals("1003")){
                            InfoUtil.clear();
                            TimUtil.getInstance().logout();
                            JPushHelper.getInstance().stopPush();
                            ActivityUtil.logoutActivity(getContext());
                        }
                        empty.setVisibility(View.VISIBLE);
                        swipeLayout.setVisibility(View.GONE);
                    }
                }

            });
        // Only a non-null subscription is registered through loadData.
        if (subscription != null) {
            loadData(subscription);
        }
         }else{
            Log.d("QQQQQQQ", page+":page");
            // Other sexes call newhomeme, which takes an empty string where newhome took 2 and one
            // fewer numeric argument before page. Its callbacks repeat the handling of the newhome
            // branch.
            subscription = homeApi.newhomeme(InfoUtil.getToken(), "",AppConfig.getLongitude(),AppConfig.getLatitude(),1,page,
                    new BaseSubscriber<BaseResponse<NewHomeBean.DataBean, Object>>() {
                        @Override
                        public void onError(ExceptionHandle.ResponseThrowable e) {
                            Log.d("QQQQQQQ",e.getMessage()+":messaage");
                            swipeLayout.finishRefresh();
                            swipeLayout.finishLoadmore();
                            empty.setVisibility(View.VISIBLE);
                            swipeLayout.setVisibility(View.GONE);
                        }

                        @Override
                        public void onNext(BaseResponse<NewHomeBean.DataBean, Object> homeMeBeanBaseResponse) {
                            super.onNext(homeMeBeanBaseResponse);
                            swipeLayout.finishRefresh();
                            swipeLayout.finishLoadmore();
                            if (homeMeBeanBaseResponse.isOk()){
                                NewHomeBean.DataBean data = homeMeBeanBaseResponse.getData();
                                if (data!=null){
                                    NewHomeBean.DataBean.UserSimpleListBean userSimpleList = data.getUserSimpleList();
                                    if (userSimpleList!=null){
                                        List<NewHomeBean.DataBean.UserSimpleListBean.UserSimpleBeanListBean> userSimpleBeanList = userSimpleList.getUserSimpleBeanList();
                                        if (userSimpleBeanList!=null){
                                            empty.setVisibility(View.GONE);
                                            swipeLayout.setVisibility(View.VISIBLE);
                                            // Same create-or-refresh choice as the newhome branch,
                                            // driven by the shared mUserSimpleBeaList.
                                            num=mUserSimpleBeaList.size();
                                            if(num>0){
                                                mUserSimpleBeaList.clear();
                                                mUserSimpleBeaList.addAll(userSimpleBeanList);
                                                recyHomefujinAdapter.setUserSimpleBeanList(mUserSimpleBeaList);
                                                recyHomefujinAdapter.notifyDataSetChanged();
                                            }else{
                                                mUserSimpleBeaList.addAll(userSimpleBeanList);
                                                recyHomefujinAdapter=new RecyHomefujinAdapter(getContext(),userSimpleBeanList);
                                                hometuijianRecy.setAdapter(recyHomefujinAdapter);
                                            }
                                        }else{
                                            empty.setVisibility(View.VISIBLE);
                                            swipeLayout.setVisibility(View.GONE);
                                        }
                                    }else{
                                        empty.setVisibility(View.VISIBLE);
                                        swipeLayout.setVisibility(View.GONE);
                                    }
                                }else{
                                    empty.setVisibility(View.VISIBLE);
                                    swipeLayout.setVisibility(View.GONE);
                                }
                            }else{
                                String result = homeMeBeanBaseResponse.getResult();
                                Log.d("QQQQQQQQQ",homeMeBeanBaseResponse.getMsg()+":msg,"+result+":result");
                                // Same "1003" logout handling as the newhome branch.
                                if (result.equals("1003")){
                                    InfoUtil.clear();
                                    TimUtil.getInstance().logout();
                                    JPushHelper.getInstance().stopPush();
                                    ActivityUtil.logoutActivity(getContext());
                                }
                                empty.setVisibility(View.VISIBLE);
                                swipeLayout.setVisibility(View.GONE);
                            }
                        }

                    });
            if (subscription != null) {
                loadData(subscription);
            }
        }
    }
}
