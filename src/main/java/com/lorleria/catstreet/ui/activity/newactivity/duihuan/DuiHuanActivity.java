/*
 * Shows the user's two wallet balances and sends an exchange request for an amount the user picks.
 * onPurse loads the wallet through payApi and stores currencyTotal and userCatFood, which feed
 * both the labels and the first amount option; it runs on creation, on each resume and after each
 * successful exchange. initData wires the controls by the value of InfoUtil.getSex(): "1" submits
 * through meApi.maoliang, "2" swaps two captions and submits through meApi.maobi, and any other
 * value leaves the amount buttons, the field's focus handling and the submit button without
 * listeners. Three preset buttons and the input field share four boolean fields, flag1 to flag4,
 * and the one set false marks the current choice, deciding both the highlight and the amount the
 * submit sends.
 */
package com.lorleria.catstreet.ui.activity.newactivity.duihuan;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.lorleria.catstreet.R;
import com.lorleria.catstreet.base.AppBaseActivity;
import com.lorleria.catstreet.bean.pay.Wallet;
import com.lorleria.catstreet.httpservice.impl.PayApiImpl;
import com.lorleria.catstreet.httpservice.net.BaseResponse;
import com.lorleria.catstreet.httpservice.net.BaseSubscriber;
import com.lorleria.catstreet.httpservice.net.ExceptionHandle;
import com.lorleria.catstreet.httpservice.newhttp.me.MeApiImpl;
import com.lorleria.catstreet.util.InfoUtil;
import com.lorleria.catstreet.util.ToastUtils;
import com.lorleria.catstreet.weight.view.newweight.StatusBarUtil;

/**
 * The context used throughout is inherited rather than declared here, and the getLayoutId and
 * initImmersionBar overrides below are hooks called from the base class.
 */
public class DuiHuanActivity extends AppBaseActivity {

    private RelativeLayout duihuanTui;
    private TextView duihuanZhangdan;
    private TextView duihuanMaomibiyuetv;
    private TextView duihuanMaomibiyue;
    private TextView duihuanMaoliangyuetv;
    private TextView duihuanMaoliangyue;
    private TextView duihuanOnetv;
    private TextView duihuanTwotv;
    private Button duihuanBtone;
    private Button duihuanBttwo;
    private Button duihuanBtthree;
    private EditText duihuanEt;
    private Button duihuanDuihuan;
    /**
     * Coin balance from the last successful onPurse; it stays 0 until then, so the first option in
     * onManDuiHuan sends 0 if it is submitted before the wallet has loaded.
     */
    private int currencyTotal;
    /**
     * Cat food balance kept as the server's string; it is null until onPurse succeeds, and the
     * first option in onWoManDuiHuan parses it at submit time.
     */
    private String userCatFood;
    private PayApiImpl payApi;
    /**
     * Selection state shared by all handlers: flag1 to flag3 stand for the three preset buttons
     * and flag4 for the typed field. All start true, meaning nothing is chosen, and every handler
     * leaves exactly one of them false.
     */
    private boolean flag1 = true;
    private boolean flag2 = true;
    private boolean flag3 = true;
    private boolean flag4 = true;
    /**
     * Last typed amount parsed in onWoManDuiHuan; shakyNewsEtint1 plays the same role for
     * onManDuiHuan.
     */
    private int shakyNewsEtint;
    private int shakyNewsEtint1;
    private MeApiImpl meApi;

