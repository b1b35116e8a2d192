/*
 * Shows the user's wallet: the currency total, the cat food count and the withdrawable amount,
 * loaded once from the pay API when the screen is created. onCreate finds the views first, then
 * wires the buttons and starts the load, because both the listeners and the response handler use
 * those views. The loaded Wallet is kept in a field and passed on to the withdrawal screen. The
 * other buttons open the recharge, exchange and bill screens, or close this one.
 */
package com.lorleria.catstreet.ui.activity.own;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.lorleria.catstreet.R;
import com.lorleria.catstreet.base.AppBaseActivity;
import com.lorleria.catstreet.bean.pay.Wallet;
import com.lorleria.catstreet.httpservice.impl.PayApiImpl;
import com.lorleria.catstreet.httpservice.net.BaseResponse;
import com.lorleria.catstreet.httpservice.net.BaseSubscriber;
import com.lorleria.catstreet.httpservice.net.ExceptionHandle;
import com.lorleria.catstreet.ui.activity.newactivity.duihuan.DuiHuanActivity;
import com.lorleria.catstreet.ui.activity.newactivity.duihuan.ZhangDanActivity;
import com.lorleria.catstreet.util.InfoUtil;

import rx.Subscription;

public class WalletActivity extends AppBaseActivity {

    private TextView yuetv;
    private Button walletquchongzhi;
    private TextView tixiantv;//可提现
    private Button walletqutixian;
    private Button walletquduihuan;
    private TextView walletquzhangdan;
    /**
     * Null until a load succeeds; a failed or non-ok response leaves it as it was.
     */
    private Wallet wallet;
    /**
     * Handle of the wallet request, handed to loadData.
     */
    private Subscription subscription;
    private PayApiImpl payApiImpl;
    private ImageView qianbaoTui;
    private TextView yuetvtwo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be found before initData attaches listeners to them and starts the load that
        // fills them.
        initViews();
        initData();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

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
        yuetv = (TextView) findViewById(R.id.yuetv);
        walletquchongzhi = (Button) findViewById(R.id.walletquchongzhi);
        tixiantv = (TextView) findViewById(R.id.tixiantv);
        walletqutixian = (Button) findViewById(R.id.walletqutixian);
        walletquduihuan = (Button) findViewById(R.id.walletquduihuan);
        walletquzhangdan = (TextView) findViewById(R.id.walletquzhangdan);
        qianbaoTui = (ImageView) findViewById(R.id.qianbao_tui);
        yuetvtwo = (TextView) findViewById(R.id.yuetvtwo);
    }

    @Override
    protected void initData() {
        // Created before loadWallet, which uses it.
        payApiImpl = new PayApiImpl(this);
        qianbaoTui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        walletquchongzhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WalletActivity.this, RechargeActivity.class);
                startActivity(intent);
            }
        });
        walletqutixian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WalletActivity.this, CashActivity.class);
                // The extra carries whatever the last successful load stored, or null if none has
                // arrived yet.
                intent.putExtra("wallet", wallet);
                startActivity(intent);
            }
        });
        walletquduihuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WalletActivity.this, DuiHuanActivity.class);
                startActivity(intent);
            }
        });
        walletquzhangdan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WalletActivity.this, ZhangDanActivity.class);
                startActivity(intent);
            }
        });
        // Started last, once payApiImpl exists and the views have their listeners.
        loadWallet();
    }

    //我的钱包
    private void loadWallet() {
        // The request uses the stored token; both callbacks close the progress dialog that is
        // opened below once the subscription is registered.
        subscription = payApiImpl.selectMyPurse(InfoUtil.getToken(), new BaseSubscriber<BaseResponse<Wallet, Object>>(this) {
            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                closeProgressDialog();
            }

            @Override
            public void onNext(BaseResponse<Wallet, Object> response) {
                super.onNext(response);
                closeProgressDialog();
                // On a non-ok response nothing is shown, and the labels keep their current text.
                if (response.isOk()) {
                    wallet = response.getData();
                    // Appending "" passes a String to setText, so a number is never taken as a
                    // string resource id.
                    yuetv.setText(wallet.getCurrencyTotal()+ "");
                    yuetvtwo.setText(wallet.getUserCatFood()+ "");
                    tixiantv.setText(wallet.getCurrencyCanGet() + "");
                }
            }
        });
        if (subscription != null) {
            loadData(subscription);
            // Shown only when a subscription was returned, so a null result leaves no dialog open
            // with nothing to close it.
            showProgressDialog(this, false);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallettwo;
    }

}
