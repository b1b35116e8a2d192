/*
 * Shows the user's browsing history from a server request that also carries the device's
 * coordinates. onCreate binds the views, then initData wires the back button, pull-to-refresh,
 * load-more and empty-view taps to onUserFollow. initData then picks a location provider, reads
 * the last known fix when permission is held, makes the first request and registers a listener
 * that keeps the latitude and longitude fields current. Each response callback stops the refresh
 * and load-more animations, then either fills the RecyclerView or swaps it for the empty layout.
 * onDestroy unregisters the location listener.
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

import com.lorleria.catstreet.R;
import com.lorleria.catstreet.adapter.newadapter.me.MeLiuLanRecyAdapter;
import com.lorleria.catstreet.base.AppBaseActivity;
import com.lorleria.catstreet.bean.newbean.me.MeLiuLanLiShiBean;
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
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的===浏览历史
 */
public class MyLiulanlishiActivity extends AppBaseActivity {

  /**
   * 返回
   */
  private RelativeLayout myxiangceRelat;
  /**
   * 清空浏览历史
   */
  private TextView myliulanlishiQingkong;
  private SmartRefreshLayout myliulanlishiSwipe;
  private RecyclerView myliulanlishiRecy;
  private RelativeLayout empty;
  private MeApiImpl meApi;
  private MeLiuLanRecyAdapter meLiuLanRecyAdapter;
  /**
   * Snapshot of MuserSimpleBeanList's size, taken when a response arrives, that decides whether
   * the adapter is reused or created.
   */
  private int num;
  private MyRefreshLottieHeader myRefreshLottieHeader;
  /**
   * Starts at 10 and grows by 5 on each load-more; refresh and empty-view taps reuse the current
   * value, so after two load-mores every request passes 20.
   */
  private int page = 10;
  /**
   * Holds the items of the last rendered response; while empty, the next response creates the
   * adapter, otherwise its contents are replaced and handed to the existing adapter.
   */
  private List<MeLiuLanLiShiBean.DataBean.UserSimpleListBean.UserSimpleBeanListBean>
      MuserSimpleBeanList = new ArrayList<>();

  /**
   * Both coordinates stay 0.0 until a last known fix or a location update sets them, and every
   * request sends whatever they hold at that moment.
   */
  private double longitude;
  private double latitude;
  private LocationManager locationManager;
  private String locationProvider;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_my_liulanlishi;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initViews();
    initData();
    StatusBarUtil.immersive(this);
  }

  @Override
  protected void initViews() {
    myxiangceRelat = findViewById(R.id.myxiangce_relat);
    myliulanlishiQingkong = findViewById(R.id.myliulanlishi_qingkong);
    myliulanlishiSwipe = findViewById(R.id.myliulanlishi_swipe);
    myliulanlishiRecy = findViewById(R.id.myliulanlishi_recy);
    empty = findViewById(R.id.empty);
  }

  /**
   * Any refresh still running is finished before the header is swapped, so the old header's
   * animation is not left mid-state.
   */
  private void setHeand(RefreshHeader refreshHeader) {
    if (myliulanlishiSwipe.isRefreshing()) {
      myliulanlishiSwipe.finishRefresh();
    }
    myliulanlishiSwipe.setRefreshHeader(refreshHeader);
  }

  @Override
  protected void initData() {
    // Must exist before any listener fires, because every trigger below ends in onUserFollow,
    // which calls meApi.
    meApi = new MeApiImpl(MyLiulanlishiActivity.this.context);
    myxiangceRelat.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
    // 清空浏览历史
    myliulanlishiQingkong.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
      }
    });
    myliulanlishiRecy.setLayoutManager(
        new LinearLayoutManager(MyLiulanlishiActivity.this.context));
    //下拉刷新头部
    myRefreshLottieHeader = new MyRefreshLottieHeader(context);
    myRefreshLottieHeader.setAnimationViewJson("data.json");
    setHeand(myRefreshLottieHeader);
    myliulanlishiSwipe.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(RefreshLayout refreshLayout) {
        onUserFollow(page);
      }
    });
    myliulanlishiSwipe.setOnLoadmoreListener(new OnLoadmoreListener() {
      @Override
      public void onLoadmore(RefreshLayout refreshlayout) {
        page = page + 5;
        onUserFollow(page);
      }
    });
    // When a response leaves the refresh layout hidden, this empty view is what remains on screen,
    // and tapping it repeats the request with the current page value.
    empty.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onUserFollow(page);
      }
    });

    locationManager = (LocationManager) context.getSystemService(
        Context.LOCATION_SERVICE);
