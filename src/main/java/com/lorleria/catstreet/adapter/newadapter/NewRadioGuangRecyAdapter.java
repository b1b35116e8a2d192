/*
 * Binds a list of radio-station posts into RecyclerView rows. Each row shows the poster's avatar,
 * name, online text, city, badge, text, photos and publish date, and offers report and praise
 * actions; programme posts also offer sign-up. onBindViewHolder reads every field of the row's
 * bean and only fills rows whose isOwn is 0. It uses a plain-post layout when rsType is "0" and a
 * programme layout otherwise. Praise and sign-up taps call network helpers; on success the bean
 * flag is set first and the row is refreshed, so the rebind draws the done state. Each bind also
 * calls onLo, which registers locationListener on the shared locationManager, and
 * onDetachedFromRecyclerView removes it.
 */
package com.lorleria.catstreet.adapter.newadapter;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.lorleria.catstreet.R;
import com.lorleria.catstreet.adapter.newadapter.me.MeDiantaiImageRecy;
import com.lorleria.catstreet.bean.newbean.NewRadioBean;
import com.lorleria.catstreet.bean.newbean.SignBeingBean;
import com.lorleria.catstreet.bean.newbean.me.MeImageListBean;
import com.lorleria.catstreet.httpservice.net.BaseResponse;
import com.lorleria.catstreet.httpservice.net.BaseSubscriber;
import com.lorleria.catstreet.httpservice.net.ExceptionHandle;
import com.lorleria.catstreet.httpservice.newhttp.DianApiImpl;
import com.lorleria.catstreet.httpservice.newhttp.NewRadioApiImpl;
import com.lorleria.catstreet.httpservice.newhttp.me.MeApiImpl;
import com.lorleria.catstreet.ui.activity.ReportActivity;
import com.lorleria.catstreet.ui.activity.newactivity.home.UserDetailTwoActivity;
import com.lorleria.catstreet.util.InfoUtil;
import com.lorleria.catstreet.util.ToastUtils;
import com.lorleria.catstreet.util.UrlUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * The adapter keeps the list it was given by reference, so setDataM edits the caller's list in
 * place while setRadioStationBeanList swaps the reference. locationManager, locationProvider,
 * latitude and longitude are written by onLo and shared by every bind.
 */
public class NewRadioGuangRecyAdapter extends RecyclerView.Adapter<NewRadioGuangRecyAdapter.NewRadioGuanViewHolder> {
    private Context context;
    private List<NewRadioBean.DataBean.RadioStationListBean.RadioStationBeanListBean> radioStationBeanList;
    private LocationManager locationManager;
    private String locationProvider;
    private double latitude;
    private double longitude;
    /**
     * Stores the context and list as given. The list must be non-null and mutable, because
     * getItemCount calls size on it and setDataM clears and refills it.
     */
    public NewRadioGuangRecyAdapter(Context context, List<NewRadioBean.DataBean.RadioStationListBean.RadioStationBeanListBean> radioStationBeanList) {
        this.context = context;
        this.radioStationBeanList = radioStationBeanList;
    }

