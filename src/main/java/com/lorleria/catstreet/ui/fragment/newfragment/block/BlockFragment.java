/*
 * Shows a pull-to-refresh list of block posts fetched with the device's last known coordinates, an
 * auto-playing ad banner above it, and a publish entry that only verified users can open. onCreate
 * builds the three API clients, and initView binds the views, loads the banner and the list, and
 * then starts location updates. onResume reloads the list and re-reads the verification flag.
 * latitude and longitude are written by the location code and read by each list request. page is
 * the list size, and it only grows. mAdBanners holds the same order as the banner images, so a
 * click position can index it.
 */
package com.lorleria.catstreet.ui.fragment.newfragment.block;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorleria.catstreet.R;
import com.lorleria.catstreet.adapter.newadapter.RecyBlocktwoAdapter;
import com.lorleria.catstreet.base.BaseFragment;
import com.lorleria.catstreet.bean.newbean.BlockBannerBean;
import com.lorleria.catstreet.bean.newbean.BlockBean;
import com.lorleria.catstreet.bean.newbean.me.MeBean;
import com.lorleria.catstreet.httpservice.impl.RadioApiImpl;
import com.lorleria.catstreet.httpservice.net.BaseResponse;
import com.lorleria.catstreet.httpservice.net.BaseSubscriber;
import com.lorleria.catstreet.httpservice.net.ExceptionHandle;
import com.lorleria.catstreet.httpservice.newhttp.BlockApiImpl;
import com.lorleria.catstreet.httpservice.newhttp.me.MeApiImpl;
import com.lorleria.catstreet.ui.activity.newactivity.shaky.ManWebActivity;
import com.lorleria.catstreet.ui.activity.newactivity.shaky.ShakyChouActivity;
import com.lorleria.catstreet.ui.activity.newactivity.shaky.ShakyPaimingActivity;
import com.lorleria.catstreet.ui.activity.newactivity.shaky.ShakyTypeActivity;
import com.lorleria.catstreet.ui.activity.newactivity.zhenren.RenZhengActivity;
import com.lorleria.catstreet.util.ActivityUtil;
import com.lorleria.catstreet.util.InfoUtil;
import com.lorleria.catstreet.util.JPushHelper;
import com.lorleria.catstreet.util.LogUtils;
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
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

public class BlockFragment extends BaseFragment {

