/*
 * Runs a daily prize-draw screen. It first asks the server how many draws have been used, works
 * out how many remain, and then lets each tap of the start button request one draw. After each
 * draw it moves a highlight around eight slots until it stops on the slot the server picked. The
 * remaining count lives in ci: chou sets it, and it drops only after a successful draw. The
 * comma-joined raffle list is cached in shared preferences when the server sends it and is read
 * back on later visits. The spin is a Handler chain in startCj that shares index, stopIndex and
 * sudu, and all three are reset when the spin ends.
 */
package com.lorleria.catstreet.ui.activity.newactivity.shaky;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.lorleria.catstreet.R;
import com.lorleria.catstreet.base.AppBaseActivity;
import com.lorleria.catstreet.bean.newbean.ChoujiangBean;
import com.lorleria.catstreet.bean.newbean.JiangxiangBean;
import com.lorleria.catstreet.httpservice.net.BaseResponse;
import com.lorleria.catstreet.httpservice.net.BaseSubscriber;
import com.lorleria.catstreet.httpservice.net.ExceptionHandle;
import com.lorleria.catstreet.httpservice.newhttp.BlockApiImpl;
import com.lorleria.catstreet.ui.activity.own.WalletActivity;
import com.lorleria.catstreet.util.InfoUtil;
import com.lorleria.catstreet.util.SharedPreferencesUtils;
import com.lorleria.catstreet.util.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

