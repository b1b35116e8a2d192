/*
 * Hosts a search screen whose text field hands its keyword to an embedded HomeItemFragment, either
 * on the Enter key or on the commit button. initViews finds or attaches that fragment and wires
 * the key listener. It then picks a location provider, reads the last known fix into latitude and
 * longitude, and subscribes locationListener for updates. onDestroy unsubscribes that listener
 * again.
 */
package com.lorleria.catstreet.ui.activity.street;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.lorleria.catstreet.R;
import com.lorleria.catstreet.adapter.newadapter.RecyHomefujinAdapter;
import com.lorleria.catstreet.base.AppBaseActivity;
import com.lorleria.catstreet.bean.newbean.home.NewHomeBean;
import com.lorleria.catstreet.config.AppConfig;
import com.lorleria.catstreet.httpservice.net.BaseResponse;
import com.lorleria.catstreet.httpservice.net.BaseSubscriber;
import com.lorleria.catstreet.httpservice.net.ExceptionHandle;
import com.lorleria.catstreet.httpservice.newhttp.HomeApiImpl;
import com.lorleria.catstreet.ui.fragment.street.HomeItemFragment;
import com.lorleria.catstreet.util.InfoUtil;
import com.lorleria.catstreet.util.ToastUtils;

import java.util.List;

