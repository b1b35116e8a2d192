/*
 * Shows the user's invitation reward totals and the invited users, and lets the user withdraw
 * their balance. initData starts the totals query, and its subscriber parses the raw data as JSON
 * by hand into three string fields and a list of result beans, then fills three TextViews and the
 * adapter. The withdraw click needs withdrawableMoney from that query, so it returns early until a
 * response has been parsed. It then sends the amount through yuanToJiao to cashOutMoney, and a
 * failure with result "1005" opens a dialog that leads to BindAlipayActivity. Both subscriber
 * factories open a progress dialog as they are created, which their callbacks or a null
 * subscription later close.
 */
package com.lorleria.catstreet.ui.activity.newactivity.me;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.lorleria.catstreet.R;
import com.lorleria.catstreet.adapter.InviteMoneyAdapter;
import com.lorleria.catstreet.base.AppBaseActivity;
import com.lorleria.catstreet.bean.user.DepositEntity;
import com.lorleria.catstreet.bean.user.QueryInvitationMoneyEntry;
import com.lorleria.catstreet.dialog.CustomizeDialog;
import com.lorleria.catstreet.httpservice.impl.UserApiImpl;
import com.lorleria.catstreet.httpservice.net.BaseResponse;
import com.lorleria.catstreet.httpservice.net.BaseSubscriber;
import com.lorleria.catstreet.httpservice.net.ExceptionHandle;
import com.lorleria.catstreet.ui.activity.own.BindAlipayActivity;
import com.lorleria.catstreet.util.ActivityUtil;
import com.lorleria.catstreet.util.ArrayUtil;
import com.lorleria.catstreet.util.InfoUtil;
import com.lorleria.catstreet.util.LogUtils;
import com.lorleria.catstreet.util.ToastUtils;
import com.lorleria.catstreet.weight.view.SpaceItemDecoration;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;

public class QueryMoneyActivity extends AppBaseActivity {

    private RelativeLayout layoutBack;
    private TextView tvTitle;
    private RecyclerView query_recycler;
    private TextView query_people;
    private TextView query_money;
    private TextView query_deposit;
    private TextView query_money_deposit;
    private LinearLayout deposit_money_layout;

    private InviteMoneyAdapter mAdapter;
    private UserApiImpl userModel;

