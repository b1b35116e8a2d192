/*
 * Recharge screen that loads the user's currency balance and the packages they can buy, lets them
 * pick one package and a payment channel, then pays for it. initViews builds the grid and
 * listeners and then calls initData, which creates the API client, starts loadCat and creates the
 * WeChat API. The loaded list fills the grid, preselects the first package and hides unavailable
 * channels. Pressing the sure button runs prepareToPay, which asks the server for a prepay order
 * for the selected serType and hands it to the Alipay SDK on a worker thread or to the WeChat SDK.
 * Both paths end in sucessJump, which reads the shared field total.
 */
package com.lorleria.catstreet.ui.activity.own;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.lorleria.catstreet.R;
import com.lorleria.catstreet.adapter.ReChargeCatAdapter;
import com.lorleria.catstreet.base.AppBaseActivity;
import com.lorleria.catstreet.bean.PayResult;
import com.lorleria.catstreet.bean.pay.AliPrePayInfo;
import com.lorleria.catstreet.bean.pay.PayPlatform;
import com.lorleria.catstreet.bean.pay.PrePayBean;
import com.lorleria.catstreet.bean.pay.PrePayInfo;
import com.lorleria.catstreet.bean.pay.ServiceInfoBean;
import com.lorleria.catstreet.bean.pay.ServiceInfoBeanList;
import com.lorleria.catstreet.event.PayEvent;
import com.lorleria.catstreet.httpservice.impl.PayApiImpl;
import com.lorleria.catstreet.httpservice.net.BaseResponse;
import com.lorleria.catstreet.httpservice.net.BaseSubscriber;
import com.lorleria.catstreet.httpservice.net.ExceptionHandle;
import com.lorleria.catstreet.util.ActivityUtil;
import com.lorleria.catstreet.util.ArrayUtil;
import com.lorleria.catstreet.util.DensityUtil;
import com.lorleria.catstreet.util.InfoUtil;
import com.lorleria.catstreet.util.PhoneUtil;
import com.lorleria.catstreet.util.ToastUtils;
import com.lorleria.catstreet.weight.view.SpaceItemDecoration;
import com.lorleria.catstreet.weight.view.newweight.StatusBarUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

import rx.Subscription;

/**
 * 充值
 */
public class RechargeActivity extends AppBaseActivity {

    /**
     * Channel code sent to the server and checked again in the Alipay response; the WeChat path
     * uses the literal 1 in prepareToPay.
     */
    private final static int ALIPAY_TYPE = 0;

    private ReChargeCatAdapter mAdapter;
    private PayApiImpl payApiImpl;

    /**
     * Set in prepareToPay just before the prepay request and read again inside the Alipay response
     * callback, so it must not change between the two.
     */
    private int payPlatform;
    /**
     * Null until the list loads; it is then set from the first package and from each grid tap, and
     * sent unchanged in both prepay requests.
     */
    private String serType;  //服务类型

