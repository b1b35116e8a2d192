/*
 * Shows the sign-up list for one block activity and, depending on a mode value, runs either an
 * auction countdown or a draw that opens after a deadline. A sticky EventBus event supplies the
 * activity id, the mode and the deadline in Unix seconds. The coordinates come from the last known
 * fix and from later updates on the GPS or network provider. Every onResume and every swipe
 * refresh calls baoming, which requests the list with the current coordinates and then sets up
 * either the countdown or the after-deadline screen. A winner in the list, or a draw result, opens
 * a dialog whose contact button checks the IM login, asks the server for chat permission and opens
 * a one-to-one chat.
 */
package com.lorleria.catstreet.ui.activity.newactivity.me;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.iwgang.countdownview.CountdownView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.lorleria.catstreet.R;
import com.lorleria.catstreet.adapter.newadapter.JieQuBaomingAdapter;
import com.lorleria.catstreet.base.AppBaseActivity;
import com.lorleria.catstreet.bean.TalkPermissionEntity;
import com.lorleria.catstreet.bean.newbean.ChouQianBean;
import com.lorleria.catstreet.bean.newbean.SignListBean;
import com.lorleria.catstreet.event.JieQuBaoMingEvent;
import com.lorleria.catstreet.httpservice.impl.StreetApiImpl;
import com.lorleria.catstreet.httpservice.net.BaseResponse;
import com.lorleria.catstreet.httpservice.net.BaseSubscriber;
import com.lorleria.catstreet.httpservice.net.ExceptionHandle;
import com.lorleria.catstreet.httpservice.newhttp.BlockApiImpl;
import com.lorleria.catstreet.ui.activity.msg.ChatActivity;
import com.lorleria.catstreet.util.InfoUtil;
import com.lorleria.catstreet.util.TimUtil;
import com.lorleria.catstreet.util.ToastUtils;
import com.lorleria.catstreet.util.UrlUtil;
import com.lorleria.catstreet.weight.dialog.CommonDialog;
import com.lorleria.catstreet.weight.dialog.PayDialog;
import com.lorleria.catstreet.weight.dialog.UserPrivacyHintDialog;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;

/**
 * baoming reads the activity id, mode and deadline from plain fields as they stand. If the event
 * has not been delivered yet, jiequid is null and fangshi is 0, which selects the auction branch.
 */
public class MyJieQuBaomingActivity extends AppBaseActivity {
    private RelativeLayout layoutBack;
    private TextView tvTitle;
    /**
     * Passed as the order number to the chat-permission request. Nothing in this class assigns it
     * after initialisation.
     */
    private String mOrderNo = "";
    /**
     * Holds the most recent request subscription. Both baoming and onchouqian overwrite it before
     * handing it to loadData.
     */
    private Subscription myjiequ;//街区报名
    /**
     * Created in initData, so baoming and onchouqian depend on initData having run. onCreate calls
     * initData before the first onResume.
     */
    private BlockApiImpl sing;
    private RecyclerView jiequbaomingRecy;
    private Button jiequbaomingChouqian;//抽签
    private String jiequid;
    private SwipeRefreshLayout jiequbaomingSwipe;
    /**
     * Deadline in Unix seconds. It is compared with System.currentTimeMillis() / 1000 and never
     * with raw milliseconds.
     */
    private long mytime;
    private CommonDialog mTalkDialog;
    private String nickName;
    /**
     * 0 selects the auction flow and 1 the draw flow. For any other value, baoming builds no new
     * request.
     */
    private int fangshi;
    private UserPrivacyHintDialog mUserPrivacyHintDialog;
    private TextView jiequbaomingTimetv;
    private CountdownView cvCountdownViewTest;
    private PayDialog payDialog;
    private LocationManager locationManager;
    private String locationProvider;
    /**
     * The latitude and longitude stay 0.0 until a cached fix or a listener update arrives. They
     * are sent with every list request as they stand.
     */
    private double latitude;
    private double longitude;
    private long releaseTimeTwo;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_jie_qu_baoming;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initViews must run before initData, because initData attaches listeners to the views
        // that initViews looks up.
        super.onCreate(savedInstanceState);

