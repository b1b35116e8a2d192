/*
 * Lets the user enroll in a block by entering either an amount of cat food ("猫粮TOP") or a number
 * of draws ("随机抽签", 10 cat food each), checked against a balance fetched from the server. A sticky
 * RecyBlockEvent fills in the block's details and sets `leixing` and `blockid`, which the text
 * watcher, the enroll button and signLoad all read. catfotnum fetches the balance on start and on
 * every resume, stores it in catFoodCount and re-sets the entry text so the watcher recomputes
 * whether the button is enabled. signLoad sends the enrollment and closes the screen on a
 * response. Location updates are also started from GPS or the network provider and are removed in
 * onDestroy.
 */
package com.lorleria.catstreet.ui.activity.newactivity.shaky;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.gyf.immersionbar.ImmersionBar;
import com.lorleria.catstreet.R;
import com.lorleria.catstreet.base.AppBaseActivity;
import com.lorleria.catstreet.bean.newbean.CatFoodBean;
import com.lorleria.catstreet.event.RecyBlockEvent;
import com.lorleria.catstreet.httpservice.net.BaseResponse;
import com.lorleria.catstreet.httpservice.net.BaseSubscriber;
import com.lorleria.catstreet.httpservice.net.ExceptionHandle;
import com.lorleria.catstreet.httpservice.newhttp.BlockApiImpl;
import com.lorleria.catstreet.ui.activity.newactivity.duihuan.DuiHuanActivity;
import com.lorleria.catstreet.util.InfoUtil;
import com.lorleria.catstreet.util.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;

public class ShakyEnrollActivity extends AppBaseActivity {