public class SearchActivity extends AppBaseActivity {
    @BindView(R.id.search)
    EditText searchEt;
    /**
     * Assigned in initViews and non-null only after that has run; onDestroy checks it before
     * unregistering.
     */
    private LocationManager locationManager;
    /**
     * Stays 0.0 unless getLastKnownLocation returned a fix during initViews.
     */
    private double latitude = 0.0;
    private double longitude = 0.0;
    private String locationProvider;
    /**
     * Receives the search keywords; the instance is taken from the fragment manager when one is
     * already attached to R.id.container.
     */
    private HomeItemFragment homeItemFragment;
    private RelativeLayout empty;
    private RecyclerView sousuorecy;
    private HomeApiImpl homeApi;
    /**
     * 位置监听器，用来监听位置变化
     */
    LocationListener locationListener = new LocationListener() {
        /**
         * 位置发生改变后调用
         */
        @Override
        public void onLocationChanged(Location location) {
            // Only logs each new fix; it does not write the latitude and longitude fields.
            Log.i(AppBaseActivity.class.getSimpleName(), "经度" + location.getLongitude() + "纬度" + location.getLatitude());
        }

        @Override
        public void onProviderDisabled(String s) {

        }

        @Override
        public void onProviderEnabled(String s) {

        }

        @Override
        public void onStatusChanged(String s, int status, Bundle extras) {

        }
    };

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Colours the status-bar placeholder view white and uses dark status-bar text so it stays
        // readable on that background.
        ImmersionBar.with(this).statusBarView(R.id.status).statusBarColor(R.color.white).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected void initViews() {
        super.initViews();
        empty = findViewById(R.id.empty);
        sousuorecy = findViewById(R.id.sousuo_recy);
        homeApi = new HomeApiImpl(context);
        // Looking up an existing fragment first stops a fragment the system restored, for example
        // after rotation, from being added a second time to the same container.
        homeItemFragment = (HomeItemFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        if (homeItemFragment == null) {
            homeItemFragment = new HomeItemFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.container, homeItemFragment).commit();
        }
        // Focuses the search field so typing starts there.
        searchEt.requestFocus();
        searchEt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                // Reacts only to the key-down half of Enter, so one press triggers one search
                // rather than two (down and up).
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    String sousuozi = searchEt.getText().toString();
                    // Empty input is ignored, so a blank search never reaches the fragment.
                    if (!TextUtils.isEmpty(sousuozi))
                        homeItemFragment.startSearch(sousuozi);
                }
                // Returning false leaves the key event unconsumed, so the field's default Enter
                // handling still runs.
                return false;
            }
        });
        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        //获取所有可用的位置提供器
        List<String> providers = locationManager.getProviders(true);
        // GPS is preferred over network; with neither enabled a toast is shown and no location is
        // read or requested.
        if (providers.contains(LocationManager.GPS_PROVIDER)) {
            //如果是GPS
            locationProvider = LocationManager.GPS_PROVIDER;
        } else if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            //如果是Network
            locationProvider = LocationManager.NETWORK_PROVIDER;
        } else {
            ToastUtils.shortToast(context, "没有可用的位置提供器");
            return;
        }
        // If neither location permission is granted, the method stops here without asking for one,
        // so latitude and longitude stay 0.0 and no updates are registered.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        //获取Location
        Location location = locationManager.getLastKnownLocation(locationProvider);
        if (location != null) {
            //不为空,显示地理位置经纬度
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            Log.i("XXX", "经度" + longitude + "纬度" + latitude);
        }
        // Asks for fixes at most every 1000 ms and only after a move of at least 1 metre; they are
        // delivered to locationListener.
        locationManager.requestLocationUpdates(locationProvider, 1000, 1, locationListener);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_home;
    }

    @Override
    protected void onDestroy() {
        if (locationManager != null) {
            // Removing the listener before teardown stops the system delivering fixes to an
            // activity that is being destroyed.
            locationManager.removeUpdates(locationListener);
        }
        super.onDestroy();
    }

    @OnClick({R.id.commit})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.commit:
                String sousuozi = searchEt.getText().toString();
                // Applies the same empty-text rule as the Enter key path.
                if (!TextUtils.isEmpty(sousuozi) && homeItemFragment != null)
                    homeItemFragment.startSearch(sousuozi);
                break;
        }
    }

    /**
     * Requests users through homeApi with the stored token, the mapped sex and the coordinates
     * held in AppConfig, then shows either the returned list in sousuorecy or the empty view.
     */
    private void onSousuo(String keyword) {
        int sex = 0;
        if (InfoUtil.getSex().equals("1")) {
            sex = 2;
        } else {
            sex = 1;
        }
        /*性别为"1"时上传2，否则上传1*/

        homeApi.newhome(InfoUtil.getToken(), sex, AppConfig.getLongitude(), AppConfig.getLatitude(),2, 1, 200, new BaseSubscriber<BaseResponse<NewHomeBean.DataBean, Object>>() {
            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                // On a request failure the error text is shown as a toast and the empty view
                // replaces the list.
                ToastUtils.shortToast(SearchActivity.this.context, e.getMessage());
                empty.setVisibility(View.VISIBLE);
                sousuorecy.setVisibility(View.GONE);
            }

            @Override
            public void onNext(BaseResponse<NewHomeBean.DataBean, Object> response) {
                super.onNext(response);
                try {
                    super.onNext(response);
                    // Results appear only when the response is ok and the data, the user list
                    // holder and the list itself are all non-null with at least one entry. Every
                    // other branch shows the empty view, and a failed response also shows its
                    // message as a toast.
                    if (response.isOk()) {
                        NewHomeBean.DataBean data = response.getData();
                        if (data != null) {
                            NewHomeBean.DataBean.UserSimpleListBean userSimpleList = data.getUserSimpleList();
                            if (userSimpleList != null) {
                                List<NewHomeBean.DataBean.UserSimpleListBean.UserSimpleBeanListBean> list = userSimpleList.getUserSimpleBeanList();
                                if (list != null && list.size() != 0) {
                                    empty.setVisibility(View.GONE);
                                    sousuorecy.setVisibility(View.VISIBLE);
                                    // A new adapter is created for each response, replacing any
                                    // earlier results.
                                    RecyHomefujinAdapter adapter = new RecyHomefujinAdapter(SearchActivity.this.context, list);
                                    sousuorecy.setAdapter(adapter);
                                } else {
                                    empty.setVisibility(View.VISIBLE);
                                    sousuorecy.setVisibility(View.GONE);
                                }
                            } else {
                                empty.setVisibility(View.VISIBLE);
                                sousuorecy.setVisibility(View.GONE);
                            }
                        } else {
                            empty.setVisibility(View.VISIBLE);
                            sousuorecy.setVisibility(View.GONE);
                        }
                    } else {
                        ToastUtils.shortToast(SearchActivity.this.context, response.getMsg());
                        empty.setVisibility(View.VISIBLE);
                        sousuorecy.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    // Any exception while reading the response is shown as a toast and handled
                    // like an empty result.
                    ToastUtils.shortToast(SearchActivity.this.context, e.getMessage());
                    empty.setVisibility(View.VISIBLE);
                    sousuorecy.setVisibility(View.GONE);
                }

            }
        });
    }
}
