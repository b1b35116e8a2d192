/*
 * Bottom-anchored payment sheet that charges one order through Alipay, WeChat Pay or the in-app
 * cat-coin balance, using a CheckAuthBean supplied in its arguments. initData reads the arguments,
 * shows the amount and the balance, and hides any method the PayPlatform disallows, while the
 * checkbox listeners and container clicks keep one method checked at a time. The pay button routes
 * by the checked box: Alipay and balance both call the aliprepay endpoint, then Alipay runs
 * PayTask on a worker thread and reports back through mHandler. WeChat calls the pay endpoint and
 * passes a PayReq to the WeChat SDK, and success is posted as a PayEvent on EventBus in a form
 * chosen by the host activity type.
 */
package com.lorleria.catstreet.weight.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alipay.sdk.app.PayTask;
import com.lorleria.catstreet.R;
import com.lorleria.catstreet.bean.PayResult;
import com.lorleria.catstreet.bean.pay.AliPrePayInfo;
import com.lorleria.catstreet.bean.pay.CheckAuthBean;
import com.lorleria.catstreet.bean.pay.PayPlatform;
import com.lorleria.catstreet.bean.pay.PrePayBean;
import com.lorleria.catstreet.bean.pay.PrePayInfo;
import com.lorleria.catstreet.event.PayEvent;
import com.lorleria.catstreet.httpservice.impl.PayApiImpl;
import com.lorleria.catstreet.httpservice.net.BaseResponse;
import com.lorleria.catstreet.httpservice.net.BaseSubscriber;
import com.lorleria.catstreet.httpservice.net.ExceptionHandle;
import com.lorleria.catstreet.ui.activity.ShowPictureActivity;
import com.lorleria.catstreet.ui.activity.newactivity.home.UserDetailTwoActivity;
import com.lorleria.catstreet.ui.activity.radio.PushDynamicActivity;
import com.lorleria.catstreet.ui.activity.radio.PushRadioActivity;
import com.lorleria.catstreet.ui.activity.street.UserDetailActivity;
import com.lorleria.catstreet.util.InfoUtil;
import com.lorleria.catstreet.util.PhoneUtil;
import com.lorleria.catstreet.util.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PayDialog extends DialogFragment {
    private View rootView;
    private Unbinder mUnbinder;
    @BindView(R.id.btn_pay)
    TextView btn_pay;//确定购买
    @BindView(R.id.alipay_check)
    CheckBox alipayCheck;
    @BindView(R.id.webchat_check)
    CheckBox webchatCheck;
    @BindView(R.id.balance_check)
    CheckBox balanceCheck;
    @BindView(R.id.balance_total)
    TextView balanceTotalTv;
    @BindView(R.id.alipay_container)
    View aliPayView;
    @BindView(R.id.line_alipay)
    View alipayLineView;
    @BindView(R.id.wetchat_container)
    View webChatView;
    @BindView(R.id.line_webchat)
    View webChatLineView;
    @BindView(R.id.balance_container)
    View balanceView;
    @BindView(R.id.line_balance)
    View balanceLineView;
    @BindView(R.id.pay_total)
    TextView payTotalTv;
    private Context mContext;
    /**
     * Inside this class it only seeds payType; the platform code that is actually sent comes from
     * payPlatform, set in prepareToPay.
     */
    private static final int ALIPAY_TYPE = 0;  //支付宝方式
    /**
     * Code sent with each prepay request and read back in the aliprepay callback: 0 Alipay, 1
     * WeChat, 2 cat-coin balance, assigned from the checkboxes just before the request.
     */
    private int payPlatform;   //支付平台
    /**
     * Copied from checkAuth in initData and passed unchanged to both payment endpoints.
     */
    private String serType;  //商品类型
    public int payType = ALIPAY_TYPE;  //默认支付方式
    private PayApiImpl payApiImpl;  //支付实现类
    private IWXAPI mIWXAPI;  //微信
    /**
     * Extra request data sent with both prepay calls; it stays null unless setExtData1 runs before
     * the pay button is pressed.
     */
    private String extData1;
    /**
     * Filled from whichever prepay response carried order data; nothing inside this class reads
     * it.
     */
    public String orderNo;  //订单号
    private CheckAuthBean checkAuth;  //支付参数
    /**
     * Value of the "activity" argument, forwarded to WeChat as PayReq.extData; null when the
     * argument is absent.
     */
    private String page;  //页面
    /**
     * Stays -1 unless the "operationType" argument is given; it is passed on inside the PayEvent
     * for some host activities.
     */
    private int operationType = -1;  //具体支付操作
    /**
     * The caller must attach arguments holding a "checkauth" parcelable, because initData
     * dismisses the dialog when it is missing.
     */
    public static PayDialog newInstance() {
        return new PayDialog();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        setStyle(STYLE_NO_TITLE, 0);
    }

    /**
     * onStart runs after the dialog window exists, so changing gravity here pins the sheet to the
     * bottom edge each time it is shown.
     */
    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        window.setAttributes(wlp);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dialog_pay, container, false);

        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Binding must come before initView and initData, because both of them use the bound views
        // right away.
        mUnbinder = ButterKnife.bind(this, rootView);
        mContext = getActivity();
        initView();
        initData();
        return rootView;
    }

    private void initData() {
        // Both API objects are created before the argument checks, so they exist even on the
        // early-dismiss paths.
        payApiImpl = new PayApiImpl(getActivity());
        // WeChat API handle that payForWeChat later uses to send the payment request.
        mIWXAPI = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID", false);
        Bundle arguments = getArguments();
        // With no arguments or no checkauth there is nothing to charge, so the dialog closes at
        // once and the views stay unfilled.
        if(arguments == null){
            dismiss();
            return;
        }
        checkAuth = (CheckAuthBean) arguments.getParcelable("checkauth");
        if(checkAuth == null){
            dismiss();
            return;
        }
        if(arguments.containsKey("activity")){
            page = arguments.getString("activity");
        }
        if(arguments.containsKey("operationType")){
            operationType = arguments.getInt("operationType");
        }
        // The amount is appended as-is after "￥ ", with no number formatting applied.
        payTotalTv.setText("￥ " + checkAuth.getPayMoney());
        serType = checkAuth.getSerType();
        // The cat-coin balance is turned into a string and inserted into the wallet_balance format
        // string.
        balanceTotalTv.setText(String.format(getString(R.string.wallet_balance), checkAuth.getCatCurrencyNum()+""));
        refreshPayView(checkAuth.getPayPlatform());
    }

    /**
     * 根据可支持的支付方式进行视图刷新
     */
    private void refreshPayView(PayPlatform platform){
        // A null platform leaves all three methods visible.
        if (platform == null)
            return;
        // Each flag must equal exactly 1 to keep its option; any other value, such as 0, hides
        // both the row and its divider line.
        if (platform.getCanUseAlipay() != 1){
            aliPayView.setVisibility(View.GONE);
            alipayLineView.setVisibility(View.GONE);
        }
        if (platform.getCanUseWechat() != 1){
            webChatView.setVisibility(View.GONE);
            webChatLineView.setVisibility(View.GONE);
        }
        if (platform.getCanUseCat() != 1){
            balanceView.setVisibility(View.GONE);
            balanceLineView.setVisibility(View.GONE);
        }
    }


    /**
     * Tapping a whole row acts like ticking its box: all boxes are cleared, then the chosen one is
     * checked, and the total switches between a yuan amount and a cat-coin count.
     */
    @OnClick({R.id.alipay_container, R.id.btn_pay, R.id.balance_container, R.id.wetchat_container})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.alipay_container: //支付宝
                setPayCheckState();
                alipayCheck.setChecked(true);
                payTotalTv.setText("￥ " + checkAuth.getPayMoney());
                break;
            case R.id.balance_container: //猫咪币支付
                setPayCheckState();
                balanceCheck.setChecked(true);
                payTotalTv.setText(checkAuth.getPayCat() + "猫咪币");
                break;
            case R.id.wetchat_container:  //微信支付
                setPayCheckState();
                webchatCheck.setChecked(true);
                payTotalTv.setText("￥ " + checkAuth.getPayMoney());
                break;
            // The pay button itself leaves the selection unchanged and only starts the payment.
            case R.id.btn_pay:
                prepareToPay();
                break;
        }
    }

    /**
     * Each listener acts only on isChecked true, so the false events caused by setPayCheckState
     * are ignored. Re-checking the same box inside its own listener does not notify again, because
     * CompoundButton suppresses nested notifications.
     */
    private void initView() {
        balanceCheck.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                setPayCheckState();
                balanceCheck.setChecked(true);
                payTotalTv.setText(checkAuth.getPayCat() + "猫咪币");
            }
        });

        alipayCheck.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                setPayCheckState();
                alipayCheck.setChecked(true);
                payTotalTv.setText("￥ " + checkAuth.getPayMoney());
            }
        });

        webchatCheck.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                setPayCheckState();
                webchatCheck.setChecked(true);
                payTotalTv.setText("￥ " + checkAuth.getPayMoney());
            }
        });
    }

    /**
     * This clears all three boxes, so every caller must re-check the chosen box afterwards.
     */
    private void setPayCheckState() {
        alipayCheck.setChecked(false);
        webchatCheck.setChecked(false);
        balanceCheck.setChecked(false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * mUnbinder is nulled after unbinding, so a second call skips it; after this the bound view
     * fields are null.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }


    /**
     * Checks run in a fixed order, Alipay then WeChat; if neither box is checked the balance path
     * is taken, even when its box is unchecked.
     */
    private void prepareToPay() {
        if(alipayCheck.isChecked()){
            //支付宝
            payPlatform = 0;
            obtainToPayForAlipay();
        }else if(webchatCheck.isChecked()){
            //微信
            payPlatform = 1;
            obtainToPayForWechat();
        }else {
            //猫咪币
            payPlatform = 2;
            // A balance payment first goes through a confirmation dialog.
            showDialog();
        }
    }

    /**
     * 弹框提醒
     */
    private void showDialog() {
        // Example: a cost of 50 against a balance of 30 shows the toast and stops; an equal cost
        // and balance is allowed to proceed.
        if(checkAuth.getPayCat() > checkAuth.getCatCurrencyNum()){
            ToastUtils.shortToast(getActivity(), "猫咪币余额不足，无法支付");
            return;
        }
        CommonDialog dialog;
        String content = "支付需要"+checkAuth.getPayCat() + "猫咪币，确定支付吗？";
        dialog = CommonDialog.newInstance("支付提醒", content, "取消", "确定");
        dialog.setCancelListener(view -> dialog.dismiss());
        dialog.setConfirmListener(view -> {
            //确认支付
            dialog.dismiss();
            // A balance payment reuses the aliprepay request with payPlatform 2, and the
            // callback's else branch treats the reply as a finished coin payment.
            obtainToPayForAlipay();
        });
        dialog.show(getActivity().getSupportFragmentManager(), "update");
    }


    private void obtainToPayForAlipay() {
        // Arguments are the user token, serType, the platform code, a null slot, extData1 and the
        // app version.
        payApiImpl.aliprepay(InfoUtil.getToken(), serType, payPlatform, null,extData1, PhoneUtil.getAppVersion(mContext), new BaseSubscriber<BaseResponse<AliPrePayInfo, Object>>(mContext) {
            @Override
            public void onError(ExceptionHandle.ResponseThrowable throwable) {
                ToastUtils.shortToast(mContext, "支付异常");
            }

            @Override
            public void onNext(BaseResponse<AliPrePayInfo, Object> baseResponse) {
                super.onNext(baseResponse);
                if (baseResponse.isOk()) {
                    // Only platform 0 with data hands an order string to alipay(); any other OK
                    // reply, including Alipay without data, counts as a completed payment.
                    if (payPlatform == 0 && baseResponse.getData() != null) {// 支付宝回调
                        orderNo = baseResponse.getData().getOrderNo();
                        alipay(baseResponse.getData().getPrePayBean());
                    } else {// 猫咪币支付成功
                        // Dynamic and radio hosts get a plain PayEvent, while user-detail and
                        // picture hosts also get operationType; any other host receives no event
                        // but still sees the toast and the dismiss.
                        if(getActivity() instanceof PushDynamicActivity){
                            EventBus.getDefault().post(new PayEvent(true));
                        }else if(getActivity() instanceof PushRadioActivity){
                            EventBus.getDefault().post(new PayEvent(true));
                        }else if(getActivity() instanceof UserDetailActivity){
                            EventBus.getDefault().post(new PayEvent(true, operationType));
                        }else if(getActivity() instanceof ShowPictureActivity){
                            EventBus.getDefault().post(new PayEvent(true, operationType));
                        }else if(getActivity() instanceof UserDetailTwoActivity ){
                            EventBus.getDefault().post(new PayEvent(true, operationType));
                        }
                        ToastUtils.shortToast(mContext, "支付成功");
                        dismiss();
                    }
                }else {
                    // Concatenating with "" turns a null message into the text "null".
                    ToastUtils.shortToast(mContext, baseResponse.getMsg()+"");
                }
            }
        });
    }

    /**
     * 支付宝支付
     *
     */
    public void alipay(final String orderInfo) {
        // 在后台线程中调起支付，结果通过 mHandler 回到主线程
        Runnable payRunnable = () -> {
            // payV2 blocks until the Alipay flow ends, which is why it runs on a separate thread;
            // true asks the SDK to show its loading UI.
            PayTask alipay = new PayTask(getActivity());
            Map<String, String> result = alipay.payV2(orderInfo, true);

            // The raw result map travels to mHandler as msg.obj, tagged with what 0.
            Message msg = new Message();
            msg.what = 0;
            msg.obj = result;
            mHandler.sendMessage(msg);
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the dialog, and
     * handleMessage runs there to show toasts and dismiss.
     */
    private Handler mHandler = new Handler() {
        @Override
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtils.shortToast(mContext, "支付完成");
                        if(getActivity() instanceof PushDynamicActivity){
                            EventBus.getDefault().post(new PayEvent(true));
                        }else if(getActivity() instanceof PushRadioActivity){
                            EventBus.getDefault().post(new PayEvent(true));
                        }else if(getActivity() instanceof UserDetailActivity){
                            EventBus.getDefault().post(new PayEvent(true, operationType));
                        }else if(getActivity() instanceof ShowPictureActivity){
                            EventBus.getDefault().post(new PayEvent(true, operationType));
                        }
                    } else {
                        ToastUtils.shortToast(mContext, "支付取消");
                    }
                    // The dialog closes on every Alipay outcome; any status other than the success
                    // code shows the cancel toast.
                    dismiss();
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * 微信支付操作
     */
    private void obtainToPayForWechat(){
        // Unlike the Alipay path, the dialog closes after every server reply, right after sending
        // the PayReq, so it does not wait for the WeChat result; an error reply only shows a
        // toast.
        payApiImpl.pay(InfoUtil.getToken(), serType, payPlatform, null,extData1, PhoneUtil.getAppVersion(mContext), new BaseSubscriber<BaseResponse<PrePayInfo, Object>>(mContext) {
            @Override
            public void onError(ExceptionHandle.ResponseThrowable throwable) {
                ToastUtils.shortToast(mContext, "支付异常");
            }

            @Override
            public void onNext(BaseResponse<PrePayInfo, Object> baseResponse) {
                super.onNext(baseResponse);
                if (baseResponse.isOk() && baseResponse.getData() != null) {
                    PrePayInfo prePayInfo = baseResponse.getData();
                    orderNo = prePayInfo.getOrderNo();
                    payForWeChat(prePayInfo.getPrePayBean());
                }else{
                    ToastUtils.shortToast(mContext, baseResponse.getMsg() + "");
                }
                dismiss();
            }
        });
    }

    /**
     * 拉起微信进行支付
     */
    private void payForWeChat(PrePayBean bean) {
        // Maps server fields to WeChat request fields: mchId to partnerId, packageName to
        // packageValue and paySign to sign.
        PayReq request = new PayReq();
        request.appId = bean.getAppId();
        request.partnerId = bean.getMchId();
        request.prepayId = bean.getPrepayId();
        request.nonceStr = bean.getNonceStr();
        request.timeStamp = bean.getTimeStamp();
        request.packageValue = bean.getPackageName();
        request.sign = bean.getPaySign();
        request.extData = page;
        mIWXAPI.sendReq(request);
    }

    /**
     * This must be called before the pay button is pressed, because both prepay requests read it
     * at call time.
     */
    public void setExtData1(String extData1){
        this.extData1 = extData1;
    }
}
