/*
 * Binds a feed of posts to RecyclerView rows, choosing one of four row layouts from two bean
 * fields: isOwn separates the viewer's own posts from other users' posts, and rsType separates
 * plain posts ("0") from trip posts that carry a sign-up panel. Each bind first clears what the
 * recycled holder still carries, then fills the views from the bean and attaches click handlers
 * that call the network clients. On success a handler changes the captured bean and asks the
 * adapter to rebind that row, so the next bind redraws the row from the changed bean. Trip rows
 * also fetch sign-up avatars asynchronously, and a view tag holding the post id lets a late
 * response check that it still belongs to the row. Binding also registers a location listener,
 * which is removed when the adapter is detached from its RecyclerView.
 */
package com.lorleria.catstreet.adapter.newadapter;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;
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
import androidx.recyclerview.widget.DefaultItemAnimator;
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
import com.lorleria.catstreet.ui.activity.newactivity.newradio.SignBeingActivity;
import com.lorleria.catstreet.util.InfoUtil;
import com.lorleria.catstreet.util.ToastUtils;
import com.lorleria.catstreet.util.UrlUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * The adapter and its click handlers share one list object. setDataM refills it in place, and the
 * delete handlers remove beans from it directly before redrawing every row.
 */
public class NewRadioRecyAdapter extends RecyclerView.Adapter<NewRadioRecyAdapter.NewRadioViewHolder> {

    /**
     * Used for inflation, colour and drawable lookups, Glide requests, toasts, the network clients
     * built in each bind, the location service and starting activities.
     */
    private Context context;
    /**
     * Held by reference, not copied. setDataM and the delete handlers change this same object, so
     * any list the caller still holds changes with it.
     */
    private List<NewRadioBean.DataBean.RadioStationListBean.RadioStationBeanListBean> radioStationBeanList;

    /**
     * The list is stored as given. It must be non-null and mutable, because getItemCount reads its
     * size and setDataM calls clear and addAll on it.
     */
    public NewRadioRecyAdapter(Context context, List<NewRadioBean.DataBean.RadioStationListBean.RadioStationBeanListBean> radioStationBeanList) {
        this.context = context;
        this.radioStationBeanList = radioStationBeanList;

    }

    /**
     * Refills the held list in place and redraws all rows. The argument must be a different list
     * object: if the held list itself were passed, clear would empty it before addAll copied it,
     * leaving zero rows. A null argument makes addAll throw.
     */
    public void setDataM(List<NewRadioBean.DataBean.RadioStationListBean.RadioStationBeanListBean> list) {
        radioStationBeanList.clear();
        radioStationBeanList.addAll(list);
        // A full redraw is needed because the length and order of the rows may both have changed.
        notifyDataSetChanged();

    }