    /**
     * initViews must run before initData, because initData attaches listeners to the views
     * initViews looks up. Since onResume always follows onCreate and initData also calls onPurse,
     * the wallet is requested twice when the screen first opens.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        initData();
        StatusBarUtil.immersive(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dui_huan;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).statusBarView(R.id.status)
                .statusBarColor(R.color.white)        //指定状态栏的颜色
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    protected void initViews() {
        duihuanTui = (RelativeLayout) findViewById(R.id.duihuan_tui);
        duihuanZhangdan = (TextView) findViewById(R.id.duihuan_zhangdan);
        duihuanMaomibiyuetv = (TextView) findViewById(R.id.duihuan_maomibiyuetv);
        duihuanMaomibiyue = (TextView) findViewById(R.id.duihuan_maomibiyue);
        duihuanMaoliangyuetv = (TextView) findViewById(R.id.duihuan_maoliangyuetv);
        duihuanMaoliangyue = (TextView) findViewById(R.id.duihuan_maoliangyue);
        duihuanOnetv = (TextView) findViewById(R.id.duihuan_onetv);
        duihuanTwotv = (TextView) findViewById(R.id.duihuan_twotv);
        duihuanBtone = (Button) findViewById(R.id.duihuan_btone);
        duihuanBttwo = (Button) findViewById(R.id.duihuan_bttwo);
        duihuanBtthree = (Button) findViewById(R.id.duihuan_btthree);
        duihuanEt = (EditText) findViewById(R.id.duihuan_et);
        duihuanDuihuan = (Button) findViewById(R.id.duihuan_duihuan);
    }

    /**
     * Reloading here means the labels and the balance used by the first option are fetched again
     * whenever the user comes back, for example from the bill screen.
     */
    @Override
    protected void onResume() {
        super.onResume();

        onPurse();
    }

