/*
 * Shows the signed-in user's list screen, using a pull-to-refresh list that is filled from a
 * server request keyed by the user's token and the device coordinates. onCreate finds the views
 * first, and then initData wires the listeners, picks an enabled location provider and sends the
 * first request. The latitude and longitude fields are shared by the location code and the
 * request. The location code writes them, and each call to MyJieQu reads whatever they hold at
 * that moment. The location listener registered in initData is removed again in onDestroy.
 */
package com.lorleria.catstreet.ui.activity.newactivity.me;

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
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.lorleria.catstreet.R;
import com.lorleria.catstreet.adapter.newadapter.me.MeJieQuRecyAdapter;
import com.lorleria.catstreet.base.AppBaseActivity;
import com.lorleria.catstreet.bean.newbean.me.MeJieQuBean;
import com.lorleria.catstreet.httpservice.net.BaseResponse;
import com.lorleria.catstreet.httpservice.net.BaseSubscriber;
import com.lorleria.catstreet.httpservice.net.ExceptionHandle;
import com.lorleria.catstreet.httpservice.newhttp.me.MeApiImpl;
import com.lorleria.catstreet.util.InfoUtil;
import com.lorleria.catstreet.util.ToastUtils;
import com.lorleria.catstreet.weight.view.newweight.MyRefreshLottieHeader;
import com.lorleria.catstreet.weight.view.newweight.StatusBarUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class MyJieQuActivity extends AppBaseActivity {

    private RecyclerView myjiequRecy;
    private RelativeLayout layoutBack;
    private TextView tvTitle;
    private LocationManager locationManager;
    private String locationProvider;
    /**
     * Stays 0.0, like longitude, until a fix is read, so a request sent before any fix goes out
     * with coordinates 0,0.
     */
    private double latitude;
    private double longitude;
    private MeApiImpl meApi;
    private SmartRefreshLayout jqswipe;
    private RelativeLayout empty;
    private MyRefreshLottieHeader myRefreshLottieHeader;
    private Context mcontext;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_jie_qu;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        initData();
        StatusBarUtil.immersive(this);//设置状态栏透明
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarView(R.id.status)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    protected void initViews() {
        myjiequRecy = findViewById(R.id.myjiequ_recy);
        layoutBack = findViewById(R.id.layout_back);
        tvTitle = findViewById(R.id.tv_title);
        jqswipe = findViewById(R.id.jqswipe);
        empty = findViewById(R.id.empty);

    }

    /**
     * Ends any refresh in progress before swapping in the new header, so the old header is not
     * replaced while it is still animating.
     */
    private void setHeand(RefreshHeader header) {
        if (jqswipe.isRefreshing()) {
            jqswipe.finishRefresh();
        }
        jqswipe.setRefreshHeader(header);
    }

    @Override
    protected void initData() {
        meApi = new MeApiImpl(context);
        layoutBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tvTitle.setText("我的街区");
        LinearLayoutManager manager = new LinearLayoutManager(context);
        myjiequRecy.setLayoutManager(manager);
        myRefreshLottieHeader = new MyRefreshLottieHeader(context);
        // Loads the header's animation from a JSON asset with this name.
        myRefreshLottieHeader.setAnimationViewJson("data.json");//自定义header
        setHeand(myRefreshLottieHeader);//设置header
        //设置swipeRefreshLayout
        jqswipe.finishLoadmore();
        // A pull on the list only reissues the request. The spinner is stopped by the response
        // callbacks, which call finishRefresh on both success and error.
        jqswipe.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                MyJieQu();
            }
        });
        //街区无数据
        empty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyJieQu();
            }
        });

        // 获取location manager
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Passing true returns only the providers that are enabled. GPS is preferred, and the
        // network provider is the fallback.
        List<String> providers = locationManager.getProviders(true);
        if (providers.contains(LocationManager.GPS_PROVIDER)) {
            locationProvider = LocationManager.GPS_PROVIDER;
        } else if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            locationProvider = LocationManager.NETWORK_PROVIDER;
        } else {
            // With no provider, the request still goes out with the current field values, and no
            // updates are registered.
            ToastUtils.shortToast(context, "没有可用的位置提供器");
            MyJieQu();
            return;
        }
        // check permission
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            MyJieQu();
            return;
        }
        // Latitude and longitude are set here and by the listener. The call may return null when the
        // provider has no cached fix, and then the fields keep their values.
        Location mLocation = locationManager.getLastKnownLocation(locationProvider);
        if (mLocation != null) {
            latitude = mLocation.getLatitude();//纬度
            longitude = mLocation.getLongitude();//经度
            Log.i("XXX", "经度" + longitude + "纬度" + latitude);
        }
        // The first request uses the cached fix, if there was one. Later fixes only affect
        // requests made by a refresh or a tap on the empty view.
        MyJieQu();
        // Updates come at most every 1000 ms and after at least 1 m of movement. The listener
        // stores them for later requests.
        locationManager.requestLocationUpdates(locationProvider, 1000, 1, locationListener);
    }


    /**
     * Only onLocationChanged does anything: it overwrites the shared coordinates but does not send
     * a new request.
     */
    LocationListener locationListener = new LocationListener() {
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onProviderDisabled(String provider) {

        }

        @Override
        public void onLocationChanged(Location location) {
            Log.i("TAG", "经度" + location.getLongitude() + "纬度" + location.getLatitude());
            latitude = location.getLatitude();
            longitude = location.getLongitude();
        }
    };

    @Override
    public void onDestroy() {
        // locationManager is still null if initData never got as far as the location setup.
        // Removing the listener here stops updates after the screen is gone.
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }
        super.onDestroy();
    }

    /**
     * Sends the token with longitude first and latitude second. Every response either shows the
     * empty view or builds a new adapter over the returned list, replacing the previous one.
     */
    private void MyJieQu() {
        meApi.MeJiequ(InfoUtil.getToken(), longitude, latitude, new BaseSubscriber<BaseResponse<MeJieQuBean.DataBean, Object>>() {
            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                Log.d("QQQQ", e.getMessage());
                // On error, only the spinner is stopped, so the list or empty view keeps whatever
                // state it had before.
                jqswipe.finishRefresh();
            }

            @Override
            public void onNext(BaseResponse<MeJieQuBean.DataBean, Object> dataBeanObjectBaseResponse) {
                try {
                    // finishRefresh runs before any branching, so the spinner stops whether the
                    // result is shown or not.
                    super.onNext(dataBeanObjectBaseResponse);
                    jqswipe.finishRefresh();
                    if (dataBeanObjectBaseResponse.isOk()) {
                        MeJieQuBean.DataBean data = dataBeanObjectBaseResponse.getData();
                        if (data != null) {
                            MeJieQuBean.DataBean.ResultBean result = data.getResult();
                            if (result != null) {
                                List<MeJieQuBean.DataBean.ResultBean.ListBean> list = result.getList();
                                // A null or zero-length list counts as no data. For example, a
                                // response with 3 entries hides the empty view and shows 3 rows,
                                // while one with 0 entries hides the list.
                                if (list == null || list.size() == 0) {
                                    empty.setVisibility(View.VISIBLE);
                                    jqswipe.setVisibility(View.GONE);
                                } else {
                                    empty.setVisibility(View.GONE);
                                    jqswipe.setVisibility(View.VISIBLE);
                                    MeJieQuRecyAdapter adapter = new MeJieQuRecyAdapter(MyJieQuActivity.this, list);
                                    myjiequRecy.setAdapter(adapter);
                                }
                            } else {
                                // A missing result, missing data or a response that is not ok all
                                // fall back to the same empty view as an empty list.
                                empty.setVisibility(View.VISIBLE);
                                jqswipe.setVisibility(View.GONE);
                            }
                        } else {
                            empty.setVisibility(View.VISIBLE);
                            jqswipe.setVisibility(View.GONE);
                        }
                    } else {
                        Log.d("QQQQ", dataBeanObjectBaseResponse.getMsg());
                        empty.setVisibility(View.VISIBLE);
                        jqswipe.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    empty.setVisibility(View.VISIBLE);
                    jqswipe.setVisibility(View.GONE);
                }
            }
        });
    }
}
