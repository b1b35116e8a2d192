/*
 * Shows the cat-food withdrawal screen: it loads the withdrawal tiers into a horizontal list, lets
 * the user pick one, and submits that tier after a confirmation dialog. initViews builds the list
 * and adapter, then calls initData, which starts the tier request and reads a wallet passed in the
 * intent extras to fill the balance and the Alipay account line. The selected tier is kept in
 * takeNum, which refreshData and the item click handler both update together with the shown total,
 * and cashMoney sends it. Withdrawal is offered only once an Alipay account line has text.
 */
package com.lorleria.catstreet.ui.activity.own;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lorleria.catstreet.R;
import com.lorleria.catstreet.adapter.CatAdapter;
import com.lorleria.catstreet.base.AppBaseActivity;
import com.lorleria.catstreet.bean.pay.TakeCurrency;
import com.lorleria.catstreet.bean.pay.TakeCurrencyList;
import com.lorleria.catstreet.bean.pay.Wallet;
import com.lorleria.catstreet.httpservice.impl.PayApiImpl;
import com.lorleria.catstreet.httpservice.net.BaseResponse;
import com.lorleria.catstreet.httpservice.net.BaseSubscriber;
import com.lorleria.catstreet.httpservice.net.ExceptionHandle;
import com.lorleria.catstreet.util.ActivityUtil;
import com.lorleria.catstreet.util.ArrayUtil;
import com.lorleria.catstreet.util.InfoUtil;
import com.lorleria.catstreet.util.ToastUtils;
import com.lorleria.catstreet.weight.dialog.CommonDialog;
import com.lorleria.catstreet.weight.view.SpaceItemDecoration;
import com.lorleria.catstreet.weight.view.newweight.StatusBarUtil;

import java.util.List;

import rx.Subscription;

public class CashActivity extends AppBaseActivity {
    @BindView(R.id.cat_total)
    TextView catTotalTv;
    /**
     * payApi serves only myQian; payApiImpl, created in initData, serves the tier list and the
     * withdrawal request.
     */
    private PayApiImpl payApi;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private CatAdapter mAdapter;

    @BindView(R.id.cash_total)
    TextView cashTotalTv;

    @BindView(R.id.alipay_acount)
    TextView alipayAcount;

    @BindView(R.id.tv_title)
    TextView titleTv;
    @BindView(R.id.cash_btn)
    TextView cashbtn;

    private PayApiImpl payApiImpl;
    private CommonDialog mDialog;
    /**
     * Tier count of the currently selected item, sent by cashMoney; it stays 0 until a list loads
     * or an item is tapped.
     */
    private int takeNum;

