/*
 * Shows a pull-to-refresh list of radio stations fetched with NewRadioApiImpl.radiofocus. Each
 * request sends the stored token, the device's coordinates and the current page value. initView
 * wires the SmartRefreshLayout header, footer and listeners, picks a location provider and starts
 * location updates, whose listener keeps longitude and latitude current for later requests.
 * Refresh, load-more, onResume and taps on the empty view all call onGuanzhuRadio. Its callback
 * replaces the whole shown list with the response, building the adapter on the first non-empty
 * result and reusing it afterwards. onDestroyView stops the location updates and detaches the
 * adapter.
 */
package com.lorleria.catstreet.ui.fragment.newfragment.newradio;

import android.Manifest;
import android.content.Context;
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
import com.lorleria.catstreet.adapter.newadapter.NewRadioGuangRecyAdapter;
import com.lorleria.catstreet.base.BaseFragment;
import com.lorleria.catstreet.bean.newbean.NewRadioBean;
import com.lorleria.catstreet.httpservice.net.BaseResponse;
import com.lorleria.catstreet.httpservice.net.BaseSubscriber;
import com.lorleria.catstreet.httpservice.net.ExceptionHandle;
import com.lorleria.catstreet.httpservice.newhttp.NewRadioApiImpl;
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

public class RadioFragmentGuanzhu extends BaseFragment {
    private RecyclerView rabioguanzhuRecy;
    private SmartRefreshLayout swipeLayout;
    private ImageView emptyIcon;
    private RelativeLayout emptyView;
    private RecyclerView mRecyclerView;
    private NewRadioApiImpl newRadioApi;
    private NewRadioGuangRecyAdapter newRadioRecyAdapter;
    /**
     * Starts at 15 and only grows, by 5 per load-more. Refresh, retry and resume send the current
     * value without resetting it.
     */
    private int page = 15;
    /**
     * Size of MradioStationBeanList before a response is applied. Zero selects the branch that
     * creates the adapter.
     */
    private int num;
    /**
     * Backing list the adapter shows after the second non-empty response. Each later non-empty
     * response clears and refills it instead of appending.
     */
    private List<NewRadioBean.DataBean.RadioStationListBean.RadioStationBeanListBean> MradioStationBeanList = new ArrayList<>();
    private LocationManager locationManager;
    private String locationProvider;
    /**
     * Both coordinates stay 0.0 until getLastKnownLocation or the listener supplies a fix, so
     * requests before then send 0.0, 0.0.
     */
    private double longitude;
    private double latitude;
    private MyRefreshLottieHeader myRefreshLottieHeader;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData creates newRadioApi here, before initView or onResume can send a request.
        initData();
    }

    @Override
    protected void initData() {
        newRadioApi = new NewRadioApiImpl(getContext());
    }
    /**
     * Ends any refresh in progress before swapping the header, so the outgoing header is not
     * replaced while still refreshing.
     */
    private void setHeand(RefreshHeader header) {
        if (swipeLayout.isRefreshing()) {
            swipeLayout.finishRefresh();
        }
        swipeLayout.setRefreshHeader(header);
    }

    @Override
    protected void initView(View contentView) {
        mRecyclerView = contentView.findViewById(R.id.rabioguanzhu_recy);
        emptyView = contentView.findViewById(R.id.empty);
        swipeLayout = contentView.findViewById(R.id.swipeLayout);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries with the current page value, the same as a pull-to-refresh.
                onGuanzhuRadio(page);
            }
        });
        myRefreshLottieHeader = new MyRefreshLottieHeader(getContext());
        // Gives the header the name of its animation JSON asset before the header is installed on
        // the layout.
        myRefreshLottieHeader.setAnimationViewJson("data.json");
        this.setHeand(myRefreshLottieHeader);
        swipeLayout.setEnableFooterFollowWhenLoadFinished(false);
        swipeLayout.setEnableScrollContentWhenLoaded(true);
        swipeLayout.setRefreshFooter(new ClassicsFooter(getContext())
                .setSpinnerStyle(SpinnerStyle.Scale)
                .setDrawableSize(15)
                .setTextSizeTitle(12)
        );
        swipeLayout.setOnRefreshListener(new OnRefreshListener() {
            //刷新操作
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                onGuanzhuRadio(page);
            }
        });
        swipeLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            //上拉加载操作
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Each load-more asks for 5 more than the last request, for example 15, then 20,
                // then 25. onNext then replaces the list rather than appending to it.
                page = page + 5;
                onGuanzhuRadio(page);
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // Turning off change animations stops the default animator from cross-fading items rebound
        // by notifyDataSetChanged.
        RecyclerView.ItemAnimator itemAnimator = mRecyclerView.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator)
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        List<String> providerList = locationManager.getProviders(true);
        // GPS is preferred over network. With neither enabled, the method shows a toast and
        // returns before starting updates or sending the first request, which leaves onResume's
        // call to load the list.
        if (providerList.contains(LocationManager.GPS_PROVIDER)) {
            locationProvider = LocationManager.GPS_PROVIDER;
        } else if (providerList.contains(LocationManager.NETWORK_PROVIDER)) {
            locationProvider = LocationManager.NETWORK_PROVIDER;
        } else {
            ToastUtils.shortToast(getContext(), "没有可用的位置提供器");
            return;
        }
        // Without either location permission, the method also returns before reading a location or
        // requesting data, so the coordinates stay 0.0.
        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        Location location = locationManager.getLastKnownLocation(locationProvider);
        // getLastKnownLocation returns null when the provider has no cached fix. The coordinates
        // are then left unchanged until the listener reports one.
        if (location != null) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            Log.i("XXX", "经度" + longitude + "纬度" + latitude);
        }
        // Asks for updates at most every 1000 ms or 1 m. The listener keeps the coordinates that
        // the requests send up to date.
        locationManager.requestLocationUpdates(locationProvider, 1000, 1, locationListener);
        // If initView runs before onResume, the first showing sends both this request and
        // onResume's.
        onGuanzhuRadio(page);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume with the current page value and the latest coordinates.
        onGuanzhuRadio(page);
    }

    @Override
    public void onDestroyView() {
        // locationManager is set early in initView, before any return. Removing updates stops the
        // listener from writing coordinates after the view is gone.
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }
        // Detaching the adapter lets the RecyclerView drop its observer registration before the
        // view is torn down.
        mRecyclerView.setAdapter(null);
        super.onDestroyView();
    }

    /**
     * The parameter shadows the field. Every caller in this class passes the field, so the value
     * sent is always the current page.
     */
    private void onGuanzhuRadio(int page) {
        // The arguments other than the token, the coordinates and page are constants sent
        // unchanged on every call.
        newRadioApi.radiofocus(InfoUtil.getToken(), 0, longitude, latitude, 1, 1, page, 1, new BaseSubscriber<BaseResponse<NewRadioBean.DataBean, Object>>() {
            @Override
            public void onError(ExceptionHandle.ResponseThrowable ex) {
                Log.d("QQQQQ", ex.getMessage());
                // A failed request ends both the refresh and load-more indicators and shows the
                // empty view in place of the list.
                swipeLayout.finishRefresh();
                swipeLayout.finishLoadmore();
                emptyView.setVisibility(View.VISIBLE);
                swipeLayout.setVisibility(View.GONE);
            }

            @Override
            public void onNext(BaseResponse<NewRadioBean.DataBean, Object> response) {
                super.onNext(response);
                // Finishing both indicators before any branch means every outcome stops the
                // spinner, including the empty and non-ok branches.
                swipeLayout.finishRefresh();
                swipeLayout.finishLoadmore();
                if (response.isOk()) {
                    NewRadioBean.DataBean data = response.getData();
                    if (data != null) {
                        NewRadioBean.DataBean.RadioStationListBean radioStationList = data.getRadioStationList();
                        if (radioStationList != null) {
                            List<NewRadioBean.DataBean.RadioStationListBean.RadioStationBeanListBean> RadioStationBeanList = radioStationList.getRadioStationBeanList();
                            if (RadioStationBeanList != null && RadioStationBeanList.size() != 0) {
                                emptyView.setVisibility(View.GONE);
                                swipeLayout.setVisibility(View.VISIBLE);
                                // Example: the first response of 15 stations finds the list empty
                                // (num 0), copies them in and builds the adapter over the response
                                // list itself. A later response of 20 finds num 15, so it clears
                                // the list, refills it and hands the backing list to the adapter.
                                num = MradioStationBeanList.size();
                                if (num > 0) {
                                    MradioStationBeanList.clear();
                                    MradioStationBeanList.addAll(RadioStationBeanList);
                                    newRadioRecyAdapter.setRadioStationBeanList(MradioStationBeanList);
                                    newRadioRecyAdapter.notifyDataSetChanged();
                                } else {
                                    MradioStationBeanList.addAll(RadioStationBeanList);
                                    newRadioRecyAdapter = new NewRadioGuangRecyAdapter(getContext(), RadioStationBeanList);
                                    // setHasStableIds has to be called before setAdapter registers
                                    // an observer, which is why it comes before the attach.
                                    newRadioRecyAdapter.setHasStableIds(true);
                                    mRecyclerView.setAdapter(newRadioRecyAdapter);
                                }
                            } else {
                                emptyView.setVisibility(View.VISIBLE);
                                swipeLayout.setVisibility(View.GONE);
                            }
                        } else {
                            emptyView.setVisibility(View.VISIBLE);
                            swipeLayout.setVisibility(View.GONE);
                        }
                    } else {
                        emptyView.setVisibility(View.VISIBLE);
                        swipeLayout.setVisibility(View.GONE);
                    }
                } else {
                    // On a non-ok response, the server message is logged and shown as a toast.
                    Log.d("QQQQ", response.getMsg());
                    ToastUtils.LongToast(getContext(), response.getMsg());
                    String result = response.getResult();
                    // A result of "1003" also calls InfoUtil.clear, TimUtil logout, JPushHelper
                    // stopPush and ActivityUtil.logoutActivity. getResult has to be non-null here,
                    // because equals is called on it.
                    if (result.equals("1003")) {
                        InfoUtil.clear();
                        TimUtil.getInstance().logout();
                        JPushHelper.getInstance().stopPush();
                        ActivityUtil.logoutActivity(getContext());
                    }
                    // Whatever the result code, a non-ok response ends on the empty view.
                    emptyView.setVisibility(View.VISIBLE);
                    swipeLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Keeps longitude and latitude at the latest fix.
     */
    LocationListener locationListener = new LocationListener() {
        // 位置发生改变后调用
        @Override
        public void onLocationChanged(Location location) {
            // Runs for the updates requested in initView. The next onGuanzhuRadio call sends these
            // values.
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            Log.i("TAG", "经度" + location.getLongitude() + "纬度" + location.getLatitude());
        }

        // provider 被用户关闭后调用
        @Override
        public void onProviderDisabled(String provider) {
        }

        // provider 被用户开启后调用
        @Override
        public void onProviderEnabled(String provider) {
        }

        // provider 状态变化时调用
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_radioguanzhu;
    }
}