    /**
     * `leixing` picks the pricing branch everywhere it is read; any value other than the two
     * literals leaves the watcher and the enroll button doing nothing. `blockid` is sent unchanged
     * with the enrollment, and userCatFoodNum keeps the balance as the server's string.
     */
    private String leixing,fangshiet, blockid,userCatFoodNum;
    private TextView shakyEnrollLeixing, shakyEnrollLv, shakyEnrollTime,shakyEnrollYuetv,shakyEnrollSharetv,shakylongtime,shakyjin,zongjiatv,neirong,kaishi;
    private ImageView shakyEnrollF,zongjinim;
    private EditText shakyEnrollShare;
    private Button shakyEnrollBt,shakyEnrollBtduihuan;
    /**
     * Set only from the last known location in initData; the location listener logs new fixes but
     * never writes these fields.
     */
    private double latitude;// 纬度
    private double longitude;// 经度
    private LocationManager locationManager;
    private String locationProvider;
    /**
     * Created in initData, before the first catfotnum call, because both requests go through it.
     */
    private BlockApiImpl signApi;
    /**
     * Holds only the latest request; each catfotnum or signLoad call overwrites it before passing
     * it to loadData.
     */
    private Subscription signur;
    /**
     * catFoodCount is the balance parsed from the server, shakyet is the parsed entry, and
     * shakyettwo is the draw cost, equal to shakyet*10.
     */
    private int catFoodCount,shakyet,shakyettwo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initViews runs before initData because initData attaches listeners to the views that
        // initViews looks up.
        super.onCreate(savedInstanceState);
        initViews();
        initData();
    }
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar
                .with(this)
                .statusBarView(R.id.status)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shaky_enroll;
    }

    @Override
    protected void initViews() {
        shakyEnrollF = (ImageView) findViewById(R.id.shaky_enroll_f);
        shakyEnrollLeixing = (TextView) findViewById(R.id.shaky_enroll_leixing);
        shakyEnrollLv = (TextView) findViewById(R.id.shaky_enroll_lv);
        shakyEnrollTime = (TextView) findViewById(R.id.shaky_enroll_time);
        shakyEnrollShare = (EditText) findViewById(R.id.shaky_enroll_share);
        shakyEnrollBt = (Button) findViewById(R.id.shaky_enroll_bt);
        shakyEnrollBtduihuan = (Button) findViewById(R.id.shaky_enroll_btduihuan);
        shakyEnrollSharetv = (TextView) findViewById(R.id.shaky_enroll_sharetv);
        shakyEnrollYuetv = (TextView) findViewById(R.id.shaky_enroll_yuetv);
        shakylongtime = (TextView) findViewById(R.id.shaky_long_time);
        shakyjin = (TextView) findViewById(R.id.shaky_zong_jin);
        zongjiatv = (TextView) findViewById(R.id.shakyenroll_zongjintv);
        neirong = (TextView) findViewById(R.id.shakyenroll_neirong);
        kaishi = (TextView) findViewById(R.id.shakyenroll_kaishi);
        zongjinim = (ImageView) findViewById(R.id.shakyenroll_zongjinim);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEnrollEvent(RecyBlockEvent recyEnrollEvent) {
        int blocktype = recyEnrollEvent.blocktype;//块类型(0,去找你,1,视频秀秀,2,语音哄睡)
        String blocktime = recyEnrollEvent.blocktime;//开奖时间
        String blocklv = recyEnrollEvent.blocklv;//完成率
        String blockactiveTime = recyEnrollEvent.blockactiveTime;//持续时间
        int winnaount = recyEnrollEvent.winnaount;//中奖数额
         leixing = recyEnrollEvent.leixing;//块的类型
         blockid = recyEnrollEvent.blockID;//块id
        // Only block types 0, 1 and 2 have a label; any other value leaves the type text as it is
        // in the layout.
        if (blocktype==0){
            shakyEnrollLeixing.setText("去找你");
        }else if (blocktype==1){
            shakyEnrollLeixing.setText("视频秀秀");
        }else if(blocktype==2){
            shakyEnrollLeixing.setText("语音哄睡");
        }
        shakyEnrollTime.setText(blocktime);
        // For example, blocklv "80%" shows as "(已完成80%)", and an activeTime of "24" shows as
        // "24小时".
        shakyEnrollLv.setText("(已完成" + blocklv + ")");
        shakylongtime.setText(blockactiveTime+"小时");
        shakyjin.setText(winnaount+"");

        // The hint and the field label depend on the pricing mode. The hint is rebuilt as a
        // SpannableString so a smaller 12dp size can be applied to it. The `true` argument means
        // the size is in dip, and the span covers the whole hint.
        if (leixing.equals("猫粮TOP")){
            SpannableString ss = new SpannableString("请填写购买数额");
//设置文字大小
            AbsoluteSizeSpan ass = new AbsoluteSizeSpan(12,true);
            ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
// 设置hint
            shakyEnrollShare.setHint(new SpannableString(ss));
            shakyEnrollSharetv.setText("报名数额");
        }else if (leixing.equals("随机抽签")){
            SpannableString ss = new SpannableString("10猫粮/签，请填写签数");
//设置文字大小
            AbsoluteSizeSpan ass = new AbsoluteSizeSpan(12,true);
            ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
// 设置hint
            shakyEnrollShare.setHint(new SpannableString(ss));
            shakyEnrollSharetv.setText("报名签数");
        }

    }

    @Override
    protected void onResume() {
        // Because the balance is re-fetched on resume, the count is up to date when the user comes
        // back from the exchange screen. On first launch this runs right after the call in
        // initData, so two balance requests go out.
        super.onResume();
        catfotnum();
    }

    @Override
    protected void initData() {
        signApi = new BlockApiImpl(context);

        catfotnum();

        // The back icon only closes the screen and sends nothing.
        shakyEnrollF.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Opens the exchange screen; onResume reloads the balance when the user returns.
        shakyEnrollBtduihuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ShakyEnrollActivity.this, DuiHuanActivity.class);
                startActivity(intent);
            }
        });

        zongjinim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ShakyEnrollActivity.this, ShakyWebWanchenglvActivity.class);
                startActivity(intent);
            }
        });

        // Checks the entry again on click, including the minimums, which the text watcher does not
        // enforce. Only when every check passes does it call signLoad.
        shakyEnrollBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shakyEnrollShare.getEditableText().toString().trim().equals("")) {
                    ToastUtils.shortToast(context, "请输入");
                } else {
                    Log.d("QQQQQQQQ", leixing+":fangshiet");
                    try {
                        // Text that does not parse as an int, such as a number beyond the int
                        // range, shows the insufficient-food toast and stops here.
                        shakyet = Integer.parseInt(shakyEnrollShare.getEditableText().toString().trim());
                    } catch (NumberFormatException e) {
                        ToastUtils.shortToast(context, "您的猫粮不足，请去兑换");
                        return;
                    }
                    if (leixing.equals("猫粮TOP")) {
                        Log.d("QQQQQQQQ", shakyet + ":shakyet");
                        // "猫粮TOP" needs at least 10 and at most the balance. With a balance of 50,
                        // entering 8 or 60 shows a toast, while entering 30 enrolls 30.
                        if (shakyet<10){
                            ToastUtils.shortToast(context, "报名数额最低10个");
                        }else if (shakyet>catFoodCount){
                            ToastUtils.shortToast(context, "您的猫粮不足，请去兑换");
                        }else {
                            signLoad();
                        }
                    } else if (leixing.equals("随机抽签")) {
                        // "随机抽签" costs 10 per draw, so 3 draws cost 30.
                        shakyettwo = shakyet*10;
                        Log.d("QQQQQQQQ", shakyettwo + ":shakyettwo");
                        if (shakyet<1){
                            ToastUtils.shortToast(context, "报名数额最低1份");
                        }else if ((long) shakyet*10>catFoodCount) {
                            ToastUtils.shortToast(context, "您的猫粮不足，请去兑换");
                        }else {
                            signLoad();
                        }
                    }

                }
            }
        });

        // Only afterTextChanged does any work. It enables the button and sets the active
        // background when the entered cost fits the balance, and disables it otherwise. Clearing
        // the field returns early, so the button keeps its last state.
        shakyEnrollShare.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (leixing.equals("猫粮TOP")) {
                    if (shakyEnrollShare.getEditableText().toString().trim().equals("")) {
                        return;
                    } else {
                        try {
                            shakyet = Integer.parseInt(shakyEnrollShare.getEditableText().toString().trim());
                        } catch (NumberFormatException e) {
                            // A value that does not parse disables the button, the same way an
                            // unaffordable amount does.
                            shakyEnrollBt.setEnabled(false);
                            shakyEnrollBt.setBackgroundResource(R.drawable.shaky_no_color);
                            return;
                        }
                        if (shakyet>catFoodCount) {
                            shakyEnrollBt.setEnabled(false);
                            shakyEnrollBt.setBackgroundResource(R.drawable.shaky_no_color);
                        }else {
                            shakyEnrollBt.setEnabled(true);
                            shakyEnrollBt.setBackgroundResource(R.drawable.shakytype_four);
                        }
                    }
                } else if (leixing.equals("随机抽签")){
                    if (shakyEnrollShare.getEditableText().toString().trim().equals("")) {
                        return;
                    } else {
                        try {
                            shakyet = Integer.parseInt(shakyEnrollShare.getEditableText().toString().trim());
                        } catch (NumberFormatException e) {
                            shakyEnrollBt.setEnabled(false);
                            shakyEnrollBt.setBackgroundResource(R.drawable.shaky_no_color);
                            return;
                        }
                        // 每签10猫粮
                        shakyettwo = shakyet*10;
                        if (shakyettwo>catFoodCount) {
                            shakyEnrollBt.setEnabled(false);
                            shakyEnrollBt.setBackgroundResource(R.drawable.shaky_no_color);
                        }else {
                            shakyEnrollBt.setEnabled(true);
                            shakyEnrollBt.setBackgroundResource(R.drawable.shakytype_four);
                        }
                    }
                }


            }
        });


        // GPS is preferred when it is enabled, and the network provider is used otherwise. With
        // neither provider available, a toast is shown and no location is read or requested.
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        List<String> providers = locationManager.getProviders(true);
        if (providers.contains(LocationManager.GPS_PROVIDER)) {
            // 如果是 GPS
            locationProvider = LocationManager.GPS_PROVIDER;
        } else if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            // 如果是 Network
            locationProvider = LocationManager.NETWORK_PROVIDER;
        } else {
            ToastUtils.shortToast(context, "没有可用的位置提供器");
            return;
        }

        // 没有Location权限时不获取位置
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // This can be null when the provider has no cached fix; the coordinates then keep their
        // default of 0.
        Location location = locationManager.getLastKnownLocation(locationProvider);
        if (location != null) {

            latitude = location.getLatitude(); //纬度
            longitude = location.getLongitude(); //经度
            Log.i("XXX", "经度" + longitude + "纬度" + latitude);
        }
        // 设置监听*器，自动更新的最小时间为间隔N秒(1秒为1*1000，这样写主要为了方便)或最小位移变化超过N米
        locationManager.requestLocationUpdates(locationProvider, 1000, 1, locationListener);

    }

    /**
     * Receives the updates requested in initData. Only onLocationChanged does anything, and it
     * only logs.
     */
    LocationListener locationListener = new LocationListener() {

        // Provider的状态在可用、暂时不可用和无服务三个状态直接切换时触发此函数
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        // Provider被enable时触发此函数，比如GPS被打开
        @Override
        public void onProviderEnabled(String provider) {

        }
        // Provider被disable时触发此函数，比如GPS被关闭
        @Override
        public void onProviderDisabled(String provider) {

        }
        //当坐标改变时触发此函数，如果Provider传进相同的坐标，它就不会被触发
        @Override
        public void onLocationChanged(Location location) {
            Log.i("TAG", "经度" + location.getLongitude() + "纬度" + location.getLatitude());
        }
    };

    /**
     * Fetches the balance with the stored token. An error is only logged, so catFoodCount keeps
     * its previous value, which is 0 before the first success.
     */
    private void catfotnum() {
        signur = signApi.catfood(InfoUtil.getToken(), new BaseSubscriber<BaseResponse<CatFoodBean.DataBean, Object>>(context) {
            @Override
            public void onError(ExceptionHandle.ResponseThrowable ex) {
                Log.d("MAOLIANG", ex.getMessage());
            }


            @Override
            public void onNext(BaseResponse<CatFoodBean.DataBean, Object> baseResponse) {
                super.onNext(baseResponse);
                // Nothing changes unless the response is OK and has data.
                if (baseResponse.isOk()) {
                    if (baseResponse.getData()!=null){
                        CatFoodBean.DataBean data = baseResponse.getData();
                        userCatFoodNum = data.getUserCatFoodNum();//猫粮数
                        Log.d("MAOLIANG",userCatFoodNum);
                        shakyEnrollYuetv.setText(userCatFoodNum);
                        String s = shakyEnrollYuetv.getText().toString();
                        // Parses back the text just displayed, so catFoodCount always matches the
                        // balance the user sees.
                        catFoodCount = Integer.valueOf(s);
                        Log.d("MAOLIANG",catFoodCount+"");
                        // Putting the text back fires afterTextChanged, so the button state is
                        // recomputed against the new balance. This is skipped until the event has
                        // set `leixing`, because the watcher branches on it.
                        if (leixing != null) {
                            shakyEnrollShare.setText(shakyEnrollShare.getText());
                            // setText moves the cursor to the start, so it is moved back to the
                            // end of the text.
                            shakyEnrollShare.setSelection(shakyEnrollShare.getText().length());
                        }
                    }else {
                        Log.d("MAOLIANG","data是null");
                    }
                }
            }
        });
        // The subscription is handed to loadData, which the base activity provides.
        if (signur != null) {
            loadData(signur);
        }
    }

    /**
     * Sends the enrollment for blockid with the amount that matches the pricing mode. "猫粮TOP"
     * sends the entered count as is, and "随机抽签" sends shakyettwo, the count times 10. shakyet and
     * shakyettwo must already be set by the click handler that calls this.
     */
    private void signLoad() {
        Log.d("xxxx", "我的"+blockid+"金额"+shakyet);
                        if (leixing.equals("猫粮TOP")){
                            Log.d("QQQQQ",shakyet+blockid);
                            signur  = signApi.signurl(InfoUtil.getToken(), blockid, shakyet
                                    , new BaseSubscriber<BaseResponse<Object, Object>>(context) {
                                        @Override
                                        public void onError(ExceptionHandle.ResponseThrowable ex) {
                                            // A failed request is only logged, and the screen
                                            // stays open so the user can retry.
                                            Log.d("QQQQQ", ex.getMessage());
                                        }

                                        @Override
                                        public void onNext(BaseResponse<Object, Object> baseResponse) {
                                            super.onNext(baseResponse);
                                            {
                                                // Any delivered response shows the server's message
                                                // and closes the screen. Unlike catfotnum, isOk is
                                                // not checked here.
                                                ToastUtils.shortToast(context, baseResponse.getMsg());
                                                finish();
                                            }
                                        }

                                    });

                        }else if (leixing.equals("随机抽签")){
                            Log.d("QQQQQ",shakyettwo+ blockid);
                            signur  = signApi.signurl(InfoUtil.getToken(), blockid, shakyettwo
                                    , new BaseSubscriber<BaseResponse<Object, Object>>(context) {
                                        @Override
                                        public void onError(ExceptionHandle.ResponseThrowable ex) {
                                            Log.d("QQQQQ", ex.getMessage());
                                        }

                                        @Override
                                        public void onNext(BaseResponse<Object, Object> baseResponse) {
                                            super.onNext(baseResponse);
                                            {
                                                // Same handling as the "猫粮TOP" branch, but for the
                                                // draw-cost request.
                                                ToastUtils.shortToast(context, baseResponse.getMsg());
                                                finish();
                                            }
                                        }

                                    });

                        }


        // When `leixing` matches neither literal, signur keeps its earlier subscription, and that
        // subscription is the one passed here.
        if (signur != null) {
            loadData(signur);
        }

    }

    @Override
    protected void onDestroy() {
        // Stops the location updates so the listener stops receiving them once the screen is
        // destroyed. The null check covers the case where initData has not set the manager.
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }
        super.onDestroy();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