    @NonNull
    @Override
    public NewRadioViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent but without attaching gives the row the parent's layout
        // params, while RecyclerView itself adds the view to the hierarchy.
        View inflate = LayoutInflater.from(context).inflate(R.layout.recy_radioguanzhumu, parent, false);
        return new NewRadioViewHolder(inflate);
    }

    /**
     * Reads every field of the bean up front, resets the recycled holder, then takes one of four
     * branches: another user's plain post, another user's trip, the viewer's own plain post, or
     * the viewer's own trip. The handlers never rely on the position argument after this point.
     * They ask the holder for its current position, because rows can be removed or moved while a
     * request is in flight.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull NewRadioViewHolder holder, final int position) {

        // Declared final so the click handlers and network callbacks can capture it. Those
        // callbacks change this same object (praise, follow and sign-up flags) and then trigger a
        // rebind that reads the new values.
        final NewRadioBean.DataBean.RadioStationListBean.RadioStationBeanListBean radioStationBeanListBean = radioStationBeanList.get(position);
        // Only 0 selects the branch for other users' posts. Any other value takes the own-post
        // branch, which shows delete actions in place of follow, praise and report.
        int isOwn = radioStationBeanListBean.getIsOwn();
        final String id = radioStationBeanListBean.getId();
        final String userInfoid = radioStationBeanListBean.getUserInfoid();
        //动态
        String rsType = radioStationBeanListBean.getRsType();
        //头像
        final String headPath = radioStationBeanListBean.getHeadPath();
        //名字
        final String nickName = radioStationBeanListBean.getNickName();
        //距离
        final String distancel = radioStationBeanListBean.getDistancel();
        //地点
        String appointCity = radioStationBeanListBean.getAppointCity();

        String appointItem = radioStationBeanListBean.getAppointItem();
        String expectedItem = radioStationBeanListBean.getExpectedItem();
        String appointTime = radioStationBeanListBean.getAppointTime();
        long appointDate = radioStationBeanListBean.getAppointDate();
        //内容
        String contentStr = radioStationBeanListBean.getContentStr();
        //发布于
        long createOn = radioStationBeanListBean.getCreateOn();
        //是否关注
        int isLove = radioStationBeanListBean.getIsLove();
        //是否赞
        int isPraise = radioStationBeanListBean.getIsPraise();
        //赞的总数
        final int praiseCount = radioStationBeanListBean.getPraiseCount();
        // A snapshot taken at bind time. The sign-up handler adds one to this captured value, so a
        // success shows the bind-time count plus one. For example, 3 becomes 4.
        final int signUserCount = radioStationBeanListBean.getSginUserCount();
        radioStationBeanListBean.getIsOver();
        // isMember, onLineDescrib, gender, isAuth and rsType are all dereferenced with equals
        // further down, so each must be non-null in the branches that read it, or the bind throws.
        String isMember = radioStationBeanListBean.getIsMember();
        String onLineDescrib = radioStationBeanListBean.getOnLineDescrib();
        final String gender = radioStationBeanListBean.getGender();
        int isSign = radioStationBeanListBean.getIsSign();
        String currentCity = radioStationBeanListBean.getCurrentCity();
        String isAuth = radioStationBeanListBean.getIsAuth();
        int isRealPeople = radioStationBeanListBean.getIsRealPeople();
//网络请求
        final MeApiImpl meApiImpl = new MeApiImpl(context);
        final DianApiImpl dianoApiImpl = new DianApiImpl(context);
        final NewRadioApiImpl newRadioApiImpl = new NewRadioApiImpl(context);
        // Clear what a recycled holder may still carry from the row it showed before.
        holder.radioMuImrecy.setAdapter(null);
        // The avatar strip starts each bind with no adapter. If the sign-up request fails, returns
        // an empty list or arrives for another row, the strip stays empty and does not show the
        // previous row's avatars.
        holder.radioMuRecyim.setAdapter(null);
        // The tag records which post this holder is showing now. The sign-up callbacks compare it
        // with the id they captured, so a response that arrives after the holder has been rebound
        // to another post is dropped.
        holder.radioMuRecyim.setTag(id);
        // The praise area gets a listener only for other users' posts that are not yet praised,
        // and the avatar gets one only for other users' posts. Clearing both here stops a listener
        // left over from an earlier row from firing on a row that sets none.
        holder.zanbian.setOnClickListener(null);
        holder.radioMuHead.setOnClickListener(null);
        // Runs on every bind. It registers the same locationListener object each time, and
        // onDetachedFromRecyclerView removes it.
        requestLocation();
        //他人的动态和节目
        if (isOwn == 0) {
            // rsType "0" draws a plain post. Any other value draws the trip layout with theme,
            // place, time and sign-up panel. A null rsType throws here.
            if (rsType.equals("0")) {
                //行程
                holder.newradioRelat.setVisibility(View.GONE);
                holder.newradioLinear.setVisibility(View.GONE);
                //动态
                holder.newradioMy.setVisibility(View.GONE);
                // Other users' rows show the follow button and the report menu and hide the
                // own-post marker. The own-post branches reverse these settings.
                holder.newradioguanzhu.setVisibility(View.VISIBLE);
                holder.radioMuDianone.setVisibility(View.GONE);
                holder.radioMuDian.setVisibility(View.VISIBLE);
                // Other users' rows show a fixed label here. The own-post branches put the praise
                // count into the same view.
                holder.radioZanTv.setText("赞");
                // The remote avatar is cropped to a circle. The thumbnail request loads the local
                // no-photo drawable with the same crop, so a round placeholder appears while the
                // remote image loads or if it fails.
                Glide.with(context).load(UrlUtil.combUrl(headPath))
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .thumbnail(Glide.with(context)
                                .load(R.drawable.jiequ_row_icon_profile_nophoto)
                                .apply(RequestOptions.bitmapTransform(new CircleCrop()))).into(holder.radioMuHead);
                holder.radioMuHead.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opening a profile is refused when the viewer's sex from InfoUtil equals
                        // this author's gender string. In that case only a toast appears. getSex
                        // must not return null, because equals is called on its result.
                        if (InfoUtil.getSex().equals(gender)) {
                            ToastUtils.shortToast(context, "相同性别不能查看用户详细信息");
                        } else {
                            Intent intent = new Intent(context, UserDetailTwoActivity.class);
                            intent.putExtra("userid", userInfoid);
                            intent.putExtra("head", headPath);
                            intent.putExtra("name", nickName);
                            intent.putExtra("xian", onLineDescrib);
                            // The distance string gets a unit suffix, so "3.2" becomes "3.2km". A
                            // null distance becomes "nullkm", because Java string concatenation
                            // turns null into "null".
                            intent.putExtra("jili", distancel + "km");
                            // This branch adds FLAG_ACTIVITY_NEW_TASK before starting the profile.
                            // The trip branch below starts the same activity without the flag.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }

                    }
                });
                holder.radioMuName.setText(nickName);
                // Only an exact match of the online literal gets the green colour. Any other
                // description is still shown, in grey. Both cases set the colour, so a recycled
                // view never keeps the wrong one.
                if (onLineDescrib.equals("在线")) {
                    holder.radioMuZaixian.setText(onLineDescrib);
                    holder.radioMuZaixian.setTextColor(context.getResources().getColor(R.color.green_04BE02));
                } else {
                    holder.radioMuZaixian.setTextColor(context.getResources().getColor(R.color.text_gray_9c));
                    holder.radioMuZaixian.setText(onLineDescrib);
                }
                holder.radioMuGap.setText(currentCity);
                // Only null hides the content view. An empty string keeps the view visible with no
                // text.
                if (contentStr != null) {
                    holder.radioMuNeirong.setText(contentStr);
                    holder.radioMuNeirong.setVisibility(View.VISIBLE);
                } else {
                    holder.radioMuNeirong.setVisibility(View.GONE);
                }
                // Gender "1" gets the male icon, with the badge driven by membership. Any other
                // gender value gets the female icon, with the badge driven by the isAuth and
                // isRealPeople pair.
                if (gender.equals("1")) {
                    holder.radioMuSex.setImageResource(R.drawable.diantai_row_profile_icon_male);
                    //判断是否是VIP
                    if (isMember.equals("1")) {
                        holder.radioMuRenzheng.setVisibility(View.VISIBLE);
                        holder.radioMuRenzheng.setImageResource(R.drawable.vip);
                    } else {
                        holder.radioMuRenzheng.setVisibility(View.GONE);
                    }
                } else {
                    holder.radioMuSex.setImageResource(R.drawable.diantai_row_profile_icon_female);
                    // With isRealPeople 1, an isAuth of "0", "1" or "2" all show block_zhen. With
                    // isAuth "2" and isRealPeople 0 the certification icon shows. "1"/0 and "0"/0
                    // hide the badge. Any other pair, such as isAuth "3", matches no case and
                    // leaves the badge exactly as the recycled holder had it.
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
                // createOn is taken as epoch milliseconds and formatted as a date only, for
                // example 1 700 000 000 000 gives 2023-11-14 in UTC. The result depends on the
                // device's time zone.
                String simpleString = SimpleString(createOn);
                holder.radioMuShijian.setText("发布于" + simpleString);
                // A new horizontal layout manager is installed on each bind. This replaces the one
                // from the previous row together with its scroll state.
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                holder.radioMuImrecy.setLayoutManager(linearLayoutManager);
                // The photo strip adapter is replaced only when the list is non-null. A null list
                // leaves the strip empty, as its adapter is cleared at the start of the bind.
                ArrayList<MeImageListBean> mPhotoDatas = radioStationBeanListBean.getmPhotoDatas();
                if (mPhotoDatas != null) {
                    MeDiantaiImageRecy meDiantaiImageRecy = new MeDiantaiImageRecy(context, mPhotoDatas);
                    holder.radioMuImrecy.setAdapter(meDiantaiImageRecy);
                }

                //点击举报
                holder.radioMuDian.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // create() builds the dialog without showing it, so the view, window
                        // gravity and background can be set before show.
                        final AlertDialog builder = new AlertDialog.Builder(context).create();
                        View inflate = LayoutInflater.from(context).inflate(R.layout.alertdialog_blockdelete, null, false);
                        builder.setView(inflate);
                        Button block_delete = inflate.findViewById(R.id.block_delete);
                        // The same dialog layout serves report and delete in every branch. Only
                        // this label and the click action differ.
                        block_delete.setText("举报此动态");
                        Button block_delete_quxiao = inflate.findViewById(R.id.block_delete_quxiao);
                        block_delete.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context, ReportActivity.class);
                                intent.putExtra("bjbUserId", userInfoid);
                                intent.putExtra("reportType", 2);
                                context.startActivity(intent);
                                // The dialog is dismissed after the activity has been started, so
                                // it does not remain over the row when the user returns.
                                builder.dismiss();
                            }
                        });
                        block_delete_quxiao.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                builder.dismiss();
                            }
                        });
                        // getWindow on a created dialog is non-null before show, which the gravity
                        // and background calls below rely on.
                        Window window = builder.getWindow();
                        window.setGravity(Gravity.BOTTOM);//这一行设置底部弹出
                        // A transparent window background lets the custom layout draw its own
                        // shape at the bottom edge in place of the default dialog frame.
                        window.setBackgroundDrawableResource(android.R.color.transparent);
                        builder.show();
                    }
                });
                // Praise works one way only. An unpraised row gets the grey icon and a listener. A
                // praised row gets the red icon and no listener, and since the listener was
                // cleared at the start of the bind, tapping a praised row does nothing.
                if (isPraise == 0) {
                    holder.radioMuZan.setImageResource(R.drawable.block_zan);
                    holder.zanbian.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Sends the token, the author's id, the value 0 and the post id. The
                            // UI changes only after the server answers.
                            dianoApiImpl.addPraiseUrl(InfoUtil.getToken(), userInfoid, 0, id, new BaseSubscriber<BaseResponse<Object, Object>>() {
                                @Override
                                public void onError(ExceptionHandle.ResponseThrowable responseThrowable) {
                                    // Failures are only logged. The bean and the row stay
                                    // unpraised, so the user can tap again.
                                    Log.d("QQQQ", responseThrowable.getMessage());

                                }

                                @Override
                                public void onNext(BaseResponse<Object, Object> objectBaseResponse) {
                                    // The base subscriber's onNext runs first, before this row
                                    // reads the response.
                                    super.onNext(objectBaseResponse);
                                    if (objectBaseResponse.isOk()) {
                                        ToastUtils.shortToast(context, objectBaseResponse.getMsg());
                                        // The bean is updated before the rebind, because the
                                        // rebind reads isPraise from it to choose the red icon and
                                        // drop the listener.
                                        radioStationBeanListBean.setIsPraise(1);
                                        // The position is read now rather than captured at bind
                                        // time. After a delete elsewhere the bound position may
                                        // point at another row. NO_POSITION means the holder no
                                        // longer shows an item, so only the bean is updated and
                                        // the next bind of that item shows it as praised.
                                        int currentPosition = holder.getAdapterPosition();
                                        if (currentPosition != RecyclerView.NO_POSITION) {
                                            notifyItemChanged(currentPosition);
                                        }
                                    } else {
                                        ToastUtils.shortToast(context, objectBaseResponse.getMsg());
                                    }
                                }
                            });
                        }
                    });
                } else {
                    holder.radioMuZan.setImageResource(R.drawable.zanhong);
                }
                //设置未关注或已关注
                if (isLove == 0) {
                    holder.newradioguanzhu.setText("+  关注");
                    holder.newradioguanzhu.setTextColor(context.getResources().getColor(R.color.radioguanzhu));
                    holder.newradioguanzhu.setBackgroundResource(R.drawable.duihuan_bianthree);
                    holder.newradioguanzhu.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 1 asks the server to follow this author. The grey branch below sends
                            // 0 to undo it.
                            meApiImpl.MeGuanZhu(InfoUtil.getToken(), 1, userInfoid, new BaseSubscriber<BaseResponse<Object, Object>>() {
                                @Override
                                public void onError(ExceptionHandle.ResponseThrowable responseThrowable) {
                                    Log.d("QQQQ", responseThrowable.getMessage());
                                }

                                @Override
                                public void onNext(BaseResponse<Object, Object> objectBaseResponse) {
                                    super.onNext(objectBaseResponse);
                                    if (objectBaseResponse.isOk()) {
                                        ToastUtils.shortToast(context, objectBaseResponse.getMsg());
                                        // The bean is changed only after a successful answer, so a
                                        // rejected request keeps the current style and shows the
                                        // server's message.
                                        radioStationBeanListBean.setIsLove(1);
                                        int currentPosition = holder.getAdapterPosition();
                                        if (currentPosition != RecyclerView.NO_POSITION) {
                                            notifyItemChanged(currentPosition);
                                        }
                                    }else {
                                        ToastUtils.shortToast(context,objectBaseResponse.getMsg());
                                    }
                                }
                            });
                        }
                    });
                } else {
                    holder.newradioguanzhu.setText("已关注");
                    holder.newradioguanzhu.setTextColor(context.getResources().getColor(R.color.text_gray_9c));
                    holder.newradioguanzhu.setBackgroundResource(R.drawable.duihuan_bian);
                    holder.newradioguanzhu.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Sends 0, the opposite of the value used in the unfollowed branch.
                            meApiImpl.MeGuanZhu(InfoUtil.getToken(), 0, userInfoid, new BaseSubscriber<BaseResponse<Object, Object>>() {
                                @Override
                                public void onError(ExceptionHandle.ResponseThrowable responseThrowable) {
                                    Log.d("QQQQ", responseThrowable.getMessage());
                                }

                                @Override
                                public void onNext(BaseResponse<Object, Object> objectBaseResponse) {
                                    super.onNext(objectBaseResponse);
                                    if (objectBaseResponse.isOk()) {
                                        ToastUtils.shortToast(context, objectBaseResponse.getMsg());
                                        // Resetting the flag makes the next bind draw the accent
                                        // style with the follow handler again.
                                        radioStationBeanListBean.setIsLove(0);
                                        int currentPosition = holder.getAdapterPosition();
                                        if (currentPosition != RecyclerView.NO_POSITION) {
                                            notifyItemChanged(currentPosition);
                                        }
                                    } else {
                                        ToastUtils.shortToast(context, objectBaseResponse.getMsg());
                                    }
                                }
                            });


                        }
                    });
                }
            } else {
                //行程
                holder.newradioMy.setVisibility(View.GONE);
                holder.newradioguanzhu.setVisibility(View.VISIBLE);
                holder.radioMuDianone.setVisibility(View.GONE);
                holder.radioMuDian.setVisibility(View.VISIBLE);
                holder.radioZanTv.setText("赞");
                // Right gravity is set only in this branch.
                holder.radioZanTv.setGravity(Gravity.RIGHT);
                //显示给别人的信息

                holder.newradioRelat.setVisibility(View.VISIBLE);
                holder.newradioLinear.setVisibility(View.VISIBLE);
                //具体行程
                holder.radioMuTheme.setText(appointItem);
                holder.radioMuLeixing.setText(expectedItem);
                holder.radioMuDidian.setText(appointCity);
                SimpleString(appointDate);
                holder.radioMuQushijian.setText(appointTime);
                //现在报名的头像
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                holder.radioMuRecyim.setLayoutManager(linearLayoutManager);

                //在网络请求请求一个关于报名本活动的头像
                newRadioApiImpl.signUp(InfoUtil.getToken(), id, 1, 4, new BaseSubscriber<BaseResponse<SignBeingBean.DataBean, Object>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponseThrowable responseThrowable) {
                        // A failed request is only logged. The avatar strip keeps the null adapter
                        // set at the start of the bind.
                        Log.d("QQQQ", responseThrowable.getMessage());

                    }

                    @Override
                    public void onNext(BaseResponse<SignBeingBean.DataBean, Object> signBeingBeanBaseResponse) {
                        // Any exception thrown while reading the response, including a failed cast
                        // of the tag, is caught and shown as a toast, so the app does not crash
                        // from a bad response.
                        try {
                            super.onNext(signBeingBeanBaseResponse);
                            // The response may arrive after this holder has been rebound. For
                            // example, a request made for post "A" returns while the holder shows
                            // post "B": the tag reads "B", the ids differ, and the avatars are not
                            // applied.
                            if (signBeingBeanBaseResponse.isOk() && TextUtils.equals(id, (String) holder.radioMuRecyim.getTag())) {
                                SignBeingBean.DataBean data = signBeingBeanBaseResponse.getData();
                                // Each level of the response may be null. A null at any level, or
                                // an empty list, leaves the strip empty.
                                if (data != null) {
                                    SignBeingBean.DataBean.ResultBean result = data.getResult();
                                    if (result != null) {
                                        List<SignBeingBean.DataBean.ResultBean.ListBean> list = result.getList();
                                        if (list != null) {
                                            if (list.size() != 0) {
                                                NewRaioHeadImAdapter newRaioHeadImAdapter = new NewRaioHeadImAdapter(context, list);
                                                holder.radioMuRecyim.setAdapter(newRaioHeadImAdapter);
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            ToastUtils.shortToast(context, e.getMessage());
                        }
                    }
                });
                //报名人数
                if (signUserCount != 0) {
                    holder.radioMuBaomingtv.setText("等" + signUserCount + "人报名本活动");
                } else {
                    holder.radioMuBaomingtv.setText("0人报名本活动");
                }
                //报名状态
                if (isSign == 0) {
                    holder.radioMuBaomingbt.setEnabled(true);
                    holder.radioMuBaomingbt.setBackgroundResource(R.drawable.block_tow);
                    holder.radioMuBaomingbt.setText("立即报名");
                    holder.radioMuBaomingbt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Sends the token, the author's id, 1 and the post id. Failures are
                            // only logged and the button stays enabled.
                            newRadioApiImpl.addsign(InfoUtil.getToken(), userInfoid, 1, id, new BaseSubscriber<BaseResponse<Object, Object>>() {
                                @Override
                                public void onError(ExceptionHandle.ResponseThrowable responseThrowable) {
                                    Log.d("QQQ", responseThrowable.getMessage());

                                }

                                @Override
                                public void onNext(BaseResponse<Object, Object> objectBaseResponse) {
                                    super.onNext(objectBaseResponse);
                                    if (objectBaseResponse.isOk()) {
                                        ToastUtils.shortToast(context, objectBaseResponse.getMsg());
                                        // The local flag and count are set first, then the row is
                                        // rebound. The rebind redraws the button from isSign.
                                        radioStationBeanListBean.setIsSign(1);
                                        // Uses the captured bind-time count, so a second success
                                        // would write the same value again rather than add one
                                        // more.
                                        radioStationBeanListBean.setSginUserCount(signUserCount + 1);
                                        // These direct updates show the signed state at once. The
                                        // notifyItemChanged that follows redraws the same state
                                        // from the bean.
                                        holder.radioMuBaomingbt.setBackgroundResource(R.drawable.shaky_no_color);
                                        holder.radioMuBaomingbt.setText("已报名");
                                        holder.radioMuBaomingtv.setText("等" + (signUserCount + 1) + "人报名本活动");
                                        holder.radioMuBaomingbt.setEnabled(false);
                                        // The row is rebound only if the holder still shows an
                                        // item. If it does not, the updated bean supplies the
                                        // signed state at its next bind.
                                        int currentPosition = holder.getAdapterPosition();
                                        if (currentPosition != RecyclerView.NO_POSITION) {
                                            notifyItemChanged(currentPosition);
                                        }
                                    } else {
                                        ToastUtils.shortToast(context, objectBaseResponse.getMsg());
                                    }
                                }
                            });
                        }
                    });
                } else {
                    // Disabling the button means it takes no clicks, so any listener left on it
                    // from an earlier row does not fire.
                    holder.radioMuBaomingbt.setBackgroundResource(R.drawable.shaky_no_color);
                    holder.radioMuBaomingbt.setText("已报名");
                    holder.radioMuBaomingbt.setEnabled(false);
                }

                // Same circular avatar with placeholder as in the plain-post branch.
                Glide.with(context).load(UrlUtil.combUrl(headPath))
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .thumbnail(Glide.with(context)
                                .load(R.drawable.jiequ_row_icon_profile_nophoto)
                                .apply(RequestOptions.bitmapTransform(new CircleCrop()))).into(holder.radioMuHead);
                // Same same-gender check as the plain-post branch, but this path starts the
                // profile without FLAG_ACTIVITY_NEW_TASK.
                holder.radioMuHead.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (InfoUtil.getSex().equals(gender)) {
                            ToastUtils.shortToast(context, "相同性别不能查看用户详细信息");
                        } else {
                            Intent intent = new Intent(context, UserDetailTwoActivity.class);
                            intent.putExtra("userid", userInfoid);
                            intent.putExtra("head", headPath);
                            intent.putExtra("name", nickName);
                            intent.putExtra("xian", onLineDescrib);
                            intent.putExtra("jili", distancel + "km");
                            // The extras match the plain-post branch: user id, avatar path, name,
                            // online text and distance with the "km" suffix.
                            context.startActivity(intent);
                        }

                    }
                });
                holder.radioMuName.setText(nickName);
                holder.radioMuGap.setText(currentCity);

                if (onLineDescrib.equals("在线")) {
                    holder.radioMuZaixian.setText(onLineDescrib);
                    holder.radioMuZaixian.setTextColor(context.getResources().getColor(R.color.green_04BE02));
                } else {
                    holder.radioMuZaixian.setTextColor(context.getResources().getColor(R.color.text_gray_9c));
                    holder.radioMuZaixian.setText(onLineDescrib);

                }
                if (contentStr != null) {
                    holder.radioMuNeirong.setText(contentStr);
                    holder.radioMuNeirong.setVisibility(View.VISIBLE);
                } else {
                    holder.radioMuNeirong.setVisibility(View.GONE);

                }
                // The badge rules repeat those of the plain-post branch. The same unmatched pairs
                // leave the recycled badge untouched.
                if (gender.equals("1")) {
                    holder.radioMuSex.setImageResource(R.drawable.diantai_row_profile_icon_male);
                    //判断是否是VIP
                    if (isMember.equals("1")) {
                        holder.radioMuRenzheng.setVisibility(View.VISIBLE);
                        holder.radioMuRenzheng.setImageResource(R.drawable.vip);
                    } else {
                        holder.radioMuRenzheng.setVisibility(View.GONE);
                    }
                } else {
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
                // The publish date is formatted the same way as for plain posts. The trip date
                // above is formatted but its result is not shown.
                String simpleString1 = SimpleString(createOn);
                holder.radioMuShijian.setText("发布于" + simpleString1);
                LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(context);
                linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
                holder.radioMuImrecy.setLayoutManager(linearLayoutManager1);
                //关闭变化动画
                ((DefaultItemAnimator) holder.radioMuImrecy.getItemAnimator()).setSupportsChangeAnimations(false);


                // The photo strip follows the same null rule as plain posts: a null list leaves
                // the strip empty.
                ArrayList<MeImageListBean> mPhotoDatas = radioStationBeanListBean.getmPhotoDatas();
                if (mPhotoDatas != null) {
                    MeDiantaiImageRecy meDiantaiImageRecy = new MeDiantaiImageRecy(context, mPhotoDatas);
                    holder.radioMuImrecy.setAdapter(meDiantaiImageRecy);
                }

                //点击举报
                holder.radioMuDian.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final AlertDialog builder = new AlertDialog.Builder(context).create();
                        View inflate = LayoutInflater.from(context).inflate(R.layout.alertdialog_blockdelete, null, false);
                        builder.setView(inflate);
                        Button block_delete = inflate.findViewById(R.id.block_delete);
                        block_delete.setText("举报此节目");
                        Button block_delete_quxiao = inflate.findViewById(R.id.block_delete_quxiao);
                        block_delete.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context, ReportActivity.class);
                                intent.putExtra("bjbUserId", userInfoid);
                                intent.putExtra("reportType", 2);
                                context.startActivity(intent);
                                builder.dismiss();
                            }
                        });
                        block_delete_quxiao.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                builder.dismiss();
                            }
                        });
                        Window window = builder.getWindow();
                        window.setGravity(Gravity.BOTTOM);//这一行设置底部弹出
                        window.setBackgroundDrawableResource(android.R.color.transparent);
                        builder.show();
                    }
                });
                // Same one-way praise flow as plain posts. A praised trip has no praise listener.
                if (isPraise == 0) {
                    holder.radioMuZan.setImageResource(R.drawable.block_zan);
                    holder.zanbian.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Same arguments as the plain-post praise, including the value 0, with
                            // this trip's id.
                            dianoApiImpl.addPraiseUrl(InfoUtil.getToken(), userInfoid, 0, id, new BaseSubscriber<BaseResponse<Object, Object>>() {
                                @Override
                                public void onError(ExceptionHandle.ResponseThrowable responseThrowable) {
                                    Log.d("QQQQ", responseThrowable.getMessage());
                                }

                                @Override
                                public void onNext(BaseResponse<Object, Object> objectBaseResponse) {
                                    super.onNext(objectBaseResponse);
                                    if (objectBaseResponse.isOk()) {
                                        ToastUtils.shortToast(context, objectBaseResponse.getMsg());
                                        // The flag is set before the rebind so the next bind shows
                                        // the red icon.
                                        radioStationBeanListBean.setIsPraise(1);
                                        int currentPosition = holder.getAdapterPosition();
                                        if (currentPosition != RecyclerView.NO_POSITION) {
                                            notifyItemChanged(currentPosition);
                                        }
                                    } else {
                                        ToastUtils.shortToast(context, objectBaseResponse.getMsg());
                                    }
                                }
                            });
                        }
                    });
                } else {
                    holder.radioMuZan.setImageResource(R.drawable.zanhong);
                }
                //设置未关注或已关注
                if (isLove == 0) {
                    holder.newradioguanzhu.setText("+  关注");
                    holder.newradioguanzhu.setTextColor(context.getResources().getColor(R.color.radioguanzhu));
                    holder.newradioguanzhu.setBackgroundResource(R.drawable.duihuan_bianthree);
                    holder.newradioguanzhu.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            meApiImpl.MeGuanZhu(InfoUtil.getToken(), 1, userInfoid, new BaseSubscriber<BaseResponse<Object, Object>>() {
                                @Override
                                public void onError(ExceptionHandle.ResponseThrowable responseThrowable) {
                                    Log.d("QQQQ", responseThrowable.getMessage());
                                }

                                @Override
                                public void onNext(BaseResponse<Object, Object> objectBaseResponse) {
                                    super.onNext(objectBaseResponse);
                                    if (objectBaseResponse.isOk()) {
                                        ToastUtils.shortToast(context, objectBaseResponse.getMsg());
                                        // The flag is flipped first so the rebind attaches the
                                        // unfollow handler.
                                        radioStationBeanListBean.setIsLove(1);
                                        int currentPosition = holder.getAdapterPosition();
                                        if (currentPosition != RecyclerView.NO_POSITION) {
                                            notifyItemChanged(currentPosition);
                                        }
                                    } else {
                                        ToastUtils.shortToast(context, objectBaseResponse.getMsg());
                                    }
                                }
                            });
                        }
                    });
                } else {
                    holder.newradioguanzhu.setText("已关注");
                    holder.newradioguanzhu.setTextColor(context.getResources().getColor(R.color.text_gray_9c));
                    holder.newradioguanzhu.setBackgroundResource(R.drawable.duihuan_bian);
                    holder.newradioguanzhu.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Sends 0 to unfollow.
                            meApiImpl.MeGuanZhu(InfoUtil.getToken(), 0, userInfoid, new BaseSubscriber<BaseResponse<Object, Object>>() {
                                @Override
                                public void onError(ExceptionHandle.ResponseThrowable responseThrowable) {
                                    Log.d("QQQQ", responseThrowable.getMessage());
                                }

                                @Override
                                public void onNext(BaseResponse<Object, Object> objectBaseResponse) {
                                    super.onNext(objectBaseResponse);
                                    if (objectBaseResponse.isOk()) {
                                        // In this branch a successful unfollow shows no toast. The
                                        // plain-post branch toasts the server's message on the
                                        // same success.
                                        radioStationBeanListBean.setIsLove(0);
                                        int currentPosition = holder.getAdapterPosition();
                                        if (currentPosition != RecyclerView.NO_POSITION) {
                                            notifyItemChanged(currentPosition);
                                        }
                                    } else {
                                        ToastUtils.shortToast(context, objectBaseResponse.getMsg());
                                    }
                                }
                            });
                        }
                    });
                }
            }
        } else {
//自己的动态和节目
            if (rsType.equals("0")) {
                //动态
                holder.newradioRelat.setVisibility(View.GONE);
                holder.newradioLinear.setVisibility(View.GONE);
                holder.newradioguanzhu.setVisibility(View.GONE);
                holder.radioMuDianone.setVisibility(View.GONE);
                holder.newradioMy.setVisibility(View.VISIBLE);
                //设置点击事件，里面有个删除
                holder.radioMuDian.setVisibility(View.VISIBLE);
                // The own row shows the grey praise icon and disables the image. The praise area
                // has no listener because it was cleared at the start of the bind.
                holder.radioMuZan.setEnabled(false);
                holder.radioMuZan.setImageResource(R.drawable.block_zan);
                Glide.with(context).load(UrlUtil.combUrl(headPath))
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .thumbnail(Glide.with(context)
                                .load(R.drawable.jiequ_row_icon_profile_nophoto)
                                .apply(RequestOptions.bitmapTransform(new CircleCrop()))).into(holder.radioMuHead);
                // The viewer's own header uses the same online colour rule as other users' rows,
                // but the avatar gets no click handler.
                holder.radioMuName.setText(nickName);
                if (onLineDescrib.equals("在线")) {
                    holder.radioMuZaixian.setText(onLineDescrib);
                    holder.radioMuZaixian.setTextColor(context.getResources().getColor(R.color.green_04BE02));
                } else {
                    holder.radioMuZaixian.setText(onLineDescrib);

                    holder.radioMuZaixian.setTextColor(context.getResources().getColor(R.color.text_gray_9c));

                }
                holder.radioMuGap.setText(currentCity);
                if (contentStr != null) {
                    holder.radioMuNeirong.setText(contentStr);
                    holder.radioMuNeirong.setVisibility(View.VISIBLE);
                } else {
                    holder.radioMuNeirong.setVisibility(View.GONE);
                }


                // Same gender and badge rules as the other branches, including the unmatched pairs
                // that leave the recycled badge alone.
                if (gender.equals("1")) {
                    holder.radioMuSex.setImageResource(R.drawable.diantai_row_profile_icon_male);
                    //判断是否是VIP
                    if (isMember.equals("1")) {
                        holder.radioMuRenzheng.setVisibility(View.VISIBLE);
                        holder.radioMuRenzheng.setImageResource(R.drawable.vip);
                    } else {
                        holder.radioMuRenzheng.setVisibility(View.GONE);
                    }
                } else {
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
                String simpleString2 = SimpleString(createOn);
                holder.radioMuShijian.setText("发布于" + simpleString2);
                // Concatenating with "" turns the count into text. Passing the int straight to
                // setText would make Android look it up as a string resource id.
                holder.radioZanTv.setText("" + praiseCount);

                // Own posts use the same horizontal photo strip. A null photo list leaves it empty
                // from the reset at the start of the bind.
                LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(context);
                linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
                holder.radioMuImrecy.setLayoutManager(linearLayoutManager2);
                ArrayList<MeImageListBean> mPhotoDatas = radioStationBeanListBean.getmPhotoDatas();
                if (mPhotoDatas != null) {
                    MeDiantaiImageRecy meDiantaiImageRecy = new MeDiantaiImageRecy(context, mPhotoDatas);
                    holder.radioMuImrecy.setAdapter(meDiantaiImageRecy);
                }

                //点击删除
                holder.radioMuDian.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final AlertDialog builder = new AlertDialog.Builder(context).create();
                        View inflate = LayoutInflater.from(context).inflate(R.layout.alertdialog_blockdelete, null, false);
                        builder.setView(inflate);
                        Button block_delete = inflate.findViewById(R.id.block_delete);
                        block_delete.setText("删除动态");

                        Button block_delete_quxiao = inflate.findViewById(R.id.block_delete_quxiao);
                        block_delete.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Plain posts are deleted with MeDeleteLife. Own trips use
                                // MeDeleteDynamicsData.
                                meApiImpl.MeDeleteLife(InfoUtil.getToken(), id, new BaseSubscriber<BaseResponse<Object, Object>>() {
                                    @Override
                                    public void onError(ExceptionHandle.ResponseThrowable responseThrowable) {
                                        // On failure the error is only logged and the dialog stays
                                        // open.
                                        Log.d("QQQQ", responseThrowable.getMessage());
                                    }

                                    @Override
                                    public void onNext(BaseResponse<Object, Object> objectBaseResponse) {
                                        super.onNext(objectBaseResponse);
                                        if (objectBaseResponse.isOk()) {
                                            ToastUtils.shortToast(context, objectBaseResponse.getMsg());
                                            // The bean is removed by object, not by index, so the
                                            // right row goes even if rows moved since the bind. A
                                            // full redraw follows because every later position
                                            // shifts down by one.
                                            radioStationBeanList.remove(radioStationBeanListBean);
                                            notifyDataSetChanged();
                                            builder.dismiss();

                                        } else {
                                            // A server refusal still closes the dialog after
                                            // showing the message. The row stays.
                                            ToastUtils.shortToast(context, objectBaseResponse.getMsg());
                                            builder.dismiss();
                                        }
                                    }
                                });

                            }
                        });
                        block_delete_quxiao.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                builder.dismiss();
                            }
                        });
                        Window window = builder.getWindow();
                        window.setGravity(Gravity.BOTTOM);//这一行设置底部弹出
                        window.setBackgroundDrawableResource(android.R.color.transparent);
                        builder.show();
                    }
                });

            } else {
                //自己节目
                holder.newradioRelat.setVisibility(View.VISIBLE);
                holder.newradioLinear.setVisibility(View.VISIBLE);
                holder.newradioguanzhu.setVisibility(View.GONE);
                holder.radioMuDianone.setVisibility(View.GONE);
                holder.newradioMy.setVisibility(View.VISIBLE);
                holder.radioMuDian.setVisibility(View.VISIBLE);
                //点赞
                holder.radioMuZan.setEnabled(false);
                holder.radioMuZan.setImageResource(R.drawable.block_zan);

                holder.radioMuTheme.setText(appointItem);
                holder.radioMuLeixing.setText(expectedItem);
                holder.radioMuDidian.setText(appointCity);
                // The trip date is formatted but not shown. The trip time string is what the view
                // displays.
                SimpleString(appointDate);
                holder.radioMuQushijian.setText(appointTime);
                //关闭变化动画
                ((DefaultItemAnimator) holder.radioMuRecyim.getItemAnimator()).setSupportsChangeAnimations(false);
                //在网络请求请求一个关于报名本活动的头像
                LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                holder.radioMuRecyim.setLayoutManager(linearLayoutManager3);
//禁用默认动画
                RecyclerView.ItemAnimator animator = holder.radioMuRecyim.getItemAnimator();
                if (animator instanceof SimpleItemAnimator) {
                    ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
                }
                // Same sign-up request as for other users' trips, but with 20 in place of 4. The
                // same tag check drops responses meant for another post.
                newRadioApiImpl.signUp(InfoUtil.getToken(), id, 1, 20, new BaseSubscriber<BaseResponse<SignBeingBean.DataBean, Object>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponseThrowable responseThrowable) {
                        Log.d("QQQQ", responseThrowable.getMessage());

                    }

                    @Override
                    public void onNext(BaseResponse<SignBeingBean.DataBean, Object> signBeingBeanBaseResponse) {
                        try {
                            super.onNext(signBeingBeanBaseResponse);
                            // The tag still holds this post's id only if the holder has not been
                            // rebound since the request started.
                            if (signBeingBeanBaseResponse.isOk() && TextUtils.equals(id, (String) holder.radioMuRecyim.getTag())) {
                                SignBeingBean.DataBean data = signBeingBeanBaseResponse.getData();
                                if (data != null) {
                                    SignBeingBean.DataBean.ResultBean result = data.getResult();
                                    if (result != null) {
                                        List<SignBeingBean.DataBean.ResultBean.ListBean> list = result.getList();
                                        if (list != null) {
                                            if (list.size() != 0) {
                                                NewRaioHeadImAdapter newRaioHeadImAdapter = new NewRaioHeadImAdapter(context, list);
                                                holder.radioMuRecyim.setAdapter(newRaioHeadImAdapter);
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            ToastUtils.shortToast(context, e.getMessage());
                        }
                    }
                });
                //报名人数
                if (signUserCount != 0) {
                    holder.radioMuBaomingtv.setText("等" + signUserCount + "人报名本活动");
                } else {
                    holder.radioMuBaomingtv.setText("0人报名本活动");
                }
//自己的节目显示报名成员
                holder.radioMuBaomingbt.setEnabled(true);
                holder.radioMuBaomingbt.setBackgroundResource(R.drawable.usertwo_liaotian);
                holder.radioMuBaomingbt.setText("报名成员");
                holder.radioMuBaomingbt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, SignBeingActivity.class);
                        intent.putExtra("id",id);
                        context.startActivity(intent);

                    }
                });
                // Own trips show the viewer's avatar with no click handler.
                Glide.with(context).load(UrlUtil.combUrl(headPath))
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .thumbnail(Glide.with(context)
                                .load(R.drawable.jiequ_row_icon_profile_nophoto)
                                .apply(RequestOptions.bitmapTransform(new CircleCrop()))).into(holder.radioMuHead);

                holder.radioMuName.setText(nickName);
                if (onLineDescrib.equals("在线")) {
                    holder.radioMuZaixian.setText(onLineDescrib);
                    holder.radioMuZaixian.setTextColor(context.getResources().getColor(R.color.green_04BE02));
                } else {
                    holder.radioMuZaixian.setText(onLineDescrib);

                    holder.radioMuZaixian.setTextColor(context.getResources().getColor(R.color.text_gray_9c));

                }
                holder.radioMuGap.setText(currentCity);
                if (contentStr != null) {
                    holder.radioMuNeirong.setText(contentStr);
                    holder.radioMuNeirong.setVisibility(View.VISIBLE);
                } else {
                    holder.radioMuNeirong.setVisibility(View.GONE);

                }

                // Here the VIP image is set before the badge is made visible. The end state
                // matches the other branches.
                if (gender.equals("1")) {
                    holder.radioMuSex.setImageResource(R.drawable.diantai_row_profile_icon_male);
                    //判断是否是VIP
                    if (isMember.equals("1")) {
                        holder.radioMuRenzheng.setImageResource(R.drawable.vip);
                        holder.radioMuRenzheng.setVisibility(View.VISIBLE);
                    } else {
                        holder.radioMuRenzheng.setVisibility(View.GONE);
                    }
                } else {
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

                String simpleString1 = SimpleString(createOn);
                holder.radioMuShijian.setText("发布于" + simpleString1);
                // Same count-to-text rule as own plain posts.
                holder.radioZanTv.setText("" + praiseCount);
                LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(context);
                linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
                holder.radioMuImrecy.setLayoutManager(linearLayoutManager1);
                ArrayList<MeImageListBean> mPhotoDatas = radioStationBeanListBean.getmPhotoDatas();
                if (mPhotoDatas != null) {
                    MeDiantaiImageRecy meDiantaiImageRecy = new MeDiantaiImageRecy(context, mPhotoDatas);
                    holder.radioMuImrecy.setAdapter(meDiantaiImageRecy);
                }
                //点击删除
                holder.radioMuDian.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final AlertDialog builder = new AlertDialog.Builder(context).create();
                        View inflate = LayoutInflater.from(context).inflate(R.layout.alertdialog_blockdelete, null, false);
                        builder.setView(inflate);
                        Button block_delete = inflate.findViewById(R.id.block_delete);
                        block_delete.setText("删除节目");
                        Button block_delete_quxiao = inflate.findViewById(R.id.block_delete_quxiao);
                        block_delete.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                meApiImpl.MeDeleteDynamicsData(InfoUtil.getToken(), id, new BaseSubscriber<BaseResponse<Object, Object>>() {
                                    @Override
                                    public void onError(ExceptionHandle.ResponseThrowable responseThrowable) {
                                        Log.d("QQQQ", responseThrowable.getMessage());
                                    }

                                    @Override
                                    public void onNext(BaseResponse<Object, Object> objectBaseResponse) {
                                        super.onNext(objectBaseResponse);
                                        // On success the bean is removed from the shared list and
                                        // every row is redrawn. On refusal the dialog closes and
                                        // the row stays.
                                        if (objectBaseResponse.isOk()) {
                                            ToastUtils.shortToast(context, objectBaseResponse.getMsg());
                                            radioStationBeanList.remove(radioStationBeanListBean);
                                            notifyDataSetChanged();
                                            builder.dismiss();
                                        } else {
                                            ToastUtils.shortToast(context, objectBaseResponse.getMsg());
                                            builder.dismiss();
                                        }

                                    }
                                });
                            }
                        });
                        block_delete_quxiao.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                builder.dismiss();
                            }
                        });
                        Window window = builder.getWindow();
                        window.setGravity(Gravity.BOTTOM);//这一行设置底部弹出
                        window.setBackgroundDrawableResource(android.R.color.transparent);
                        builder.show();
                    }
                });

            }

        }
    }

    //获得定位需要的参数
    private LocationManager locationManager;
    private String locationProvider;
    /**
     * Updated only from the last known location. The listener only logs and does not write these.
     */
    private double latitude;
    private double longitude;

    /**
     * Prefers GPS over network among the enabled providers. When neither is enabled a toast is
     * shown, and because this runs in every bind, every row bound shows it again. Without fine or
     * coarse permission it returns silently before reading or registering anything.
     */
    private void requestLocation() {

        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // 获取所有可用的位置提供器
        List<String> providers = locationManager.getProviders(true);
        if (providers.contains(LocationManager.GPS_PROVIDER)) {
            //如果是GPS
            locationProvider = LocationManager.GPS_PROVIDER;
        } else if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            //如果是网络定位
            locationProvider = LocationManager.NETWORK_PROVIDER;
        } else {
            //当没有可用的位置提供器时，弹出Toast提示用户
            ToastUtils.shortToast(context, "没有可用的位置提供器");
            return;
        }
        // 检查定位权限
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        // getLastKnownLocation may return null, for example when the provider has no fix yet. The
        // coordinates then keep their previous values, 0.0 before any fix.
        Location location = locationManager.getLastKnownLocation(locationProvider);
        if (location != null) {
            //记录最后已知的位置
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            Log.i("XXX", "经度" + longitude + "纬度" + latitude + "");
        }
        // Asks for updates at most every 1000 ms and after at least 1 metre of movement, delivered
        // to the shared listener field.
        locationManager.requestLocationUpdates(locationProvider, 1000, 1, locationListener);
    }

    /**
     * One listener for the whole adapter, so every bind registers the same object and a single
     * removeUpdates call releases it. It only logs each new position.
     */
    LocationListener locationListener = new LocationListener() {

        @Override
        public void onLocationChanged(Location location) {
            //打印位置信息
            Log.i("TAG", "经度" + location.getLongitude() + "纬度" + location.getLatitude());
        }

        // The status and provider callbacks are left empty, so enabling or disabling a provider
        // does not change the adapter.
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
    @Override
    public int getItemCount() {
        // The row count is the held list's size, so after the delete handlers remove a bean the
        // count drops before the full redraw.
        return radioStationBeanList.size();
    }

    /**
     * Releases the location listener when the adapter leaves its RecyclerView. If no row was ever
     * bound, locationManager is still null and nothing is removed.
     */
    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }
    }


    /**
     * Looks up every view once per inflated row, so binds only set values and listeners. The same
     * holder is reused across rows and branches, which is why the bind resets and re-sets state.
     */
    class NewRadioViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout relatOne;
        private ImageView radioMuHead;
        private ImageView radioMuSex;
        private TextView radioMuName;
        private ImageView radioMuRenzheng;
        private TextView radioMuGap;
        private TextView radioMuXian;
        private TextView radioMuZaixian;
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
        private ImageView radioMuDian;
        private Button newradioguanzhu;
        private ImageView radioMuZan;
        private ImageView newradioMy;

        private TextView radioZanTv;
        /**
         * The praise hit area, larger than the icon. Bind clears its listener first and sets it
         * only for other users' unpraised rows.
         */
        private final RelativeLayout zanbian;


        /**
         * Every id must exist in the inflated layout, or the field is null and the first bind that
         * uses it throws.
         */
        public NewRadioViewHolder(@NonNull View itemView) {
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
     * Formats epoch milliseconds as yyyy-MM-dd in the device's default time zone and locale. For
     * example, 86 400 000 gives 1970-01-02 in UTC. Callers pass a primitive long, which is boxed,
     * and a null argument would throw when unboxed. A new formatter is built per call, so no
     * formatter state is shared between calls.
     */
    public static String SimpleString(Long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Long lss = new Long(time);
        // SimpleDateFormat.format accepts a Number and treats its value as milliseconds since the
        // epoch.
        String format = sdf.format(lss);
        return format;
    }

//设置显示的数据
    public void setRadioStationBeanList(List<NewRadioBean.DataBean.RadioStationListBean.RadioStationBeanListBean> radioStationBeanList) {
        this.radioStationBeanList = radioStationBeanList;
    }



    /**
     * The item id is just the position, so the same bean gets a different id after an earlier row
     * is deleted.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