public class ShakyChouActivity extends AppBaseActivity {
    private RelativeLayout choujiangTui;
    private TextView shengyucishu;
    private ImageView zhua1;
    private ImageView jiang1;
    private ImageView zhua2;
    private ImageView jiang2;
    private ImageView zhua3;
    private ImageView jiang3;
    private ImageView zhua4;
    private ImageView jiang4;
    private ImageView kaishi;
    private ImageView zhua5;
    private ImageView jiang5;
    private ImageView zhua6;
    private ImageView jiang6;
    private ImageView zhua7;
    private ImageView jiang7;
    private ImageView zhua8;
    private ImageView jiang8;
    private BlockApiImpl blockApi;
    private int catFoodNum;
    /**
     * Created while the activity is constructed, so its posted runnables run on the UI thread that
     * owns the slot views.
     */
    Handler handler = new Handler ();
    /**
     * Highlight images, one per slot. zhua and jiang are filled in the same order in initData, so
     * the same list position names the same slot in both lists.
     */
    private List<ImageView> zhua;
    private List<ImageView> jiang;
    /**
     * Spin step counter. It runs from 0 up to stopIndex during a spin and is reset to 0 when the
     * spin finishes.
     */
    private int index = 0;
    /**
     * Delay in milliseconds between spin steps. It starts at 100, grows as the spin slows, and
     * returns to 100 at the end.
     */
    private int sudu = 100;
    /**
     * Draws left today. Set by chou, read by the start button's click handler, and decremented
     * only when a draw response carries data.
     */
    private int ci;
    /**
     * Step at which the spin stops. It is 0 when idle, otherwise the server's prize index plus 16.
     */
    private int stopIndex = 0;
    /**
     * The draw in flight. It is released at destroy, not at pause, so a pause cannot drop the
     * result and leave the start button disabled.
     */
    private Subscription drawSubscription;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shaky_chou;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        initData();
    }

    @Override
    protected void initViews() {
        choujiangTui = (RelativeLayout) findViewById(R.id.choujiang_tui);
        shengyucishu = (TextView) findViewById(R.id.shengyucishu);
        zhua1 = (ImageView) findViewById(R.id.zhua1);
        jiang1 = (ImageView) findViewById(R.id.jiang1);
        zhua2 = (ImageView) findViewById(R.id.zhua2);
        jiang2 = (ImageView) findViewById(R.id.jiang2);
        zhua3 = (ImageView) findViewById(R.id.zhua3);
        jiang3 = (ImageView) findViewById(R.id.jiang3);
        zhua4 = (ImageView) findViewById(R.id.zhua4);
        jiang4 = (ImageView) findViewById(R.id.jiang4);
        kaishi = (ImageView) findViewById(R.id.kaishi);
        zhua5 = (ImageView) findViewById(R.id.zhua5);
        jiang5 = (ImageView) findViewById(R.id.jiang5);
        zhua6 = (ImageView) findViewById(R.id.zhua6);
        jiang6 = (ImageView) findViewById(R.id.jiang6);
        zhua7 = (ImageView) findViewById(R.id.zhua7);
        jiang7 = (ImageView) findViewById(R.id.jiang7);
        zhua8 = (ImageView) findViewById(R.id.zhua8);
        jiang8 = (ImageView) findViewById(R.id.jiang8);
    }

    @Override
    protected void initData() {
        // jiangxiang runs first, but its response only binds the start button. The slot lists
        // built below are read only after a draw, so they exist by the time any spin uses them.
        blockApi = new BlockApiImpl (context);
        jiangxiang();
        choujiangTui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        jiang = new ArrayList<ImageView> ();
        zhua = new ArrayList<ImageView> ();

        // Slots are added in the order 1,2,3,5,8,7,6,4, not by number. This order is the path the
        // highlight follows, so position p in both lists is the p-th stop of the spin.
        jiang.add(jiang1);
        jiang.add(jiang2);

        jiang.add(jiang3);
        jiang.add(jiang5);
        jiang.add(jiang8);
        jiang.add(jiang7);
        jiang.add(jiang6);
        jiang.add(jiang4);
        zhua.add(zhua1);
        zhua.add(zhua2);

        zhua.add(zhua3);
        zhua.add(zhua5);
        zhua.add(zhua8);
        zhua.add(zhua7);
        zhua.add(zhua6);
        zhua.add(zhua4);
    }

    /**
     * Formats epoch milliseconds as a yyyy-MM-dd date in the device's default time zone, e.g. the
     * current time becomes today's local date string.
     */
    public static String SimpleString(Long time) {
        SimpleDateFormat sdf = new SimpleDateFormat ("yyyy-MM-dd");
        String times = sdf.format(new Long (time));
        return times;
    }

    private void jiangxiang() {
        // Fetches the user's raffle state. The response decides how many draws remain and which
        // raffle string later draw requests send.
        Subscription subscription = blockApi.jiangxiang(InfoUtil.getToken(), new BaseSubscriber<BaseResponse<JiangxiangBean.DataBean, Object>>(context) {
            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                ToastUtils.shortToast(ShakyChouActivity.this.context, "请求失败");
                Log.d("QQQQQ", e.getMessage());
            }

            @Override
            public void onNext(BaseResponse<JiangxiangBean.DataBean, Object> response) {
                try {
                    super.onNext(response);
                    if (response.isOk()) {
                        JiangxiangBean.DataBean data = response.getData();
                        if (data != null) {
                            JiangxiangBean.DataBean.RaffleInfoBean raffleInfo = data.getRaffleInfo();
                            // A null raffleInfo is treated as no draws used yet: the full
                            // allowance is granted, 8 for members (getIsMember() == 1) and 1 for
                            // everyone else.
                            if (raffleInfo == null) {
                                int member = InfoUtil.getIsMember();
                                List<Integer> raffleList = data.getRaffleList();
                                // The list is cached under "raffle" so the branch below, which
                                // gets no list, can reuse it. On that branch the value falls back
                                // to "" if nothing was ever cached.
                                String raffle = listIntegr(raffleList);
                                SharedPreferencesUtils.setBasicDataType(ShakyChouActivity.this.context, "raffle", raffle);
                                if (member == 1) {
                                    chou(raffle, 8);
                                } else {
                                    chou(raffle, 1);
                                }

                            } else {
                                int frequency = raffleInfo.getFrequency();
                                int ismember = InfoUtil.getIsMember();
                                // Remaining draws are the allowance minus the draws used. For
                                // example, frequency 3 gives a member 8 - 3 = 5 and a non-member 1
                                // - 3 = -2. Any result of 0 or less takes the used-up branch
                                // instead of calling chou.
                                int vipCount = 8 - frequency;
                                int puCount = 1 - frequency;
                                String raffle = (String) SharedPreferencesUtils.getBasicDataType(ShakyChouActivity.this.context, "raffle", "");
                                if (ismember == 1) {

                                    if (vipCount > 0) {
                                        chou(raffle, vipCount);
                                    } else {
                                        shengyucishu.setText("今日剩余抽奖次数：0");
                                        kaishi.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                ToastUtils.shortToast(ShakyChouActivity.this.context, "您的抽奖次数已经用完了");
                                            }
                                        });
                                    }

                                } else {
                                    if (puCount > 0) {
                                        chou(raffle, puCount);
                                    } else {
                                        shengyucishu.setText("今日剩余抽奖次数：0");
                                        kaishi.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                ToastUtils.shortToast(ShakyChouActivity.this.context, "您的抽奖次数已经用完了");
                                            }
                                        });
                                    }
                                }
                            }
                        }
                    } else {
                        Log.d("QQQQQ", "" + response.getMsg());
                    }
                } catch (Exception e) {
                    Log.d("QQQQQ", e.getMessage());
                }
            }
        });
        // The subscription is handed to the base class's loadData only when the API returned one.
        if (subscription != null) {
            loadData(subscription);
        }
    }

    /**
     * Stores the allowance in ci and binds the start button. With no draws left the button only
     * shows a toast. Otherwise each click sends one draw request.
     */
    private void chou(String raffle, int cishu) {
        // The date is captured once, when the button is bound, so every draw from this binding
        // sends that same date string.
        String stime = SimpleString(System.currentTimeMillis());
        ci = cishu;
        if (ci <= 0) {
            ToastUtils.shortToast(context, "您的抽奖次数已经用完了");
            shengyucishu.setText("今日剩余抽奖次数：" + ci);
            kaishi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtils.shortToast(context, "您的抽奖次数已经用完了");
                }
            });
        } else {
            shengyucishu.setText("今日剩余抽奖次数：" + ci);
            Log.d("QQQQQ", "stime:" + stime + "raffleList:" + raffle + "ci:" + ci);
            kaishi.setOnClickListener(new View.OnClickListener() {
                @Override

                public void onClick(View v) {
                    // The button is disabled before the request so repeated taps cannot start a
                    // second draw. Every failure path below re-enables it, while success leaves it
                    // disabled until the spin ends.
                    kaishi.setClickable(false);
                    int member = InfoUtil.getIsMember();
                    if (member == 1) {
                        if (ci <= 0) {
                            ToastUtils.shortToast(context, "您的抽奖次数已经用完了");
                            shengyucishu.setText("今日剩余抽奖次数：" + 0);
                            kaishi.setClickable(true);
                        } else {
                            // Only the latest request is kept here, which is enough because the
                            // disabled button allows one request at a time. onDestroy unsubscribes
                            // it.
                            drawSubscription = blockApi.choujiang(InfoUtil.getToken(), stime, raffle, new BaseSubscriber<BaseResponse<ChoujiangBean.DataBean, Object>>() {
                                @Override
                                public void onError(ExceptionHandle.ResponseThrowable e) {
                                    Log.d("QQQQQ", e.getMessage());
                                    ToastUtils.shortToast(ShakyChouActivity.this.context, "请求失败");
                                    kaishi.setClickable(true);
                                }

                                @Override
                                public void onNext(BaseResponse<ChoujiangBean.DataBean, Object> response) {
                                    super.onNext(response);
                                    if (response.isOk()) {
                                        ChoujiangBean.DataBean data = response.getData();
                                        if (data != null) {
                                            catFoodNum = data.getCatFoodNum();
                                            // This local index is the server's prize slot and
                                            // hides the spin counter field of the same name. The
                                            // field is still 0 here and is advanced only by
                                            // startCj.
                                            int index = data.getIndex();
                                            // The count drops only once the server returns data. A
                                            // failed response, an error or a null data object
                                            // leaves ci unchanged.
                                            ci--;
                                            shengyucishu.setText("今日剩余抽奖次数：" + ci);
                                            kaishi.setClickable(false);
                                            setWuId(index);
                                        } else {
                                            kaishi.setClickable(true);
                                        }
                                    } else {
                                        ToastUtils.shortToast(ShakyChouActivity.this.context, response.getMsg());
                                        kaishi.setClickable(true);
                                    }
                                }
                            });
                        }
                    } else {
                        if (ci <= 0) {
                            ToastUtils.shortToast(context, "您的抽奖次数已经用完了");
                            shengyucishu.setText("今日剩余抽奖次数：" + 0);
                            kaishi.setClickable(true);
                        } else {
                            // The non-member path sends the same request and handles the response
                            // the same way as the member path above. The allowance difference is
                            // applied earlier, when ci is set.
                            drawSubscription = blockApi.choujiang(InfoUtil.getToken(), stime, raffle, new BaseSubscriber<BaseResponse<ChoujiangBean.DataBean, Object>>() {
                                @Override
                                public void onError(ExceptionHandle.ResponseThrowable e) {
                                    Log.d("QQQQQ", e.getMessage());
                                    ToastUtils.shortToast(ShakyChouActivity.this.context, "请求失败");
                                    kaishi.setClickable(true);
                                }

                                @Override
                                public void onNext(BaseResponse<ChoujiangBean.DataBean, Object> response) {
                                    super.onNext(response);
                                    if (response.isOk()) {
                                        ChoujiangBean.DataBean data = response.getData();
                                        if (data != null) {
                                            catFoodNum = data.getCatFoodNum();
                                            int index = data.getIndex();
                                            ci--;
                                            shengyucishu.setText("今日剩余抽奖次数：" + ci);
                                            kaishi.setClickable(false);
                                            setWuId(index);
                                        } else {
                                            kaishi.setClickable(true);
                                        }
                                    } else {
                                        ToastUtils.shortToast(ShakyChouActivity.this.context, response.getMsg());
                                        kaishi.setClickable(true);
                                    }
                                }
                            });
                        }
                    }
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing here keeps a late draw response from starting a spin on a destroyed
        // screen. The subscription is not released at pause, so a draw that returns while paused
        // still spins.
        if (drawSubscription != null) {
            drawSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    private void setWuId(final int index) {
        // Adding 16 forces two full laps of the eight slots before the stop. Because (index + 16)
        // % 8 == index % 8, the spin still ends on the server's slot. For example, index 3 gives
        // stopIndex 19 and ends at list position 3.
        stopIndex = index + 16;
        zhua.get(0).setVisibility(View.VISIBLE);
        jiang.get(0).setVisibility(View.GONE);
        startCj();
    }

    Runnable runnable;

    /**
     * Each call schedules one step and the step schedules the next call, so the chain continues
     * until index reaches stopIndex. The final highlight is shown one extra delay after the last
     * intermediate step.
     */
    private void startCj() {
        // after the first steps the delay grows so the spin slows down
        if (index > 6) {
            float i = 900f / stopIndex;
            float v = i - 7f;
            sudu += (int) v;
        }
        // The runnable is kept in a field so the final step can remove its own pending callback by
        // reference.
        handler.postDelayed(runnable = new Runnable() {
            @Override
            public void run() {
                if (index < stopIndex) {
                    index++;
                    // The step that reaches stopIndex does not draw here. The next startCj call
                    // takes the else branch, which shows the final slot and starts the result
                    // sequence.
                    if (index < stopIndex) {
                        showView(index);
                    }
                    startCj();
                } else {
                    showView(index);
                    handler.removeCallbacks(runnable);
                    // Resetting all three fields lets the next draw's spin start from scratch with
                    // the initial 100 ms delay.
                    index = 0;
                    stopIndex = 0;
                    sudu = 100;
                }
            }
        }, sudu);
    }

    private void showView(final int position) {
        // Every slot is first set back to its normal image, so only one highlight is visible after
        // each step.
        for (int i = 0; i < zhua.size(); i++) {
            zhua.get(i).setVisibility(View.GONE);
            jiang.get(i).setVisibility(View.VISIBLE);
        }

        if (position < stopIndex) {
            // position % 8 wraps the growing step count onto the eight slots, e.g. step 10 lights
            // list position 2.
            zhua.get(position % 8).setVisibility(View.VISIBLE);
            jiang.get(position % 8).setVisibility(View.GONE);
        } else {
            zhua.get(position % 8).setVisibility(View.VISIBLE);
            jiang.get(position % 8).setVisibility(View.GONE);
            // At the stop, the highlight stays on for 800 ms. Then the slot resets, the start
            // button is re-enabled and the prize dialog opens with the catFoodNum saved from the
            // draw response.
            new Handler ().postDelayed(new Runnable() {
                @Override
                public void run() {
                    zhua.get(position % 8).setVisibility(View.GONE);
                    jiang.get(position % 8).setVisibility(View.VISIBLE);
                    kaishi.setClickable(true);
                    alertdialogjiang(catFoodNum);
                }
            }, 800);
        }
    }

    /**
     * Shows the won amount followed by "猫粮". The close image dismisses the dialog, and the other
     * area opens WalletActivity without dismissing it.
     */
    private void alertdialogjiang(int catFoodNum) {
        final AlertDialog builder = new AlertDialog.Builder(ShakyChouActivity.this).create();
        View view = LayoutInflater.from(ShakyChouActivity.this).inflate(R.layout.alertdialog_choujiang, null, false);
        builder.setView(view);
        TextView shu = (TextView) view.findViewById(R.id.shu);
        ImageView tui = (ImageView) view.findViewById(R.id.tui);
        RelativeLayout zhongjiang = (RelativeLayout) view.findViewById(R.id.zhongjiang);
        shu.setText(catFoodNum + "猫粮");
        tui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
            }
        });
        zhongjiang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ShakyChouActivity.this, WalletActivity.class);
                startActivity(intent);

            }
        });
        // A transparent window background lets the inflated layout's own shape show instead of the
        // default dialog frame.
        builder.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // The dialog arrives 800 ms after the spin stops, so the activity may have begun finishing
        // in the meantime. In that case the dialog is not shown.
        if (!isFinishing()) {
            builder.show();
        }
    }

    /**
     * 将列表的值用逗号拼接
     */
    private static String listIntegr(List<Integer> list) {
        // Joins the values with commas and no trailing comma, e.g. [3, 5, 7] gives "3,5,7". A null
        // or empty list gives an empty string.
        StringBuilder stringBuilder = new StringBuilder();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (i < list.size() - 1) {
                    stringBuilder.append(list.get(i) + ",");
                } else {
                    stringBuilder.append(list.get(i));
                }
            }
        }
        return stringBuilder.toString();
    }
}
