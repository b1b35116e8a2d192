/*
 * Binds each activity record in the user's own list to a recy_block row: poster profile, up to
 * three photos, type, win mode, progress, a two-hour countdown from release, and an action button
 * whose label and behaviour depend on the record's userType. onBindViewHolder reads one ListBean
 * and fills the views that MeJieQuViewHolder looked up once in its constructor. It also wires
 * click handlers that open picture, enrollment, report or redemption screens, and posts a sticky
 * EventBus event first where the target screen needs row data. The adapter holds the caller's list
 * by reference, so a successful delete through BlockApiImpl removes the item from that same list
 * and rebinds every row. The activeImage fields and blockApi are rewritten on every bind, so they
 * only hold values from the most recent bind.
 */
package com.lorleria.catstreet.adapter.newadapter.me;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.iwgang.countdownview.CountdownView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.lorleria.catstreet.R;
import com.lorleria.catstreet.bean.newbean.me.MeImageListBean;
import com.lorleria.catstreet.bean.newbean.me.MeJieQuBean;
import com.lorleria.catstreet.event.JieQuBaoMingEvent;
import com.lorleria.catstreet.event.RecyBlockEvent;
import com.lorleria.catstreet.httpservice.net.BaseResponse;
import com.lorleria.catstreet.httpservice.net.BaseSubscriber;
import com.lorleria.catstreet.httpservice.net.ExceptionHandle;
import com.lorleria.catstreet.httpservice.newhttp.BlockApiImpl;
import com.lorleria.catstreet.ui.activity.ReportActivity;
import com.lorleria.catstreet.ui.activity.ShowPictureActivity;
import com.lorleria.catstreet.ui.activity.newactivity.me.BlockShengActivity;
import com.lorleria.catstreet.ui.activity.newactivity.me.MyJieQuBaomingActivity;
import com.lorleria.catstreet.ui.activity.newactivity.shaky.ShakyEnrollActivity;
import com.lorleria.catstreet.util.InfoUtil;
import com.lorleria.catstreet.util.ToastUtils;
import com.lorleria.catstreet.util.UrlUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MeJieQuRecyAdapter extends RecyclerView.Adapter<MeJieQuRecyAdapter.MeJieQuViewHolder> {

    /**
     * Used for inflating rows and dialogs, Glide loads, color resources, toasts and starting every
     * screen opened from a row.
     */
    private Context context;
    /**
     * Held by reference, not copied: the delete callback removes items from this same list, which
     * the caller also sees, and getItemCount reads its size live.
     */
    private List<MeJieQuBean.DataBean.ResultBean.ListBean> list;
    /**
     * Scratch slots for the current row's photo paths. Each bind resets them to null first, so a
     * row with fewer photos does not inherit paths from the row bound before it.
     */
    private String activeImage1, activeImage2, activeImage3;
    /**
     * Replaced with a new BlockApiImpl on every bind; a delete tap uses whichever instance was
     * bound last.
     */
    private BlockApiImpl blockApi;

    public MeJieQuRecyAdapter(Context context, List<MeJieQuBean.DataBean.ResultBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public MeJieQuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView attaches the row itself, while parent still
        // supplies the layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.recy_block, parent, false);
        return new MeJieQuViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MeJieQuViewHolder holder, int position) {
        // position indexes the current list; after a delete, notifyDataSetChanged rebinds every
        // row against the shortened list.
        MeJieQuBean.DataBean.ResultBean.ListBean listBean = list.get(position);
        //昵称
        String nickName = listBean.getNickName();
        holder.recyBockName.setText(nickName);
        //头像
        String headPath = listBean.getHeadPath();
        // The stored avatar path is turned into a full URL by UrlUtil.combUrl and cropped to a
        // circle.
        Glide.with(context).load(UrlUtil.combUrl(headPath)).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(holder.recyBockHeadsculpture);
        //三张图片
        String activeImages = listBean.getActiveImages();
        // One RequestOptions is shared by all three photo loads: center crop then 20-pixel corner
        // rounding, full disk caching, memory cache left on, and no load animation.
        RoundedCorners roundedCorners = new RoundedCorners(20);
        //通过RequestOptions扩展功能
        RequestOptions options = new RequestOptions()
                .transforms(new CenterCrop(), roundedCorners)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(false)
                .dontAnimate();
        activeImage1 = null;
        activeImage2 = null;
        activeImage3 = null;
        if (activeImages != null) {
            // A missing comma means a single path. For example "a.jpg" fills only the first slot,
            // "a.jpg,b.jpg" fills two and leaves activeImage3 null, and "a.jpg,b.jpg,c.jpg" fills
            // all three; entries past the third are ignored.
            int indexOf = activeImages.indexOf(",");
            //只有一张照片
            if (indexOf == -1) {
                activeImage1 = activeImages;
                Glide.with(context).asBitmap().load(UrlUtil.combUrl(activeImages)).apply(options).into(holder.recyBockIm1);
                // Clearing cancels any pending load and empties the view, so a recycled holder
                // does not keep the previous row's second and third photos.
                Glide.with(context).clear(holder.recyBockIm2);
                Glide.with(context).clear(holder.recyBockIm3);
            } else {
                //多张照片
                String[] split = activeImages.split("\\,");
                // The comma branch guarantees split has at least two entries here, so split[1] is
                // read without a length check; only the third entry is guarded.
                activeImage1 = split[0];
                activeImage2 = split[1];
                activeImage3 = split.length > 2 ? split[2] : null;
                Glide.with(context).asBitmap().load(UrlUtil.combUrl(activeImage1)).apply(options).into(holder.recyBockIm1);
                Glide.with(context).asBitmap().load(UrlUtil.combUrl(activeImage2)).apply(options).into(holder.recyBockIm2);
                if (activeImage3 != null) {
                    Glide.with(context).asBitmap().load(UrlUtil.combUrl(activeImage3)).apply(options).into(holder.recyBockIm3);
                } else {
                    Glide.with(context).clear(holder.recyBockIm3);
                }
            }
        } else {
            // With no photo string the user only sees a toast, and all three slots stay null for
            // the picture list below.
            ToastUtils.shortToast(context, "没有照片");
        }

        // Always three entries, one per slot, even when some paths are null. The strings are
        // copied in now, so later binds that overwrite the activeImage fields do not change this
        // row's list.
        ArrayList<MeImageListBean> imagelist = new ArrayList<>();
        MeImageListBean meImageListBean = new MeImageListBean();
        MeImageListBean meImageListBean1 = new MeImageListBean();
        MeImageListBean meImageListBean2 = new MeImageListBean();
        meImageListBean.setPicturePath(activeImage1);
        meImageListBean1.setPicturePath(activeImage2);
        meImageListBean2.setPicturePath(activeImage3);
        imagelist.add(meImageListBean);
        imagelist.add(meImageListBean1);
        imagelist.add(meImageListBean2);

        // Each photo view opens the same list in ShowPictureActivity; only the start index differs
        // (0, 1 or 2), and editable is false so the viewer gets no delete action.
        holder.recyBockIm1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ShowPictureActivity.class);
                // 图片的url列表
                intent.putParcelableArrayListExtra("imgUrls", imagelist);
                // 告诉调用者，当前是第几张图片
                // 要告诉看大图页面当前是第几张图片
                intent.putExtra("position", 0);
                // 是否可以编辑(删除)
                intent.putExtra("editable", false);
                // NEW_TASK lets startActivity succeed even when context is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });

        holder.recyBockIm2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ShowPictureActivity.class);
                // 图片的url列表
                intent.putParcelableArrayListExtra("imgUrls", imagelist);
                // 告诉调用者，当前是第几张图片
                // 要告诉看大图页面当前是第几张图片
                intent.putExtra("position", 1);
                // 是否可以编辑(删除)
                intent.putExtra("editable", false);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });

        holder.recyBockIm3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ShowPictureActivity.class);
                // 图片的url列表
                intent.putParcelableArrayListExtra("imgUrls", imagelist);
                // 告诉调用者，当前是第几张图片
                // 要告诉看大图页面当前是第几张图片
                intent.putExtra("position", 2);
                // 是否可以编辑(删除)
                intent.putExtra("editable", false);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });

        //时间
        String activeTime = listBean.getActiveTime();
        // activeTime is the duration string from the record, shown with the hour suffix; the same
        // raw value is later passed on in RecyBlockEvent.blockactiveTime.
        holder.recyBockShijian.setText(activeTime + "小时");
        //活动类型
        int activeType = listBean.getActiveType();
        // activeType sets both the label and the icon; the same int is forwarded as
        // RecyBlockEvent.blocktype when the 报名者 button is tapped.
        if (activeType == 0) {
            holder.recyBockType.setText("去找你");
            holder.recyBockTypeim.setImageResource(R.drawable.quzhaoni);
        } else if (activeType == 1) {
            holder.recyBockType.setText("视频秀秀");
            holder.recyBockTypeim.setImageResource(R.drawable.shipin);
        } else if (activeType == 2) {
            holder.recyBockType.setText("语音哄睡");
            holder.recyBockTypeim.setImageResource(R.drawable.yuyin);

        }

        //在线情况
        String onLineDescrib = listBean.getOnLineDescrib();
        // Green only for the exact string 在线. Any other status restores the layout's original
        // color captured in the holder constructor, so a recycled row that was green does not stay
        // green.
        if (onLineDescrib.equals("在线")) {
            holder.recyBockXian.setText(onLineDescrib);
            holder.recyBockXian.setTextColor(context.getResources().getColor(R.color.green_04BE02));
        } else {
            holder.recyBockXian.setText(onLineDescrib);
            holder.recyBockXian.setTextColor(holder.recyBockXianColors);
        }
        Log.d("zaixian", onLineDescrib);
        //距离
        String distancel = listBean.getDistancel();
        holder.recyBockGap.setText(distancel);
        //中奖方式
        int win = listBean.getWin();
        // The label set here is read back from the view into fangshi below and forwarded to the
        // enrollment screen as leixing.
        if (win == 0) {
            holder.recyBockFangshi.setText("猫粮TOP");
        } else if (win == 1) {
            holder.recyBockFangshi.setText("随机抽签");
        }

        String gender = listBean.getGender();//性别 1男
        int isMember = listBean.getIsMember();//会员 1是
        int isRealPeople = listBean.getIsRealPeople();//视频认证 1是
        //男
        if (Integer.valueOf(gender) == 1) {
            holder.recybocksex.setImageResource(R.drawable.diantai_row_profile_icon_male);
            if (isMember == 1) {
                holder.recybockrenzheng.setVisibility(View.VISIBLE);
                holder.recybockrenzheng.setImageResource(R.drawable.vip);
            } else {
                holder.recybockrenzheng.setVisibility(View.GONE);
            }
            ///女
        } else {
            holder.recybocksex.setImageResource(R.drawable.diantai_row_profile_icon_female);
            if (isRealPeople == 1) {
                holder.recybockrenzheng.setVisibility(View.VISIBLE);
                holder.recybockrenzheng.setImageResource(R.drawable.block_zhen);
            } else {
                holder.recybockrenzheng.setVisibility(View.GONE);
            }
        }
        //概率
        double lowestProgress = listBean.getLowestProgress();
        // Printed as is with no scaling, e.g. 12.5 becomes "12.5%".
        holder.recyBockLv.setText(lowestProgress + "%");
        //打赏进度
        double activeProgress = listBean.getActiveProgress();
        // activeProgress arrives as a fraction. Example: 0.456 becomes 45.6, is shown as "45%"
        // after intValue truncation, and the bar gets (int) 45.6 = 45. lv keeps the same "45%"
        // text for RecyBlockEvent.
        activeProgress = activeProgress * 100;
        String s = activeProgress + "";
        Log.d("xxx", s);
        //打赏进度文字
        Double progress = new Double(activeProgress);
        int progressInt = progress.intValue();
        holder.recyBockProgtv.setText(progressInt + "%");
        String lv = progressInt + "%";
        //打赏进度条
        holder.recyBockProg.setProgress((int) activeProgress);
        //中奖方式文字
        CharSequence fangshitv = holder.recyBockFangshi.getText();
        // Read back from the view just filled, so the enrollment screen receives exactly the
        // win-mode label the row shows.
        String fangshi = fangshitv.toString();
        //活动id解桥传值用
        String id = listBean.getId();
        //当前用户token
        String token = InfoUtil.getToken();
        //获胜者token
        String winnerToken = listBean.getWinnerToken();
        //是否报名
        int isSignUp = Integer.valueOf(listBean.getIsSignUp());
        //活动是否结束
        final int isover = Integer.parseInt(listBean.getIsover());
        //判断我的活动类别
        final String userType = listBean.getUserType();
        // The publisher's user id, used only as the target of the report screen.
        final String userId = listBean.getUserId();
        //活动的token
        final String token1 = listBean.getToken();
        //判断兑换
        final int isCash = listBean.getIsCash();
        //发布的时间
        final long releaseTime = listBean.getReleaseTime();
        //两个小时
        final String winTime = "7200";
        // releaseTime is in seconds and 7200 s is two hours, so metime = releaseTime + 7,200.
        final long test = Long.valueOf(winTime);
        //多加两个小时后的时间（秒）
        final long metime = releaseTime + test;
        // Both values are in seconds, matching the seconds-based clock computed below.
        Log.d("shijan", metime + "两小时后的");
        Log.d("shijan", releaseTime + "原来的");
        //当前的毫秒时间
        long dao = System.currentTimeMillis();
        // dao stays in milliseconds for the date labels; this copy is in seconds to compare with
        // metime.
        long currentTimeMillis = dao / 1000;
        // Example: release 1,000,000, metime 1,007,200, now 1,005,000 leaves 2,200 s, which starts
        // the CountdownView at 2,200,000 ms with the button enabled. After expiry the countdown is
        // hidden and tv6 says it ended, but only a viewer whose token differs from the activity's
        // token gets the button disabled. When metime equals now, neither branch runs.
        if (metime > currentTimeMillis) {
            long i = metime - currentTimeMillis;
            long times = i * 1000;
            holder.recybockcount.setVisibility(View.VISIBLE);
            holder.recyBockBt.setEnabled(true);
            holder.recybockcount.start(times);
        } else if (metime < currentTimeMillis) {
            if (!token.equals(token1)) {
                holder.recybockcount.setVisibility(View.GONE);
                holder.tv6.setText("本活动已结束");
                holder.recyBockBt.setEnabled(false);
            } else if (token.equals(token1)) {
                holder.recybockcount.setVisibility(View.GONE);
                holder.tv6.setText("本活动已结束");
            }
        }
        //发布日期是否为今天
        final String stampToDate = stampToDateDD(dao);
        // releaseTime is in seconds, so it is scaled by 1000 before formatting; converttimetv is
        // its 24-hour time of day, shown after the day label and sent on in RecyBlockEvent.
        String stampToDateDD = stampToDateDD(releaseTime * 1000);
        final String converttimetv = stampToDate(releaseTime * 1000);
        // Both dates are formatted as yyyy-MM-dd in the device's default time zone. Only a release
        // date on the next day gets the 明天 prefix; other days show the date.
        if (stampToDateDD.equals(stampToDate)) {
            holder.recyBockConverttime.setText("今天 " + converttimetv);
        } else if (stampToDateDD.equals(stampToDateDD(dao + 24L * 60 * 60 * 1000))) {
            holder.recyBockConverttime.setText("明天 " + converttimetv);
        } else {
            holder.recyBockConverttime.setText(stampToDateDD + " " + converttimetv);
        }
        // Captured for the 报名者 handler, which forwards it as winnaount.
        final int winningAmount = listBean.getWinningAmount();
        blockApi = new BlockApiImpl(context);
        // userType picks the button and the more-menu behaviour. 发布者 opens the enrollment list and
        // can delete; 报名者 can keep tipping and report; 获胜者 can redeem and report. Any other value
        // sets no listeners in this method.
        if (userType.equals("发布者")) {
            holder.recyBockBt.setText("打赏成员");
            holder.recyBockBt.setBackgroundResource(R.drawable.baomingchengyuan);
            holder.recyBockBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The event carries the win mode, activity id and end time in seconds.
                    // postSticky keeps it in EventBus, so MyJieQuBaomingActivity can still receive
                    // it after it starts and registers.
                    JieQuBaoMingEvent jieQuBaoMingEvent = new JieQuBaoMingEvent();
                    Intent intent = new Intent(context, MyJieQuBaomingActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    jieQuBaoMingEvent.fangshi = win;
                    jieQuBaoMingEvent.huodongid = id;
                    jieQuBaoMingEvent.metime = metime;

                    EventBus.getDefault().postSticky(jieQuBaoMingEvent);
                    context.startActivity(intent);
                }
            });
            holder.recybockgengduo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A fresh dialog is built on each tap from alertdialog_blockdelete; for the
                    // publisher, its first button deletes and the second cancels.
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    View inflate = LayoutInflater.from(context).inflate(R.layout.alertdialog_blockdelete, null, false);
                    final AlertDialog create = builder.create();
                    create.setView(inflate);
                    Button block_delete = inflate.findViewById(R.id.block_delete);
                    Button block_delete_quxiao = inflate.findViewById(R.id.block_delete_quxiao);

                    block_delete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The delete request runs asynchronously. The dialog stays open until
                            // onNext or onError runs.
                            blockApi.deleteblock(id,
                                    new BaseSubscriber<BaseResponse<Object, Object>>(context) {

                                        @Override
                                        public void onError(ExceptionHandle.ResponseThrowable e) {
                                            // String.valueOf keeps the log call valid for a null
                                            // message; a toast appears only for a non-null one,
                                            // and the dialog closes either way.
                                            Log.d("QQQQQ", String.valueOf(e.getMessage()));
                                            if (e.getMessage() != null) {
                                                ToastUtils.shortToast(context, e.getMessage());
                                            }
                                            create.dismiss();
                                        }

                                        @Override
                                        public void onNext(BaseResponse<Object, Object> result) {
                                            // BaseSubscriber's own onNext handling runs before
                                            // isOk is checked.
                                            super.onNext(result);
                                            if (result.isOk()) {
                                                ToastUtils.shortToast(context, result.getMsg());
                                                // Removes by equals from the shared list, then
                                                // rebinds every row because no position is tracked
                                                // here. The dialog closes on both success and
                                                // failure, each with the server's message.
                                                list.remove(listBean);
                                                notifyDataSetChanged();
                                                create.dismiss();
                                            } else {
                                                ToastUtils.shortToast(context, result.getMsg());
                                                create.dismiss();
                                            }
                                        }
                                    });
                        }
                    });
                    block_delete_quxiao.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            create.dismiss();
                        }
                    });
                    // The window is read after create so gravity and background can be set before
                    // show: the dialog sits at the bottom, and the transparent window lets only
                    // the inflated layout's own background show.
                    Window window = create.getWindow();
                    window.setGravity(Gravity.BOTTOM);
                    window.setBackgroundDrawableResource(android.R.color.transparent);
                    create.show();
                }
            });
        } else if (userType.equals("报名者")) {
            holder.recyBockBt.setEnabled(true);
            holder.recyBockBt.setText("继续打赏");
            // The stored sex is read once at bind time, not at tap time.
            final String sex = InfoUtil.getSex();
            holder.recyBockBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only a stored sex of "1" opens ShakyEnrollActivity. The event bundles this
                    // row's progress text, release time, type, id, duration, winning amount and
                    // win-mode label, and is posted sticky before the screen starts so it can be
                    // picked up there.
                    if (sex.equals("1")) {
                        Intent intent = new Intent(context, ShakyEnrollActivity.class);
                        RecyBlockEvent recyBlockEvent = new RecyBlockEvent();
                        recyBlockEvent.blocklv = lv;
                        recyBlockEvent.blocktime = converttimetv;
                        recyBlockEvent.blocktype = activeType;
                        recyBlockEvent.blockID = id;
                        recyBlockEvent.blockactiveTime = activeTime;
                        recyBlockEvent.winnaount = winningAmount;
                        recyBlockEvent.leixing = fangshi;
                        EventBus.getDefault().postSticky(recyBlockEvent);
                        context.startActivity(intent);
                    } else {
                        ToastUtils.shortToast(context, "只有男生才可以打赏");
                    }
                }
            });
            holder.recybockgengduo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    View inflate = LayoutInflater.from(context).inflate(R.layout.alertdialog_blockdelete, null, false);
                    final AlertDialog create = builder.create();
                    create.setView(inflate);
                    Button block_delete = inflate.findViewById(R.id.block_delete);
                    // The delete dialog layout is reused with its first button relabelled for
                    // reporting instead of deleting.
                    block_delete.setText("举报该活动");
                    Button block_delete_quxiao = inflate.findViewById(R.id.block_delete_quxiao);

                    block_delete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The report screen gets the publisher's userId and reportType 2, then
                            // the dialog is dismissed.
                            Intent intent = new Intent(context, ReportActivity.class);
                            intent.putExtra("bjbUserId", userId);
                            intent.putExtra("reportType", 2);
                            context.startActivity(intent);
                            create.dismiss();
                        }
                    });
                    block_delete_quxiao.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            create.dismiss();
                        }
                    });
                    Window window = create.getWindow();
                    window.setGravity(Gravity.BOTTOM);
                    window.setBackgroundDrawableResource(android.R.color.transparent);
                    create.show();
                }
            });
        } else if (userType.equals("获胜者")) {
            // isCash 1 shows the redeem button disabled with the shaky_no_color background. isCash
            // 0 enables it with the jiequ_duihuan background and opens BlockShengActivity with the
            // activity id.
            if (isCash == 1) {
                holder.recyBockBt.setEnabled(false);
                holder.recyBockBt.setText("确认兑现");
                holder.recyBockBt.setBackgroundResource(R.drawable.shaky_no_color);
            } else if (isCash == 0) {
                holder.recyBockBt.setEnabled(true);
                holder.recyBockBt.setText("确认兑现");
                holder.recyBockBt.setBackgroundResource(R.drawable.jiequ_duihuan);
                holder.recyBockBt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, BlockShengActivity.class);
                        intent.putExtra("id", id);
                        context.startActivity(intent);
                    }
                });
                // This listener has an empty body, so taps on the button are consumed and do
                // nothing.
                holder.recybockpinglun.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }
            // Same report dialog and ReportActivity extras as in the 报名者 branch.
            holder.recybockgengduo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    View inflate = LayoutInflater.from(context).inflate(R.layout.alertdialog_blockdelete, null, false);
                    final AlertDialog create = builder.create();
                    create.setView(inflate);
                    Button block_delete = inflate.findViewById(R.id.block_delete);
                    block_delete.setText("举报该活动");
                    Button block_delete_quxiao = inflate.findViewById(R.id.block_delete_quxiao);

                    block_delete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, ReportActivity.class);
                            intent.putExtra("bjbUserId", userId);
                            intent.putExtra("reportType", 2);
                            context.startActivity(intent);
                            create.dismiss();
                        }
                    });
                    block_delete_quxiao.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            create.dismiss();
                        }
                    });
                    Window window = create.getWindow();
                    window.setGravity(Gravity.BOTTOM);
                    window.setBackgroundDrawableResource(android.R.color.transparent);
                    create.show();
                }
            });
        }


        //头像组
        List<MeJieQuBean.DataBean.ResultBean.ListBean.RegisteredUserListBean> registeredUserList = listBean.getRegisteredUserList();
        //线性布局
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        // A new horizontal LinearLayoutManager and MeBaoMingHead adapter are attached on every
        // bind, so the nested avatar strip shows this row's registeredUserList.
        holder.yuanxing.setLayoutManager(linearLayoutManager);
        MeBaoMingHead meBaoMingHead = new MeBaoMingHead(context, registeredUserList);
        holder.yuanxing.setAdapter(meBaoMingHead);

        //报名人数
        int enrollment = listBean.getEnrollment();
        // The enrollment count is shown with the 人已经打赏 suffix; likes are shown as a bare number.
        holder.recyBockNumberofpeople.setText(enrollment + "人已经打赏");
        //点赞
        int likes = listBean.getLikes();
        holder.recyBockZantv.setText(likes + "");
    }

    /**
     * Formats epoch milliseconds as 24-hour HH:mm in the default time zone, creating a new
     * SimpleDateFormat per call so no formatter instance is shared.
     */
    public String stampToDate(long time) {
        String res;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
        Date date = new Date(time);
        res = simpleDateFormat.format(date);
        return res;
    }

    /**
     * Same as stampToDate but with the yyyy-MM-dd pattern; onBindViewHolder compares these strings
     * to decide between the 今天 and 明天 labels and a plain date.
     */
    public String stampToDateDD(long time) {
        String res;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date(time);
        res = simpleDateFormat.format(date);
        return res;
    }

    @Override
    public int getItemCount() {
        // Reads the shared list live, so a removal in the delete callback changes the count before
        // notifyDataSetChanged rebinds.
        return list.size();
    }

    /**
     * Looks up every row view once when the holder is created, so onBindViewHolder only sets
     * values and listeners.
     */
    class MeJieQuViewHolder extends RecyclerView.ViewHolder {

        private ImageView recyBockHeadsculpture;
        private TextView recyBockName;
        private TextView recyBockGap;
        private TextView recyBockXian;
        private ImageView recyBockTypeim;
        private TextView recyBockType;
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
        private TextView recyBockZantv;
        private RecyclerView yuanxing;
        private ImageView recybocksex;
        private ImageView recybockgengduo;
        private Button recybockpinglun;
        private ImageView recybockrenzheng;
        private CountdownView recybockcount;
        private TextView tv6;
        private TextView recyBockShijian;
        /**
         * The status text colors exactly as inflated, used to undo the green online color when the
         * holder is rebound for an offline user.
         */
        private ColorStateList recyBockXianColors;

        public MeJieQuViewHolder(@NonNull View itemView) {
            super(itemView);
            recyBockHeadsculpture = itemView.findViewById(R.id.recy_bock_headsculpture);
            recyBockName = itemView.findViewById(R.id.recy_bock_name);
            recyBockGap = itemView.findViewById(R.id.recy_bock_gap);
            recyBockXian = itemView.findViewById(R.id.recy_bock_xian);
            // Captured right after lookup, before any bind can turn the text green.
            recyBockXianColors = recyBockXian.getTextColors();
            recyBockTypeim = itemView.findViewById(R.id.recy_bock_typeim);
            recyBockType = itemView.findViewById(R.id.recy_bock_type);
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
            recyBockZantv = itemView.findViewById(R.id.recy_bock_zantv);
            // The countdown view is found by cv_countdownViewTest1 within recy_block; bind shows
            // and starts it or hides it based on the remaining time.
            recybockcount = itemView.findViewById(R.id.cv_countdownViewTest1);
            yuanxing = itemView.findViewById(R.id.recy_yuanxing);
            recybocksex = itemView.findViewById(R.id.recy_bock_sex);
            recybockgengduo = itemView.findViewById(R.id.recy_bock_gengduo);
            tv6 = itemView.findViewById(R.id.recy_bock_tv6);
            recybockpinglun = itemView.findViewById(R.id.recy_bock_pinglun);
            recybockrenzheng = itemView.findViewById(R.id.recy_bock_renzheng);
            recyBockShijian = itemView.findViewById(R.id.recy_bock_shijian);
        }
    }
}