    /**
     * Copies the new rows into the held list and redraws every row. If list is the same instance
     * as the held list, clear empties both before addAll runs, leaving no rows. A null list throws
     * from addAll after the old rows are already gone.
     */
    public void setDataM(List<NewRadioBean.DataBean.RadioStationListBean.RadioStationBeanListBean> list){
        radioStationBeanList.clear();
        radioStationBeanList.addAll(list);
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public NewRadioGuanViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false, since the RecyclerView attaches the row itself. One
        // layout serves both row kinds, and binding hides the parts a kind does not use.
        View view = LayoutInflater.from(context).inflate(R.layout.recy_radioguanzhumu, parent, false);
        return new NewRadioGuanViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NewRadioGuanViewHolder holder, int position) {
        // All fields are read up front into locals, most of them final. The click listeners and
        // network callbacks created below therefore capture this row's values instead of reading
        // the bean again later.
        NewRadioBean.DataBean.RadioStationListBean.RadioStationBeanListBean radioStationBeanListBean = radioStationBeanList.get(position);
        final int isOwn = radioStationBeanListBean.getIsOwn();
        final String id = radioStationBeanListBean.getId();
        final String userInfoid = radioStationBeanListBean.getUserInfoid();
        String rsType = radioStationBeanListBean.getRsType();//节目类型
        final String headPath = radioStationBeanListBean.getHeadPath();
        final String nickName = radioStationBeanListBean.getNickName();
        final String distancel = radioStationBeanListBean.getDistancel();//距离
        final String appointCity = radioStationBeanListBean.getAppointCity();//主播预约城市
        String appointItem = radioStationBeanListBean.getAppointItem();//主播预约主题
        String expectedItem = radioStationBeanListBean.getExpectedItem();//主播预期类型
        String appointTime = radioStationBeanListBean.getAppointTime();//主播预约时段
        long appointDate = radioStationBeanListBean.getAppointDate();//主播预约日期

        String contentStr = radioStationBeanListBean.getContentStr();//内容
        long pushTime = radioStationBeanListBean.getCreateOn();//发布时间
        final int isLove = radioStationBeanListBean.getIsLove();//是否喜欢
        final int isPraise = radioStationBeanListBean.getIsPraise();//是否点赞
        final int praiseCount = radioStationBeanListBean.getPraiseCount();//赞数量
        int sginUserCount = radioStationBeanListBean.getSginUserCount();//报名人数
        final int isOver = radioStationBeanListBean.getIsOver();//是否过期
        final String isMember = radioStationBeanListBean.getIsMember();//是否会员
        final String onLineDescrib = radioStationBeanListBean.getOnLineDescrib();//是否在线
        final String gender = radioStationBeanListBean.getGender();//性别
        final String currentCity = radioStationBeanListBean.getCurrentCity();
        final String isAuth = radioStationBeanListBean.getIsAuth();//是否认证
        int isRealPeople = radioStationBeanListBean.getIsRealPeople();//是否真人认证
        int isSign = radioStationBeanListBean.getIsSign();//是否报名


        // New API helpers are built on every bind; the listeners and subscribers below capture
        // them.
        MeApiImpl meApi = new MeApiImpl(context);
        DianApiImpl dianApi = new DianApiImpl(context);
        NewRadioApiImpl newRadioApi = new NewRadioApiImpl(context);




        // Runs on every bind, so each bound row re-queries the providers and calls
        // requestLocationUpdates again with the same listener object.
        onLo();

        // Only rows with isOwn equal to 0 are filled. For any other value the holder's views are
        // left exactly as the previous bind set them.
        if (isOwn == 0) {
            // rsType must be non-null, as must gender, isMember, isAuth and onLineDescrib, since
            // equals is called on each. "0" selects the plain-post layout: the appointment and
            // sign-up blocks are hidden, and the report icon radioMuDian is shown instead of
            // radioMuDianone.
            if (rsType.equals("0")) {
                holder.newradioRelat.setVisibility(View.GONE);
                holder.newradioLinear.setVisibility(View.GONE);
                holder.newradioMy.setVisibility(View.GONE);//我的节目
                holder.newradioguanzhu.setVisibility(View.VISIBLE);//+关注
                holder.radioMuDianone.setVisibility(View.GONE);
                holder.radioMuDian.setVisibility(View.VISIBLE);
                holder.radioZanTv.setText("赞");
                //头像
                Glide.with(context)
                        .load(UrlUtil.combUrl(headPath))
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .thumbnail(Glide.with(context).load(R.drawable.jiequ_row_icon_profile_nophoto).apply(RequestOptions.bitmapTransform(new CircleCrop())))
                        .into(holder.radioMuHead);
                // Tapping the avatar is refused with a toast when the viewer's own sex string
                // equals the poster's gender. Otherwise the detail page gets the id, avatar path,
                // name, online text and distance as extras. The distance has "km" appended, so
                // "3.2" becomes "3.2km" and a null distance becomes "nullkm".
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when context is not an
                // Activity.
                holder.radioMuHead.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (InfoUtil.getSex().equals(gender)){
                            ToastUtils.shortToast(context,"相同性别不能查看用户详细信息");
                        }else {
                            Intent intent = new Intent(context, UserDetailTwoActivity.class);
                            intent.putExtra("userid",userInfoid);//用户ID
                            intent.putExtra("head",headPath);//头像
                            intent.putExtra("name",nickName);//名字
                            intent.putExtra("xian",onLineDescrib);//在线
                            intent.putExtra("jili",distancel +"km");//距离
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                    }
                });
                holder.radioMuName.setText(nickName);
                // The online text is shown either way; only its colour depends on an exact match
                // with the online string.
                if (onLineDescrib.equals("在线")){
                    holder.radioMuZaixian.setText(onLineDescrib);
                    holder.radioMuZaixian.setTextColor(context.getResources().getColor(R.color.green_04BE02));
                }else {
                    holder.radioMuZaixian.setTextColor(context.getResources().getColor(R.color.text_gray_9c));

                    holder.radioMuZaixian.setText(onLineDescrib);
                }
                // The city label shows currentCity here; appointCity is used only by the programme
                // layout.
                holder.radioMuGap.setText(currentCity);
                // A null content hides the text view. An empty string still shows the view, just
                // with nothing in it.
                if (contentStr!=null){
                    holder.radioMuNeirong.setText(contentStr);
                    holder.radioMuNeirong.setVisibility(View.VISIBLE);
                }else {
                    holder.radioMuNeirong.setVisibility(View.GONE);
                }
                // For gender "1" the badge is the VIP icon when isMember is "1" and hidden
                // otherwise. For any other gender, isRealPeople 1 with isAuth "0", "1" or "2"
                // shows the same real-person icon. isAuth "2" with isRealPeople 0 shows the
                // certification icon, and isAuth "0" or "1" with 0 hides the badge. Any other
                // combination, such as isRealPeople 2, changes neither the badge's visibility nor
                // its image.
                if (gender.equals("1")) {//男
                    holder.radioMuSex.setImageResource(R.drawable.diantai_row_profile_icon_male);
                    if (isMember.equals("1")) {
                        holder.radioMuRenzheng.setVisibility(View.VISIBLE);
                        holder.radioMuRenzheng.setImageResource(R.drawable.vip);
                    } else {
                        holder.radioMuRenzheng.setVisibility(View.GONE);
                    }
                } else {//女
                    holder.radioMuSex.setImageResource(R.drawable.diantai_row_profile_icon_female);
                    if (isAuth.equals("2") && isRealPeople == 1) {
                        holder.radioMuRenzheng.setVisibility(View.VISIBLE);
                        holder.radioMuRenzheng.setImageResource(R.drawable.block_zhen);
                    } else if (isAuth.equals("0") && isRealPeople == 1) {
                        holder.radioMuRenzheng.setVisibility(View.VISIBLE);
                        holder.radioMuRenzheng.setImageResource(R.drawable.block_zhen);
                    } else if (isAuth.equals("1") && isRealPeople == 1) {
                        holder.radioMuRenzheng.setVisibility(View.VISIBLE);
                        holder.radioMuRenzheng.setImageResource(R.drawable.block_zhen);
                    } else if (isAuth.equals("2") && isRealPeople == 0) {
                        holder.radioMuRenzheng.setVisibility(View.VISIBLE);
                        holder.radioMuRenzheng.setImageResource(R.drawable.jiequ_icon_certification);
                    } else if (isAuth.equals("1") && isRealPeople == 0) {
                        holder.radioMuRenzheng.setVisibility(View.GONE);
                    } else if (isAuth.equals("0") && isRealPeople == 0) {
                        holder.radioMuRenzheng.setVisibility(View.GONE);
                    }
                }
                // pushTime is epoch milliseconds; SimpleString turns it into a yyyy-MM-dd string
                // in the device's zone, shown after the 发布于 prefix.
                String leavetime = SimpleString(pushTime);
                holder.radioMuShijian.setText("发布于" + leavetime);
                // A fresh horizontal LayoutManager is set on every bind. Turning off change
                // animations keeps the photo strip from cross-fading when its items are refreshed.
                LinearLayoutManager manager = new LinearLayoutManager(context);
                manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                holder.radioMuImrecy.setLayoutManager(manager);
                RecyclerView.ItemAnimator itemAnimator = holder.radioMuImrecy.getItemAnimator();
                if (itemAnimator instanceof SimpleItemAnimator) {
                    ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
                }

                ArrayList<MeImageListBean> meImagelist = radioStationBeanListBean.getmPhotoDatas();
                // When the photo list is null, the adapter is cleared, so a recycled view shows no
                // photos.
                if (meImagelist!=null){
                    // Each bind builds a new photo adapter over the bean's own list.
                    MeDiantaiImageRecy meDiantaiImageRecy = new MeDiantaiImageRecy(context, meImagelist);
                    meDiantaiImageRecy.setHasStableIds(false);
                    holder.radioMuImrecy.setAdapter(meDiantaiImageRecy);
                } else {
                    holder.radioMuImrecy.setAdapter(null);
                }

                // Builds a bottom-anchored dialog from a custom layout each time the menu icon is
                // tapped. The report button opens the report screen for this poster with
                // reportType 2 and then dismisses the dialog; the cancel button only dismisses it.
                // The window already exists after create(), so it can be styled before show. Its
                // transparent background lets only the inflated layout's own background show.
                holder.radioMuDian.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //自定义dialog
                        final androidx.appcompat.app.AlertDialog builder = new androidx.appcompat.app.AlertDialog.Builder(context).create();
                        View inflate = LayoutInflater.from(context).inflate(R.layout.alertdialog_blockdelete, null, false);
                        builder.setView(inflate);
                        Button blockCheng = inflate.findViewById(R.id.block_delete);
                        blockCheng.setText("举报此动态");
                        Button blockQuxiao = inflate.findViewById(R.id.block_delete_quxiao);
                        blockCheng.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context, ReportActivity.class);
                                intent.putExtra("bjbUserId", userInfoid);
                                intent.putExtra("reportType", 2);
                                context.startActivity(intent);
                                builder.dismiss();
                            }
                        });
                        blockQuxiao.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                builder.dismiss();
                            }
                        });
                        Window window = builder.getWindow();
                        window.setGravity(Gravity.BOTTOM);
                        window.setBackgroundDrawableResource(android.R.color.transparent);
                        builder.show();
                    }
                });