    @Override
    protected void initData() {
        // Both API objects must exist before onPurse is called below and before any submit handler
        // can run.
        payApi = new PayApiImpl(context);
        meApi = new MeApiImpl(context);

        duihuanTui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        onPurse();
        duihuanZhangdan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the bill screen; the wallet is fetched again by onResume when the user
                // returns.
                Intent intent = new Intent(DuiHuanActivity.this, ZhangDanActivity.class);
                startActivity(intent);
            }
        });
        duihuanEt.getText().toString().trim();

        // The sex value chooses the exchange direction; only "1" and "2" get listeners, so for any
        // other value only the back and bill controls respond.
        String sex = InfoUtil.getSex();
        if (sex.equals("1")) {
            duihuanBtone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Marks the first preset, which sends the whole balance, as the choice; the
                    // submit methods test the flags in the order flag1 to flag4.
                    flag1 = false;
                    flag2 = true;
                    flag3 = true;
                    flag4 = true;

                    if (!flag1 && flag2 && flag3 && flag4) {
                        // Highlights the chosen button with the my_bianjiziliao background and the
                        // wallet color, and resets the other two buttons to the duihuan_bian
                        // background with black text.
                        duihuanBtone.setBackgroundResource(R.drawable.my_bianjiziliao);
                        duihuanBtone.setTextColor(context.getResources().getColor(R.color.wallet));
                        duihuanBttwo.setBackgroundResource(R.drawable.duihuan_bian);
                        duihuanBttwo.setTextColor(Color.BLACK);
                        duihuanBtthree.setBackgroundResource(R.drawable.duihuan_bian);
                        duihuanBtthree.setTextColor(Color.BLACK);

                        // Taking focus away from the field fires its focus listener with hasFocus
                        // false, which is ignored, so flag4 stays true and this preset remains the
                        // choice.
                        duihuanEt.clearFocus();
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(duihuanEt.getWindowToken(), 0); //强制隐藏键盘
                    }

                }
            });
            // Chooses the fixed 500 preset, with the same highlight pattern moved to the second
            // button.
            duihuanBttwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    flag1 = true;
                    flag2 = false;
                    flag3 = true;
                    flag4 = true;

                    if (flag1 && !flag2 && flag3 && flag4) {
                        duihuanBtone.setBackgroundResource(R.drawable.duihuan_bian);
                        duihuanBtone.setTextColor(Color.BLACK);
                        duihuanBttwo.setBackgroundResource(R.drawable.my_bianjiziliao);
                        duihuanBttwo.setTextColor(context.getResources().getColor(R.color.wallet));
                        duihuanBtthree.setBackgroundResource(R.drawable.duihuan_bian);
                        duihuanBtthree.setTextColor(Color.BLACK);
                        duihuanEt.clearFocus();
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(duihuanEt.getWindowToken(), 0); //强制隐藏键盘
                    }

                }
            });
            // Chooses the fixed 999 preset, highlighting the third button.
            duihuanBtthree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    flag1 = true;
                    flag2 = true;
                    flag3 = false;
                    flag4 = true;

                    if (flag1 && flag2 && !flag3 && flag4) {
                        duihuanBtone.setBackgroundResource(R.drawable.duihuan_bian);
                        duihuanBtone.setTextColor(Color.BLACK);
                        duihuanBttwo.setBackgroundResource(R.drawable.duihuan_bian);
                        duihuanBttwo.setTextColor(Color.BLACK);
                        duihuanBtthree.setBackgroundResource(R.drawable.my_bianjiziliao);
                        duihuanBtthree.setTextColor(context.getResources().getColor(R.color.wallet));
                        duihuanEt.clearFocus();
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(duihuanEt.getWindowToken(), 0); //强制隐藏键盘
                    }

                }
            });
            // Tapping into the field switches to a typed amount: flag4 becomes false and all three
            // buttons go back to the plain style, with no highlight for the field itself.
            duihuanEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // Only gaining focus changes the choice; if losing focus also reset the flags,
                    // the clearFocus call in each button handler would undo the button that was
                    // just picked.
                    if (hasFocus) {
                        flag1 = true;
                        flag2 = true;
                        flag3 = true;
                        flag4 = false;
                        if (flag1 && flag2 && flag3 && !flag4) {
                            duihuanBtone.setBackgroundResource(R.drawable.duihuan_bian);
                            duihuanBtone.setTextColor(Color.BLACK);
                            duihuanBttwo.setBackgroundResource(R.drawable.duihuan_bian);
                            duihuanBttwo.setTextColor(Color.BLACK);
                            duihuanBtthree.setBackgroundResource(R.drawable.duihuan_bian);
                            duihuanBtthree.setTextColor(Color.BLACK);
                        }
                    }

                }
            });

            // In this branch the submit goes through onManDuiHuan and therefore meApi.maoliang.
            duihuanDuihuan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onManDuiHuan();
                }
            });
        } else if (sex.equals("2")) {
            // Only the captions differ from the "1" branch; the selection handlers below repeat
            // the same flag and highlight rules.
            duihuanOnetv.setText("兑换猫咪币");
            duihuanTwotv.setText("兑换比例为1:1,兑换后可提现");

            // First preset for this branch, with the same flag and highlight pattern as above.
            duihuanBtone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    flag1 = false;
                    flag2 = true;
                    flag3 = true;
                    flag4 = true;

                    if (!flag1 && flag2 && flag3 && flag4) {
                        duihuanBtone.setBackgroundResource(R.drawable.my_bianjiziliao);
                        duihuanBtone.setTextColor(context.getResources().getColor(R.color.wallet));
                        duihuanBttwo.setBackgroundResource(R.drawable.duihuan_bian);
                        duihuanBttwo.setTextColor(Color.BLACK);
                        duihuanBtthree.setBackgroundResource(R.drawable.duihuan_bian);
                        duihuanBtthree.setTextColor(Color.BLACK);
                        duihuanEt.clearFocus();
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(duihuanEt.getWindowToken(), 0); //强制隐藏键盘
                    }

                }
            });
            duihuanBttwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    flag1 = true;
                    flag2 = false;
                    flag3 = true;
                    flag4 = true;

                    if (flag1 && !flag2 && flag3 && flag4) {
                        duihuanBtone.setBackgroundResource(R.drawable.duihuan_bian);
                        duihuanBtone.setTextColor(Color.BLACK);
                        duihuanBttwo.setBackgroundResource(R.drawable.my_bianjiziliao);
                        duihuanBttwo.setTextColor(context.getResources().getColor(R.color.wallet));
                        duihuanBtthree.setBackgroundResource(R.drawable.duihuan_bian);
                        duihuanBtthree.setTextColor(Color.BLACK);
                        duihuanEt.clearFocus();
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(duihuanEt.getWindowToken(), 0); //强制隐藏键盘
                    }

                }
            });
            duihuanBtthree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    flag1 = true;
                    flag2 = true;
                    flag3 = false;
                    flag4 = true;

                    if (flag1 && flag2 && !flag3 && flag4) {
                        duihuanBtone.setBackgroundResource(R.drawable.duihuan_bian);
                        duihuanBtone.setTextColor(Color.BLACK);
                        duihuanBttwo.setBackgroundResource(R.drawable.duihuan_bian);
                        duihuanBttwo.setTextColor(Color.BLACK);
                        duihuanBtthree.setBackgroundResource(R.drawable.my_bianjiziliao);
                        duihuanBtthree.setTextColor(context.getResources().getColor(R.color.wallet));
                        duihuanEt.clearFocus();
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(duihuanEt.getWindowToken(), 0); //强制隐藏键盘
                    }

                }
            });
            // Same focus rule as the "1" branch: only gaining focus selects the typed amount.
            duihuanEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        flag1 = true;
                        flag2 = true;
                        flag3 = true;
                        flag4 = false;
                        if (flag1 && flag2 && flag3 && !flag4) {
                            duihuanBtone.setBackgroundResource(R.drawable.duihuan_bian);
                            duihuanBtone.setTextColor(Color.BLACK);
                            duihuanBttwo.setBackgroundResource(R.drawable.duihuan_bian);
                            duihuanBttwo.setTextColor(Color.BLACK);
                            duihuanBtthree.setBackgroundResource(R.drawable.duihuan_bian);
                            duihuanBtthree.setTextColor(Color.BLACK);
                        }
                    }

                }
            });

            // In this branch the submit goes through onWoManDuiHuan and therefore meApi.maobi.
            duihuanDuihuan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onWoManDuiHuan();
                }
            });


        }


    }

    /**
     * Fetches the wallet with the stored token. Only an ok response overwrites the two balances
     * and their labels; a response that is not ok changes nothing, and an error is only logged, so
     * the previous values, or the defaults 0 and null, stay in place.
     */
    private void onPurse() {
        payApi.selectMyPurse(InfoUtil.getToken(), new BaseSubscriber<BaseResponse<Wallet, Object>>() {
            @Override
            public void onError(ExceptionHandle.ResponseThrowable error) {
                Log.d("QQQQQ", error.getMessage());
            }

            @Override
            public void onNext(BaseResponse<Wallet, Object> data) {
                super.onNext(data);
                super.onNext(data);
                if (data.isOk()) {
                    Wallet resData = data.getData();


                    // These two fields drive the first preset later: currencyTotal is sent by
                    // onManDuiHuan and userCatFood is parsed by onWoManDuiHuan.
                    currencyTotal = resData.getCurrencyTotal();
                    userCatFood = resData.getUserCatFood();

                    // Appending "" turns the int into text; passing a bare int to setText would be
                    // read as a string resource id.
                    duihuanMaomibiyue.setText(currencyTotal + "");
                    duihuanMaoliangyue.setText(userCatFood);


                }
            }
        });
    }

    //女人兑换
    private void onWoManDuiHuan() {

        // Branches are tried in order flag1, flag2, flag3, flag4, and the first false flag decides
        // the amount. Every selection handler sets exactly one flag false, so exactly one branch
        // applies after any choice. Before any choice all four are true, so the last branch asks
        // for an amount.
        if (!flag1) {


            // Integer.valueOf throws NumberFormatException for null as well as for text such as
            // "12.5", so before the wallet has loaded this option returns quietly without a toast.
            int intValue;
            try {
                intValue = Integer.valueOf(userCatFood);
            } catch (NumberFormatException e) {
                return;
            }
            // Sends the whole cat food balance, for example "300" becomes 300. On an ok response
            // the server message is shown and onPurse refreshes both balances; otherwise only the
            // message is shown, and a network error is only logged.
            meApi.maobi(InfoUtil.getToken(), intValue, new BaseSubscriber<BaseResponse<Object, Object>>() {
                @Override
                public void onError(ExceptionHandle.ResponseThrowable error) {
                    Log.d("QQQQQ", error.getMessage());

                }

                @Override
                public void onNext(BaseResponse<Object, Object> data) {
                    super.onNext(data);
                    if (data.isOk()) {
                        ToastUtils.shortToast(context, data.getMsg());
                        onPurse();
                        //成功更新服务的币和粮
                    } else {
                        ToastUtils.shortToast(context, data.getMsg());
                    }
                }
            });

        } else if (!flag2) {
            // Second preset: a fixed 500, with the same response handling as the first option.
            meApi.maobi(InfoUtil.getToken(), 500, new BaseSubscriber<BaseResponse<Object, Object>>() {
                @Override
                public void onError(ExceptionHandle.ResponseThrowable error) {
                    Log.d("QQQQQ", error.getMessage());

                }

                @Override
                public void onNext(BaseResponse<Object, Object> data) {
                    super.onNext(data);
                    if (data.isOk()) {
                        ToastUtils.shortToast(context, data.getMsg());
                        onPurse();
                        //成功更新服务的币和粮
                    } else {
                        ToastUtils.shortToast(context, data.getMsg());
                    }
                }
            });
        } else if (!flag3) {
            // Third preset: a fixed 999, handled the same way.
            meApi.maobi(InfoUtil.getToken(), 999, new BaseSubscriber<BaseResponse<Object, Object>>() {
                @Override
                public void onError(ExceptionHandle.ResponseThrowable error) {
                    Log.d("QQQQQ", error.getMessage());

                }

                @Override
                public void onNext(BaseResponse<Object, Object> data) {
                    super.onNext(data);
                    if (data.isOk()) {
                        ToastUtils.shortToast(context, data.getMsg());
                        onPurse();
                        //成功更新服务的币和粮
                    } else {
                        ToastUtils.shortToast(context, data.getMsg());
                    }
                }
            });
        } else if (!flag4) {
            // An empty or blank field, or text that is not a valid int, asks for an amount.
            if (duihuanEt.getText().toString().trim().length() != 0) {
                try {
                    // The trimmed text is parsed here, so "  250 " gives 250, while "abc", "2.5"
                    // or a value outside int range such as "3000000000" throws and shows the
                    // amount prompt. Zero and negative input such as "-5" still parses and is
                    // passed on.
                    shakyNewsEtint = Integer.parseInt(duihuanEt.getText().toString().trim());
                } catch (NumberFormatException e) {
                    ToastUtils.shortToast(context, "请输入兑换金额");
                    return;
                }
                // Sends the typed amount, refreshing the wallet on an ok response just as the
                // presets do.
                meApi.maobi(InfoUtil.getToken(), shakyNewsEtint, new BaseSubscriber<BaseResponse<Object, Object>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponseThrowable error) {
                        Log.d("QQQQQ", error.getMessage());

                    }

                    @Override
                    public void onNext(BaseResponse<Object, Object> data) {
                        super.onNext(data);
                        if (data.isOk()) {
                            ToastUtils.shortToast(context, data.getMsg());
                            onPurse();
                            //成功更新服务的币和粮
                        } else {
                            ToastUtils.shortToast(context, data.getMsg());
                        }
                    }
                });
            } else {
                ToastUtils.shortToast(context, "请输入兑换金额");
            }


        } else {
            ToastUtils.shortToast(context, "请选择兑换金额");
        }
    }

    /**
     * Same flow as onWoManDuiHuan but through meApi.maoliang. Its first option sends the int
     * currencyTotal directly, so there is no parse step and no silent return, and it sends 0 if
     * the wallet has not loaded yet.
     */
    private void onManDuiHuan() {
        // Same selection rule as onWoManDuiHuan: the first false flag among flag1 to flag4 picks
        // the amount. Before any choice all four are true, so the last branch asks for an amount.
        if (!flag1) {
            // Because onPurse runs again after an ok response, a second submit of this option uses
            // the refreshed currencyTotal rather than the old one.
            meApi.maoliang(InfoUtil.getToken(), currencyTotal, new BaseSubscriber<BaseResponse<Object, Object>>() {
                @Override
                public void onError(ExceptionHandle.ResponseThrowable error) {
                    Log.d("QQQQ", error.getMessage());
                }

                @Override
                public void onNext(BaseResponse<Object, Object> data) {
                    super.onNext(data);
                    if (data.isOk()) {
                        ToastUtils.shortToast(context, data.getMsg());
                        //成功更新服务的币和粮
                        onPurse();
                    } else {
                        ToastUtils.shortToast(context, data.getMsg());
                    }
                }
            });

        } else if (!flag2) {
            // Fixed 500 preset for the second button.
            meApi.maoliang(InfoUtil.getToken(), 500, new BaseSubscriber<BaseResponse<Object, Object>>() {
                @Override
                public void onError(ExceptionHandle.ResponseThrowable error) {
                    Log.d("QQQQ", error.getMessage());
                }

                @Override
                public void onNext(BaseResponse<Object, Object> data) {
                    super.onNext(data);
                    if (data.isOk()) {
                        ToastUtils.shortToast(context, data.getMsg());
                        //成功更新服务的币和粮
                        onPurse();
                    } else {
                        ToastUtils.shortToast(context, data.getMsg());
                    }
                }
            });
        } else if (!flag3) {
            // Fixed 999 preset for the third button.
            meApi.maoliang(InfoUtil.getToken(), 999, new BaseSubscriber<BaseResponse<Object, Object>>() {
                @Override
                public void onError(ExceptionHandle.ResponseThrowable error) {
                    Log.d("QQQQ", error.getMessage());
                }

                @Override
                public void onNext(BaseResponse<Object, Object> data) {
                    super.onNext(data);
                    if (data.isOk()) {
                        ToastUtils.shortToast(context, data.getMsg());
                        //成功更新服务的币和粮
                        onPurse();
                    } else {
                        ToastUtils.shortToast(context, data.getMsg());
                    }
                }
            });
        } else if (!flag4) {
            // Same input rule as the typed amount in onWoManDuiHuan: an empty or blank field, or
            // text that is not a valid int, asks for an amount.
            if (duihuanEt.getText().toString().trim().length() != 0) {
                try {
                    // Same parsing rules as the typed path in onWoManDuiHuan, with the result kept
                    // in shakyNewsEtint1 instead.
                    shakyNewsEtint1 = Integer.parseInt(duihuanEt.getText().toString().trim());
                } catch (NumberFormatException e) {
                    ToastUtils.shortToast(context, "请输入兑换金额");
                    return;
                }

                // Sends the typed amount; on an ok response the message is shown and the balances
                // are reloaded, otherwise only the message is shown.
                meApi.maoliang(InfoUtil.getToken(), shakyNewsEtint1, new BaseSubscriber<BaseResponse<Object, Object>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponseThrowable error) {
                        Log.d("QQQQ", error.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<Object, Object> data) {
                        super.onNext(data);
                        if (data.isOk()) {
                            ToastUtils.shortToast(context, data.getMsg());
                            //成功更新服务的币和粮
                            onPurse();
                        } else {
                            ToastUtils.shortToast(context, data.getMsg());
                        }
                    }
                });

            } else {
                ToastUtils.shortToast(context, "请输入兑换金额");
            }


        } else {
            // Reached only while all four flags are still true, that is, before any preset button
            // or the field has been chosen.
            ToastUtils.shortToast(context, "请选择兑换金额");
        }
    }

}
