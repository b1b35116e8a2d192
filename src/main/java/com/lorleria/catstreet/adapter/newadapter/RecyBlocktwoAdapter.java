/*
 * Binds each activity entry in the list into a card row: the poster's avatar and name, up to three
 * photos, activity type, online state, distance, win mode, progress, a two-hour countdown and a
 * like counter. onBindViewHolder does all the per-row work. It picks the action button's text and
 * click target from four things: whether the viewer owns the entry, whether the viewer has signed
 * up, whether the entry is over, and whether the viewer is the winner. Clicks either open other
 * screens or call BlockApiImpl to delete, like or fetch the signed-up users; where a screen needs
 * the row's data, a sticky EventBus event is posted first. Each bind first refreshes the shared
 * latitude and longitude fields from the last known device location, which the signed-up user
 * request then sends, and location updates are removed when the adapter leaves its RecyclerView.
 */
package com.lorleria.catstreet.adapter.newadapter;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.iwgang.countdownview.CountdownView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lorleria.catstreet.R;
import com.lorleria.catstreet.bean.newbean.BlockBean;
import com.lorleria.catstreet.bean.newbean.SignListBean;
import com.lorleria.catstreet.bean.newbean.me.MeImageListBean;
import com.lorleria.catstreet.event.JieQuBaoMingEvent;
import com.lorleria.catstreet.event.RecyBlockEvent;
import com.lorleria.catstreet.httpservice.net.BaseResponse;
import com.lorleria.catstreet.httpservice.net.BaseSubscriber;
import com.lorleria.catstreet.httpservice.net.ExceptionHandle;
import com.lorleria.catstreet.httpservice.newhttp.BlockApiImpl;
import com.lorleria.catstreet.ui.activity.ReportActivity;
import com.lorleria.catstreet.ui.activity.ShowPictureActivity;
import com.lorleria.catstreet.ui.activity.newactivity.home.UserDetailTwoActivity;
import com.lorleria.catstreet.ui.activity.newactivity.me.BlockShengActivity;
import com.lorleria.catstreet.ui.activity.newactivity.me.MyJieQuBaomingActivity;
import com.lorleria.catstreet.ui.activity.newactivity.me.ZhuYeActivity;
import com.lorleria.catstreet.ui.activity.newactivity.shaky.ShakyEnrollActivity;
import com.lorleria.catstreet.ui.activity.newactivity.shaky.ShakyWebFangshiActivity;
import com.lorleria.catstreet.ui.activity.newactivity.shaky.ShakyWebWanchenglvActivity;
import com.lorleria.catstreet.util.InfoUtil;
import com.lorleria.catstreet.util.LogUtils;
import com.lorleria.catstreet.util.ToastUtils;
import com.lorleria.catstreet.util.UrlUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Row adapter for the activity cards. Every row shares the fields below, so the image URLs, the
 * coordinates and isCashtwo hold the values of whichever row was bound last, not of any one row.
 */
public class RecyBlocktwoAdapter extends RecyclerView.Adapter<RecyBlocktwoAdapter.RecyBlockViewHolder> {
    private Context context;
    /**
     * The constructor replaces this with the caller's list. The same list object is held, so an
     * item removed here after a delete is also gone from the caller's list.
     */
    private List<BlockBean.DataBean.ResultBean.ListBean> list=new ArrayList<>();
    private LocationManager locationManager;
    /**
     * Name of the provider that onLo picked, GPS before network; it is kept for the update request
     * made in the same call.
     */
    private String locationProvider;
    /**
     * Last known device position, 0.0 until onLo finds a cached fix. Both signed-up user requests
     * send these values.
     */
    private double latitude,longitude;
    private Handler handler;
    /**
     * Created anew on each bind further down. Click listeners read this field when they are
     * clicked, not when they are bound, so they use the instance stored by the most recent bind.
     */
    private BlockApiImpl blockApi;
    /**
     * Parsed cash flag of the last bound row whose isCash was not null. The winner branch reads it
     * to choose between the cashed and not-cashed buttons.
     */
    private int isCashtwo;
    private static long correctTime;
    /**
     * Hold the first three comma-separated photo paths of the row being bound. They are reset to
     * null at the start of each bind and copied into the viewer list right after.
     */
    private String imageUrl1;
    private String imageUrl2;
    private String imageUrl3;

    /**
     * Keeps the given list reference rather than copying it; setList can swap it later.
     */
    public RecyBlocktwoAdapter(Context context, List<BlockBean.DataBean.ResultBean.ListBean> list) {

        this.context = context;
        this.list=list;
    }

    @NonNull
    @Override
    public RecyBlockViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because RecyclerView adds the item view to the parent
        // itself.
        View itemview= LayoutInflater.from(context).inflate(R.layout.recy_block,parent,false);

