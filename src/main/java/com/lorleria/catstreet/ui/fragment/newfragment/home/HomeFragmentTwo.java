/*
 * Builds a two-tab pager and shows a place name derived from the device position. The tab titles
 * depend on InfoUtil.getSex(), while the same two child fragments are always paged. After the
 * pager is wired, a location provider is chosen and the last known fix seeds latitude and
 * longitude. getAddress then turns those coordinates into the text of homeDidiantv.
 * locationListener shares the same two fields, overwriting them and redoing the lookup on each
 * update until onDestroyView unregisters it.
 */
package com.lorleria.catstreet.ui.fragment.newfragment.home;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lorleria.catstreet.R;
import com.lorleria.catstreet.adapter.newadapter.FragmentRadio;
import com.lorleria.catstreet.base.BaseFragment;
import com.lorleria.catstreet.ui.activity.street.SearchActivity;
import com.lorleria.catstreet.util.InfoUtil;
import com.lorleria.catstreet.util.ToastUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Home screen with two tabs over a ViewPager, plus a locality lookup shown in homeDidiantv and
 * redone on each new fix.
 */
public class HomeFragmentTwo extends BaseFragment {
    private TextView homeDidiantv;
    private TabLayout homeTab;
    private ImageView homeQusousuo;
    private ViewPager homeView;
    /**
     * Written by initView from the last known fix and by locationListener on each update; both
     * stay 0.0 until one of them runs.
     */
    private double latitude;
    private double longitude;
    private LocationManager locationManager;
    /**
     * GPS when enabled, else network; stays null when neither is enabled and initView returns
     * early.
     */
    private String locationProvider;
    /**
     * Tab titles, filled in initView in the same order as the fragment list.
     */
    private List<String> strings;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View view) {
        homeDidiantv = view.findViewById(R.id.home_didiantv);
        homeTab = view.findViewById(R.id.home_tab);
        homeQusousuo = view.findViewById(R.id.home_qusousuo);
        homeView = view.findViewById(R.id.home_view);
        homeQusousuo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens SearchActivity from the search icon, with no extras.
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                startActivity(intent);
            }
        });
        String sex = InfoUtil.getSex();
        strings = new ArrayList<>();
        List<Fragment> list = new ArrayList<>();
        // Only the second title differs: sex "1" gives 推荐 and any other value gives 会员, while the
        // first is always 附近.
        if (sex.equals("1")) {
            strings.add("附近");
            strings.add("推荐");
        } else {
            strings.add("附近");
            strings.add("会员");
        }
        // The same two fragments are used for both title sets, so only the label of the second
        // page changes.
        list.add(new HomeFujinFragment());
        list.add(new HomeTuijianFragment());
        homeTab.setOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Rebuilds the label from its trimmed text with a bold span over its full length;
                // the unselected callback does the same with a normal span, so the selected label
                // is the bold one.
                if (tab != null && tab.getText() != null) {
                    String trim = tab.getText().toString().trim();
                    SpannableString msp = new SpannableString(trim);
                    msp.setSpan(new StyleSpan(Typeface.BOLD), 0, trim.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tab.setText(msp);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab != null && tab.getText() != null) {
                    String trim = tab.getText().toString().trim();
                    SpannableString msp = new SpannableString(trim);
                    msp.setSpan(new StyleSpan(Typeface.NORMAL), 0, trim.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tab.setText(msp);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Fragments and titles are passed in matching order, so both lists must keep the same
        // length and order.
        FragmentRadio fragmentRadio = new FragmentRadio(getChildFragmentManager(), list, strings);
        homeView.setOffscreenPageLimit(0);
        homeView.setAdapter(fragmentRadio);
        // setupWithViewPager creates the tabs from the adapter's page titles and keeps tab and
        // page selection in step.
        homeTab.setupWithViewPager(homeView);
        //获取地理位置管理器
        locationManager = (LocationManager) getActivity().getSystemService(getContext().LOCATION_SERVICE);
        //获取所有可用的位置提供器
        List<String> providers = locationManager.getProviders(true);
        // GPS is preferred over network; if neither is enabled, a toast is shown and the method
        // returns before any location work, leaving the place text unset.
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
            // Returns without requesting permission when neither fine nor coarse location is
            // granted, so no listener is registered and homeDidiantv keeps its layout text.
            return;
        }
        // This can be null. The fields then stay at their 0.0 defaults, and getAddress looks up
        // 0,0 until the listener below gets the first fix.
        Location location = locationManager.getLastKnownLocation(locationProvider);
        if (location != null) {
            //不为空,显示地理位置经纬度
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            Log.i("XXX", "经度" + longitude + "纬度" + latitude);
        }
        //监视地理位置变化
        locationManager.requestLocationUpdates(locationProvider, 1000, 1, locationListener);
        // Updates were requested at most every 1000 ms and 1 m, and the current fields are
        // geocoded once right away so the text does not wait for the first callback.
        String address = getAddress(latitude, longitude);
        homeDidiantv.setText(address);
        Log.d("QQQQ", address);
    }

    @Override
    public void onDestroyView() {
        // Unregistering here stops callbacks from writing into homeDidiantv after the view is
        // gone; the null check covers the case where initView never assigned the manager.
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }
        super.onDestroyView();
    }

    /**
     * Keeps latitude and longitude current and redoes the lookup on every fix; the other callbacks
     * are left empty.
     */
    LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            Log.i("TAG", "经度" + location.getLongitude() + "纬度" + location.getLatitude());
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            homeDidiantv.setText(getAddress(latitude, longitude));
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
        return R.layout.fragment_hometwo;
    }

    //根据经纬度获取城市
    public String getAddress(double latitude, double longitude) {
        // Starts empty, so an IOException from the geocoder or a lookup with no match yields an
        // empty string.
        String add = "";
        Geocoder geocoder = new Geocoder(getContext());
        List<Address> addresses = null;
        try {
            // Asks for at most one result for the given coordinates.
            addresses = geocoder.getFromLocation(latitude, longitude, 1);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (addresses != null && addresses.size() > 0) {
            for (int i = 0; i < addresses.size(); i++) {
                // Concatenates the locality of every returned address; with at most one result
                // this is a single name, and a null locality appends the text null.
                add += addresses.get(i).getLocality();
            }
        }
        return add;
    }
}
