/*
 * Runs the member purchase screen: it loads the purchasable plans and allowed payment methods,
 * lets the user pick one plan and one method, and starts the payment. Item clicks and check-box
 * changes store the chosen plan in serType, totalCat and total and rewrite the shown amount
 * through refreshTotalView. prepareToPay then branches by method: WeChat goes through the pay
 * request and the WeChat SDK, Alipay through aliprepay and a background PayTask whose result
 * returns via mHandler, and coin balance through aliprepay after a confirm dialog. Each successful
 * path refreshes member data and closes the screen.
 */
package com.lorleria.catstreet.ui.activity.own;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.github.siyamed.shapeimageview.mask.PorterShapeImageView;
import com.gyf.immersionbar.ImmersionBar;
import com.lorleria.catstreet.R;
import com.lorleria.catstreet.adapter.VipProductAdapter;
import com.lorleria.catstreet.base.AppBaseActivity;
import com.lorleria.catstreet.bean.PayResult;
import com.lorleria.catstreet.bean.pay.AliPrePayInfo;
import com.lorleria.catstreet.bean.pay.PayPlatform;
import com.lorleria.catstreet.bean.pay.PrePayBean;
import com.lorleria.catstreet.bean.pay.PrePayInfo;
import com.lorleria.catstreet.bean.pay.ServiceInfoBean;
import com.lorleria.catstreet.bean.pay.ServiceInfoBeanList;
import com.lorleria.catstreet.callback.ResultCallback;
import com.lorleria.catstreet.event.PayEvent;
import com.lorleria.catstreet.httpservice.impl.PayApiImpl;
import com.lorleria.catstreet.httpservice.net.BaseResponse;
import com.lorleria.catstreet.httpservice.net.BaseSubscriber;
import com.lorleria.catstreet.httpservice.net.ExceptionHandle;
import com.lorleria.catstreet.ui.activity.newactivity.xin.VipGengduoActivity;
import com.lorleria.catstreet.util.ArrayUtil;
import com.lorleria.catstreet.util.DateTimeUtils;
import com.lorleria.catstreet.util.InfoUtil;
import com.lorleria.catstreet.util.PhoneUtil;
import com.lorleria.catstreet.util.ToastUtils;
import com.lorleria.catstreet.util.UrlUtil;
import com.lorleria.catstreet.weight.dialog.CommonDialog;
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
 * 购买会员
 */
public class VipActivity extends AppBaseActivity {
    @BindView(R.id.tv_title)
    TextView titleTv;
    @BindView(R.id.profile)
    PorterShapeImageView profileIv;
    @BindView(R.id.name)
    TextView nickNameTv;

    @BindView(R.id.vip_status)
    ImageView vipStatusIv;
    @BindView(R.id.vip_discount)
    TextView vipDiscountTv;
    @BindView(R.id.vip_renew)
    TextView vipRenewTv;

    @BindView(R.id.pay_total)
    TextView payTotalTv;