        RecyBlockViewHolder mViewHolder=new RecyBlockViewHolder(itemview);

        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyBlockViewHolder holder, final int position) {
        // Refreshes latitude and longitude before any listener below captures the row, so a later
        // signed-up list request sends the position known at the most recent bind.
        onLo();

        // Every value below comes from this item. The final locals are captured by the click
        // listeners, so each listener keeps its own row's data even after the fields are
        // overwritten by later binds.
        final BlockBean.DataBean.ResultBean.ListBean listBean = list.get(position);
        final String nickName=listBean.getNickName();
        holder.recyBockName.setText(nickName);
        final String headPath=listBean.getHeadPath();
        // Loads the avatar with a circle crop, and shows the placeholder drawable, also
        // circle-cropped, as a thumbnail until the real image arrives.
        Glide.with(context).load(UrlUtil.combUrl(headPath)).apply(RequestOptions.bitmapTransform(new CircleCrop())).thumbnail(Glide.with(context).load(R.drawable.jiequ_row_icon_profile_nophoto).apply(RequestOptions.bitmapTransform(new CircleCrop()))).into(holder.recyBockHeadsculpture);
        String activeImages = listBean.getActiveImages();
        // Radius 10 in pixels for the photo corners. The transforms below apply the center crop
        // first and then round the corners.
        RoundedCorners roundedCorners=new RoundedCorners(10);
        RequestOptions options = new RequestOptions().transforms(new CenterCrop(), roundedCorners).diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(false).dontAnimate();

        // Paths and the three image views are cleared first, so a recycled row never keeps the
        // previous row's photos or paths when this row has fewer or none.
        imageUrl1=null;
        imageUrl2=null;
        imageUrl3=null;
        Glide.with(context).clear(holder.recyBockIm1);
        Glide.with(context).clear(holder.recyBockIm2);
        Glide.with(context).clear(holder.recyBockIm3);
        if (activeImages!= null) {
            // Photos are loaded only when the string contains a comma. For "a.jpg,b.jpg" the split
            // gives two entries, so imageUrl1 is a.jpg, imageUrl2 is b.jpg and imageUrl3 stays
            // null.
            if (activeImages.indexOf(",")!=-1){
                String[] arr = activeImages.split("\\,");
                imageUrl1=arr[0];
                 imageUrl2= arr.length>1 ? arr[1] : null;
                 imageUrl3= arr.length>2 ? arr[2] : null;
                // Decodes as a bitmap with center crop and rounded corners, caches on disk under
                // DiskCacheStrategy.ALL, keeps the memory cache on and shows the image without a
                // fade.
                Glide.with(context).asBitmap().load(UrlUtil.combUrl(imageUrl1)).apply(options).into(holder.recyBockIm1);
                // A missing second or third path passes a null model to Glide instead of a
                // combined URL.
                Glide.with(context).asBitmap().load(imageUrl2==null ? null : UrlUtil.combUrl(imageUrl2)).apply(options).into(holder.recyBockIm2);
                Glide.with(context).asBitmap().load(imageUrl3==null ? null : UrlUtil.combUrl(imageUrl3)).apply(options).into(holder.recyBockIm3);
            }
        }else {
            // Shown only when activeImages is null. A string without a comma loads nothing and
            // shows no toast.
            ToastUtils.shortToast(context,"没有照片");
        }
        // Always three entries, one per thumbnail slot, so the viewer's index 0, 1 or 2 matches
        // the tapped image even when some paths are null.
        final ArrayList<MeImageListBean> imagelist=new ArrayList<>();
        final MeImageListBean l1 = new MeImageListBean();
        final   MeImageListBean l2 = new MeImageListBean();
        final   MeImageListBean l3 = new MeImageListBean();
        l1.setPicturePath(imageUrl1);
        l2.setPicturePath(imageUrl2);
        l3.setPicturePath(imageUrl3);

        imagelist.add(l1);
        imagelist.add(l2);
        imagelist.add(l3);

        holder.recyBockIm1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the adapter's context is not
                // an Activity.
                Intent intent = new Intent(context, ShowPictureActivity.class);
                intent.putParcelableArrayListExtra("imgUrls", imagelist);
                intent.putExtra("position", 0);
                intent.putExtra("editable", false);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
        holder.recyBockIm2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ShowPictureActivity.class);
                intent.putParcelableArrayListExtra("imgUrls", imagelist);
                intent.putExtra("position", 1);
                intent.putExtra("editable", false);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
        holder.recyBockIm3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ShowPictureActivity.class);
                intent.putParcelableArrayListExtra("imgUrls", imagelist);
                intent.putExtra("position", 2);
                intent.putExtra("editable", false);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });


        //时间
        final String activeTime = listBean.getActiveTime();
        // activeTime is shown as a count of hours, e.g. "3" becomes "3小时".
        holder.recyBockShijian.setText(activeTime+"小时");

        //类型
          final int activeType = listBean.getActiveType();
            // Types 0, 1 and 2 each set a label and an icon. Any other value sets neither, so the
            // view keeps whatever it last showed.
            if (activeType==0){
                holder.recyBockType.setText("去找你");
                holder.recyBockTypeim.setImageResource(R.drawable.quzhaoni);
            }else if (activeType==1){

                holder.recyBockType.setText("视频秀秀");
                holder.recyBockTypeim.setImageResource(R.drawable.shipin);
            }else if (activeType==2){

                holder.recyBockType.setText("语音哄睡");
                holder.recyBockTypeim.setImageResource(R.drawable.yuyin);

            }
        final String onLineDescrib = listBean.getOnLineDescrib();
        // Green only for the exact string 在线. Any other value restores the color the layout gave
        // the view, which the holder saved, so a recycled row does not stay green.
        if (onLineDescrib.equals("在线")){
            holder.recyBockXian.setText(onLineDescrib);
            holder.recyBockXian.setTextColor(context.getResources().getColor(R.color.green_04BE02));
        }else {
            holder.recyBockXian.setText(onLineDescrib);
            holder.recyBockXian.setTextColor(holder.xianColors);
        }
        final String distancel = listBean.getDistancel();
        holder.recyBockGap.setText(distancel);

        final  int win = listBean.getWin();
            // Values 0 and 1 set the win-mode label. Its text is read back below and forwarded as
            // the event's leixing.
            if (win==0){
                holder.recyBockFangshi.setText("猫粮TOP");
            }else if (win==1){
                holder.recyBockFangshi.setText("随机抽签");
            }
            final String gender = listBean.getGender();
            final int isMember = listBean.getIsMember();
               final int isRealPeople = listBean.getIsRealPeople();

            // gender is parsed as an integer here. Value 1 picks the male icon and the member
            // badge; every other number picks the female icon and the real-person badge.
            if(Integer.valueOf(gender)==1){
                //性别
                holder.recybocksex.setImageResource(R.drawable.diantai_row_profile_icon_male);
                //认证
                if (isMember==1){
                    // Male rows show the VIP badge only for members. The badge is hidden
                    // otherwise, so a recycled row drops it.
                    holder.recybockrenzheng.setVisibility(View.VISIBLE);
                    holder.recybockrenzheng.setImageResource(R.drawable.vip);
                }else {
                    holder.recybockrenzheng.setVisibility(View.GONE);
                }
            }else {
                //性别
                holder.recybocksex.setImageResource(R.drawable.diantai_row_profile_icon_female);
                //认证
                if (isRealPeople==1){
                    // Female rows show the real-person badge only when isRealPeople is 1, and hide
                    // it otherwise.
                    holder.recybockrenzheng.setVisibility(View.VISIBLE);
                    holder.recybockrenzheng.setImageResource(R.drawable.block_zhen);
                }else {
                    holder.recybockrenzheng.setVisibility(View.GONE);
                }
            }

        //做最低值
        final int lowestProgress = (int) listBean.getLowestProgress();
        holder.recyBockLv.setText(lowestProgress+"%");
        //进度条
        final double activeProgress = listBean.getActiveProgress();
        // activeProgress is a fraction: 0.456 becomes 45.6, the label shows 45% and the bar is set
        // to 45.
        final double progress=activeProgress*100;
        Log.d("xxx",""+progress);
        // intValue truncates like the cast on the bar, so the label and the bar always show the
        // same whole number.
        final int pog = new Double(progress).intValue();
        holder.recyBockProgtv.setText(pog+"%");
        // Kept as the row's progress text for the sticky event sent from the sign-up buttons.
        final String blocklv =pog+"%";
        holder.recyBockProg.setProgress((int) progress);

        //发送数据
         final String  fangshi=holder.recyBockFangshi.getText().toString();
         final String  lv=holder.recyBockLv.getText().toString();
         final String  leixing=holder.recyBockType.getText().toString();

        //倒计时
        final String id = listBean.getId();
        // The viewer's own token. Comparing it with the entry's token decides the owner branches
        // for the countdown, the action button and the like control.
        final String mytoken = InfoUtil.getToken();
        final String token = listBean.getToken();
        final int isSignUp = listBean.getIsSignUp();
        // getIsover is a string parsed as an integer. In the branches below, 1 means ended and 0
        // means still open.
        final int fin = Integer.parseInt(listBean.getIsover());
        final String userId = listBean.getUserId();
        final String winnerToken = listBean.getWinnerToken();
        String isCash = listBean.getIsCash();
        // isCashtwo changes only when the row has a cash flag.
        if (isCash!=null){
           isCashtwo = Integer.parseInt(isCash);
        }
        //距离获取的时间两小时结束的时间
        final long releaseTime = listBean.getReleaseTime();
        // releaseTime is in seconds, so two hours is 7200 added: a release at 1,000,000 closes at
        // 1,007,200.
        final long releaseTimeTwo = releaseTime + (2 * 60 * 60);
        Log.d("shijan",releaseTimeTwo+"两小时后的");
        Log.d("shijan",releaseTime+"原来的");
        //现在的时间
        final long currentTimeMillis = System.currentTimeMillis();
        // Converted to seconds to match releaseTime.
        final long currentTime = currentTimeMillis / 1000;
        Log.d("shijan",currentTime+"现在的");

        // With 1,005,000 as now, 2,200 seconds remain and the countdown gets 2,200,000 ms. When
        // the end equals the current second exactly, none of the three branches runs.
        if (releaseTimeTwo>currentTime){
            holder.recybockcount.setVisibility(View.VISIBLE);
            // The button is re-enabled for running rows, because an ended row recycled into this
            // holder may have disabled it.
            holder.recyBockBt.setEnabled(true);
            holder.recybockcount.start((releaseTimeTwo-currentTime)*1000);
        }else if (releaseTimeTwo<currentTime  && !mytoken.equals(token)){
            holder.recybockcount.setVisibility(View.GONE);//倒计时隐藏
            holder.tv6.setText("本活动已结束");
            holder.recyBockBt.setEnabled(false);
        }else if (releaseTimeTwo<currentTime  &&  mytoken.equals(token)){
            holder.recybockcount.setVisibility(View.GONE);//倒计时隐藏
            holder.tv6.setText("本活动已结束");
        }

        //判断时间是否是今天和明天
        String todayDate = stampToDateDD(currentTimeMillis);
        String releaseDate = stampToDateDD(releaseTime * 1000);
        // getHonorTime is treated as milliseconds and shown as HH:mm.
        String honorTime=stampToDate(listBean.getHonorTime());
        if (releaseDate.equals(todayDate)){
            holder.recyBockConverttime.setText("今天 "+honorTime);

        }else if (releaseDate.compareTo(todayDate)>0){
            holder.recyBockConverttime.setText("明天 "+honorTime);
        }else {
            holder.recyBockConverttime.setText(releaseDate+" "+honorTime);
        }
        //获得时间
        final String contime = holder.recyBockConverttime.getText().toString();
        //奖品数量
        final int winningAmount = listBean.getWinningAmount();
        // Branches are tested in order and the first match wins: owner, signed up and open, not
        // signed up and open, ended without sign-up, ended and signed up but not the winner, then
        // winner. Combinations outside these leave the button and menu as the recycled row had
        // them.
        if (mytoken.equals(token)){
            //我的界面
            holder.recyBockBt.setText("打赏成员");
            holder.recyBockBt.setBackgroundResource(R.drawable.baomingchengyuan);
            //我的报名界面
            holder.recyBockBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The event is posted sticky before startActivity so the new screen can still
                    // receive it when it subscribes after starting. It carries the win mode, the
                    // entry id and the end time in seconds.
                    JieQuBaoMingEvent jieQuBaoMingEvent = new JieQuBaoMingEvent();
                    Intent intent = new Intent(context,MyJieQuBaomingActivity.class);
                    jieQuBaoMingEvent.fangshi=win;
                    jieQuBaoMingEvent.huodongid=id;
                    jieQuBaoMingEvent.metime=releaseTimeTwo;
                    EventBus.getDefault().postSticky(jieQuBaoMingEvent);
                    context.startActivity(intent);
                }
            });
            //删除
            holder.gengduorelat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Built without a title and shown at the bottom of the window on a transparent
                    // background, so only the inflated layout is visible.
                    final AlertDialog builder = new AlertDialog.Builder(context).create();
                    View view1 = LayoutInflater.from(context).inflate(R.layout.alertdialog_blockdelete, null, false);
                    builder.setView(view1);
                    Button blockDelete = view1.findViewById(R.id.block_delete);
                    Button quxiao = view1.findViewById(R.id.block_delete_quxiao);
                    blockDelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Deletes by entry id. This subscriber is given the context, unlike
                            // the signed-up list requests below.
                            blockApi.deleteblock(id, new BaseSubscriber<BaseResponse<Object,Object>>(context) {
                                @Override
                                public void onError(ExceptionHandle.ResponseThrowable throwable) {
                                    Log.d("QQQQQ",String.valueOf(throwable.getMessage()));
                                    if (throwable.getMessage()!=null){
                                        ToastUtils.shortToast(context,throwable.getMessage());
                                    }
                                    // Closes the dialog on a failed request; the toast is shown
                                    // only when the error has a message.
                                    builder.dismiss();
                                }
                                @Override
                                public void onNext(BaseResponse<Object, Object> o) {
                                    super.onNext(o);
                                    // On success, the row's item is
                                    // removed from the shared list and the whole list is redrawn.
                                    // On failure, only the server message is shown. The dialog
                                    // closes in both cases, and on a network error too.
                                    if (o.isOk()){
                                        ToastUtils.shortToast(context,o.getMsg());
                                        // Removes the item by object from the shared list, then
                                        // redraws every row, because the positions after it shift.
                                        list.remove(listBean);
                                        notifyDataSetChanged();
                                        builder.dismiss();
                                    }else {
                                        ToastUtils.shortToast(context,o.getMsg());
                                        builder.dismiss();
                                    }
                                }
                            });
                        }
                    });
                    quxiao.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            builder.dismiss();
                        }
                    });
                    // The dialog's window exists once create has built it, so gravity and
                    // background are set before show.
                    final Window window = builder.getWindow();
                    window.setGravity(Gravity.BOTTOM);
                    window.setBackgroundDrawableResource(android.R.color.transparent);
                    builder.show();
                }
            });

        }else if (isSignUp==1 && fin==0){//打赏
            //继续打赏
            holder.recyBockBt.setEnabled(true);
            holder.recyBockBt.setText("继续打赏");
            // Read at bind time; the click compares this stored value, not a fresh one.
            final String sex = InfoUtil.getSex();

            holder.recyBockBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only a viewer whose stored sex is "1" may go on. Others get a toast and no
                    // screen opens.
                    if (sex.equals("1")){
                        Intent intent = new Intent(context, ShakyEnrollActivity.class);
                        // Carries the row's progress text, date label, type code, id, hours, prize
                        // count and win-mode label to ShakyEnrollActivity, through a sticky post
                        // made before the start.
                        RecyBlockEvent recyBlockEvent = new RecyBlockEvent();
                        recyBlockEvent.blocklv=blocklv;
                        recyBlockEvent.blocktime=contime;
                        recyBlockEvent.blocktype=activeType;
                        recyBlockEvent.blockID=id;
                        recyBlockEvent.blockactiveTime=activeTime;
                        recyBlockEvent.winnaount=winningAmount;
                        recyBlockEvent.leixing=fangshi;
                        EventBus.getDefault().postSticky(recyBlockEvent);
                        context.startActivity(intent);
                    }else {
                        ToastUtils.shortToast(context,"同性别不能打赏");
                    }
                }
            });
            //更多
            holder.gengduorelat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    final AlertDialog builder = new AlertDialog.Builder(context).create();
                    View view1 = LayoutInflater.from(context).inflate(R.layout.alertdialog_blockdelete, null, false);
                    builder.setView(view1);
                    Button blockDelete = view1.findViewById(R.id.block_delete);
                    blockDelete.setText("举报该活动");
                    Button quxiao = view1.findViewById(R.id.block_delete_quxiao);
                    blockDelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent1 = new Intent(context, ReportActivity.class);
                            intent1.putExtra("bjbUserId",userId);
                            intent1.putExtra("reportType",2);
                            context.startActivity(intent1);
                            builder.dismiss();
                        }
                    });
                    quxiao.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            builder.dismiss();
                        }
                    });
                    final Window window = builder.getWindow();
                    window.setGravity(Gravity.BOTTOM);
                    window.setBackgroundDrawableResource(android.R.color.transparent);
                    builder.show();
                }
            });

            //立即打赏
        }else if (isSignUp==0  && fin==0){
            holder.recyBockBt.setEnabled(true);
            final String sex1 = InfoUtil.getSex();
            holder.recyBockBt.setText("立即打赏");
            holder.recyBockBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (sex1.equals("1")){
                        Intent intent = new Intent(context, ShakyEnrollActivity.class);
                        RecyBlockEvent recyBlockEvent = new RecyBlockEvent();
                        recyBlockEvent.blocklv=blocklv;
                        recyBlockEvent.blocktime=contime;
                        recyBlockEvent.blocktype=activeType;
                        recyBlockEvent.blockID=id;
                        recyBlockEvent.blockactiveTime=activeTime;
                        recyBlockEvent.winnaount=winningAmount;
                        recyBlockEvent.leixing=fangshi;
                        EventBus.getDefault().postSticky(recyBlockEvent);
                        context.startActivity(intent);
                    }else {
                        ToastUtils.shortToast(context,"同性别不能打赏");
                    }
                }
            });

            //更多
            holder.gengduorelat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    final AlertDialog builder = new AlertDialog.Builder(context).create();
                    View view1 = LayoutInflater.from(context).inflate(R.layout.alertdialog_blockdelete, null, false);
                    builder.setView(view1);
                    Button blockDelete = view1.findViewById(R.id.block_delete);
                    blockDelete.setText("举报该活动");
                    Button quxiao = view1.findViewById(R.id.block_delete_quxiao);
                    blockDelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent1 = new Intent(context, ReportActivity.class);
                            intent1.putExtra("bjbUserId",userId);
                            intent1.putExtra("reportType",2);
                            context.startActivity(intent1);
                            builder.dismiss();
                        }
                    });
                    quxiao.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            builder.dismiss();
                        }
                    });
                    final Window window = builder.getWindow();
                    window.setGravity(Gravity.BOTTOM);
                    window.setBackgroundDrawableResource(android.R.color.transparent);
                    builder.show();
                }
            });
            //已经结束
        }else if (fin==1 && isSignUp==0){
            holder.recyBockBt.setEnabled(false);
            holder.recyBockBt.setText("已结束");
            holder.recyBockBt.setBackgroundResource(R.drawable.yibaoming);
            //更多
            holder.gengduorelat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    final AlertDialog builder = new AlertDialog.Builder(context).create();
                    View view1 = LayoutInflater.from(context).inflate(R.layout.alertdialog_blockdelete, null, false);
                    builder.setView(view1);
                    Button blockDelete = view1.findViewById(R.id.block_delete);
                    blockDelete.setText("举报该活动");
                    Button quxiao = view1.findViewById(R.id.block_delete_quxiao);
                    blockDelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent1 = new Intent(context, ReportActivity.class);
                            intent1.putExtra("bjbUserId",userId);
                            intent1.putExtra("reportType",2);
                            context.startActivity(intent1);
                            builder.dismiss();
                        }
                    });
                    quxiao.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            builder.dismiss();
                        }
                    });
                    final Window window = builder.getWindow();
                    window.setGravity(Gravity.BOTTOM);
                    window.setBackgroundDrawableResource(android.R.color.transparent);
                    builder.show();
                }
            });

        }else if (fin==1 && isSignUp==1 && !(winnerToken!=null && winnerToken.equals(InfoUtil.getUserId()))){
            holder.recyBockBt.setEnabled(false);
            holder.recyBockBt.setText("已结束");
            holder.recyBockBt.setBackgroundResource(R.drawable.yibaoming);
            //更多
            holder.gengduorelat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    final AlertDialog builder = new AlertDialog.Builder(context).create();
                    View view1 = LayoutInflater.from(context).inflate(R.layout.alertdialog_blockdelete, null, false);
                    builder.setView(view1);
                    Button blockDelete = view1.findViewById(R.id.block_delete);
                    blockDelete.setText("举报该活动");
                    Button quxiao = view1.findViewById(R.id.block_delete_quxiao);
                    blockDelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent1 = new Intent(context, ReportActivity.class);
                            intent1.putExtra("bjbUserId",userId);
                            intent1.putExtra("reportType",2);
                            context.startActivity(intent1);
                            builder.dismiss();
                        }
                    });
                    quxiao.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            builder.dismiss();
                        }
                    });
                    final Window window = builder.getWindow();
                    window.setGravity(Gravity.BOTTOM);
                    window.setBackgroundDrawableResource(android.R.color.transparent);
                    builder.show();
                }
            });

        }else if (winnerToken.equals(InfoUtil.getUserId()) && fin==1 && isSignUp==1) {
            // Already cashed: the button shows the same label but is disabled and greyed, and the
            // comment button is hidden.
            if (isCashtwo == 1) {
                //已经兑现
                holder.recyBockBt.setEnabled(false);
                holder.recyBockBt.setText("确认兑现");
                holder.recyBockBt.setBackgroundResource(R.drawable.shaky_no_color);
                holder.recybockpinglun.setVisibility(View.GONE);
                //更多
                holder.gengduorelat.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        final AlertDialog builder = new AlertDialog.Builder(context).create();
                        View view1 = LayoutInflater.from(context).inflate(R.layout.alertdialog_blockdelete, null, false);
                        builder.setView(view1);
                        Button blockDelete = view1.findViewById(R.id.block_delete);
                        blockDelete.setText("举报该活动");
                        Button quxiao = view1.findViewById(R.id.block_delete_quxiao);
                        blockDelete.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent1 = new Intent(context, ReportActivity.class);
                                intent1.putExtra("bjbUserId",userId);
                                intent1.putExtra("reportType",2);
                                context.startActivity(intent1);
                                builder.dismiss();
                            }
                        });
                        quxiao.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                builder.dismiss();
                            }
                        });
                        final Window window = builder.getWindow();
                        window.setGravity(Gravity.BOTTOM);
                        window.setBackgroundDrawableResource(android.R.color.transparent);
                        builder.show();
                    }
                });
            } else if (isCashtwo == 0 || isCash == null) {
                holder.recyBockBt.setEnabled(true);
                holder.recyBockBt.setText("确认兑现");
                holder.recyBockBt.setBackgroundResource(R.drawable.jiequ_duihuan);
                holder.recybockpinglun.setVisibility(View.GONE);
                //去兑现的页面
                holder.recyBockBt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, BlockShengActivity.class);
                        intent.putExtra("id",id);
                        context.startActivity(intent);
                    }
                });
                // This listener does nothing; the button was hidden just above.
                holder.recybockpinglun.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
                //更多
                holder.gengduorelat.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        final AlertDialog builder = new AlertDialog.Builder(context).create();
                        View view1 = LayoutInflater.from(context).inflate(R.layout.alertdialog_blockdelete, null, false);
                        builder.setView(view1);
                        Button blockDelete = view1.findViewById(R.id.block_delete);
                        blockDelete.setText("举报该活动");
                        Button quxiao = view1.findViewById(R.id.block_delete_quxiao);
                        blockDelete.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent1 = new Intent(context, ReportActivity.class);
                                intent1.putExtra("bjbUserId",userId);
                                intent1.putExtra("reportType",2);
                                context.startActivity(intent1);
                                builder.dismiss();
                            }
                        });
                        quxiao.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                builder.dismiss();
                            }
                        });
                        final Window window = builder.getWindow();
                        window.setGravity(Gravity.BOTTOM);
                        window.setBackgroundDrawableResource(android.R.color.transparent);
                        builder.show();
                    }
                });

            }
        }
        //报名人信息
        List<BlockBean.DataBean.ResultBean.ListBean.RegisteredUserListBean> registeredUserList = listBean.getRegisteredUserList();

        // Horizontal strip of the users who signed up. A new layout manager and a new inner
        // adapter are set on every bind.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false);
        holder.yuanxing.setLayoutManager(linearLayoutManager);
        ((DefaultItemAnimator) holder.yuanxing.getItemAnimator()).setSupportsChangeAnimations(false);
        // setHasStableIds is set before setAdapter, because RecyclerView only allows the stable-id
        // setting to change while the adapter has no observers.
        RecyBlockYuanxing adapter=new RecyBlockYuanxing(context,registeredUserList);
        adapter.setHasStableIds(true);

        holder.yuanxing.setAdapter(adapter);
        //报名
        holder.yuanxing.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Only ACTION_DOWN opens the sheet, so one touch gives one dialog. Returning false
                // below lets the strip still scroll.
                if (motionEvent.getAction()==MotionEvent.ACTION_DOWN){

                        // The sheet opens at once; its list or empty view is filled in when the
                        // response arrives.
                        final BottomSheetDialog dialog = new BottomSheetDialog(context);
                        View view1=LayoutInflater.from(context).inflate(R.layout.alertdialog_recy_blockuser,null,false);
                        dialog.setContentView(view1);
                        final RecyclerView userrecy=view1.findViewById(R.id.block_userrecy);
                        final RelativeLayout empty=view1.findViewById(R.id.empty);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                        userrecy.setLayoutManager(linearLayoutManager);
                        // Requests the sign-up list for this entry id, with the coordinates onLo
                        // last stored and the fixed arguments 1 and 10.
                        blockApi.signlisturl(longitude, latitude, 1, id, 10, new BaseSubscriber<BaseResponse<SignListBean.DataBean, Object>>() {
                            @Override
                            public void onError(ExceptionHandle.ResponseThrowable throwable) {
                                // On error only a log line is written, and the sheet stays open
                                // with its layout's default visibility.
                                Log.d("QQQQ",throwable.getMessage());
                            }
                            @Override
                            public void onNext(BaseResponse<SignListBean.DataBean, Object> dataBeanObjectBaseResponse) {
                                super.onNext(dataBeanObjectBaseResponse);
                                // A non-empty list fills the sheet. Every other path shows the
                                // empty view: a failed response, null data, a null result or an
                                // empty list.
                                if (dataBeanObjectBaseResponse.isOk()){
                                    SignListBean.DataBean data = dataBeanObjectBaseResponse.getData();
                                    if (data!=null){
                                        SignListBean.DataBean.ResultBean result = data.getResult();
                                        if (result!=null){
                                            List<SignListBean.DataBean.ResultBean.ListBean> list1 = result.getList();
                                            if (list1!=null && list1.size()!=0){
                                                empty.setVisibility(View.GONE);
                                                userrecy.setVisibility(View.VISIBLE);
                                                AlertdialogBlockRecyAdapter adapter1=new AlertdialogBlockRecyAdapter(context,list1);

                                                userrecy.setAdapter(adapter1);
                                            }else {
                                                empty.setVisibility(View.VISIBLE);
                                                userrecy.setVisibility(View.GONE);
                                            }

                                        }else {
                                            empty.setVisibility(View.VISIBLE);
                                            userrecy.setVisibility(View.GONE);
                                        }

                                    }else {
                                        empty.setVisibility(View.VISIBLE);
                                        userrecy.setVisibility(View.GONE);
                                    }


                                }else {
                                    // A non-ok response shows the server message before the empty
                                    // view.
                                    ToastUtils.shortToast(context,dataBeanObjectBaseResponse.getMsg());
                                    empty.setVisibility(View.VISIBLE);
                                    userrecy.setVisibility(View.GONE);
                                }
                            }
                        });

                                dialog.show();


                }

                // Returning false leaves the event to the RecyclerView's own handling.
                return false;
            }
        });

        // Same sheet and request as the touch handler above, opened by a tap on the sign-up area.
        holder.baomingrelat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                final BottomSheetDialog dialog = new BottomSheetDialog(context);
                View view1=LayoutInflater.from(context).inflate(R.layout.alertdialog_recy_blockuser,null,false);
                dialog.setContentView(view1);
                final RecyclerView userrecy=view1.findViewById(R.id.block_userrecy);
                final RelativeLayout empty=view1.findViewById(R.id.empty);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                userrecy.setLayoutManager(linearLayoutManager);
                blockApi.signlisturl(longitude, latitude, 1, id, 10, new BaseSubscriber<BaseResponse<SignListBean.DataBean, Object>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponseThrowable throwable) {
                        Log.d("QQQQ",throwable.getMessage());
                    }
                    @Override
                    public void onNext(BaseResponse<SignListBean.DataBean, Object> dataBeanObjectBaseResponse) {
                        super.onNext(dataBeanObjectBaseResponse);
                        if (dataBeanObjectBaseResponse.isOk()){
                            SignListBean.DataBean data = dataBeanObjectBaseResponse.getData();
                            if (data!=null){
                                SignListBean.DataBean.ResultBean result = data.getResult();
                                if (result!=null){
                                    List<SignListBean.DataBean.ResultBean.ListBean> list1 = result.getList();
                                    if (list1!=null && list1.size()!=0){
                                        empty.setVisibility(View.GONE);
                                        userrecy.setVisibility(View.VISIBLE);
                                        AlertdialogBlockRecyAdapter adapter1=new AlertdialogBlockRecyAdapter(context,list1);

                                        userrecy.setAdapter(adapter1);
                                    }else {
                                        empty.setVisibility(View.VISIBLE);
                                        userrecy.setVisibility(View.GONE);
                                    }

                                }else {
                                    empty.setVisibility(View.VISIBLE);
                                    userrecy.setVisibility(View.GONE);
                                }

                            }else {
                                empty.setVisibility(View.VISIBLE);
                                userrecy.setVisibility(View.GONE);
                            }


                        }else {
                            ToastUtils.shortToast(context,dataBeanObjectBaseResponse.getMsg());
                            empty.setVisibility(View.VISIBLE);
                            userrecy.setVisibility(View.GONE);
                        }
                    }
                });

                dialog.show();

            }
        });
        // Sign-up count shown as a plain number before the suffix.
        final int enrollment = listBean.getEnrollment();
        holder.recyBockNumberofpeople.setText(enrollment+"人已经打赏");
        //点赞
        blockApi = new BlockApiImpl(context);
        final int likes = listBean.getLikes();
        final int isLike = listBean.getIsLike();
            // The owner sees the count but cannot like. The icon is disabled and the container's
            // listener removed, so a recycled row cannot keep a like handler.
            if (mytoken.equals(token)){
                holder.recyBockZan.setImageResource(R.drawable.block_zan);
                holder.recyBockZan.setEnabled(false);
                holder.recyzantv.setText(likes+"");
                holder.zanrelat.setOnClickListener(null);
            }else {

                // Not yet liked: a tap sends the like, then marks the item liked and rebinds it.
                if (isLike==0){
                    holder.recyBockZan.setImageResource(R.drawable.block_zan);
                    holder.recyzantv.setText(likes+"");
                    holder.zanrelat.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Fetched at tap time, so the stored token is read then, not at bind.
                            String token = InfoUtil.getToken();

                            blockApi.zanurl(token, id, new BaseSubscriber<BaseResponse<Object, Object>>(context) {
                                @Override
                                public void onError(ExceptionHandle.ResponseThrowable throwable) {
                                    LogUtils.e("QQQ","load msg error:"+throwable.getMessage());
                                }

                                @Override
                                public void onNext(BaseResponse<Object, Object> objectObjectBaseResponse) {
                                    // Whatever the response, the toast shows its message, the item
                                    // is marked liked and the position captured at bind is
                                    // rebound.
                                    super.onNext(objectObjectBaseResponse);
                                    ToastUtils.shortToast(context,objectObjectBaseResponse.getMsg());
                                    // Setting isLike on the item is what makes the rebind take the
                                    // liked branch and drop the tap listener.
                                    listBean.setIsLike(1);
                                    notifyItemChanged(position);
                                }
                            });

                        }
                    });
                }else {
                    // Liked already: the red icon is shown and the listener cleared, so the same
                    // item cannot be liked twice from this row.
                    holder.recyBockZan.setImageResource(R.drawable.zanhong);
                    holder.zanrelat.setOnClickListener(null);

                    // A count of 0 is shown as 1, any other count unchanged (e.g. 5 stays 5). The
                    // icon is disabled in both cases.
                    if (likes==0){
                        holder.recyzantv.setText(likes+1+"");
                        holder.recyBockZan.setEnabled(false);
                    }else {
                        holder.recyzantv.setText(likes+"");
                        holder.recyBockZan.setEnabled(false);
                    }

                }

            }

        //个人资料页
        holder.recyBockHeadsculpture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Three outcomes: the viewer's own profile page, a toast when the viewer's sex
                // string equals the poster's gender string, or the detail page with the row's
                // name, avatar, online text and distance.
                String userId2 = InfoUtil.getUserId();
                if (userId.equals(userId2)){
                    Intent intent = new Intent(context,ZhuYeActivity.class);
                    intent.putExtra("userid",userId);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
                else if(InfoUtil.getSex().equals(gender)){
                    ToastUtils.shortToast(context,"相同性别不能查看用户详细信息");
                }else
                {
                    Intent intent = new Intent(context,UserDetailTwoActivity.class);
                    intent.putExtra("userid",userId);
                    intent.putExtra("head",headPath);
                    intent.putExtra("name",nickName);
                    intent.putExtra("xian",onLineDescrib);
                    intent.putExtra("jili",distancel);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }
        });
        // Opens the web page for the win mode; lvim below opens the page for the completion rate.
        holder.huoshengim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ShakyWebFangshiActivity.class);
                context.startActivity(intent);
            }
        });
        holder.lvim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ShakyWebWanchenglvActivity.class);
                context.startActivity(intent);
            }
        });

    }
    /**
     * Two thirds of the screen height, using integer division: 1920 gives 1920 - 640 = 1280, and
     * 2000 gives 2000 - 666 = 1334.
     */
    protected int getPeekHeight() {
        int peekHeight = context.getResources().getDisplayMetrics().heightPixels;
        return peekHeight - peekHeight/3;
    }
    /**
     * Looks up the enabled providers, preferring GPS over network. With neither, a toast is shown
     * and the coordinates keep their previous values.
     */
    private void onLo() {

        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        // getProviders(true) returns only the providers that are currently enabled.
        List<String> providers = locationManager.getProviders(true);

        if (providers.contains(LocationManager.GPS_PROVIDER)) {
            locationProvider = LocationManager.GPS_PROVIDER;
        } else if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            locationProvider = LocationManager.NETWORK_PROVIDER;

        } else {
            ToastUtils.shortToast(context,"没有可用的位置提供器");
            return;
        }

        // Returns without reading when both fine and coarse location are denied; either one
        // granted lets the method continue.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Only a non-null cached fix updates the fields; a null result leaves them as they were.
        // Updates are then requested every 1000 ms or 1 m with the listener below.
        Location location = locationManager.getLastKnownLocation(locationProvider);
        if (location != null) {
            latitude = location.getLatitude(); //纬度
            longitude = location.getLongitude();  //经度
            Log.i("XXX","经度"+longitude+"纬度"+latitude);
        }
        //监视地理位置变化
        locationManager.requestLocationUpdates(locationProvider, 1000, 1, locationListener);

    }
    //创建位置监听器
    LocationListener locationListener = new LocationListener() {
        //位置发生改变后调用
        public void onLocationChanged(Location location) {

            // Only logs the new position. latitude and longitude are set solely from the last
            // known location in onLo.
            Log.i("TAG", "经度" + location.getLongitude() + "纬度" + location.getLatitude());
        }

        //provider 被用户关闭后调用
        public void onProviderDisabled(String provider) {

        }

        //provider 被用户开启后调用
        public void onProviderEnabled(String provider) {

        }

        //provider 状态变化时调用
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }
    };

    /**
     * Formats a millisecond timestamp as 24-hour HH:mm in the device's default time zone, with a
     * new formatter on each call.
     */
    public String stampToDate(long time) {
        String res;
        SimpleDateFormat simpleDateFormat =new SimpleDateFormat("HH:mm");
        Date date = new Date(time);
        res = simpleDateFormat.format(date);
        return res;
    }
    /**
     * Same as stampToDate but with yyyy-MM-dd. The zero padding is what lets the bind code compare
     * the results as strings.
     */
    public String stampToDateDD(long time) {
        String res;
        SimpleDateFormat simpleDateFormat =new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date(time);
        res = simpleDateFormat.format(date);
        return res;
    }
    /**
     * Count from the current list reference, so after setList it reflects the new list.
     */
    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Removes the shared location listener, which onLo registers again on each bind. Nothing is
     * removed when onLo never ran.
     */
    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }
    }

    /**
     * Swaps the list reference without notifying; the caller must call a notify method afterwards
     * for the rows to redraw.
     */
    public void setList(List<BlockBean.DataBean.ResultBean.ListBean> list) {
        this.list = list;
    }

    /**
     * Id equals position, so ids follow positions rather than items.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Looks up every row view once, when the holder is created, so each bind only sets values.
     */
    class RecyBlockViewHolder extends RecyclerView.ViewHolder {

        private final TextView recyzantv;
        private ImageView recyBockHeadsculpture;
        private TextView recyBockName;
        private TextView recyBockGap;
        private TextView recyBockXian;
        private ImageView recyBockTypeim;
        private TextView recyBockType;
        private final TextView recyBockShijian;
        private ImageView recyBockIm1;
        private ImageView recyBockIm2;
        private ImageView recyBockIm3;
        private TextView recyBockFangshi;
        private TextView recyBockLv;
        private TextView recyBockConverttime;
        private ProgressBar recyBockProg;
        private TextView recyBockProgtv;
        private Button recyBockBt;
        private TextView recyBockNumberofpeople;
        private ImageView recyBockZan;
        private CountdownView recybockcount;
        private RecyclerView yuanxing;
        private ImageView recybocksex;
        private ImageView recybockgengduo;
        private TextView tv6;
        private Button recybockpinglun;
        private ImageView recybockrenzheng;
        private final RelativeLayout baomingrelat;
        private final RelativeLayout zanrelat;
        private final RelativeLayout gengduorelat;
        private final ImageView huoshengim;
        private final ImageView lvim;
        private final ColorStateList xianColors;

        public RecyBlockViewHolder(@NonNull View itemView) {
            super(itemView);
            recyBockHeadsculpture = itemView.findViewById(R.id.recy_bock_headsculpture);
            recyBockName = itemView.findViewById(R.id.recy_bock_name);
            recyBockGap = itemView.findViewById(R.id.recy_bock_gap);
            recyBockXian = itemView.findViewById(R.id.recy_bock_xian);
            // Text colors from the layout, saved before any bind changes them, so the offline
            // branch can restore them.
            xianColors = recyBockXian.getTextColors();
            recyBockTypeim = itemView.findViewById(R.id.recy_bock_typeim);
            recyBockType = itemView.findViewById(R.id.recy_bock_type);
            recyBockShijian = itemView.findViewById(R.id.recy_bock_shijian);
            recyBockIm1 = itemView.findViewById(R.id.recy_bock_im1);
            recyBockIm2 = itemView.findViewById(R.id.recy_bock_im2);
            recyBockIm3 = itemView.findViewById(R.id.recy_bock_im3);
            recyBockFangshi = itemView.findViewById(R.id.recy_bock_fangshi);
            recyBockLv = itemView.findViewById(R.id.recy_bock_lv);
            recyBockConverttime = itemView.findViewById(R.id.recy_bock_converttime);
            recyBockProg = itemView.findViewById(R.id.recy_bock_prog);
            recyBockProgtv = itemView.findViewById(R.id.recy_bock_progtv);
            recyBockBt = itemView.findViewById(R.id.recy_bock_bt);
            recyBockNumberofpeople = itemView.findViewById(R.id.recy_bock_numberofpeople);
            recyBockZan = itemView.findViewById(R.id.recy_bock_zan);
            recyzantv = itemView.findViewById(R.id.recy_bock_zantv);
            recybockcount = itemView.findViewById(R.id.cv_countdownViewTest1);
            yuanxing = itemView.findViewById(R.id.recy_yuanxing);
            recybocksex = itemView.findViewById(R.id.recy_bock_sex);
            recybockgengduo = itemView.findViewById(R.id.recy_bock_gengduo);
            tv6 = itemView.findViewById(R.id.recy_bock_tv6);
            recybockpinglun = itemView.findViewById(R.id.recy_bock_pinglun);
            recybockrenzheng = itemView.findViewById(R.id.recy_bock_renzheng);
            baomingrelat = itemView.findViewById(R.id.baoming_relat);
            huoshengim = itemView.findViewById(R.id.recy_bock_huoshengim);
            lvim = itemView.findViewById(R.id.recy_bock_lvim);
            zanrelat = itemView.findViewById(R.id.zan_relat);
            gengduorelat = itemView.findViewById(R.id.gengduo_relat);
        }
    }
    /**
     * Keeps link clicks inside the WebView: the URL is loaded in the same view, and returning true
     * tells the WebView the click is handled.
     */
    private class webViewClient extends WebViewClient { //处理webview在点击的时候不再用浏览器打开
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);//设置当打开网页时不调用系统浏览器， 而是在本WebView中显示
            return true;

        }
    }

}