    @BindView(R.id.tv_title)
    TextView titleTv;
    @BindView(R.id.cat_total)
    TextView catTotalTv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.total_pay)
    TextView totalPayTv;

    @BindView(R.id.alipay_check)
    CheckBox alipayCheck;   //支付宝
    @BindView(R.id.wechat_check)
    CheckBox weChatCheck;   //微信
    @BindView(R.id.wechat_view)
    View wechatView;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.alipay_view)
    View alipayView;
    @BindView(R.id.sure)
    TextView sur;
    /**
     * Price of the selected package; refreshTotalView shows it and sucessJump forwards it as
     * "money". It stays 0 until a list has loaded.
     */
    private float total;
    private IWXAPI mIWXAPI;
    /**
     * Created on the main thread, so handleMessage runs there. It receives what=0 messages from
     * the worker thread started in alipay, each carrying the SDK result map. Any status other than
     * the success code, failures included, is reported as a cancel toast.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0: {
                    PayResult result = new PayResult((Map<String, String>) msg.obj);
                    result.getResult();
                    String resultStatus = result.getResultStatus();

                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        sucessJump();

                    } else {
                        ToastUtils.shortToast(RechargeActivity.this, "支付取消");
                    }
                    break;
                }
            }
        }
    };

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.sure){
            prepareToPay();
        }else if (v.getId() == R.id.wechat_view) {
            alipayCheck.setChecked(false);
            weChatCheck.setChecked(true);
        }else if (v.getId() == R.id.alipay_view) {
            alipayCheck.setChecked(true);
            weChatCheck.setChecked(false);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge;
    }

    @Override
    protected void initViews() {
        super.initViews();

        titleTv.setText(getString(R.string.rechage));
        recyclerView.setLayoutManager(new GridLayoutManager(RechargeActivity.this, 2));
        StatusBarUtil.immersive(this);
        mAdapter = new ReChargeCatAdapter();
        recyclerView.setAdapter(mAdapter);
        // The guard stops spacing from stacking if initViews runs again on the same RecyclerView.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new SpaceItemDecoration(2, DensityUtil.px2dip(this,getResources().getDimension(R.dimen.x30)), DensityUtil.px2dip(this,getResources().getDimension(R.dimen.x32)), true));
        }
        //设置监听
        alipayCheck.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Each listener acts only when its box becomes checked, and it unchecks the other box.
            // The other box's listener then fires with false and returns, so the pair never loops.
            // Unchecking does nothing, so both boxes can end up clear, and then prepareToPay
            // starts no payment.
            if (isChecked) {
                alipayCheck.setChecked(true);
                weChatCheck.setChecked(false);
            }
        });

        weChatCheck.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                alipayCheck.setChecked(false);
                weChatCheck.setChecked(true);
            }
        });

        // Selection is exclusive: every item is cleared before the tapped one is marked, the whole
        // grid is redrawn, and the tapped item's serType and price become the current order.
        // Example: tapping an item priced 30 sets total to 30.0 and the button text to 支付￥30.0.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            for (int i=0;i< mAdapter.getData().size();i++){
                mAdapter.getItem(i).setSelected(false);
            }
            mAdapter.getItem(position).setSelected(true);
            mAdapter.notifyDataSetChanged();
            serType = mAdapter.getItem(position).getSerType();
            total = mAdapter.getItem(position).getSerPrice();
            refreshTotalView(total);
        });
        // initData runs only after mAdapter exists, because the loaded list is fed into it.
        initData();
    }

    @Override
    protected void initData() {
        super.initData();
        payApiImpl = new PayApiImpl(this);
        // payApiImpl has to be created first, because loadCat uses it.
        loadCat();
        mIWXAPI = WXAPIFactory.createWXAPI(this,"YOUR_WECHAT_APP_ID", false);//创建微信接口
    }

    // 准备去支付
    private void prepareToPay(){
        // Alipay is chosen if both boxes are checked; if neither is, no request is sent.
        if (alipayCheck.isChecked()){
            payPlatform = ALIPAY_TYPE;
            obtainToPayForAlipay();
        }else if (weChatCheck.isChecked()){
            payPlatform = 1;
            obtainToPayForWechat();
        }
    }


    /**
     * 初始化页面
     * @param list
     */
    private void refreshView(ServiceInfoBeanList list){
        if (list == null){
            return;
        }

        // The balance is shown even when the package list is empty. The grid, the channel
        // visibility and the total are updated only when there is at least one package.
        catTotalTv.setText(list.getCatCurrencyNum()+"");
        List<ServiceInfoBean> serviceInfoBeanList = list.getServiceInfoBeanList();
        if (ArrayUtil.isEmpty(serviceInfoBeanList)){
            return;
        }

        // The first package is preselected so that serType and total are valid before any tap.
        serviceInfoBeanList.get(0).setSelected(true);
        serType = serviceInfoBeanList.get(0).getSerType();
        mAdapter.setNewData(serviceInfoBeanList);
        refreshPayView(list.getPayPlatform());

        total = serviceInfoBeanList.get(0).getSerPrice();
        refreshTotalView(total);

    }

    /**
     * 刷新消费信息
     * @param sumPay
     */
    private void refreshTotalView(float sumPay){
        // sumPay is joined as a float, so a price of 30 shows as "30.0" in both texts.
        totalPayTv.setText(String.format(getString(R.string.pay_cat), sumPay + ""));
        sur.setText("支付￥"+sumPay);
    }

    /**
     * 刷新支付方式
     * @param payBean
     */
    private void refreshPayView(PayPlatform payBean){
        if (payBean == null){
            return;
        }
        // A channel and its divider are hidden when its flag is anything but 1. The check box
        // state is not changed, so a hidden box that is checked still decides the channel in
        // prepareToPay.
        if (payBean.getCanUseAlipay() != 1){ // 1可用
            alipayView.setVisibility(View.GONE);
            line1.setVisibility(View.GONE);
        }

        if (payBean.getCanUseWechat() != 1){
            wechatView.setVisibility(View.GONE);
            line2.setVisibility(View.GONE);
        }
    }


    /**
     * 获取猫币数量
     */
    private void loadCat(){
        // Only an ok response reaches refreshView. Errors and non-ok responses just close the
        // progress dialog and leave the screen unfilled.
        Subscription allCatSubscription = payApiImpl.getCatCurrencyList(InfoUtil.getToken(), 0,
                new BaseSubscriber<BaseResponse<ServiceInfoBeanList, Object>>(this) {
                    @Override
                    public void onError(ExceptionHandle.ResponseThrowable e) {
                        closeProgressDialog();
                    }

                    @Override
                    public void onNext(BaseResponse<ServiceInfoBeanList, Object> baseResponse) {
                        super.onNext(baseResponse);
                        closeProgressDialog();
                        if (baseResponse.isOk()) {
                            refreshView(baseResponse.getData());
                        }
                    }
                });
        // A null subscription means no request started, so no dialog is opened that nothing would
        // close.
        if (allCatSubscription != null) {
            showProgressDialog(this, false);
            loadData(allCatSubscription);
        }
    }

    // 进行付款
    private void obtainToPayForAlipay(){
        String appVersion=PhoneUtil.getAppVersion(getApplicationContext());
        Log.d("QQQQQ", serType +",payPlatform:"+payPlatform +",appVersion:"+appVersion);
        // This goes through the static aliprepay, not the payApiImpl instance. An ok response with
        // channel 0 and data sends the prepay string to alipay. Any other ok response shows a
        // success toast and closes the screen without the success page. A non-ok response shows
        // the server message.
        Subscription subscription = PayApiImpl.aliprepay(InfoUtil.getToken(),
                serType,
                payPlatform,
                null,
                null,
                PhoneUtil.getAppVersion(getApplicationContext()),
                new BaseSubscriber<BaseResponse<AliPrePayInfo, Object>>(this) {
                    @Override
                    public void onError(ExceptionHandle.ResponseThrowable e) {
                        closeProgressDialog();
                        ToastUtils.shortToast(RechargeActivity.this,"支付异常");
                    }

                    @Override
                    public void onNext(BaseResponse<AliPrePayInfo, Object> baseResponse) {
                        super.onNext(baseResponse);
                        closeProgressDialog();
                        if (baseResponse.isOk()){
                            if(payPlatform == 0 && baseResponse.getData()!=null) {
                                alipay(baseResponse.getData().getPrePayBean());
                            } else {
                                ToastUtils.shortToast(RechargeActivity.this, "支付成功");
                                finish();
                            }
                        }else{
                            ToastUtils.shortToast(RechargeActivity.this,baseResponse.getMsg()+"");
                        }
                    }
                });
        if (subscription != null) {
            showProgressDialog(this, false);
            loadData(subscription);
        }
    }



    /**
     * payV2 blocks until the Alipay flow ends, so it runs on a new thread. Its result map is
     * posted to mHandler as what=0 so that it is handled on the main thread.
     */
    public void alipay(final String orderInfo) {
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(this);
            Map<String, String> result = alipay.payV2(orderInfo, true);

            Message msg = new Message();
            msg.what = 0;
            msg.obj = result;
            mHandler.sendMessage(msg);
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    //微信预支付
    private void obtainToPayForWechat() {
        String appVersion=PhoneUtil.getAppVersion(getApplicationContext());
        Log.d("QQQQQ", serType +",payPlatform:"+payPlatform +",appVersion:"+appVersion);
        // This uses the payApiImpl instance. Only an ok response with data opens WeChat;
        // everything else shows the server message. The payment outcome is not known here and
        // arrives later as a PayEvent.
        Subscription subscription = payApiImpl.pay(InfoUtil.getToken(),
                serType,
                payPlatform,
                null,
                null,
                PhoneUtil.getAppVersion(getApplicationContext()),
                new BaseSubscriber<BaseResponse<PrePayInfo, Object>>(this) {
                    @Override
                    public void onError(ExceptionHandle.ResponseThrowable e) {
                        closeProgressDialog();
                        ToastUtils.shortToast(RechargeActivity.this,"支付异常");
                    }

                    @Override
                    public void onNext(BaseResponse<PrePayInfo, Object> baseResponse) {
                        super.onNext(baseResponse);
                        closeProgressDialog();
                        if (baseResponse.isOk() && baseResponse.getData() != null){
                            PrePayInfo bean = baseResponse.getData();
                            payForWeChat(bean.getPrePayBean());
                        }else{
                            ToastUtils.shortToast(RechargeActivity.this,baseResponse.getMsg()+"");
                        }
                    }
                });
        if (subscription != null) {
            showProgressDialog(this, false);
            loadData(subscription);
        }
    }

    /**
     * Copies the server's prepay fields one to one into the SDK request; extData tags which screen
     * started the payment. sendReq only hands the request over and does not report the payment
     * result.
     */
    private void payForWeChat(PrePayBean bean){
        PayReq req = new PayReq();
        req.appId = bean.getAppId();
        req.partnerId = bean.getMchId();
        req.prepayId = bean.getPrepayId();
        req.nonceStr = bean.getNonceStr();
        req.timeStamp = bean.getTimeStamp();
        req.packageValue = bean.getPackageName();
        req.sign = bean.getPaySign();
        req.extData= "RechargeActivity";
        mIWXAPI.sendReq(req);
    }

    /**
     * WeChat results reach this screen as PayEvent posts. Only successful ones open the success
     * page; failed ones are ignored here.
     */
    @Subscribe
    public  void onEventMainThread(PayEvent event){
        if(event.isOk()) {
            sucessJump();
        }
    }

    /**
     * Both payment paths end here. total is passed under the key "money", which
     * RechargeSucessActivity reads, and this screen stays open underneath.
     */
    private void sucessJump(){
        Bundle bundle = new Bundle();
        bundle.putFloat("money", total);
        ActivityUtil.startActivityWithBundle(this, RechargeSucessActivity.class,bundle);
    }

}