    private RelativeLayout relatfabu;
    private ImageView jqcamera;
    private RecyclerView jqrecy;
    private TextView jqcameratv;
    private TextView jqtv;
    private SmartRefreshLayout jqswipe;
    public BlockApiImpl blockApi;
    private RelativeLayout empty;
    /**
     * Holds the rows of the latest successful load only; each load replaces its contents instead
     * of appending to them.
     */
    private List<BlockBean.DataBean.ResultBean.ListBean> mlist = new ArrayList<>();
    private RecyBlocktwoAdapter recyBlocktwoAdapter;
    /**
     * Size of mlist taken just before a load's rows are copied in, which chooses between the
     * refill branch and the first-load branch.
     */
    private int num;
    private Subscription blockur;
    private MeApiImpl meApi;
    private RadioApiImpl radioModel;
    private Subscription radioSub;
    private String id;
    private int currentPage = 1;
    /**
     * Row count sent with every list request. It starts at 15, grows by 5 on each load-more, and
     * is never reset by refresh, the empty-view tap or onResume.
     */
    private int page = 15;
    private Banner mBanner;
    private String sex;
    /**
     * Kept in the same order as the banner's image list, so a click position indexes straight into
     * it.
     */
    private List<BlockBannerBean.DataBean.AdListBean> mAdBanners;
    /**
     * Stays 0 until onMe gets a profile, and only the value 1 lets the publish entry open
     * ShakyTypeActivity.
     */
    private int isRealPeople;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs here so the API clients exist before the view-setup code calls Bannerload and
        // loadBlock.
        initData();
    }
    @Override
    protected void initData() {
        blockApi = new BlockApiImpl(getContext());
        radioModel = new RadioApiImpl(getActivity());
        meApi = new MeApiImpl(getContext());
    }

    private void setHeand(RefreshHeader header) {
        // Any running refresh is finished first, so the header being replaced is not left
        // mid-animation.
        if(jqswipe.isRefreshing()) {
            jqswipe.finishRefresh();
        }
        jqswipe.setRefreshHeader(header);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume fetches the list again at the current page size and refreshes the
        // verification flag, so returning from the verification screen picks up a new status.
        loadBlock(page);
        onMe();
    }
    //获取是不是真实用户
    private void onMe() {
        // Only updates isRealPeople; a failed call is just logged and leaves the previous value in
        // place.
        meApi.MeUrl(InfoUtil.getToken(),InfoUtil.getUserId(),new BaseSubscriber<BaseResponse<MeBean.DataBean, Object>>() {
            @Override
            public void onError(ExceptionHandle.ResponseThrowable throwable) {
                Log.d("QQQQQ",throwable.getMessage());
            }

            @Override
            public void onNext(BaseResponse<MeBean.DataBean, Object> response) {
                super.onNext(response);
                // On a failed or empty response the flag keeps its last value, which is 0 before
                // any success.
                if (!response.isOk() || response.getData() == null) {
                    return;
                }
                MeBean.DataBean.UserInfoBeanBean userInfoBean = response.getData().getUserInfoBean();
                if (userInfoBean != null){
                    isRealPeople = userInfoBean.getIsRealPeople();
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        mBanner.startAutoPlay();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // The hint can arrive before the view is bound, when mBanner is still null.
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the listener registered at the end of initView so it no longer writes the
        // coordinates once the view is gone.
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }
    }

    private void Bannerload() {
        // Builds the banner from the server's ad list: one image URL per ad, in the list's order,
        // then starts playback and stores the ads for click handling.
        blockApi.blockbanner(InfoUtil.getToken(),new BaseSubscriber<BaseResponse<BlockBannerBean.DataBean, Object>>() {
            @Override
            public void onError(ExceptionHandle.ResponseThrowable throwable) {
                Log.d("QQQQQQQQQ",throwable.getMessage());
            }

            @Override
            public void onNext(BaseResponse<BlockBannerBean.DataBean, Object> response) {
                super.onNext(response);
                if (response.isOk()){
                    BlockBannerBean.DataBean data = response.getData();
                    if (data != null){
                        List<BlockBannerBean.DataBean.AdListBean> adList = data.getAdList();
                        List<String> images = new ArrayList<>();
                        for (BlockBannerBean.DataBean.AdListBean bean : adList){
                            images.add(bean.getBannerUrl());
                        }
                        // indicator style and indicator gravity
                        mBanner.setBannerStyle(1);
                        mBanner.setIndicatorGravity(6);
                        mBanner.setImageLoader(new GlideImageLoader());
                        mBanner.setImages(images);
                        mBanner.setDelayTime(5000);
                        mBanner.setOnBannerListener(new OnBannerListener() {
                            @Override
                            public void OnBannerClick(int position) {
                                // The position indexes mAdBanners, which mirrors the image order
                                // built above.
                                BlockBannerBean.DataBean.AdListBean bean = mAdBanners.get(position);
                                int redict = bean.getRedict();
                                String goWebUrl = bean.getGoWebUrl();
                                // redict 1 opens a native screen and any other value opens
                                // goWebUrl in ManWebActivity with a title. The screen and the
                                // title depend on sex "1" or "2"; any other sex value makes the
                                // click do nothing.
                                if (redict == 1){
                                    if (sex.equals("1")){
                                        Intent intent = new Intent(getContext(),ShakyChouActivity.class);
                                        startActivity(intent);
                                    }
                                    else if (sex.equals("2")){
                                        Intent intent = new Intent(getContext(), ShakyPaimingActivity.class);
                                        startActivity(intent);
                                    }
                                }
                                else {
                                    if (sex.equals("1")){
                                        Intent intent = new Intent(getContext(), ManWebActivity.class);
                                        intent.putExtra("name", "街区活动玩转攻略");
                                        intent.putExtra("weburl", goWebUrl);
                                        startActivity(intent);
                                    }
                                    else if (sex.equals("2")){
                                        Intent intent = new Intent(getContext(), ManWebActivity.class);
                                        intent.putExtra("name", "现金领取计划操作指南");
                                        intent.putExtra("weburl", goWebUrl);
                                        startActivity(intent);
                                    }
                                }
                            }
                        });
                        mBanner.start();
                        // The stored ads are swapped only after start(), and click handling reads
                        // them at click time.
                        mAdBanners.clear();
                        mAdBanners.addAll(adList);
                    }
                }
                else {
                    Log.d("QQQQQQQQQ",response.getMsg()+":msg");
                }
            }
        });
    }

    @Override
    protected void initView(View view) {
        jqcamera = view.findViewById(R.id.jqcamera);
        relatfabu = view.findViewById(R.id.relatfabu);
        jqrecy = view.findViewById(R.id.jqrecy);
        jqcameratv = view.findViewById(R.id.jqcameratv);
        jqswipe = view.findViewById(R.id.jqswipe);
        empty = view.findViewById(R.id.empty);
        mBanner = view.findViewById(R.id.radiobanner);
        sex = InfoUtil.getSex();

        mAdBanners = new ArrayList<>();
        Bannerload();
        // Users whose stored sex is "1" get no publish entry; everyone else gets the click handler
        // below.
        if (sex.equals("1")){
            relatfabu.setVisibility(View.GONE);
        }
        else {
            relatfabu.setVisibility(View.VISIBLE);
            relatfabu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag comes from onMe. Before its response arrives the value is still 0,
                    // so an early tap shows the verification dialog.
                    if (isRealPeople == 1) {
                        Intent intent = new Intent(getContext(), ShakyTypeActivity.class);
                        startActivity(intent);
                    }
                    else {
                        // The dialog offers two actions: the close image only dismisses it, and
                        // the verify button opens RenZhengActivity and then dismisses it.
                        AlertDialog builder= new AlertDialog.Builder(getContext(), R.style.TUIKit_Theme_Transparent).create();
                        View view=View.inflate(getContext(), R.layout.alertdialog_blockfabu,null);
                        builder.setView(view);
                        ImageView imageView = (ImageView)view.findViewById(R.id.fabu_tui);
                        Button button = (Button)view.findViewById(R.id.fabu_renzheng);
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                builder.dismiss();
                            }
                        });
                        button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(getContext(), RenZhengActivity.class);
                                getContext().startActivity(intent);
                                builder.dismiss();
                            }
                        });
                        // A transparent window background lets the inflated layout draw its own
                        // shape instead of the default dialog frame.
                        Window window = builder.getWindow();
                        window.setWindowAnimations(R.style.dialog_style);
                        window.setBackgroundDrawableResource(android.R.color.transparent);
                        builder.show();
                    }
                }
            });
        }
        jqrecy.setLayoutManager(new LinearLayoutManager(getActivity()));
        RecyclerView.ItemAnimator itemAnimator = jqrecy.getItemAnimator();
        ((DefaultItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        MyRefreshLottieHeader lh = new MyRefreshLottieHeader(getContext());
        lh.setAnimationViewJson("data.json");
        setHeand(lh);
        jqswipe.setRefreshFooter(new ClassicsFooter(getContext()).setSpinnerStyle(SpinnerStyle.Scale).setDrawableSize(15).setTextSizeTitle(12));

        jqswipe.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh reuses the current size, so after two load-mores it still asks for 25
                // rows.
                loadBlock(page);
            }
        });
        jqswipe.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Load-more re-fetches the whole list at a larger size instead of the next page:
                // 15 becomes 20, then 25, and each response replaces what is shown.
                page = page + 5;
                loadBlock(page);
            }
        });
        loadBlock(page);
        empty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadBlock(page);
            }
        });
        // Prefers GPS, falls back to the network provider, and stops with a toast when neither is
        // enabled.
        locationManager = (LocationManager) getActivity().getSystemService(getContext().LOCATION_SERVICE);
        List<String> list = locationManager.getProviders(true);
        if (list.contains(LocationManager.GPS_PROVIDER)) {
            locationProvider = LocationManager.GPS_PROVIDER;
        } else if (list.contains(LocationManager.NETWORK_PROVIDER)) {
            locationProvider = LocationManager.NETWORK_PROVIDER;
        } else {
            ToastUtils.shortToast(getContext(), "没有可用的位置提供器");
            // Returning here skips listener registration, so the coordinates stay 0.0 for every
            // request.
            return;
        }
        // At least one of the fine or coarse permissions must already be granted. This code never
        // requests them, so without either one the coordinates also stay 0.0.
        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // The last known fix sets latitude and longitude first; the listener below updates them.
        Location lastKnownLocation = locationManager.getLastKnownLocation(locationProvider);
        if (lastKnownLocation != null) {
            latitude = lastKnownLocation.getLatitude();
            longitude = lastKnownLocation.getLongitude();
            Log.i("XXX", "经度" + longitude + "纬度" + latitude);
        }
        // Asks for an update at most every 1000 ms, and only after the device has moved at least 1
        // m.
        locationManager.requestLocationUpdates(locationProvider, 1000, 1,
                locationListener);
    }

    private void loadBlock(int pageLoad) {
        Log.d("XXXXXte", "load block " + pageLoad);
        // The coordinates are read when the call is made, so they are 0.0 until a fix arrives. The
        // literal 1 goes first and the growing size second.
        blockur = blockApi.blockurl(1, pageLoad,longitude,latitude, InfoUtil.getToken(), new BaseSubscriber<BaseResponse<BlockBean.DataBean, Object>>(getActivity()) {
            @Override
            public void onError(ExceptionHandle.ResponseThrowable throwable) {

                LogUtils.e("QQQQQQ", "load msg error:"+throwable.getMessage());

                // Both spinners are stopped whichever gesture started the request, so a failed
                // load-more does not stay stuck.
                jqswipe.finishRefresh();
                jqswipe.finishLoadmore();
                empty.setVisibility(View.VISIBLE);
                jqrecy.setVisibility(View.GONE);
            }

            @Override
            public void onNext(BaseResponse<BlockBean.DataBean, Object> response) {
                super.onNext(response);
                // Finishing the spinners before checking the response stops them on every server
                // outcome.
                jqswipe.finishRefresh();
                jqswipe.finishLoadmore();

                if (response.isOk()) {
                    BlockBean.DataBean data = response.getData();

                    if (data != null) {
                        BlockBean.DataBean.ResultBean result = data.getResult();
                        if (result != null) {
                            List<BlockBean.DataBean.ResultBean.ListBean> list = result.getList();

                            if (list != null && list.size() != 0) {
                                empty.setVisibility(View.GONE);
                                jqrecy.setVisibility(View.VISIBLE);

                                // Each success installs a fresh adapter over the new rows. If
                                // mlist already had rows, they are replaced and that adapter is
                                // notified. On the first load, mlist is filled and a second
                                // adapter with stable ids replaces the first. Either way only the
                                // latest response is shown.
                                recyBlocktwoAdapter = new RecyBlocktwoAdapter(getContext(), list);
                                jqrecy.setAdapter(recyBlocktwoAdapter);
                                num = mlist.size();
                                if (num > 0) {
                                    mlist.clear();
                                    mlist.addAll(list);
                                    recyBlocktwoAdapter.setList(mlist);
                                    recyBlocktwoAdapter.notifyDataSetChanged();
                                } else {
                                    mlist.addAll(list);
                                    recyBlocktwoAdapter = new RecyBlocktwoAdapter(getContext(), list);
                                    recyBlocktwoAdapter.setHasStableIds(true);
                                    jqrecy.setAdapter(recyBlocktwoAdapter);
                                }

                            } else {
                                // The empty view stays tappable and retries with the current page
                                // size.
                                empty.setVisibility(View.VISIBLE);
                                jqrecy.setVisibility(View.GONE);
                            }
                        } else {
                            empty.setVisibility(View.VISIBLE);
                            jqrecy.setVisibility(View.GONE);
                        }

                    } else {
                        empty.setVisibility(View.VISIBLE);
                        jqrecy.setVisibility(View.GONE);
                    }

                } else {
                    Log.d("QQQQ", response.getMsg());
                    // Result "1003" clears stored user info, logs out of the chat and push
                    // services and goes to the logout screen. The empty view is still shown
                    // afterwards.
                    if (response.getResult().equals("1003")) {

                        InfoUtil.clear();
                        TimUtil.getInstance().logout();
                        JPushHelper.getInstance().stopPush();
                        ActivityUtil.logoutActivity(getContext());

                    }
                    empty.setVisibility(View.VISIBLE);
                    jqrecy.setVisibility(View.GONE);
                }

            }
        });
        // The subscription is handed to the base class's loadData only when the API returned one.
        if (blockur != null) {
            loadData(blockur);
        }
    }
    /**
     * Each update replaces latitude and longitude.
     */
    LocationListener locationListener = new LocationListener() {
        //位置发生改变后调用
        public void onLocationChanged(Location location) {
            // An update does not trigger a reload; the new values reach the server only with the
            // next loadBlock call.
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            Log.i("TAG", "经度" + location.getLongitude() + "纬度" + location.getLatitude());

        }
        //provider 被用户关闭后调用

        public void onProviderDisabled(String provider) {

        }
        //provider 被用户开启后调用

        public void onProviderEnabled(String provider) {

        }
        // provider 状态变化时调用

        public void onStatusChanged(String provider, int status, Bundle extras){

        }
    };

    private LocationManager locationManager;
    private String locationProvider;
    /**
     * Both coordinates start as Java's default 0.0 and keep that value until a last-known fix or
     * an update arrives.
     */
    private double latitude;
    private double longitude;

    @Override
    protected int getLayoutId() {
        return (R.layout.fragment_block);
    }
}
