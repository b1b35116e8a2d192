/*
 * Shows one pending item fetched by the `id` intent extra and lets the user confirm or decline it,
 * then rate the other party. `onActive` loads the item from `BlockApiImpl` on creation and again
 * on every resume. It fills the profile and time views and picks which buttons show from `isCash`.
 * It also stores `userId`, which every later request and intent reads. The yes and no buttons send
 * `cofirm` with 1 or 0, and a success opens the rating dialog from `onPingjia`. A no also opens
 * `ReportActivity`. The dialog's tag buttons and two sliders write the shared `flag1`..`flag6`,
 * `bugetext` and `zhenshitext` fields, which `dianjipingjia` reads to post the rating.
 */
package com.lorleria.catstreet.ui.activity.newactivity.me;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.lorleria.catstreet.R;
import com.lorleria.catstreet.base.AppBaseActivity;
import com.lorleria.catstreet.bean.newbean.ActiveBlockBean;
import com.lorleria.catstreet.bean.newbean.home.HomePingJiaBean;
import com.lorleria.catstreet.bean.newbean.me.PingJiaBean;
import com.lorleria.catstreet.httpservice.net.BaseResponse;
import com.lorleria.catstreet.httpservice.net.BaseSubscriber;
import com.lorleria.catstreet.httpservice.net.ExceptionHandle;
import com.lorleria.catstreet.httpservice.newhttp.BlockApiImpl;
import com.lorleria.catstreet.httpservice.newhttp.HomeApiImpl;
import com.lorleria.catstreet.httpservice.newhttp.me.MeApiImpl;
import com.lorleria.catstreet.ui.activity.ReportActivity;
import com.lorleria.catstreet.ui.activity.newactivity.home.UserDetailTwoActivity;
import com.lorleria.catstreet.util.InfoUtil;
import com.lorleria.catstreet.util.ToastUtils;
import com.lorleria.catstreet.util.UrlUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BlockShengActivity extends AppBaseActivity {

    private RelativeLayout shengtui,mHeadRelat,mShouyeRelat;
    private ImageView mBlsColor,mBlsHead,mBlsZhenren;
    private TextView mBlsDiming,mBlsNianling,mBlsXingzuo,mBlsZhiye,mShengLeixing,mShengKaishitime,mShengLongtime,jieshu;
    private TextView mBlsName,mShengTv1,mShengTv2,mShengTv3,mShengTv4;
    private Button mShengNo,mShengYes;
    private LinearLayout mBlsLinone,mShengLinear;
    /**
     * `id` comes from the launching intent's "id" extra and keys both the load and the confirm
     * requests. `userId` is null until `onActive` receives a response; the head click, the report
     * intent and every rating request read it.
     */
    private String id,userId;
    private HomeApiImpl homeApi;
    private MeApiImpl meApi;
    private BlockApiImpl blockApi;
    /**
     * `flag1`..`flag6` record the chosen rating tag: false marks the selected button. After any
     * tag click exactly one flag is false, and `dianjipingjia` resets all six to true once a
     * rating response arrives.
     */
    private boolean flag1 = true;
    private boolean flag2 = true;
    private boolean flag3 = true;
    private boolean flag4 = true;
    private boolean flag5 = true;
    private boolean flag6 = true;
    /**
     * Last progress reported by the first dialog slider. Zero counts as "not chosen", and
     * `dianjipingjia` refuses to send until both this and `zhenshitext` are non-zero.
     */
    private int bugetext;
    private int zhenshitext;
    /**
     * Holds the rating dialog currently shown; each `onPingjia` call replaces it, and the rating
     * response handlers dismiss whichever one is stored here.
     */
    private AlertDialog builder;
    private int praNum;
    /**
     * Filled only by `onPingJiaSize` with the `praNum` counts of six entries; `praNum` keeps the
     * last one read.
     */
    private List<Integer> list;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // `initViews` must run before `initData`, because `initData` attaches listeners to
        // `shengtui`, `mShengNo` and `mShengYes`, which are null until they are looked up.
        initViews();
        initData();
    }

    @Override
    protected int getLayoutId() {return R.layout.activity_block_sheng;}

    @Override
    protected void initViews() {
        // Only the views touched later are looked up here; fields not assigned in this method stay
        // null.
        mBlsHead = findViewById(R.id.bls_head);
        mBlsColor = findViewById(R.id.bls_color);
        mHeadRelat = findViewById(R.id.head_relat);
        mBlsName = findViewById(R.id.bls_name);
        mBlsDiming = findViewById(R.id.bls_diming);
        mBlsNianling = findViewById(R.id.bls_nianling);
        mBlsXingzuo = findViewById(R.id.bls_xingzuo);
        mBlsZhiye = findViewById(R.id.bls_zhiye);
        mBlsZhenren = findViewById(R.id.bls_zhenren);
        mShengLeixing = findViewById(R.id.sheng_leixing);
        mShengKaishitime = findViewById(R.id.sheng_kaishitime);
        mShengLongtime = findViewById(R.id.sheng_longtime);
        mShengNo = findViewById(R.id.sheng_no);
        mShengYes = findViewById(R.id.sheng_yes);
        shengtui = findViewById(R.id.sheng_tui);
        jieshu = findViewById(R.id.jieshu);
    }

    @Override
    protected void initData() {
        // Creates the three API helpers with the activity context, reads the item id, starts the
        // first load, and wires the back, decline and confirm buttons.
        blockApi = new BlockApiImpl(context);
        homeApi = new HomeApiImpl(context);
        meApi = new MeApiImpl(context);
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        // `onResume` also calls `onActive`, so opening the screen sends the load request once from
        // here and once from the resume that follows creation.
        onActive();
        shengtui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {finish();}
        });
        // Decline path: sends `cofirm` with 0. On success it shows the server message, opens the
        // rating dialog, swaps the two buttons for the `jieshu` label, then starts
        // `ReportActivity` on top. On a non-ok response only the message is shown and the buttons
        // stay.
        mShengNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {blockApi.cofirm(id, 0, new BaseSubscriber<BaseResponse<Object, Object>>() {
                @Override
                public void onError(ExceptionHandle.ResponseThrowable e) {Log.d("QQQQ",e.getMessage());}

                @Override
                public void onNext(BaseResponse<Object, Object> response) {
                    super.onNext(response);
                    if (response.isOk()){
                        ToastUtils.LongToast(context,response.getMsg());
                        onPingjia();
                        mShengYes.setVisibility(View.GONE);
                        mShengNo.setVisibility(View.GONE);
                        jieshu.setVisibility(View.VISIBLE);
                        // `ReportActivity` receives the other party's id as "bjbUserId" and a
                        // `reportType` of 2. `userId` is read at this moment, so it is whatever
                        // the last `onActive` response set.
                        Intent intent = new Intent(context, ReportActivity.class);
                        intent.putExtra("bjbUserId",userId);
                        intent.putExtra("reportType",2);
                        startActivity(intent);
                    }else {
                        ToastUtils.LongToast(context,response.getMsg());
                    }

                }

            });
            }
        });
        // Confirm path: same as decline but sends 1 and opens no report screen. The button swap
        // happens before the dialog here; on the decline path the dialog comes first.
        mShengYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {blockApi.cofirm(id, 1, new BaseSubscriber<BaseResponse<Object, Object>>() {
                @Override
                public void onError(ExceptionHandle.ResponseThrowable e) {Log.d("QQQQ",e.getMessage());}

                @Override
                public void onNext(BaseResponse<Object, Object> response) {
                    super.onNext(response);
                    if (response.isOk()){
                        ToastUtils.LongToast(context,response.getMsg());
                        mShengYes.setVisibility(View.GONE);
                        mShengNo.setVisibility(View.GONE);
                        jieshu.setVisibility(View.VISIBLE);
                        onPingjia();
                    }else {
                        ToastUtils.LongToast(context,response.getMsg());
                    }
                }
            });
            }
        });
    }

    @Override
    protected void onResume() {
        // Reloading on every resume refreshes the button state from the server's `isCash`.
        // Returning from `ReportActivity` or `UserDetailTwoActivity` therefore redraws the screen.
        super.onResume();
        onActive();
    }

    /**
     * Formats a millisecond timestamp as a zero-padded, year-first day string in the device's
     * default time zone. Because every field has a fixed width, comparing two results as strings
     * gives the same order as comparing the days, which `onActive` relies on.
     */
    public String stampToDateDD(long s){
        String res;
        SimpleDateFormat simpleDateFormat= new SimpleDateFormat("yyyy-MM-dd");
        Date date= new Date(s);
        res= simpleDateFormat.format(date);
        return res;
    }

    /**
     * Formats a millisecond timestamp as a 24-hour "HH:mm" time in the default time zone. For
     * example, a quarter past two in the afternoon gives "14:15".
     */
    public String stampToDate(long s){
        String res;
        SimpleDateFormat simpleDateFormat= new SimpleDateFormat("HH:mm");
        Date date= new Date(s);
        res= simpleDateFormat.format(date);
        return res;
    }

    /**
     * Loads the item with the stored token and `id`, and renders the first entry of the response's
     * info list. A non-ok response, a null data object, or an empty or null info list leaves the
     * screen unchanged, with only a log line.
     */
    private void onActive(){
        Log.d("QQQ",id+"1");
        blockApi.blockactive(InfoUtil.getToken(),id,new BaseSubscriber<BaseResponse<ActiveBlockBean.DataBean, Object>>() {
            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {Log.d("QQQ",e.getMessage()+"3");}

            @Override
            public void onNext(BaseResponse<ActiveBlockBean.DataBean, Object> response) {
                try {
                    super.onNext(response);
                    if (response.isOk()){
                        ActiveBlockBean.DataBean data = response.getData();
                        if (data == null){
                            Log.d("QQQ","空2");
                            return;
                        }
                        List<ActiveBlockBean.DataBean.InfoBean> info = data.getInfo();
                        Log.d("QQQ","you2");
                        if (info == null || info.size() == 0) {
                            Log.d("QQQ","空3");
                            return;
                        }
                        Log.d("QQQ","you3");
                        // Only the first entry is shown; any further entries in the list are
                        // ignored.
                        ActiveBlockBean.DataBean.InfoBean infoBean = info.get(0);
                        String birthday = infoBean.getBirthday();
                        String nickName = infoBean.getNickName();
                        int age = infoBean.getAge();
                        String onLineDescrib = infoBean.getOnLineDescrib();
                        String headPath = infoBean.getHeadPath();
                        String currentcity = infoBean.getCurrentcity();
                        String workName = infoBean.getWorkName();
                        int activeTime = infoBean.getActiveTime();
                        long releaseTime = infoBean.getReleaseTime();
                        int isPerform = infoBean.getIsPerform();
                        int activitytype = infoBean.getActivitytype();
                        int isCash = infoBean.getIsCash();
                        try {
                            Log.d("QQQQQ",isPerform+"");
                            // `isCash` of 0 means the item is still open and shows the yes and no
                            // buttons. Any other value hides them and shows `jieshu` instead,
                            // matching what the button handlers do after a successful confirm.
                            if (isCash == 0){
                                mShengYes.setVisibility(View.VISIBLE);
                                mShengNo.setVisibility(View.VISIBLE);
                                jieshu.setVisibility(View.GONE);
                            }else {
                                mShengYes.setVisibility(View.GONE);
                                mShengNo.setVisibility(View.GONE);
                                jieshu.setVisibility(View.VISIBLE);
                            }
                            // This is the only place `userId` is set. The head click, report
                            // intent and rating calls all read the field rather than a copy.
                            userId = infoBean.getUserId();
                            // The listener captures this response's `headPath`, `nickName` and
                            // `onLineDescrib` as locals, but reads the `userId` field when
                            // clicked. A later reload replaces the listener, so both sets of
                            // values come from the same response.
                            mBlsHead.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(context, UserDetailTwoActivity.class);
                                    intent.putExtra("userid",userId);
                                    intent.putExtra("head",headPath);
                                    intent.putExtra("name",nickName);
                                    intent.putExtra("xian",onLineDescrib);
                                    startActivity(intent);
                                }
                            });
                            // Today's day string is compared with the release day. Equal strings
                            // get the first prefix, a lexically greater one the second, and
                            // anything else shows the full day before the time.
                            long time=System.currentTimeMillis();
                            String sd = stampToDateDD(time);
                            String sd1 = stampToDateDD(releaseTime);
                            String sd2 = stampToDate(releaseTime);
                            // The "今天" prefix is used only when the day matches today and "明天"
                            // only for a later day; an earlier day shows its date. The HH:mm time
                            // follows.
                            if (sd1.equals(sd)){
                                mShengKaishitime.setText("今天 "+sd2);
                            }else if (sd1.compareTo(sd)>0){
                                mShengKaishitime.setText("明天 "+sd2);
                            }else {
                                mShengKaishitime.setText(sd1+" "+sd2);
                            }
                            mBlsName.setText(nickName);
                            mBlsDiming.setText(currentcity);
                            mBlsNianling.setText(age+"");
                            mBlsXingzuo.setText(birthday);
                            mBlsZhiye.setText(workName);
                            // `activeTime` is shown as a whole number with the hour suffix, so 3
                            // becomes "3小时".
                            mShengLongtime.setText(activeTime + "小时");
                            // Only types 0, 1 and 2 have a label; any other value leaves whatever
                            // text the view already had.
                            if (activitytype == 0) {
                                mShengLeixing.setText("想要:去找你");
                            }else if (activitytype == 1){
                                mShengLeixing.setText("想要:视频秀秀");
                            }else if (activitytype == 2){
                                mShengLeixing.setText("想要:语音哄睡");
                            }

                            // A null `onLineDescrib` makes `equals` throw. The inner catch then
                            // logs it, and the avatar load below is skipped, while the views set
                            // above keep their new values.
                            if (onLineDescrib.equals("在线")){
                                mBlsColor.setImageResource(R.drawable.xian_colortwo);
                            }else {
                                mBlsColor.setImageResource(R.drawable.xian_color);
                            }
                            // The avatar is circle-cropped. The no-photo drawable serves as
                            // placeholder, error image and circle-cropped thumbnail, so the view
                            // never stays empty while the URL built by `UrlUtil.combUrl` loads.
                            RequestOptions options = RequestOptions
                                    .bitmapTransform(new CircleCrop())
                                    .error(R.drawable.jiequ_row_icon_profile_nophoto)
                                    .placeholder(R.drawable.jiequ_row_icon_profile_nophoto);
                            Glide.with(context)
                                    .load(UrlUtil.combUrl(headPath))
                                    .apply(options)
                                    .thumbnail(Glide.with(context)
                                            .load(R.drawable.jiequ_row_icon_profile_nophoto)
                                            .apply(RequestOptions
                                                    .bitmapTransform(new CircleCrop())))
                                    .into(mBlsHead);
                        } catch (Exception e){
                            // Catches failures in rendering after the list checks, so a bad field
                            // stops the rest of the UI update instead of crashing the callback.
                            Log.d("QQQ",e.getMessage()+"2");
                        }
                    }
                } catch (Exception e) {
                    // Outer guard around the whole callback, including `super.onNext` and the bean
                    // getters, with the same log suffix as the inner catch.
                    Log.d("QQQ",e.getMessage()+"2");
                }
            }
        });
    }

    /**
     * Builds and shows the rating dialog from `alertdialog_pingjia`. It has six single-choice tag
     * buttons, two sliders and a submit button, and it is anchored to the bottom on a transparent
     * window background. The choices are kept in activity fields, not in the dialog.
     */
    private void onPingjia(){
        Log.d("RRRRR","在onPingjia1");
        // Creating the dialog before inflating lets the custom view be set on it, and the
        // reference is stored so the response handlers in `dianjipingjia` can dismiss it.
        builder = new AlertDialog.Builder(this).create();
        View inflate = LayoutInflater.from(this).inflate(R.layout.alertdialog_pingjia, null, false);
        builder.setView(inflate);
        Log.d("RRRRR","在onPingjia2");
        TextView pingjiaTv1 = inflate.findViewById(R.id.pingjia_tv1);
        Button pingjiaBt1 = inflate.findViewById(R.id.pingjia_bt1);
        Button pingjiaBt2 = inflate.findViewById(R.id.pingjia_bt2);
        Button pingjiaBt3 = inflate.findViewById(R.id.pingjia_bt3);
        Button pingjiaBt4 = inflate.findViewById(R.id.pingjia_bt4);
        Button pingjiaBt5 = inflate.findViewById(R.id.pingjia_bt5);
        Button pingjiaBt6 = inflate.findViewById(R.id.pingjia_bt6);
        TextView pingjiaTv2 = inflate.findViewById(R.id.pingjia_tv2);
        SeekBar pingjiaBu = inflate.findViewById(R.id.pingjia_bugesb);
        TextView pingjiaBugetw = inflate.findViewById(R.id.pingjia_bugetw);
        TextView pingjiaTv3 = inflate.findViewById(R.id.pingjia_tv3);
        SeekBar pingjiaZhenshi = inflate.findViewById(R.id.pingjia_zhenshisb);
        TextView pingjiaZhenshitw = inflate.findViewById(R.id.pingjia_zhenshitw);
        Button pingjiaping = inflate.findViewById(R.id.pingjia_pingjia);
        Log.d("RRRRR","在onPingjia3");
        pingjiaBt1.setText("妖娆  ");
        pingjiaBt2.setText("主动  ");
        pingjiaBt3.setText("爽快  ");
        pingjiaBt4.setText("有趣  ");
        pingjiaBt5.setText("不照骗  ");
        pingjiaBt6.setText("准时  ");
        Log.d("RRRRR","在onPingjia4");
        View.OnClickListener onClickListener;
                // Each tag listener clears its own flag and sets the other five to true, so only
                // one tag is selected at a time. It then paints its button white on `block_tow`
                // and repaints the other five with the tip colour and `pingjia_color`. For
                // example, tapping bt3 and then bt5 leaves only `flag5` false and bt5 highlighted.
                pingjiaBt1.setOnClickListener(onClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        flag1 = false;
                        flag2 = true;
                        flag3 = true;
                        flag4 = true;
                        flag5 = true;
                        flag6 = true;
                        if (flag1 == false &&
                                flag2 == true &&
                                flag3 == true &&
                                flag4 == true &&
                                flag5 == true &&
                                flag6 == true) {
                            pingjiaBt1.setTextColor(Color.WHITE);
                            pingjiaBt1.setBackgroundResource(R.drawable.block_tow);
                            pingjiaBt2.setTextColor(context.getResources().getColor(R.color.text_tips_pingjia));
                            pingjiaBt2.setBackgroundResource(R.drawable.pingjia_color);
                            pingjiaBt3.setTextColor(context.getResources().getColor(R.color.text_tips_pingjia));
                            pingjiaBt3.setBackgroundResource(R.drawable.pingjia_color);
                            pingjiaBt4.setTextColor(context.getResources().getColor(R.color.text_tips_pingjia));
                            pingjiaBt4.setBackgroundResource(R.drawable.pingjia_color);
                            pingjiaBt5.setTextColor(context.getResources().getColor(R.color.text_tips_pingjia));
                            pingjiaBt5.setBackgroundResource(R.drawable.pingjia_color);
                            pingjiaBt6.setTextColor(context.getResources().getColor(R.color.text_tips_pingjia));
                            pingjiaBt6.setBackgroundResource(R.drawable.pingjia_color);
                        }
                    }
                });
                pingjiaBt2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        flag1 = true;
                        flag2 = false;
                        flag3 = true;
                        flag4 = true;
                        flag5 = true;
                        flag6 = true;
                        if (flag1 == true &&
                                flag2 == false &&
                                flag3 == true &&
                                flag4 == true &&
                                flag5 == true &&
                                flag6 == true) {
                            pingjiaBt1.setTextColor(context.getResources().getColor(R.color.text_tips_pingjia));
                            pingjiaBt1.setBackgroundResource(R.drawable.pingjia_color);
                            pingjiaBt2.setTextColor(Color.WHITE);
                            pingjiaBt2.setBackgroundResource(R.drawable.block_tow);
                            pingjiaBt3.setTextColor(context.getResources().getColor(R.color.text_tips_pingjia));
                            pingjiaBt3.setBackgroundResource(R.drawable.pingjia_color);
                            pingjiaBt4.setTextColor(context.getResources().getColor(R.color.text_tips_pingjia));
                            pingjiaBt4.setBackgroundResource(R.drawable.pingjia_color);
                            pingjiaBt5.setTextColor(context.getResources().getColor(R.color.text_tips_pingjia));
                            pingjiaBt5.setBackgroundResource(R.drawable.pingjia_color);
                            pingjiaBt6.setTextColor(context.getResources().getColor(R.color.text_tips_pingjia));
                            pingjiaBt6.setBackgroundResource(R.drawable.pingjia_color);
                        }
                    }
                });
                pingjiaBt3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        flag1 = true;
                        flag2 = true;
                        flag3 = false;
                        flag4 = true;
                        flag5 = true;
                        flag6 = true;
                        if (flag1 == true &&
                                flag2 == true &&
                                flag3 == false &&
                                flag4 == true &&
                                flag5 == true &&
                                flag6 == true) {
                            pingjiaBt1.setTextColor(context.getResources().getColor(R.color.text_tips_pingjia));
                            pingjiaBt1.setBackgroundResource(R.drawable.pingjia_color);
                            pingjiaBt3.setTextColor(Color.WHITE);
                            pingjiaBt3.setBackgroundResource(R.drawable.block_tow);
                            pingjiaBt2.setTextColor(context.getResources().getColor(R.color.text_tips_pingjia));
                            pingjiaBt2.setBackgroundResource(R.drawable.pingjia_color);
                            pingjiaBt4.setTextColor(context.getResources().getColor(R.color.text_tips_pingjia));
                            pingjiaBt4.setBackgroundResource(R.drawable.pingjia_color);
                            pingjiaBt5.setTextColor(context.getResources().getColor(R.color.text_tips_pingjia));
                            pingjiaBt5.setBackgroundResource(R.drawable.pingjia_color);
                            pingjiaBt6.setTextColor(context.getResources().getColor(R.color.text_tips_pingjia));
                            pingjiaBt6.setBackgroundResource(R.drawable.pingjia_color);
                        }
                    }
                });
                pingjiaBt4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        flag1 = true;
                        flag2 = true;
                        flag3 = true;
                        flag4 = false;
                        flag5 = true;
                        flag6 = true;
                        if (flag1 == true &&
                                flag2 == true &&
                                flag3 == true &&
                                flag4 == false &&
                                flag5 == true &&
                                flag6 == true) {
                            pingjiaBt1.setTextColor(context.getResources().getColor(R.color.text_tips_pingjia));
                            pingjiaBt1.setBackgroundResource(R.drawable.pingjia_color);
                            pingjiaBt4.setTextColor(Color.WHITE);
                            pingjiaBt4.setBackgroundResource(R.drawable.block_tow);
                            pingjiaBt3.setTextColor(context.getResources().getColor(R.color.text_tips_pingjia));
                            pingjiaBt3.setBackgroundResource(R.drawable.pingjia_color);
                            pingjiaBt2.setTextColor(context.getResources().getColor(R.color.text_tips_pingjia));
                            pingjiaBt2.setBackgroundResource(R.drawable.pingjia_color);
                            pingjiaBt5.setTextColor(context.getResources().getColor(R.color.text_tips_pingjia));
                            pingjiaBt5.setBackgroundResource(R.drawable.pingjia_color);
                            pingjiaBt6.setTextColor(context.getResources().getColor(R.color.text_tips_pingjia));
                            pingjiaBt6.setBackgroundResource(R.drawable.pingjia_color);
                        }
                    }
                });
                pingjiaBt5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        flag1 = true;
                        flag2 = true;
                        flag3 = true;
                        flag4 = true;
                        flag5 = false;
                        flag6 = true;
                        if (flag1 == true &&
                                flag2 == true &&
                                flag3 == true &&
                                flag4 == true &&
                                flag5 == false &&
                                flag6 == true) {
                            pingjiaBt1.setTextColor(context.getResources().getColor(R.color.text_tips_pingjia));
                            pingjiaBt1.setBackgroundResource(R.drawable.pingjia_color);
                            pingjiaBt5.setTextColor(Color.WHITE);
                            pingjiaBt5.setBackgroundResource(R.drawable.block_tow);
                            pingjiaBt3.setTextColor(context.getResources().getColor(R.color.text_tips_pingjia));
                            pingjiaBt3.setBackgroundResource(R.drawable.pingjia_color);
                            pingjiaBt4.setTextColor(context.getResources().getColor(R.color.text_tips_pingjia));
                            pingjiaBt4.setBackgroundResource(R.drawable.pingjia_color);
                            pingjiaBt2.setTextColor(context.getResources().getColor(R.color.text_tips_pingjia));
                            pingjiaBt2.setBackgroundResource(R.drawable.pingjia_color);
                            pingjiaBt6.setTextColor(context.getResources().getColor(R.color.text_tips_pingjia));
                            pingjiaBt6.setBackgroundResource(R.drawable.pingjia_color);
                        }
                    }
                });
                pingjiaBt6.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        flag1 = true;
                        flag2 = true;
                        flag3 = true;
                        flag4 = true;
                        flag5 = true;
                        flag6 = false;
                        if (flag1 == true &&
                                flag2 == true &&
                                flag3 == true &&
                                flag4 == true &&
                                flag5 == true &&
                                flag6 == false) {
                            pingjiaBt1.setTextColor(context.getResources().getColor(R.color.text_tips_pingjia));
                            pingjiaBt1.setBackgroundResource(R.drawable.pingjia_color);
                            pingjiaBt6.setTextColor(Color.WHITE);
                            pingjiaBt6.setBackgroundResource(R.drawable.block_tow);
                            pingjiaBt3.setTextColor(context.getResources().getColor(R.color.text_tips_pingjia));
                            pingjiaBt3.setBackgroundResource(R.drawable.pingjia_color);
                            pingjiaBt4.setTextColor(context.getResources().getColor(R.color.text_tips_pingjia));
                            pingjiaBt4.setBackgroundResource(R.drawable.pingjia_color);
                            pingjiaBt5.setTextColor(context.getResources().getColor(R.color.text_tips_pingjia));
                            pingjiaBt5.setBackgroundResource(R.drawable.pingjia_color);
                            pingjiaBt2.setTextColor(context.getResources().getColor(R.color.text_tips_pingjia));
                            pingjiaBt2.setBackgroundResource(R.drawable.pingjia_color);
                        }
                    }
                });
                // Copies the slider progress into `bugetext` and shows it with a percent sign, so
                // progress 75 shows "75%". The value is kept even if the dialog closes without
                // sending.
                pingjiaBu.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        bugetext = 0 + progress;
                        pingjiaBugetw.setText(String.valueOf(bugetext)+"%");
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }
                });
                // Same as the first slider but for `zhenshitext`; together they are the two
                // numbers sent with the tag.
                pingjiaZhenshi.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        zhenshitext = 0 + progress;
                        pingjiaZhenshitw.setText(String.valueOf(zhenshitext)+"%");
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }
                });
                // Submitting only validates and sends; the dialog closes from the response
                // handler, not from this click.
                pingjiaping.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {dianjipingjia();}
                });
        // Window settings are applied to the created dialog before `show`, so it opens already at
        // the bottom with a transparent background.
        Window window = builder.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        builder.show();
    }

    /**
     * Sends the rating for userId. The flags are checked in order 1 to 6 and the first false one
     * picks the tag string sent to the server: bt1 "friendly", bt2 "interesting", bt3
     * "grumpy", bt4 "patience", bt5 "refreshing", bt6 "lofty", as UserDetailTwoActivity sends
     * them. Renaming a tag here changes what the server receives, not the button label.
     */
    private void dianjipingjia() {
        // For example, with `flag4` false, `bugetext` 60 and `zhenshitext` 80, the `flag4` branch
        // posts "patience", 60 and 80 for `userId`. If either slider is still 0, the request is
        // not sent and a toast asks the user to pick the values.
        if (flag1 == false) {
            // Both slider values must be non-zero; moving a slider back to 0 counts as not chosen.
            if (bugetext!=0 && zhenshitext!=0){
                homeApi.homepingjia(InfoUtil.getToken(), userId, "friendly", bugetext, zhenshitext, new BaseSubscriber<BaseResponse<HomePingJiaBean, Object>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponseThrowable e) {
                        Log.d("QQQQ",e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<HomePingJiaBean, Object> response) {
                        // Any response reaching `onNext` clears the tag choice and both slider
                        // values, shows the server message and dismisses the dialog. An error
                        // keeps the choice, so a second submit sends the same values.
                        super.onNext(response);
                        flag1 = true;
                        flag2 = true;
                        flag3 = true;
                        flag4 = true;
                        flag5 = true;
                        flag6 = true;
                        bugetext = 0;
                        zhenshitext = 0;
                        ToastUtils.shortToast(context,response.getMsg());
                        builder.dismiss();
                    }
                });
            }else {
                ToastUtils.shortToast(context,"请选出不鸽率或照片真实度");
            }
        }else if (flag2 == false) {
            if (bugetext!=0 && zhenshitext!=0){
                homeApi.homepingjia(InfoUtil.getToken(), userId, "interesting", bugetext, zhenshitext, new BaseSubscriber<BaseResponse<HomePingJiaBean, Object>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponseThrowable e) {Log.d("QQQQ",e.getMessage());}

                    @Override
                    public void onNext(BaseResponse<HomePingJiaBean, Object> response) {
                        super.onNext(response);
                        flag1 = true;
                        flag2 = true;
                        flag3 = true;
                        flag4 = true;
                        flag5 = true;
                        flag6 = true;
                        bugetext = 0;
                        zhenshitext = 0;
                        ToastUtils.shortToast(context,response.getMsg());
                        builder.dismiss();
                    }
                });
            }else {
                ToastUtils.shortToast(context,"请选出不鸽率或照片真实度");
            }
        }else if (flag3 == false) {
            if (bugetext!=0 && zhenshitext!=0){
                homeApi.homepingjia(InfoUtil.getToken(), userId, "grumpy", bugetext, zhenshitext, new BaseSubscriber<BaseResponse<HomePingJiaBean, Object>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponseThrowable e) {Log.d("QQQQ",e.getMessage());}

                    @Override
                    public void onNext(BaseResponse<HomePingJiaBean, Object> response) {
                        super.onNext(response);
                        flag1 = true;
                        flag2 = true;
                        flag3 = true;
                        flag4 = true;
                        flag5 = true;
                        flag6 = true;
                        bugetext = 0;
                        zhenshitext = 0;
                        ToastUtils.shortToast(context,response.getMsg());
                        builder.dismiss();
                    }
                });
            }else {
                ToastUtils.shortToast(context,"请选出不鸽率或照片真实度");
            }
        }else if (flag4 == false) {
            if (bugetext!=0 && zhenshitext!=0){
                homeApi.homepingjia(InfoUtil.getToken(), userId, "patience", bugetext, zhenshitext, new BaseSubscriber<BaseResponse<HomePingJiaBean, Object>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponseThrowable e) {Log.d("QQQQ",e.getMessage());}

                    @Override
                    public void onNext(BaseResponse<HomePingJiaBean, Object> response) {
                        super.onNext(response);
                        flag1 = true;
                        flag2 = true;
                        flag3 = true;
                        flag4 = true;
                        flag5 = true;
                        flag6 = true;
                        bugetext = 0;
                        zhenshitext = 0;
                        ToastUtils.shortToast(context,response.getMsg());
                        builder.dismiss();
                    }
                });
            }else {
                ToastUtils.shortToast(context,"请选出不鸽率或照片真实度");
            }
        }else if (flag5 == false) {
            if (bugetext!=0 && zhenshitext!=0){
                homeApi.homepingjia(InfoUtil.getToken(), userId, "refreshing", bugetext, zhenshitext, new BaseSubscriber<BaseResponse<HomePingJiaBean, Object>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponseThrowable e) {Log.d("QQQQ",e.getMessage());}

                    @Override
                    public void onNext(BaseResponse<HomePingJiaBean, Object> response) {
                        super.onNext(response);
                        ToastUtils.shortToast(context,response.getMsg());
                        flag1 = true;
                        flag2 = true;
                        flag3 = true;
                        flag4 = true;
                        flag5 = true;
                        flag6 = true;
                        bugetext = 0;
                        zhenshitext = 0;
                        builder.dismiss();
                    }
                });
            }else {
                ToastUtils.shortToast(context,"请选出不鸽率或照片真实度");
            }
        }else if (flag6 == false) {
            if (bugetext!=0 && zhenshitext!=0){
                homeApi.homepingjia(InfoUtil.getToken(), userId, "lofty", bugetext, zhenshitext, new BaseSubscriber<BaseResponse<HomePingJiaBean, Object>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponseThrowable e) {Log.d("QQQQ",e.getMessage());}

                    @Override
                    public void onNext(BaseResponse<HomePingJiaBean, Object> response) {
                        super.onNext(response);
                        flag1 = true;
                        flag2 = true;
                        flag3 = true;
                        flag4 = true;
                        flag5 = true;
                        flag6 = true;
                        bugetext = 0;
                        zhenshitext = 0;
                        ToastUtils.shortToast(context,response.getMsg());
                        builder.dismiss();
                    }
                });
            }else {
                ToastUtils.shortToast(context,"请选出不鸽率或照片真实度");
            }
        }else {
            ToastUtils.shortToast(context,"请选择评价内容");
        }
    }

    /**
     * Fetches page 1 of the rating tag counts for `userId` and collects the `praNum` of six
     * entries into `list`, logging each one.
     */
    private void onPingJiaSize(){
        Log.d("RRRRR",userId+"userid");
        meApi.MePingJia(InfoUtil.getToken(), 1, userId, new BaseSubscriber<BaseResponse<List<PingJiaBean.DataBean>, Object>>() {
            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                Log.d("RRRRR",e.getMessage()+"4");
            }

            @Override
            public void onNext(BaseResponse<List<PingJiaBean.DataBean>, Object> response) {
                super.onNext(response);
                if (response.isOk()){
                    List<PingJiaBean.DataBean> data = response.getData();
                    // A new list is made on each successful response, so earlier counts are
                    // replaced rather than added to.
                    list = new ArrayList<>();
                    // Reads the entries at indexes 2 through 7, six in all, in the server's order.
                    for (int i = 2;i < 8;i++){
                        PingJiaBean.DataBean dataBean = data.get(i);
                        praNum = dataBean.getPraNum();
                        list.add(praNum);
                        String praName = dataBean.getPraName();
                        Log.d("RRRRR",praNum+praName);
                    }
                    // Logs the collected counts in insertion order, matching the six entries read
                    // above.
                    for (int i = 0;i < list.size();i++){
                        Integer integer = list.get(i);
                        Log.d("RRRRR",integer+"praName");
                    }
                }else {
                    Log.d("RRRRR",response.getMsg());
                }
            }
        });
    }
}