    /**
     * Each of the three string fields is filled by optString, which gives an empty string for a
     * missing key, so none stays null once a response has parsed.
     */
    private String invitationManSumMoney;
    private String invitationUserSum;
    private String withdrawableMoney;
    /**
     * Parsed from a hex string; passed to alibabaIcon to color the withdraw icon text.
     */
    private int WHITE_COLOR = Color.parseColor("#FFFFFF");



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData creates another UserApiImpl and assigns it over this one.
        userModel = new UserApiImpl(this);
        initViews();
        initData();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarView(R.id.status)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true,0.2f)
                .init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_query_money;
    }

    @Override
    protected void initViews() {
        layoutBack = findViewById(R.id.layout_back);
        tvTitle = findViewById(R.id.tv_title);
        query_people = findViewById(R.id.query_people);
        query_money = findViewById(R.id.query_money);
        query_deposit = findViewById(R.id.query_deposit);
        query_money_deposit = findViewById(R.id.query_money_deposit);
        query_recycler = findViewById(R.id.query_recycler);
        deposit_money_layout = findViewById(R.id.deposit_money_layout);
        // Applies the icon font and white color to the withdraw label before any data arrives.
        alibabaIcon(query_money_deposit, WHITE_COLOR);

        tvTitle.setText("我的奖励收益");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        query_recycler.setLayoutManager(layoutManager);
        // The decoration is added only when none is present, so calling initViews again does not
        // stack extra spacing.
        if (query_recycler.getItemDecorationCount() == 0x0) {
            query_recycler.addItemDecoration(new SpaceItemDecoration(100, (int) getResources().
                    getDimension(R.dimen.x5), 0x0, false));
        }
        // The adapter starts empty and is attached now; refreshData fills it later through
        // setNewData.
        mAdapter = new InviteMoneyAdapter(this);
        query_recycler.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        userModel = new UserApiImpl(this);

        // The subscriber is built as an argument, so its progress dialog is already showing here,
        // and a null subscription must close it.
        Subscription queryInvitationUserMoney = userModel.queryInvitationUserMoney(InfoUtil.getToken(),
                InfoUtil.getUserId(), queryInvitationUserMoneySubscriber());
        if (queryInvitationUserMoney == null) {
            closeProgressDialog();
        } else {
            loadData(queryInvitationUserMoney);
        }
        layoutBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //提取收益
        deposit_money_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stays null until the totals query has parsed, so a tap before then sends
                // nothing.
                if (withdrawableMoney == null) {
                    return;
                }
                // The amount is sent as a whole-jiao string; for example a balance of "5.6" is
                // sent as "56".
                Subscription subscription = userModel.cashOutMoney(InfoUtil.getUserId(), yuanToJiao(withdrawableMoney),
                        getDepositSubscriber());
                // getDepositSubscriber has already opened the progress dialog, so a request that
                // never starts must close it here.
                if (subscription == null) {
                    closeProgressDialog();
                    return;
                }
                loadData(subscription);
            }
        });

    }

    /**
     * Converts a yuan string to whole jiao, parsing with a dot as decimal separator. Example:
     * "12.34" becomes 123.4 and formats as "123". "0.25" becomes 2.5 and formats as "2" under the
     * formatter's default half-even rounding. If parsing fails, the input comes back unchanged.
     */
    private String yuanToJiao(String yuan){
        // Locale.US pins the decimal separator to a dot whatever the device locale is.
        NumberFormat nf = NumberFormat.getInstance(Locale.US);
        double jiao;
        try {
             jiao = nf.parse(yuan).doubleValue() * 10;
            // Grouping is turned off so that, for example, 1234.5 yuan formats as "12345" and not
            // "12,345".
            nf.setGroupingUsed(false);
            nf.setMaximumFractionDigits(0);
            return nf.format(jiao);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Reached only when parsing throws, for example on an empty string, which comes back
        // unchanged.
        return yuan;
    }



    /**
     * Calling this factory opens a blocking progress dialog right away, so it has to be paired
     * with a request or followed by closeProgressDialog.
     */
    private BaseSubscriber<BaseResponse<Object,Object>> queryInvitationUserMoneySubscriber(){
        showProgressDialog(this,false) ;
        return new BaseSubscriber<BaseResponse<Object,Object>>(getApplicationContext()) {
            @Override
            public void onNext(BaseResponse<Object, Object> objectBaseResponse) {
                super.onNext(objectBaseResponse);
                try {
                    // The response data object is turned back into text and parsed as a JSON
                    // object; fields are read by key rather than through the typed bean.
                    JSONObject jsonObject = new JSONObject(objectBaseResponse.getData().toString());
                    invitationUserSum = jsonObject.optString("invitationUserSum");
                    invitationManSumMoney = jsonObject.optString("invitationManSumMoney");
                    withdrawableMoney = jsonObject.optString("withdrawableMoney");

                    // getJSONArray throws when "result" is missing, which skips all the setText
                    // calls; the dialog is still closed below.
                    JSONArray jsonArray = jsonObject.getJSONArray("result");
                    int sumMoney;
                    int gender;
                    String nickName;
                    String headPath;
                    String userId;
                    List<QueryInvitationMoneyEntry.DataBean.ResultBean> mList = new ArrayList<>();
                    //数组长度来判断是否有被邀请人存在
                    if(jsonArray.length() > 0x0){
                        for (int i =0; i < jsonArray.length(); i++){
                            JSONObject result = jsonArray.optJSONObject(i);
                            // optInt gives 0 for a missing or non-numeric field.
                            sumMoney =  result.optInt("sumMoney");
                            gender = result.optInt("gender");
                            nickName = result.optString("nickName");
                            headPath = result.optString("headPath");
                            userId = result.optString("userId");
                            QueryInvitationMoneyEntry.DataBean.ResultBean bean =
                                    new QueryInvitationMoneyEntry.DataBean.ResultBean();
                            bean.setSumMoney(sumMoney);
                            bean.setGender(gender);
                            bean.setNickName(nickName);
                            bean.setHeadPath(headPath);
                            bean.setUserId(userId);
                            mList.add(bean);
                        }
                    }

                    LogUtils.i("result==invitationUserSum==",invitationUserSum);
                    LogUtils.i("result==invitationManSumMoney==",invitationManSumMoney);
                    LogUtils.i("result==withdrawableMoney==",withdrawableMoney);
                    // The count is parsed as a double and cut to an int, so "3.0" shows as "3".
                    query_people.setText("" + (int) Double.parseDouble(invitationUserSum));
                    query_money.setText("" + invitationManSumMoney);
                    query_deposit.setText(withdrawableMoney);
                    // An empty result list leaves the adapter's earlier rows in place.
                    refreshData(mList);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // The dialog closes after the parse attempt whether it succeeded or hit a
                // JSONException, and isOk is checked only after that.
                closeProgressDialog();
                if(!objectBaseResponse.isOk()){
                    ToastUtils.shortToast(getApplicationContext(),objectBaseResponse.getMsg());
                    return;
                }

            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                // A failed request shows the generic failure toast and then a long toast with the
                // exception text.
                LogUtils.i("==e=================","e == " + e.toString());
                closeProgressDialog();
                ToastUtils.shortToast(getApplicationContext(), R.string.http_request_fail);
                e.printStackTrace();
                ToastUtils.LongToast(getApplicationContext(),e.toString());
            }
        };
    }

    /**
     * When ArrayUtil.isEmpty reports the list empty, the method returns without calling
     * setNewData.
     */
    private void refreshData(List<QueryInvitationMoneyEntry.DataBean.ResultBean> datas){
        if(ArrayUtil.isEmpty(datas)){
            return;
        }

        mAdapter.setNewData(datas); 

    }

    /**
     * 提款返回数据，result 为 1005 时提示绑定支付宝
     */
    private BaseSubscriber<BaseResponse<DepositEntity,Object>> getDepositSubscriber(){
        // Like the totals subscriber, the progress dialog opens when this subscriber is built, not
        // when the request starts.
        showProgressDialog(this,false) ;
        return new BaseSubscriber<BaseResponse<DepositEntity,Object>>(getApplicationContext()) {
            @Override
            public void onNext(BaseResponse<DepositEntity, Object> objectBaseResponse) {
                super.onNext(objectBaseResponse);
                closeProgressDialog();
                if(objectBaseResponse.isOk()){
                    ToastUtils.shortToast(getApplicationContext(),objectBaseResponse.getMsg());
                }else{
                    // The result code is compared ignoring case; any other failure code just
                    // toasts the server message.
                    if(objectBaseResponse.getResult().equalsIgnoreCase("1005")){
                        showTipsDialog();
                    }else{
                        ToastUtils.shortToast(getApplicationContext(),objectBaseResponse.getMsg());
                    }
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                closeProgressDialog();
                ToastUtils.shortToast(getApplicationContext(), R.string.http_request_fail);
                e.printStackTrace();
                ToastUtils.LongToast(getApplicationContext(),e.toString());
            }


        };
    }

    /**
     * The buttons are looked up and wired in onShow, after showDialog has been given the layout
     * that holds dialog_cancel and dialog_bind.
     */
    private void showTipsDialog(){
       CustomizeDialog dialog = new CustomizeDialog(this, R.style.DialogUtilStyle);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                LinearLayout btn_cancel = (LinearLayout) dialog.findViewById(R.id.dialog_cancel);
                LinearLayout btn_submit = (LinearLayout) dialog.findViewById(R.id.dialog_bind);

                btn_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });

                btn_submit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The binding screen is opened while this activity stays open, and then
                        // the dialog is dismissed.
                        ActivityUtil.startActivityNoFinish(QueryMoneyActivity.this,BindAlipayActivity.class);

                        dialog.dismiss();
                    }
                });
            }
        });
        dialog.showDialog(R.layout.dialog_show_layout);
    }

    @Override
    public void alibabaIcon(TextView textView, int color) {
        Typeface iconFont = Typeface.createFromAsset(getResources().getAssets(), "iconfont.ttf");
        textView.setTypeface(iconFont);
        textView.setTextColor(color);
    }
}