//                点赞
                if (isPraise==0){
                    // Unpraised rows show the empty icon and put the tap handler on the whole
                    // zanbian area rather than on the icon alone.
                    holder.radioMuZan.setImageResource(R.drawable.block_zan);
                    holder.zanbian.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The praise request sends the token, the poster id, 0 and the post
                            // id.
                            dianApi.addPraiseUrl(InfoUtil.getToken(), userInfoid, 0, id, new BaseSubscriber<BaseResponse<Object, Object>>() {
                                @Override
                                public void onError(ExceptionHandle.ResponseThrowable throwable) {
                                    // Failures are only logged. The icon and the bean stay
                                    // unpraised, so the user can tap again.
                                    Log.d("QQQQ", throwable.getMessage());
                                }

                                @Override
                                public void onNext(BaseResponse<Object, Object> objectObjectBaseResponse) {
                                    super.onNext(objectObjectBaseResponse);
                                    if (objectObjectBaseResponse.isOk()) {
                                        ToastUtils.shortToast(context, objectObjectBaseResponse.getMsg());
                                        radioStationBeanListBean.setIsPraise(1);
                                        holder.radioMuZan.setImageResource(R.drawable.zanhong);
                                        // The model flag is set before the refresh, so the rebind
                                        // takes the isPraise != 0 branch and draws the filled
                                        // icon. The holder's current adapter position is used, so
                                        // rows inserted or removed meanwhile do not shift the
                                        // refresh onto another row.
                                        int currentPosition = holder.getAdapterPosition();
                                        if (currentPosition != RecyclerView.NO_POSITION) {
                                            notifyItemChanged(currentPosition);
                                        }
                                    } else {
                                        ToastUtils.shortToast(context, objectObjectBaseResponse.getMsg());
                                    }
                                }
                            });
                        }
                    });
                }else {
                    // Praised rows clear the handler, so a recycled holder drops an earlier row's
                    // praise listener and a second tap sends nothing.
                    holder.radioMuZan.setImageResource(R.drawable.zanhong);
                    holder.zanbian.setOnClickListener(null);
                }