    private Wallet wallet;

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.cash_btn:
                // alipayAcount gets text only in initData, when the wallet carries a non-empty
                // account, so empty text means no account is bound.
                if (alipayAcount.length() > 0) {
                    showDialog();
                } else {
                    ToastUtils.LongToast(context, "请先绑定支付宝");
                }
                break;
            case R.id.bind_alipay:
                ActivityUtil.startActivityNoFinish(this, BindAlipayActivity.class);
                break;
        }
    }

    /**
     * Fetches the wallet and writes its currencyCanGet value into catTotalTv; errors are only
     * logged. initData also writes catTotalTv from the intent wallet, so whichever write happens
     * last is what stays on screen.
     */
    private void myQian(){
        payApi.selectMyPurse(InfoUtil.getToken(), new BaseSubscriber<BaseResponse<Wallet, Object>>() {

            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                Log.d("QQQQ",e.getMessage());
            }

            @Override
            public void onNext(BaseResponse<Wallet, Object> response) {
                super.onNext(response);
                if (response.isOk()) {
                    Wallet wallet = response.getData();
                    wallet.getCurrencyTotal();//余额
                    int num = wallet.getCurrencyCanGet();//可积分（猫粮）
                    wallet.getUserCatFood();//可提现猫粮
                    catTotalTv.setText(num+"");
                }
            }
        });
    }

    @Override
    protected void initViews() {
        super.initViews();
        payApi = new PayApiImpl(context);
        myQian();
        titleTv.setText(R.string.cash_out);
        StatusBarUtil.immersive(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        // The guard keeps repeated initViews calls from stacking a second spacing decoration.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new SpaceItemDecoration(100, (int) getResources().getDimension(R.dimen.x30), 0, false));
        }
        mAdapter = new CatAdapter(this);
        recyclerView.setAdapter(mAdapter);
        // Single selection: every item is cleared, the tapped one is marked, the whole list is
        // redrawn, and the total and takeNum are taken from the tapped tier.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                mAdapter.getItem(i).setSelect(false);
            }
            mAdapter.getItem(position).setSelect(true);
            mAdapter.notifyDataSetChanged();
            refreshTotal(mAdapter.getItem(position).getTcMoney());
            takeNum = mAdapter.getItem(position).getTcNum();
        });

        initData();
    }

    @Override
    protected void initData() {
        super.initData();
        payApiImpl = new PayApiImpl(this);
        loadCatData();
        Bundle bundle = getIntent().getExtras();
        if(bundle!=null) {
            // The wallet is read from the extras under the key "wallet"; with no extras or no
            // wallet, the balance and account lines keep their layout text.
            wallet = bundle.getParcelable("wallet");
            if(wallet!=null) {
                String name = wallet.getZfbNo();
                String personName=wallet.getZfbNoName();
                catTotalTv.setText(wallet.getCurrencyTotal()+"");
                if(!TextUtils.isEmpty(name)){
                    alipayAcount.setText(name+"（"+personName+"）");
                }
            }
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cash;
    }

    /**
     * An empty or null list returns early and leaves the adapter and takeNum as they were;
     * otherwise the first tier is preselected, so an amount exists before any tap.
     */
    private void refreshData(List<TakeCurrency> data) {
        if (ArrayUtil.isEmpty(data)) {
            return;
        }
        data.get(0).setSelect(true);
        takeNum = data.get(0).getTcNum();
        mAdapter.setNewData(data);
        refreshTotal(data.get(0).getTcMoney());
    }

    /**
     * The float is appended as text, so a tier of 10.0 shows the button as "提现￥10.0" and passes
     * "10.0" into the cash_total format string.
     */
    private void refreshTotal(float totalMoney) {
        cashTotalTv.setText(String.format(getString(R.string.cash_total), totalMoney+""));
        cashbtn.setText("提现￥" + totalMoney);
    }

    /**
     * The dialog is built once and reused; the isAdded check keeps it from being shown again while
     * it is still attached, which FragmentManager would reject.
     */
    private void showDialog() {
        if (mDialog == null) {
            mDialog =
                    CommonDialog.newInstance("确认提现", "提现申请提交后，最晚5个工作日到账。提现结果在钱包收支明细查询。", "取消", "确定");
            mDialog.setCancelListener(v -> mDialog.dismiss());
            // Confirm starts the withdrawal and then closes the dialog; the request keeps running
            // after the dialog is dismissed.
            mDialog.setConfirmListener(v -> {
                cashMoney();
                mDialog.dismiss();
            });
        }
        if (!mDialog.isAdded()) {
            mDialog.show(getSupportFragmentManager(), "");
        }
    }


    /**
     * 获取提现数据列表
     */
    private void loadCatData() {
        // The subscription goes to loadData only when one is returned; a failure shows a toast and
        // leaves the list unchanged.
        Subscription subscription = payApiImpl.getTakeCurrencyList(InfoUtil.getToken(), new BaseSubscriber<BaseResponse<TakeCurrencyList, Object>>(this) {
            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                ToastUtils.shortToast(CashActivity.this, "获取提现数据失败");
            }

            @Override
            public void onNext(BaseResponse<TakeCurrencyList, Object> response) {
                super.onNext(response);
                if (response.isOk()) {
                    TakeCurrencyList data = response.getData();
                    if (data != null) {
                        refreshData(data.getTakeCurrencyList());
                    }
                }
            }
        });
        if (subscription != null) loadData(subscription);
    }

    /**
     * 提现
     */
    private void cashMoney() {
        // Sends takeNum for the selected tier. The progress dialog is shown only when a
        // subscription exists, and both callbacks close it; the server message is toasted either
        // way, and the screen closes only on success.
        Subscription subscription = payApiImpl.getTakeCurrency(InfoUtil.getToken(), takeNum, new BaseSubscriber<BaseResponse<Object, Object>>(this) {
            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                closeProgressDialog();
                ToastUtils.shortToast(CashActivity.this, "提取失败");
            }

            @Override
            public void onNext(BaseResponse<Object, Object> response) {
                super.onNext(response);
                closeProgressDialog();
                ToastUtils.shortToast(CashActivity.this, response.getMsg() + "");
                if (response.isOk()) {
                    finish();
                }
            }
        });
        if (subscription != null) {
            showProgressDialog(this, false);
            loadData(subscription);
        }
    }
}