        initViews();
        initData();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();

        // Uses the view with id status as the status-bar placeholder and shows dark status-bar
        // content on a white bar.
        ImmersionBar.with(this)
                .statusBarView(R.id.status)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    protected void initViews() {
        layoutBack = (RelativeLayout) findViewById(R.id.layout_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        jiequbaomingRecy = (RecyclerView) findViewById(R.id.jiequbaoming_recy);
        jiequbaomingChouqian = (Button) findViewById(R.id.jiequbaoming_chouqian);
        jiequbaomingSwipe = (SwipeRefreshLayout) findViewById(R.id.jiequbaoming_swipe);
        jiequbaomingTimetv = (TextView) findViewById(R.id.jiequbaoming_timetv);
        cvCountdownViewTest = (CountdownView) findViewById(R.id.cv_countdownViewTest);


    }

    // 订阅方线程为主线程
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onJiequBaoming(JieQuBaoMingEvent event) {
        // The event is sticky, so one posted before this activity registers is still delivered
        // when it does. The method only copies the values. A later event replaces them but
        // triggers no reload until the next resume or refresh.
        jiequid = event.huodongid;//活动ID
        fangshi = event.fangshi;//区分抽签的竞拍的两种方式
        mytime = event.metime;//定时器的时间

    }

    @Override
    protected void initData() {
        sing = new BlockApiImpl(context);

        layoutBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The title is set in code, not taken from the layout.
        tvTitle.setText("打赏成员");
        /*
        * 抽签参与
        * */
        jiequbaomingChouqian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The draw button's enabled state is set by baoming, so a tap only reaches
                // onchouqian when the list response has enabled it.
                onchouqian();
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(MyJieQuBaomingActivity.this, RecyclerView.VERTICAL, false);
        jiequbaomingRecy.setLayoutManager(linearLayoutManager);

        // Pull-to-refresh reruns the same list request. The callbacks in baoming clear the spinner
        // with setRefreshing(false).
        jiequbaomingSwipe.setOnRefreshListener(() -> {
            baoming();
        });

        //定位
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        //查看可用的位置提供器
        List<String> providers = locationManager.getProviders(true);
        // getProviders(true) lists only enabled providers, and GPS is preferred over network. With
        // neither available the method shows a toast and returns, so no listener is registered and
        // the coordinates stay 0.0.
        if (providers.contains(LocationManager.GPS_PROVIDER)) {
            //是否为GPS定位
            locationProvider = LocationManager.GPS_PROVIDER;
        } else if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            //是否为网络定位
            locationProvider = LocationManager.NETWORK_PROVIDER;
        } else {
            ToastUtils.shortToast(context, "没有可用的位置提供器");
            return;
        }

        //权限检查
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Returns only when both fine and coarse location are denied. No permission is
            // requested here, so list requests then go out with 0.0 coordinates.
            return;
        }
        // Seeds the coordinates from the cached fix, so the first request after onCreate can use
        // them without waiting for an update. A null location means the provider has no cached fix
        // and the fields keep 0.0.
        Location location = locationManager.getLastKnownLocation(locationProvider);//获取位置信息
        if (location != null) {
            latitude = location.getLatitude();//更新纬度
            longitude = location.getLongitude();//更新经度
            Log.i("XXX", "经度" + longitude + "纬度" + latitude);
        }
        // Asks for updates at most every 1000 ms and only after a move of at least 1 m. The
        // listener is removed in onDestroy.
        locationManager.requestLocationUpdates(locationProvider, 1000, 1, locationListener);//绑定监听

    }

    @Override
    protected void onDestroy() {
        // locationManager is assigned before any early return in initData, so it is non-null
        // whenever initData ran. Removing a listener that was never registered, as after a missing
        // provider or permission, has no effect.
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }
        super.onDestroy();
    }

    /**
     * This listener stores each new fix, so the list request on the next resume uses it.
     */
    LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            Log.i("TAG", "经度" + location.getLongitude() + "纬度" + location.getLatitude());
            // The listener was registered from onCreate on the main thread, so updates arrive
            // there. Besides the next resume, a swipe refresh also picks up the new values.
            latitude = location.getLatitude();
            longitude = location.getLongitude();
        }

        // The status and enable/disable callbacks do nothing. A disabled provider just stops
        // updates, and the last coordinates stay in use.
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
    protected void onResume() {
        super.onResume();
        // Reloads on every return to the screen, so the countdown restarts from a freshly computed
        // remainder. In auction mode, once the deadline has passed and the first entry has a
        // winner token, the winner dialog opens again on each resume.
        baoming();
    }


    private void baoming() {
        //街区报名

        Log.d("xtexte", jiequid + "win:" + fangshi);
        // Both branches send the same list request with the arguments 1 and 10 passed through as
        // given. They differ only in how they treat the draw button and the deadline.
        if (fangshi == 0) {
            //竞拍
            jiequbaomingChouqian.setVisibility(View.GONE);
            // Auction mode hides the draw button, so only the countdown and the winner dialog
            // react to the response.
            myjiequ = sing.signlisturl(longitude, latitude, 1, jiequid, 10, new BaseSubscriber<BaseResponse<SignListBean.DataBean, Object>>(context) {
                @Override
                public void onError(ExceptionHandle.ResponseThrowable e) {
                    Log.d("QQQQQ", e.getMessage());
                    // On failure only the spinner is cleared. The list and the countdown keep
                    // whatever state they had.
                    jiequbaomingSwipe.setRefreshing(false);
                }

                @Override
                public void onNext(BaseResponse<SignListBean.DataBean, Object> response) {
                    try {
                        super.onNext(response);
                        jiequbaomingSwipe.setRefreshing(false);
                        if (response.isOk()) {
                            SignListBean.DataBean data = response.getData();
                            if (data != null) {
                                SignListBean.DataBean.ResultBean result = data.getResult();
                                if (result != null) {
                                    List<SignListBean.DataBean.ResultBean.ListBean> list = result.getList();
                                    if (list != null) {
                                        // A new adapter is built for every response, so the old
                                        // list is replaced rather than appended to.
                                        JieQuBaomingAdapter jieQuBaomingAdapter = new JieQuBaomingAdapter(context, list);
                                        jiequbaomingRecy.setAdapter(jieQuBaomingAdapter);
                                        long millis = System.currentTimeMillis();
                                        // Integer division drops the milliseconds, turning the
                                        // current time into seconds to match mytime.
                                        long second = millis / 1000;//当前时间戳
                                        Log.d("xxx", "2小时后的" + mytime + "当前的" + millis);
                                        // The comparison is strict, so when mytime equals the
                                        // current second the activity already counts as ended.
                                        if (mytime > second) {
                                            //拍卖
                                            long futime = (mytime - second) * 1000;
                                            Log.d("xxx", "差" + futime);
                                            // Converts the remaining seconds back to milliseconds
                                            // for CountdownView. Example: millis 10500 gives
                                            // second 10; with mytime 70, futime is (70 - 10) *
                                            // 1000 = 60000 ms.
                                            cvCountdownViewTest.start(futime);
                                        } else {
                                            //时间到了  竞拍
                                            cvCountdownViewTest.setVisibility(View.GONE);
                                            // Nothing in this class makes the countdown visible
                                            // again, so later refreshes keep it hidden.
                                            jiequbaomingTimetv.setText("                   活动已经结束~");
                                            // Only the first entry is checked for a winner. An
                                            // empty list makes get(0) throw, and the catch block
                                            // then repeats the deadline check without opening a
                                            // dialog.
                                            SignListBean.DataBean.ResultBean.ListBean listBean = list.get(0);
                                            String userId = listBean.getUserId();//用户id
                                            String clubPicId = listBean.getHeadPath();//头像
                                            String clubName = listBean.getNickName();//昵称
                                            // A non-null winner token on the first entry opens the
                                            // contact dialog with that user's nickname, head image
                                            // and id.
                                            if (listBean.getWinnerToken() != null) {
                                                //说明中签
                                                onAler(clubName, clubPicId, userId);
                                            }

                                        }

                                    }

                                }
                            }
                        }
                    } catch (Exception e) {
                        // Reached by any exception inside the response handling, such as get(0) on
                        // an empty list. It reruns only the time rules, so the countdown or the
                        // ended text still appears without a usable list.
                        Log.d("QQQQ", e.getMessage());

                        long millis = System.currentTimeMillis();
                        Log.d("xxx", "2小时后的" + mytime + "当前的" + millis);
                        long second = millis / 1000;

                        // This is the same strict seconds comparison as the normal path, with the
                        // same conversion back to milliseconds.
                        if (mytime > second) {
                            //拍卖
                            long futime = (mytime - second) * 1000;
                            Log.d("xxx", "差" + futime);
                            cvCountdownViewTest.start(futime);
                        } else {
                            //时间到了
                            cvCountdownViewTest.setVisibility(View.GONE);//拍卖
                            jiequbaomingTimetv.setText("                   活动已经结束~");
                        }

                    }
                }
            });


        } else if (fangshi == 1) {
            //抽签
            jiequbaomingChouqian.setVisibility(View.VISIBLE);
            // Draw mode shows the button, then the list response decides whether it is enabled.
            myjiequ = sing.signlisturl(longitude, latitude, 1, jiequid, 10, new BaseSubscriber<BaseResponse<SignListBean.DataBean, Object>>(context) {
                @Override
                public void onError(ExceptionHandle.ResponseThrowable e) {
                    Log.d("QQQQQ", e.getMessage());
                    jiequbaomingSwipe.setRefreshing(false);
                }

                @Override
                public void onNext(BaseResponse<SignListBean.DataBean, Object> response) {
                    try {
                        super.onNext(response);
                        jiequbaomingSwipe.setRefreshing(false);
                        if (response.isOk()) {
                            SignListBean.DataBean data = response.getData();
                            if (data != null) {
                                SignListBean.DataBean.ResultBean result = data.getResult();
                                if (result != null) {
                                    List<SignListBean.DataBean.ResultBean.ListBean> list = result.getList();
                                    if (list != null) {
                                        JieQuBaomingAdapter jieQuBaomingAdapter = new JieQuBaomingAdapter(context, list);
                                        jiequbaomingRecy.setAdapter(jieQuBaomingAdapter);
                                        // Here get(0) runs before the time check, so an empty list
                                        // throws even before the deadline, and the catch block
                                        // sets the button and the countdown instead.
                                        SignListBean.DataBean.ResultBean.ListBean listBean = list.get(0);
                                        String winnerToken = listBean.getWinnerToken();//不为空说明已经抽过签

                                        long millis = System.currentTimeMillis();
                                        Log.d("xxx", "2小时后的" + mytime + "当前的" + millis);
                                        long oldtime = millis / 1000;
                                        // Before the deadline the button is disabled with the grey
                                        // background, whether or not a token exists.
                                        if (mytime > oldtime) {
                                            //抽签
                                            long futime = (mytime - oldtime) * 1000;
                                            cvCountdownViewTest.start(futime);
                                            jiequbaomingChouqian.setEnabled(false);
                                            jiequbaomingChouqian.setBackgroundResource(R.drawable.shaky_no_color);
                                        } else {
                                            //说明时间到了
                                            cvCountdownViewTest.setVisibility(View.GONE);
                                            jiequbaomingTimetv.setText("活动已经结束，请抽取结果吧～");
                                            jiequbaomingTimetv.setGravity(Gravity.CENTER);
                                            // After the deadline, a token on the first entry marks
                                            // the draw as done: the button stays disabled and its
                                            // label says so. Without a token the button is enabled
                                            // with the active background.
                                            if (winnerToken != null) {
                                                jiequbaomingChouqian.setEnabled(false);//不能
                                                jiequbaomingChouqian.setBackgroundResource(R.drawable.shaky_no_color);
                                                jiequbaomingChouqian.setText("已经抽过签了");

                                            } else {
                                                if (winnerToken == null) {
                                                    //说明没抽过
                                                    jiequbaomingChouqian.setEnabled(true);//可以抽签
                                                    jiequbaomingChouqian.setBackgroundResource(R.drawable.shakytype_four);
                                                }

                                            }

                                        }

                                    }

                                }
                            }
                        }
                    } catch (Exception e) {
                        // Like the normal path, the button is disabled before the deadline and
                        // enabled after it.
                        Log.d("QQQQ", e.getMessage());
                        long millis = System.currentTimeMillis();
                        Log.d("xxx", "2小时后的" + mytime + "当前的" + millis);
                        long oldtime = millis / 1000;
                        if (mytime > oldtime) {
                            //抽签
                            long futime = (mytime - oldtime) * 1000;
                            Log.d("xxx", "差" + futime);
                            // The background and enabled state are set before the countdown
                            // starts. The button label is not touched on this path.
                            jiequbaomingChouqian.setBackgroundResource(R.drawable.shaky_no_color);
                            jiequbaomingChouqian.setEnabled(false);
                            cvCountdownViewTest.start(futime);
                        } else {
                            //说明时间到了
                            jiequbaomingChouqian.setEnabled(true);
                            jiequbaomingChouqian.setBackgroundResource(R.drawable.shakytype_four);
                            cvCountdownViewTest.setVisibility(View.GONE);
                            jiequbaomingTimetv.setText("                   活动已经结束~");
                        }


                    }
                }
            });

        }
        // After either branch, the subscription stored in myjiequ goes to the base class's
        // loadData.
        if (myjiequ != null) {
            loadData(myjiequ);
        }

    }


    /*
     * 抽签
     * */
    private void onchouqian() {
        // Sends the draw request for the current activity id with the stored login token. The
        // subscription overwrites myjiequ, the same field the list request uses.
        myjiequ = sing.chouqian(jiequid, InfoUtil.getToken(), new BaseSubscriber<BaseResponse<ChouQianBean.DataBean, Object>>(context) {
            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                // A failure only shows a toast. The button and the list are left unchanged.
                ToastUtils.shortToast(context, R.string.http_request_fail);
                Log.d("LLLLL", e.getMessage());
            }

            @Override
            public void onNext(BaseResponse<ChouQianBean.DataBean, Object> response) {
                try {
                    super.onNext(response);
                    if (response.isOk()) {
                        ChouQianBean.DataBean data = response.getData();
                        if (data != null) {
                            List<ChouQianBean.DataBean.ResultBean> result = data.getResult();
                            if (result != null) {
                                // Only the first non-null result is shown. A null or empty result
                                // list ends without a dialog, and neither the list nor the button
                                // is refreshed here.
                                if (result.size() != 0) {
                                    ChouQianBean.DataBean.ResultBean resultBean = result.get(0);
                                    if (resultBean != null) {
                                        String clubPicId = resultBean.getHeadPath();//头像
                                        // The winner's nickname is also kept in the nickName
                                        // field, while the dialog receives it as an argument.
                                        nickName = resultBean.getNickName();//昵称
                                        String userId = resultBean.getUserId();//用户id


                                        onAler(nickName, clubPicId, userId);
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    Log.d("QQQQQ", e.getMessage());
                }
            }
        });
        if (myjiequ != null) {
            loadData(myjiequ);
        }
    }

    /*
     * 抽签结果弹框
     * */

    private void onAler(String namehi, String clubPicId, String userid) {

        // Builds a new dialog on each call, so repeated calls stack separate dialogs. The
        // transparent theme, together with the window background set below, lets the inflated
        // layout define the visible shape.
        final AlertDialog builder = new AlertDialog.Builder(this, com.lorleria.catstreet.R.style.TUIKit_Theme_Transparent).create();
        final View view = LayoutInflater.from(this).inflate(com.lorleria.catstreet.R.layout.alertdialog_baominglianxi, null, false);
        builder.setView(view);
        RelativeLayout lianxiRelaone = (RelativeLayout) view.findViewById(R.id.lianxi_relaone);
        RoundedCorners roundedCorners = new RoundedCorners(30);
        // Center-crops the banner image and rounds its corners by 30 px. DiskCacheStrategy.ALL
        // caches both the source and the transformed result.
        RequestOptions options = new RequestOptions()
                .transforms(new CenterCrop(), roundedCorners)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(false)
                .dontAnimate();
        ImageView lianxiGuan = (ImageView) view.findViewById(R.id.lianxi_guan);
        ImageView lianxiHead = (ImageView) view.findViewById(R.id.lianxi_head);
        TextView lianxiName = (TextView) view.findViewById(R.id.lianxi_name);
        Button lianxiBtn = (Button) view.findViewById(R.id.lianxi_lianxi);
        ImageView biecolor = (ImageView) view.findViewById(R.id.biecolor);
        Glide.with(context).load(R.drawable.baominglianxi).apply(options).into(biecolor);
        lianxiName.setText(namehi);

        // The head path is combined into a full URL with UrlUtil.combUrl before loading, and the
        // image is cropped to a circle.
        Glide.with(context).load(UrlUtil.combUrl(clubPicId)).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(lianxiHead);


        lianxiGuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close icon only dismisses the dialog and sends no request.
                builder.dismiss();
            }
        });
        /*
         * 点击联系按钮
         * */
        lianxiBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // A chat can only open when the IM SDK reports a login. Otherwise it starts a
                    // login and asks the user to tap again later, and the dialog stays open.
                    if (TimUtil.getInstance().checkIsLogin()) {
                        // Passes mOrderNo as the order number. The dialog closes right after the
                        // permission request is sent, before its result arrives.
                        doChat(mOrderNo, userid, namehi);
                        builder.dismiss();
                    } else {
                        TimUtil.getInstance().loginIMNoContine();
                        ToastUtils.LongToast(context, "正在初始化会话，请稍后再试！");
                    }
                } catch (Exception e) {
                }
            }
        });
        // Window animation and background are set after create() and before show(), so they apply
        // to the first display.
        Window window = builder.getWindow();
        window.setWindowAnimations(R.style.dialog_style);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        builder.show();// 弹出对话框


    }

    /*
     * 获取聊天权限后跳转聊天
     * */

    private void doChat(String orderNo, String usreid, String usernmae) {
        // Asks the server whether the current user may talk to usreid. Only a successful response
        // that carries data opens the chat.
        Subscription mSubscription = StreetApiImpl.talkPermission(InfoUtil.getToken(), usreid, orderNo,
                new BaseSubscriber<BaseResponse<TalkPermissionEntity, Object>>(this) {
                    @Override
                    public void onError(ExceptionHandle.ResponseThrowable e) {
                        // The progress dialog shown below is closed on both outcomes.
                        closeProgressDialog();
                    }

                    @Override
                    public void onNext(BaseResponse<TalkPermissionEntity, Object> response) {
                        super.onNext(response);
                        closeProgressDialog();
                        if (response.isOk()) {
                            TalkPermissionEntity dataBean = response.getData();
                            if (dataBean != null) {
                                ChatInfo chatInfo = new ChatInfo();
                                // C2C marks a one-to-one conversation. The IM id comes from the
                                // server response, while the displayed name is the nickname passed
                                // in.
                                chatInfo.setType(TIMConversationType.C2C);
                                Log.d("PPPPP", dataBean.getTimId());
                                chatInfo.setId(dataBean.getTimId());
                                //对方的name
                                chatInfo.setChatName(usernmae);
                                //跳转到聊天页面
                                Intent intent = new Intent(MyJieQuBaomingActivity.this, ChatActivity.class);
                                // ChatInfo is passed as the extra named chatinfo, so the receiving
                                // screen has to read that same key.
                                intent.putExtra("chatinfo", chatInfo);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }

                        } else {
                            // A refusal shows the server's message as a toast, and the chat is not
                            // opened.
                            ToastUtils.shortToast(MyJieQuBaomingActivity.this, response.getMsg());
                        }

                    }
                });
        if (mSubscription != null) {
            // The progress dialog is shown before loadData, so it is already up when either
            // callback closes it.
            showProgressDialog(this, false);
            loadData(mSubscription);
        }
    }

}