//                关注用户
                if (isLove==0){
                    // The follow button's label, text colour and background follow isLove: 0 gives
                    // the follow style, and any other value gives the followed style.
                    holder.newradioguanzhu.setText("+  关注");
                    holder.newradioguanzhu.setTextColor(context.getResources().getColor(R.color.radioguanzhu));
                    holder.newradioguanzhu.setBackgroundResource(R.drawable.duihuan_bianthree);
                    holder.newradioguanzhu.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                }else {
                    holder.newradioguanzhu.setText("已关注");
                    holder.newradioguanzhu.setTextColor(context.getResources().getColor(R.color.text_gray_9c));
                    holder.newradioguanzhu.setBackgroundResource(R.drawable.duihuan_bian);
                    holder.newradioguanzhu.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                }

            } else {
                // Programme layout: the appointment and sign-up blocks are shown, the report menu
                // uses radioMuDianone, and the praise label is right-aligned.
                holder.newradioMy.setVisibility(View.GONE);//我的节目
                holder.newradioguanzhu.setVisibility(View.VISIBLE);//+关注
                holder.radioMuDianone.setVisibility(View.VISIBLE);
                holder.radioMuDian.setVisibility(View.GONE);
                holder.radioZanTv.setText("赞");
                holder.radioZanTv.setGravity(Gravity.RIGHT);

                holder.newradioRelat.setVisibility(View.VISIBLE);
                holder.newradioLinear.setVisibility(View.VISIBLE);
                // Theme, expected type, city and time slot are set straight from the bean. A null
                // value simply clears the TextView.
                holder.radioMuTheme.setText(appointItem);//主题

                holder.radioMuLeixing.setText(expectedItem);//类型
                holder.radioMuDidian.setText(appointCity);//地点

                final String leavetime2 = SimpleString(appointDate);
                holder.radioMuQushijian.setText(appointTime);//取时间
                // The sign-up avatar strip scrolls horizontally and gets a new LayoutManager on
                // every bind.
                LinearLayoutManager renMamager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                holder.radioMuRecyim.setLayoutManager(renMamager);

//                报名用户
                holder.radioMuRecyim.setAdapter(null);
                holder.radioMuRecyim.setTag(id);
                // Fetches sign-ups for this post, passing the token, the post id, 1 and 20. The
                // response may arrive after the holder has been rebound to another row, which is
                // what the tag check below handles.
                newRadioApi.signUp(InfoUtil.getToken(), id, 1, 20, new BaseSubscriber<BaseResponse<SignBeingBean.DataBean, Object>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponseThrowable throwable) {
                        Log.d("QQQQ", throwable.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<SignBeingBean.DataBean, Object> objectObjectBaseResponse) {
                        // Any exception thrown while handling the response, including from
                        // super.onNext, is shown as a toast instead of leaving the callback.
                        try {
                            super.onNext(objectObjectBaseResponse);
                            if (objectObjectBaseResponse.isOk()) {
                                SignBeingBean.DataBean data = objectObjectBaseResponse.getData();
                                // Each null level of the nested response ends handling silently,
                                // leaving the strip empty.
                                if (data == null) return;
                                SignBeingBean.DataBean.ResultBean result = data.getResult();
                                if (result == null) return;
                                List<SignBeingBean.DataBean.ResultBean.ListBean> list = result.getList();
                                // On an empty or missing list the method returns early and leaves
                                // the list cleared at bind time.
                                if (list == null || list.size() == 0) return;
                                // This is a reference comparison against the id object captured at
                                // this bind. If the holder has since been bound to another post,
                                // its tag holds that post's id and this late list is dropped.
                                if (holder.radioMuRecyim.getTag() != id) return;
                                NewRaioHeadImAdapter newRaioHeadImAdapter = new NewRaioHeadImAdapter(context, list);
                                holder.radioMuRecyim.setAdapter(newRaioHeadImAdapter);
                            }
                        } catch (Exception e) {
                            ToastUtils.shortToast(context, e.getMessage());
                        }
                    }
                });