//获取支持的定位方式
    List<String> providers = locationManager.getProviders(true);
    // GPS is preferred over network; when neither provider is enabled, the list is still requested
    // with the current coordinates and no location listener is registered.
    if (providers.contains(LocationManager.GPS_PROVIDER)) {
      locationProvider = LocationManager.GPS_PROVIDER;
    } else {
      if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
        //使用网络定位
        locationProvider = LocationManager.NETWORK_PROVIDER;
      } else {
        ToastUtils.shortToast(context, "没有可用的位置提供器");
        onUserFollow(page);
        return;
      }
    }

    //查看获取定位权限
    if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
        != PackageManager.PERMISSION_GRANTED &&
        ActivityCompat.checkSelfPermission(context,
            Manifest.permission.ACCESS_COARSE_LOCATION)
            != PackageManager.PERMISSION_GRANTED) {
      // Without fine or coarse location permission, the list is loaded with the current
      // coordinates (0.0 on first load) and no updates are requested.
      onUserFollow(page);
      return;
    }
    //获取当前的位置信息
    Location location = locationManager.getLastKnownLocation(locationProvider);

    // getLastKnownLocation returns null when the provider has no cached fix, and the coordinates
    // then keep their earlier values.
    if (location != null) {
      //得到地理位置信息
      latitude = location.getLatitude();
      longitude = location.getLongitude();
      Log.i("XXX", "经度" + longitude + "纬度" + latitude);
    }
    // The first request goes out before updates are registered, so it only uses the cached fix;
    // later updates reach the server only on the next refresh, load-more or empty-view tap.
    onUserFollow(page);
    //监视地理位置变化
    locationManager.requestLocationUpdates(locationProvider, 1000, 1, locationListener);
  }

  /**
   * Registered for updates at most every 1000 ms or 1 m of movement. It stores the new
   * coordinates so later requests use them.
   */
  LocationListener locationListener = new LocationListener() {
    @Override
    public void onLocationChanged(Location location) {
      latitude = location.getLatitude();
      longitude = location.getLongitude();
      Log.i("TAG", "经度" + location.getLongitude() + "纬度" + location.getLatitude());
    }

    @Deprecated
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
      // Provider的状态在可用、不可用和暂时不可用三个状态直接切换时触发此函数
    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }
  };

  @Override
  protected void onDestroy() {
    // Unregistering stops location callbacks from reaching this activity after it is destroyed;
    // the null check covers destruction before initData has assigned the manager.
    if (locationManager != null) {
      locationManager.removeUpdates(locationListener);
    }
    super.onDestroy();
  }

  /**
   * 浏览历史接口
   */
  private void onUserFollow(int page) {
    // Sends the token, the current coordinates and the page value; the same callback serves
    // refresh, load-more and retries, so each outcome finishes both animations.
    meApi.liulanlishi(InfoUtil.getToken(), "", longitude, latitude, 1, page,
        new BaseSubscriber<BaseResponse<MeLiuLanLiShiBean.DataBean, Object>>() {
          @Override
          public void onError(ExceptionHandle.ResponseThrowable ex) {
            Log.d("QQQQ", ex.getMessage());
            // Stops both indicators on a failed request so neither spinner stays on screen.
            myliulanlishiSwipe.finishRefresh();
            myliulanlishiSwipe.finishLoadmore();
          }

          @Override
          public void onNext(BaseResponse<MeLiuLanLiShiBean.DataBean, Object> dataBaseResponse) {
            try {
              super.onNext(dataBaseResponse);
              myliulanlishiSwipe.finishRefresh();
              myliulanlishiSwipe.finishLoadmore();
              // A response that is not ok, or that has null data, a null user list or a null inner
              // list, hides the refresh layout and shows the empty layout instead.
              if (dataBaseResponse.isOk()) {
                MeLiuLanLiShiBean.DataBean data = dataBaseResponse.getData();
                if (data != null) {
                  MeLiuLanLiShiBean.DataBean.UserSimpleListBean userSimpleList =
                      data.getUserSimpleList();
                  if (userSimpleList != null) {
                    List<MeLiuLanLiShiBean.DataBean.UserSimpleListBean.UserSimpleBeanListBean>
                        userSimpleBeanList = userSimpleList.getUserSimpleBeanList();
                    if (userSimpleBeanList != null) {
                      empty.setVisibility(View.GONE);
                      myliulanlishiSwipe.setVisibility(View.VISIBLE);
                      // For example, a first response of 10 items finds the list empty and creates
                      // the adapter; a later response of 15 finds 10, clears them and pushes the
                      // 15 to the same adapter.
                      num = MuserSimpleBeanList.size();
                      if (num > 0) {
                        MuserSimpleBeanList.clear();
                        MuserSimpleBeanList.addAll(userSimpleBeanList);
                        meLiuLanRecyAdapter.setUserSimpleBeanList(MuserSimpleBeanList);
                        meLiuLanRecyAdapter.notifyDataSetChanged();
                      } else {
                        MuserSimpleBeanList.addAll(userSimpleBeanList);
                        // The new adapter gets the response list itself, while MuserSimpleBeanList
                        // keeps its own copy of the items; later responses pass that field to the
                        // adapter instead.
                        meLiuLanRecyAdapter =
                            new MeLiuLanRecyAdapter(MyLiulanlishiActivity.this,
                                userSimpleBeanList);
                        myliulanlishiRecy.setAdapter(meLiuLanRecyAdapter);
                      }
                    } else {
                      empty.setVisibility(View.VISIBLE);
                      myliulanlishiSwipe.setVisibility(View.GONE);
                    }
                  } else {
                    empty.setVisibility(View.VISIBLE);
                    myliulanlishiSwipe.setVisibility(View.GONE);
                  }
                } else {
                  empty.setVisibility(View.VISIBLE);
                  myliulanlishiSwipe.setVisibility(View.GONE);
                }
              } else {
                empty.setVisibility(View.VISIBLE);
                myliulanlishiSwipe.setVisibility(View.GONE);
              }
            } catch (Exception e) {
              // Any exception raised while rendering is shown as a toast, and the screen falls
              // back to the empty layout.
              ToastUtils.shortToast(MyLiulanlishiActivity.this.context, e.getMessage());
              empty.setVisibility(View.VISIBLE);
              myliulanlishiSwipe.setVisibility(View.GONE);
            }
          }
        });
  }
}