    @BindView(R.id.balance_total)
    TextView balanceTotalTv;

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.alipay_container)
    View aliPayView;
    @BindView(R.id.wetchat_container)
    View webChatView;
    @BindView(R.id.balance_container)
    View balanceView;
    @BindView(R.id.line_alipay)
    View alipayLineView;
    @BindView(R.id.line_webchat)
    View webChatLineView;
    @BindView(R.id.line_balance)
    View balanceLineView;

    @BindView(R.id.webchat_check)
    CheckBox webchatCheck;
    @BindView(R.id.alipay_check)
    CheckBox alipayCheck;
    @BindView(R.id.balance_check)
    CheckBox balanceCheck;

    /**
     * Value sent as payPlatform for Alipay; WeChat sends 1 and coin balance 2, and the aliprepay
     * response handler compares against this constant to pick its branch.
     */
    private static final int ALIPAY_TYPE = 0;

    private VipProductAdapter mAdapter;
    /**
     * Plan type sent to the server with each payment request; stays null until a plan is
     * recommended or clicked.
     */
    private String serType;
    /**
     * Price of the selected plan in coins, shown when paying by balance and quoted in the confirm
     * dialog.
     */
    private int totalCat;
    /**
     * Cash price of the selected plan, shown for Alipay and WeChat.
     */
    private float total;
    /**
     * Holds only the latest request; each load or pay call overwrites it.
     */
    private Subscription subscription;

    private IWXAPI mIWXAPI;
    private PayApiImpl payApiImpl;
    /**
     * Must be set before a pay request is sent, because the aliprepay response handler reads it to
     * tell Alipay from balance payment.
     */
    private int payPlatform;
    private Button vipBtqugengduo;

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
        super.initViews();
        StatusBarUtil.immersive(this);
        titleTv.setText("会员中心");
        initData();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        // Adding the spacing decoration only when none exists keeps gaps from doubling if views
        // are set up again.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new SpaceItemDecoration(100, (int) getResources().getDimension(R.dimen.x16), 0, false));
        }
        mAdapter = new VipProductAdapter(0, R.layout.item_user_product);
        recyclerView.setAdapter(mAdapter);
        // Makes the clicked plan the only selected one, copies its type and both prices into the
        // fields, then reprices the checked method; e.g. a plan with serCat 300 clicked while
        // balance is checked shows 300 in the coin format.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                mAdapter.getItem(i).setSelected(false);
            }
            mAdapter.getItem(position).setSelected(true);
            mAdapter.notifyDataSetChanged();
            serType = mAdapter.getItem(position).getSerType();
            totalCat = mAdapter.getItem(position).getSerCat();
            total = mAdapter.getItem(position).getSerPrice();
            refreshTotalView();
        });
        // Each box reacts only to becoming checked; unchecking needs no work, since the refresh
        // methods uncheck the others themselves.
        balanceCheck.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                refreashBalacnce();
            }
        });
        alipayCheck.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                refreshAlipay();
            }
        });
        webchatCheck.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                refreshWechat();
            }
        });

        // The plan request runs first; the member request below runs alongside it, and each closes
        // the progress dialog when it returns.
        loadVipProduct();

        mSwipeRefreshLayout.setOnRefreshListener(this::reLoadOwnData);
        showProgressDialog(context, false);
        obtainMember(new ResultCallback() {
            @Override
            public void successCallback(Object obj) {
                closeProgressDialog();
            }

            @Override
            public void errorCallback(Exception e) {
                // On failure the header is redrawn from the member info already held.
                closeProgressDialog();
                refreshView();
            }
        });

        // Opens VipGengduoActivity; this button is looked up directly instead of through a
        // binding.
        vipBtqugengduo = findViewById(R.id.vip_btqugengduo);
        vipBtqugengduo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, VipGengduoActivity.class);
                startActivity(intent);
            }
        });

    }

    /**
     * Like the two methods below, it unchecks all three boxes, checks one, and reprices, so at
     * most one method stays checked. Balance shows totalCat in the coin format and sets adapter
     * type 1, the others show total in the yuan format with type 0.
     */
    private void refreashBalacnce() {
        setPayCheckState();
        balanceCheck.setChecked(true);
        payTotalTv.setText(String.format(getString(R.string.cat), "" + totalCat));
        mAdapter.setType(1);
        mAdapter.notifyDataSetChanged();
    }

    private void refreshWechat() {
        setPayCheckState();
        webchatCheck.setChecked(true);
        mAdapter.setType(0);
        mAdapter.notifyDataSetChanged();
        // total is a float, so a price of 30 is shown as "30.0".
        payTotalTv.setText(String.format(getString(R.string.yuan), "" + total));
    }

    private void refreshAlipay() {
        setPayCheckState();
        alipayCheck.setChecked(true);
        mAdapter.setType(0);
        mAdapter.notifyDataSetChanged();
        payTotalTv.setText(String.format(getString(R.string.yuan), "" + total));
    }

    private void setPayCheckState() {
        alipayCheck.setChecked(false);
        webchatCheck.setChecked(false);
        balanceCheck.setChecked(false);
    }


    @Override
    protected void initData() {
        super.initData();
        mIWXAPI = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        payApiImpl = new PayApiImpl(this);
        refreshView();
    }

    /**
     * Acts only on successful payment events: member data is refreshed and the screen closes;
     * other events are ignored.
     */
    @Subscribe
    public void onEventMainThread(PayEvent event) {
        if (event.isOk()) {
            obtainMember();
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.alipay_container:
                refreshAlipay();
                break;
            case R.id.balance_container:
                refreashBalacnce();
                break;
            // The confirm button starts payment with whatever method is checked.
            case R.id.sure:
                prepareToPay();
                break;
            case R.id.wetchat_container:
                refreshWechat();
                break;
            default:
                break;
        }
    }

    /**
     * A swipe turns the indicator on already; the check turns it on only when it is still off.
     */
    private void reLoadOwnData() {
        if (!mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(true);
        }
        obtainMember(new ResultCallback() {
            @Override
            public void successCallback(Object obj) {
                mSwipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void errorCallback(Exception e) {
                mSwipeRefreshLayout.setRefreshing(false);
                refreshView();
            }
        });
    }

    /**
     * Draws the avatar, nickname and member badge from ownInfo; nothing changes while ownInfo is
     * null.
     */
    private void refreshView() {
        if (ownInfo != null) {
            Glide.with(this).load(UrlUtil.combUrl(ownInfo.getHeadPath())).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(profileIv);
            nickNameTv.setText(ownInfo.getNickName());
            //状态 1已成为会员
            if (ownInfo.getIsMember() == 1) {
                String time = DateTimeUtils.getStringByFormat(ownInfo.getMemberEndTime(), "yyyy-MM-dd");
                // Members whose gender is "2" get a different badge image from all others.
                if ("2".equals(ownInfo.getGender())) {
                    vipStatusIv.setImageResource(R.drawable.jiequ_icon_certification);
                } else {
                    vipStatusIv.setImageResource(R.drawable.diantai_icon_vip);
                }
            } else {
                // Non-members lose the badge, renew and discount views; nothing here makes them
                // visible again.
                vipStatusIv.setVisibility(View.GONE);
                vipRenewTv.setVisibility(View.GONE);
                vipDiscountTv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Hides the row and divider of each method whose flag is not 1 and unchecks its box, so a
     * hidden method cannot stay selected; a null platform leaves every row as it is.
     */
    private void refreshPayView(PayPlatform platform) {
        if (platform == null) {
            return;
        }
        if (platform.getCanUseAlipay() != 1) {
            aliPayView.setVisibility(View.GONE);
            alipayLineView.setVisibility(View.GONE);
            alipayCheck.setChecked(false);
        }
        if (platform.getCanUseWechat() != 1) {
            webChatView.setVisibility(View.GONE);
            webChatLineView.setVisibility(View.GONE);
            webchatCheck.setChecked(false);
        }
        if (platform.getCanUseCat() != 1) {
            balanceView.setVisibility(View.GONE);
            balanceLineView.setVisibility(View.GONE);
            balanceCheck.setChecked(false);
        }
        // Reprices for whichever box is still checked; if none is, the amount text keeps its old
        // value.
        refreshTotalView();
    }

    /**
     * Checked in the order Alipay, WeChat, balance; at most one is checked, so the order only
     * matters if that breaks.
     */
    private void refreshTotalView() {
        if (alipayCheck.isChecked()) {
            refreshAlipay();
        } else if (webchatCheck.isChecked()) {
            refreshWechat();
        } else if (balanceCheck.isChecked()) {
            refreashBalacnce();
        }
    }

    /**
     * Pre-selects the first plan marked recommended and copies its values into the fields; without
     * one, nothing is selected and the fields keep their old values. A null or empty list leaves
     * the adapter untouched.
     */
    private void setProductView(List<ServiceInfoBean> productBeans) {
        if (ArrayUtil.isEmpty(productBeans)) {
            return;
        }
        for (ServiceInfoBean bean : productBeans) {
            if (!"1".equals(bean.getIsRecommend())) {
                continue;
            }
            bean.setSelected(true);
            serType = bean.getSerType();
            totalCat = bean.getSerCat();
            total = bean.getSerPrice();
            break;
        }
        // The list is handed to the adapter after the selection flag is set, so the first drawing
        // already shows it.
        mAdapter.setNewData(productBeans);
    }

    /**
     * Fetches plans, allowed payment methods and coin balance in one request. Plans are applied
     * before refreshPayView so the price it shows belongs to the recommended plan.
     */
    private void loadVipProduct() {
        subscription = payApiImpl.getMemberPayList(InfoUtil.getToken(), new BaseSubscriber<BaseResponse<ServiceInfoBeanList, Object>>(VipActivity.this) {
            @Override
            public void onError(ExceptionHandle.ResponseThrowable ex) {
                closeProgressDialog();
                ToastUtils.shortToast(VipActivity.this, R.string.http_request_fail);
            }

            @Override
            public void onNext(BaseResponse<ServiceInfoBeanList, Object> response) {
                super.onNext(response);
                closeProgressDialog();
                // A failed response or missing data leaves the screen unchanged without any
                // message.
                if (response.isOk()) {
                    ServiceInfoBeanList serviceinfoBeans = response.getData();
                    if (serviceinfoBeans != null) {
                        setProductView(serviceinfoBeans.getServiceInfoBeanList());
                        refreshPayView(serviceinfoBeans.getPayPlatform());
                        balanceTotalTv.setText(String.format(getString(R.string.wallet_balance), "" + serviceinfoBeans.getCatCurrencyNum()));
                    }
                }
            }
        });
        // The progress dialog is shown and the request handed to loadData only when a subscription
        // was created.
        if (subscription != null) {
            showProgressDialog(this, true);
            loadData(subscription);
        }
    }

    /**
     * 支付前准备
     */
    private void prepareToPay() {
        // WeChat goes straight to its request; anything else, including no box checked, is treated
        // as balance payment and needs confirmation first.
        if (alipayCheck.isChecked()) {
            payPlatform = ALIPAY_TYPE;
            obtainToPayForAlipay();
        } else if (webchatCheck.isChecked()) {
            payPlatform = 1;
            obtainToPayForWechat();
        } else {
            payPlatform = 2;
            showDialog();
        }
    }

    /**
     * 钱包支付框
     */
    private void showDialog() {
        // The dialog quotes totalCat, the coin price of the selected plan.
        CommonDialog commonDialog = CommonDialog.newInstance("支付提醒", "支付需要" + totalCat + "猫咪币，确定支付吗？", "取消", "确定");
        commonDialog.setCancelListener(view -> commonDialog.dismiss());
        commonDialog.setConfirmListener(view -> {
            commonDialog.dismiss();
            // Balance payment reuses the aliprepay request; with payPlatform 2 its success branch
            // reports payment done directly instead of opening Alipay.
            obtainToPayForAlipay();
        });
        commonDialog.show(getSupportFragmentManager(), "update");
    }

    /**
     * 微信支付准备
     */
    private void obtainToPayForWechat() {
        // Requests WeChat prepay data for the selected plan; a success with data starts the WeChat
        // app, anything else shows the server's message.
        subscription = payApiImpl.pay(InfoUtil.getToken(), serType, payPlatform, null, null, PhoneUtil.getAppVersion(getApplicationContext()),
                new BaseSubscriber<BaseResponse<PrePayInfo, Object>>(this) {
                    @Override
                    public void onError(ExceptionHandle.ResponseThrowable ex) {
                        closeProgressDialog();
                        ToastUtils.shortToast(VipActivity.this, "支付异常");
                    }

                    @Override
                    public void onNext(BaseResponse<PrePayInfo, Object> response) {
                        super.onNext(response);
                        closeProgressDialog();
                        if (response.isOk() && response.getData() != null) {
                            PrePayInfo payInfo = response.getData();
                            payForWeChat(payInfo.getPrePayBean());
                        } else {
                            ToastUtils.shortToast(VipActivity.this, "" + response.getMsg());
                        }
                    }
                });
        if (subscription != null) {
            showProgressDialog(this, false);
            loadData(subscription);
        }
    }

    /**
     * 微信支付
     */
    private void payForWeChat(PrePayBean detail) {
        // Copies the server's prepay fields one to one into the WeChat PayReq; the result is not
        // read here, onEventMainThread reacts to a PayEvent.
        PayReq request = new PayReq();
        request.appId = detail.getAppId();
        request.partnerId = detail.getMchId();
        request.prepayId = detail.getPrepayId();
        request.nonceStr = detail.getNonceStr();
        request.timeStamp = detail.getTimeStamp();
        request.packageValue = detail.getPackageName();
        request.sign = detail.getPaySign();
        // Extra data is carried with the request and returned in WeChat's response.
        request.extData = "VipActivity";
        mIWXAPI.sendReq(request);
    }

    /**
     * 支付宝支付准备
     */
    private void obtainToPayForAlipay() {
        // Serves both Alipay (payPlatform 0) and balance (2), which is why the handler checks
        // payPlatform.
        subscription = payApiImpl.aliprepay(InfoUtil.getToken(), serType, payPlatform, null, null, PhoneUtil.getAppVersion(getApplicationContext()),
                new BaseSubscriber<BaseResponse<AliPrePayInfo, Object>>(this) {
                    @Override
                    public void onError(ExceptionHandle.ResponseThrowable ex) {
                        closeProgressDialog();
                        ToastUtils.shortToast(VipActivity.this, "支付异常");
                    }

                    @Override
                    public void onNext(BaseResponse<AliPrePayInfo, Object> response) {
                        super.onNext(response);
                        closeProgressDialog();
                        if (response.isOk()) {
                            // For Alipay, the order string from the response goes to the Alipay
                            // SDK; for balance, an ok response already means paid, so member data
                            // is refreshed and the screen closes.
                            if (payPlatform == ALIPAY_TYPE && response.getData() != null) {
                                AliPrePayInfo aliPrePayInfo = response.getData();
                                alipay(aliPrePayInfo.getPrePayBean());
                            } else {
                                ToastUtils.shortToast(VipActivity.this, "支付成功");
                                obtainMember();
                                finish();
                            }
                        } else {
                            ToastUtils.shortToast(VipActivity.this, "" + response.getMsg());
                        }
                    }
                });
        if (subscription != null) {
            showProgressDialog(this, false);
            loadData(subscription);
        }
    }

    /**
     * 支付宝支付
     */
    public void alipay(String orderInfo) {

        // payV2 blocks until the user finishes in Alipay, so it runs on a new thread and posts its
        // result map as message 0 to mHandler.
        Runnable payRunnable = () -> {
            // 在子线程中调用支付宝 payV2 同步接口，结果交给 mHandler 处理
            PayTask aliPay = new PayTask(VipActivity.this);
            Map<String, String> response = aliPay.payV2(orderInfo, true);
            Message message = new Message();
            message.what = 0;
            message.obj = response;
            mHandler.sendMessage(message);
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Created with the no-argument constructor at field setup, so it runs on the thread that
     * builds the activity, where the toast and finish are allowed.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // Only status "9000" counts as completion and leads to a member refresh and
                    // closing; any other status gets the cancel message.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtils.shortToast(VipActivity.this, "支付完成");
                        obtainMember();
                        finish();
                    } else {
                        ToastUtils.shortToast(VipActivity.this, "支付取消");
                    }
                    break;
            }
        }
    };

    /**
     * Layout used by the base class; its ids must match the bound views above.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip;
    }
}