//                报名人数
                if (sginUserCount != 0) {
                    // A count of 5 reads 等5人报名本活动. Zero uses the fixed text without the 等 prefix.
                    holder.radioMuBaomingtv.setText("等" + sginUserCount + "人报名本活动");
                } else {
                    holder.radioMuBaomingtv.setText("0人报名本活动");
                }

//                报名按钮
                if (isSign == 0) {
                    // Not yet signed up: the button is enabled, and its tap sends the token, the
                    // poster id, 1 and the post id.
                    holder.radioMuBaomingbt.setEnabled(true);
                    holder.radioMuBaomingbt.setBackgroundResource(R.drawable.block_tow);
                    holder.radioMuBaomingbt.setText("立即报名");
                    holder.radioMuBaomingbt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            newRadioApi.addsign(InfoUtil.getToken(), userInfoid, 1, id, new BaseSubscriber<BaseResponse<Object, Object>>() {
                                @Override
                                public void onError(ExceptionHandle.ResponseThrowable throwable) {
                                    // Errors are only logged, and the button stays enabled for
                                    // another try.
                                    Log.d("QQQ", throwable.getMessage());
                                }

                                @Override
                                public void onNext(BaseResponse<Object, Object> objectObjectBaseResponse) {
                                    super.onNext(objectObjectBaseResponse);
                                    // On success the bean flag is set before notifyItemChanged, so
                                    // the rebind lands in the signed-up branch; the direct view
                                    // updates show the new state at once. getAdapterPosition keeps
                                    // the refresh on this row if rows have shifted. NO_POSITION
                                    // means the holder is no longer bound, so nothing is
                                    // refreshed.
                                    if (objectObjectBaseResponse.isOk()) {
                                        ToastUtils.shortToast(context, objectObjectBaseResponse.getMsg());
                                        radioStationBeanListBean.setIsSign(1);
                                        holder.radioMuBaomingbt.setBackgroundResource(R.drawable.shaky_no_color);
                                        holder.radioMuBaomingbt.setText("已报名");
                                        holder.radioMuBaomingbt.setEnabled(false);
                                        int currentPosition = holder.getAdapterPosition();
                                        if (currentPosition != RecyclerView.NO_POSITION) {
                                            notifyItemChanged(currentPosition);
                                        }
                                    } else {
                                        ToastUtils.shortToast(context, objectObjectBaseResponse.getMsg());
                                    }
                                }
                            });
                        }
                    });
                } else {
                    // Signed-up rows disable the button. A disabled Button does not deliver
                    // clicks, so a listener left from an earlier bind of this holder does not
                    // fire.
                    holder.radioMuBaomingbt.setBackgroundResource(R.drawable.shaky_no_color);
                    holder.radioMuBaomingbt.setText("已报名");
                    holder.radioMuBaomingbt.setEnabled(false);
                }

                // Loads the combined avatar URL cropped to a circle. The local placeholder,
                // cropped the same way, is the thumbnail shown until the full image arrives.
                Glide.with(context)
                        .load(UrlUtil.combUrl(headPath))
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .thumbnail(Glide.with(context).load(R.drawable.jiequ_row_icon_profile_nophoto).apply(RequestOptions.bitmapTransform(new CircleCrop())))
                        .into(holder.radioMuHead);
                // Same same-gender refusal and the same extras as in the plain-post branch.
                holder.radioMuHead.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (InfoUtil.getSex().equals(gender)){
                            ToastUtils.shortToast(context,"相同性别不能查看用户详细信息");
                        }else {

                            Intent intent = new Intent(context, UserDetailTwoActivity.class);
                            intent.putExtra("userid",userInfoid);//用户ID
                            intent.putExtra("head",headPath);//头像
                            intent.putExtra("name",nickName);//名字
                            intent.putExtra("xian",onLineDescrib);//在线
                            intent.putExtra("jili",distancel +"km");//距离
                            context.startActivity(intent);
                        }
                    }
                });
                holder.radioMuName.setText(nickName);
                holder.radioMuGap.setText(currentCity);
                if (onLineDescrib.equals("在线")){
                    holder.radioMuZaixian.setText(onLineDescrib);
                    holder.radioMuZaixian.setTextColor(context.getResources().getColor(R.color.green_04BE02));
                }else {
                    holder.radioMuZaixian.setTextColor(context.getResources().getColor(R.color.text_gray_9c));

                    holder.radioMuZaixian.setText(onLineDescrib);
                }
                if (contentStr!=null){
                    holder.radioMuNeirong.setText(contentStr);
                    holder.radioMuNeirong.setVisibility(View.VISIBLE);
                }else {
                    holder.radioMuNeirong.setVisibility(View.GONE);
                }

                // The badge follows the same gender, membership and verification rules as the
                // plain-post layout.
                if (gender.equals("1")) {//男
                    holder.radioMuSex.setImageResource(R.drawable.diantai_row_profile_icon_male);
                    if (isMember.equals("1")) {
                        holder.radioMuRenzheng.setVisibility(View.VISIBLE);
                        holder.radioMuRenzheng.setImageResource(R.drawable.vip);
                    } else {
                        holder.radioMuRenzheng.setVisibility(View.GONE);
                    }
                } else {//女
                    holder.radioMuSex.setImageResource(R.drawable.diantai_row_profile_icon_female);
                    if (isAuth.equals("2") && isRealPeople == 1) {
                        holder.radioMuRenzheng.setVisibility(View.VISIBLE);
                        holder.radioMuRenzheng.setImageResource(R.drawable.block_zhen);
                    } else if (isAuth.equals("0") && isRealPeople == 1) {
                        holder.radioMuRenzheng.setVisibility(View.VISIBLE);
                        holder.radioMuRenzheng.setImageResource(R.drawable.block_zhen);
                    } else if (isAuth.equals("1") && isRealPeople == 1) {
                        holder.radioMuRenzheng.setVisibility(View.VISIBLE);
                        holder.radioMuRenzheng.setImageResource(R.drawable.block_zhen);
                    } else if (isAuth.equals("2") && isRealPeople == 0) {
                        holder.radioMuRenzheng.setVisibility(View.VISIBLE);
                        holder.radioMuRenzheng.setImageResource(R.drawable.jiequ_icon_certification);
                    } else if (isAuth.equals("1") && isRealPeople == 0) {
                        holder.radioMuRenzheng.setVisibility(View.GONE);
                    } else if (isAuth.equals("0") && isRealPeople == 0) {
                        holder.radioMuRenzheng.setVisibility(View.GONE);
                    }
                }
                String leavetime = SimpleString(pushTime);
                holder.radioMuShijian.setText("发布于" + leavetime);
                LinearLayoutManager manager = new LinearLayoutManager(context);
                manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                holder.radioMuImrecy.setLayoutManager(manager);
                // This photo adapter does not get the setHasStableIds call, and the strip keeps
                // whatever change-animation setting its item animator already had.
                ArrayList<MeImageListBean> meImagelist = radioStationBeanListBean.getmPhotoDatas();
                if (meImagelist!=null){
                    MeDiantaiImageRecy meDiantaiImageRecy = new MeDiantaiImageRecy(context, meImagelist);
                    holder.radioMuImrecy.setAdapter(meDiantaiImageRecy);
                } else {
                    holder.radioMuImrecy.setAdapter(null);
                }

                // Same dialog as the plain-post menu, but the report button reads 举报此节目. The
                // report still passes reportType 2 and the poster's id.
                holder.radioMuDianone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //自定义dialog
                        final androidx.appcompat.app.AlertDialog builder = new androidx.appcompat.app.AlertDialog.Builder(context).create();
                        View inflate = LayoutInflater.from(context).inflate(R.layout.alertdialog_blockdelete, null, false);
                        builder.setView(inflate);
                        Button blockCheng = inflate.findViewById(R.id.block_delete);
                        blockCheng.setText("举报此节目");
                        Button blockQuxiao = inflate.findViewById(R.id.block_delete_quxiao);
                        blockCheng.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context, ReportActivity.class);
                                intent.putExtra("bjbUserId", userInfoid);
                                intent.putExtra("reportType", 2);
                                context.startActivity(intent);
                                builder.dismiss();
                            }
                        });
                        blockQuxiao.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                builder.dismiss();
                            }
                        });
                        Window window = builder.getWindow();
                        window.setGravity(Gravity.BOTTOM);
                        window.setBackgroundDrawableResource(android.R.color.transparent);
                        builder.show();
                    }
                });

//                点赞
                if (isPraise==0){
                    // Praise handling matches the plain-post layout: the bean flag is set before
                    // refreshing the current adapter position, and praised rows clear the handler.
                    holder.radioMuZan.setImageResource(R.drawable.block_zan);
                    holder.zanbian.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dianApi.addPraiseUrl(InfoUtil.getToken(), userInfoid, 0, id, new BaseSubscriber<BaseResponse<Object, Object>>() {
                                @Override
                                public void onError(ExceptionHandle.ResponseThrowable throwable) {
                                    Log.d("QQQQ", throwable.getMessage());
                                }

                                @Override
                                public void onNext(BaseResponse<Object, Object> objectObjectBaseResponse) {
                                    super.onNext(objectObjectBaseResponse);
                                    if (objectObjectBaseResponse.isOk()) {


                                        ToastUtils.shortToast(context, objectObjectBaseResponse.getMsg());
                                        radioStationBeanListBean.setIsPraise(1);
                                        holder.radioMuZan.setImageResource(R.drawable.zanhong);
                                        int currentPosition = holder.getAdapterPosition();
                                        if (currentPosition != RecyclerView.NO_POSITION) {
                                            notifyItemChanged(currentPosition);
                                        }
                                    } else {
                                        ToastUtils.shortToast(context, objectObjectBaseResponse.getMsg());
                                    }
                                }
                            });
                        }
                    });
                }else {
                    holder.radioMuZan.setImageResource(R.drawable.zanhong);
                    holder.zanbian.setOnClickListener(null);
                }
//                关注用户
                if (isLove==0){
                    holder.newradioguanzhu.setText("+  关注");
                    holder.newradioguanzhu.setTextColor(context.getResources().getColor(R.color.radioguanzhu));
                    holder.newradioguanzhu.setBackgroundResource(R.drawable.duihuan_bianthree);
                    holder.newradioguanzhu.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                }else {
                    holder.newradioguanzhu.setText("已关注");
                    holder.newradioguanzhu.setTextColor(context.getResources().getColor(R.color.text_gray_9c));
                    holder.newradioguanzhu.setBackgroundResource(R.drawable.duihuan_bian);
                    holder.newradioguanzhu.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                }
            }
        }



    }

    //信息更新
    public void setRadioStationBeanList(List<NewRadioBean.DataBean.RadioStationListBean.RadioStationBeanListBean> radioStationBeanList) {
        // Swaps the held reference without notifying the RecyclerView, so the new rows appear only
        // after a later notify call. Later setDataM calls then edit this new list in place.
        this.radioStationBeanList = radioStationBeanList;
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes whenever rows are inserted or removed
        // before it.
        return position;
    }

    @Override
    public int getItemCount() {
        // Reads the size on each call, so the count follows both in-place edits from setDataM and
        // a list swapped in by setRadioStationBeanList.
        return radioStationBeanList.size();
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // locationManager is null only if no bind has run onLo. Otherwise removeUpdates drops
        // every registration made with this one listener object, which covers all the repeated
        // binds.
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }
    }

    /**
     * Looks up every child view once when a row is inflated, so binding only sets values. zanbian,
     * the praise tap area, is final and assigned only in the constructor.
     */
    class NewRadioGuanViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout relatOne;
        private ImageView radioMuHead;
        private ImageView radioMuSex;
        private TextView radioMuName;
        private ImageView radioMuRenzheng;
        private TextView radioMuGap;
        private TextView radioMuXian;
        private TextView radioMuZaixian;
        private ImageView newradioMy;
        private ImageView radioMuDianone;
        private TextView radioMuNeirong;
        private RelativeLayout newradioRelat;
        private TextView radioMuTheme;
        private TextView radioMuLeixing;
        private TextView radioMuDidian;
        private TextView radioMuQushijian;
        private RecyclerView radioMuImrecy;
        private RelativeLayout newradioLinear;
        private RecyclerView radioMuRecyim;
        private TextView radioMuBaomingtv;
        private Button radioMuBaomingbt;
        private TextView radioMuShijian;
        private ImageView radioMuZan;
        private TextView radioZanTv;
        private ImageView radioMuDian;
        private Button newradioguanzhu;
        private final RelativeLayout zanbian;

        public NewRadioGuanViewHolder(@NonNull View itemView) {
            super(itemView);
            relatOne = itemView.findViewById(R.id.relat_one);
            radioMuHead = itemView.findViewById(R.id.radio_mu_head);
            radioMuSex = itemView.findViewById(R.id.radio_mu_sex);
            radioMuName = itemView.findViewById(R.id.radio_mu_name);
            radioMuRenzheng = itemView.findViewById(R.id.radio_mu_renzheng);
            radioMuGap = itemView.findViewById(R.id.radio_mu_gap);
            radioMuXian = itemView.findViewById(R.id.radio_mu_xian);
            radioMuZaixian = itemView.findViewById(R.id.radio_mu_zaixian);
            newradioMy = itemView.findViewById(R.id.newradio_my);
            radioMuDianone = itemView.findViewById(R.id.radio_mu_dianone);
            radioMuNeirong = itemView.findViewById(R.id.radio_mu_neirong);
            newradioRelat = itemView.findViewById(R.id.newradio_relat);
            radioMuTheme = itemView.findViewById(R.id.radio_mu_theme);
            radioMuLeixing = itemView.findViewById(R.id.radio_mu_leixing);
            radioMuDidian = itemView.findViewById(R.id.radio_mu_didian);
            radioMuQushijian = itemView.findViewById(R.id.radio_mu_qushijian);
            radioMuImrecy = itemView.findViewById(R.id.radio_mu_imrecy);
            newradioLinear = itemView.findViewById(R.id.newradio_linear);
            radioMuRecyim = itemView.findViewById(R.id.radio_mu_recyim);
            radioMuBaomingtv = itemView.findViewById(R.id.radio_mu_baomingtv);
            radioMuBaomingbt = itemView.findViewById(R.id.radio_mu_baomingbt);
            radioMuShijian = itemView.findViewById(R.id.radio_mu_shijian);
            radioMuZan = itemView.findViewById(R.id.radio_mu_zan);
            radioZanTv = itemView.findViewById(R.id.radio_zan_tv);
            radioMuDian = itemView.findViewById(R.id.radio_mu_dian);
            newradioguanzhu = itemView.findViewById(R.id.newradio_guanzhu);
            zanbian = itemView.findViewById(R.id.zanbian);
        }
    }


    /**
     * A single listener shared by every registration made in onLo. It only logs each new fix;
     * latitude and longitude are not updated from here.
     */
    LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            //定位改变时输出经纬度
            Log.i("TAG", "经度" + location.getLongitude() + "纬度" + location.getLatitude());
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onProviderDisabled(String provider) {

        }
    };

    /**
     * Picks GPS when it is enabled, otherwise network. With neither enabled it shows a toast and
     * stops before checking permissions. Without fine or coarse location permission it returns
     * silently. Otherwise it stores the last known fix, if any, and registers locationListener for
     * updates at least 1000 ms and 1 m apart.
     */
    private void onLo() {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);//获取系统服务
        List<String> providers = locationManager.getProviders(true);
        if (providers.contains(LocationManager.GPS_PROVIDER)) {
            locationProvider = LocationManager.GPS_PROVIDER;
        } else if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            locationProvider = LocationManager.NETWORK_PROVIDER;
        } else {
            ToastUtils.shortToast(context, "没有可用的位置提供器");
            return;
        }
        // Either permission is enough to continue. The check has to come before
        // getLastKnownLocation and requestLocationUpdates, which throw SecurityException when
        // neither permission is held.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Returns null when the provider has no cached fix. latitude and longitude then keep their
        // previous values, which start at 0.
        Location location = locationManager.getLastKnownLocation(locationProvider);
        if (location != null) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            Log.i("XXX", "经度" + longitude + "纬度" + latitude);
        }
        long minTime = 1000;//ms为单位
        float minDistance = 1;//1米为单位
        // This overload delivers updates on the calling thread's Looper, which is the main thread
        // here because binding runs there.
        locationManager.requestLocationUpdates(locationProvider, minTime, minDistance, locationListener);
    }

    /**
     * Formats epoch milliseconds as yyyy-MM-dd using the default locale and time zone, so the same
     * instant can give different days on devices in different zones. A null argument throws when
     * the Long constructor unboxes it. A new formatter is built per call, so this static method
     * shares no SimpleDateFormat instance between callers.
     */
    public static String SimpleString(Long datauptime) {
        String dateforma = "yyyy-MM-dd";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateforma);
        Long uptime = new Long(datauptime);
        String parse = simpleDateFormat.format(uptime);
        return parse;
    }
}
