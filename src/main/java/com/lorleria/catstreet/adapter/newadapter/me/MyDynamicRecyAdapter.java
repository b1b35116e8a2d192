/*
 * Binds each dynamics entry into a recy_dynamic row, showing the avatar, name, city, work, badge,
 * text, a horizontal image strip, the post time and the praise count. The logged-in user id from
 * InfoUtil is compared with the entry's USERINFO_ID to choose the row's behaviour. On the user's
 * own entries the more button offers deletion through RadioApiImpl, which removes the bean from
 * the shared list and rebinds everything. On other users' entries it offers a report screen, and
 * the praise icon sends a praise through DianApiImpl and records the result on the bean. Images
 * are handed to a nested MyDynamicimAdapter.
 */
package com.lorleria.catstreet.adapter.newadapter.me;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.lorleria.catstreet.R;
import com.lorleria.catstreet.bean.newbean.me.MeQueryBean;
import com.lorleria.catstreet.httpservice.impl.RadioApiImpl;
import com.lorleria.catstreet.httpservice.net.BaseResponse;
import com.lorleria.catstreet.httpservice.net.BaseSubscriber;
import com.lorleria.catstreet.httpservice.net.ExceptionHandle;
import com.lorleria.catstreet.httpservice.newhttp.DianApiImpl;
import com.lorleria.catstreet.ui.activity.newactivity.home.RadioReportActivity;
import com.lorleria.catstreet.util.InfoUtil;
import com.lorleria.catstreet.util.ToastUtils;
import com.lorleria.catstreet.util.UrlUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 此适配器为 我的动态适配器
 */
public class MyDynamicRecyAdapter extends RecyclerView.Adapter<MyDynamicRecyAdapter.MyDynamicViewHolder> {
    /**
     * Backing list owned by the caller; a successful delete removes an entry from it, and a praise
     * updates fields on its beans, so the caller sees both changes.
     */
    private List<MeQueryBean.DataBean.ResultBean.ListBean> list;
    private Context context;

    public MyDynamicRecyAdapter(List<MeQueryBean.DataBean.ResultBean.ListBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public MyDynamicViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.recy_dynamic, parent, false);
        return new MyDynamicViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyDynamicViewHolder holder, final int position) {
        // Values are copied into final locals because the click listeners and network callbacks
        // below capture them at bind time.
        final MeQueryBean.DataBean.ResultBean.ListBean listBean = list.get(position);
        String headpath = listBean.getHEADPATH();
        final String uname = listBean.getNICKNAME();
        String genderrr = listBean.getGENDER();
        // A missing gender is treated as "0", which sends the row down the real-person badge
        // branch below. A non-numeric string would make Integer.valueOf throw
        // NumberFormatException.
        if (genderrr == null) {
            genderrr = "0";
        }
        int gender = Integer.valueOf(genderrr);
        final String currentcity = listBean.getCURRENTCITY();
        String workname = listBean.getWORKNAME();
        long memberendtime = listBean.getMEMBERENDTIME();
        final int isrealpeople = listBean.getIsRealPeople();
        final String content = listBean.getLDCONTENT();
        final int praisecount = listBean.getPRAISECOUNT();
        final String id = listBean.getID();
        long lastupdateon = listBean.getLASTUPDATEON();
        final String userinfo_id = listBean.getUSERINFO_ID();
        int ispraise = listBean.getISPRAISE();
        Glide.with(context).load(UrlUtil.combUrl(headpath)).apply(RequestOptions.bitmapTransform(new CircleCrop())).skipMemoryCache(false)
                .dontAnimate().into(holder.dongtaiHead);
        holder.dongtaiName.setText(uname);
        holder.dongtaiDiming.setText(currentcity);

        holder.dongtaiZhiye.setText(workname);

        // Gender 1 shows the vip badge only while the membership end time is in the future. For
        // example, MEMBERENDTIME 0 is always earlier than now, so the badge is hidden. Any other
        // gender shows the block_zhen badge only when isRealPeople is nonzero.
        if (gender == 1) {
            long l = System.currentTimeMillis();
            Long curtime = Long.valueOf(l);
            if (curtime > memberendtime)
                holder.dongtaiZhenren.setVisibility(View.GONE);
            else {
                holder.dongtaiZhenren.setImageResource(R.drawable.vip);
                holder.dongtaiZhenren.setVisibility(View.VISIBLE);
            }
        } else {
            if (isrealpeople == 0) {
                holder.dongtaiZhenren.setVisibility(View.GONE);
            } else {
                holder.dongtaiZhenren.setImageResource(R.drawable.block_zhen);
                holder.dongtaiZhenren.setVisibility(View.VISIBLE);

            }
        }

        final DianApiImpl dianApi = new DianApiImpl(context);
//         判断哪里显示举报和删除
        String user_id = InfoUtil.getUserId();
        // Rows are recycled, so the praise icon and its listener are reset to the layout's
        // original drawable and to no listener first. Without this reset, a row could keep the red
        // icon or the click handler of the entry it showed before. On the user's own entries
        // nothing sets a praise listener afterwards, so the icon stays inert.
        holder.dongtaizanim.setOnClickListener(null);
        holder.dongtaizanim.setImageDrawable(holder.dongtaizanDefault);
        if (user_id.equals(userinfo_id)) {
            holder.dongtaiGengduo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A new dialog and view are built on every tap, so no dialog state is carried
                    // over between rows or taps.
                    AlertDialog builder = new AlertDialog.Builder(context).create();
                    View view = LayoutInflater.from(context).inflate(R.layout.alertdialog_blockdelete, null, false);
                    builder.setView(view);
                    Button delete = view.findViewById(R.id.block_delete);
                    delete.setText("删除动态");
                    Button quxiao = view.findViewById(R.id.block_delete_quxiao);
                    delete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            RadioApiImpl retrofitService = new RadioApiImpl(context);
                            String token = InfoUtil.getToken();
                            // The request uses the token and this entry's ID. Success and failure
                            // both show the server message and close the dialog.
                            retrofitService.deleteLifeDynamics(token, id, new BaseSubscriber<BaseResponse<Object, Object>>() {
                                @Override
                                public void onError(ExceptionHandle.ResponseThrowable ex) {
                                    ToastUtils.shortToast(context, ex.getMessage());
                                    Log.d("QQQQ", ex.getMessage());
                                }

                                @Override
                                public void onNext(BaseResponse<Object, Object> response) {
                                    super.onNext(response);
                                    if (response.isOk()) {
                                        ToastUtils.shortToast(context, response.getMsg());
                                        // The bound item itself selects the row to
                                        // remove. Rebinding the whole list refreshes the positions
                                        // captured by every other row's listeners.
                                        list.remove(listBean);
                                        notifyDataSetChanged();
                                        builder.dismiss();
                                    } else {
                                        ToastUtils.shortToast(context, response.getMsg());
                                        builder.dismiss();
                                    }
                                }
                            });
                            // This closes the dialog as soon as the request is sent, without
                            // waiting for the response, so the dismiss calls inside the callback
                            // run on a dialog that is already closed.
                            builder.dismiss();
                        }
                    });
                    quxiao.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            builder.dismiss();
                        }
                    });
                    // The window is pinned to the bottom of the screen, and its background is made
                    // transparent so only the inflated layout draws.
                    Window window = builder.getWindow();
                    window.setGravity(Gravity.BOTTOM);
                    window.setBackgroundDrawableResource(android.R.color.transparent);
                    builder.show();
                }
            });
        } else {
            holder.dongtaiGengduo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog builder = new AlertDialog.Builder(context).create();
                    View view = LayoutInflater.from(context).inflate(R.layout.alertdialog_blockdelete, null, false);
                    builder.setView(view);
                    Button delete = view.findViewById(R.id.block_delete);
                    delete.setText("举报此动态");
                    Button quxiao = view.findViewById(R.id.block_delete_quxiao);
                    delete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The report screen receives the author's user id and the entry id as
                            // the "userid" and "id" extras.
                            Intent intent = new Intent(context, RadioReportActivity.class);
                            intent.putExtra("userid", userinfo_id);
                            intent.putExtra("id", id);
                            context.startActivity(intent);
                        }
                    });
                    quxiao.setOnClickListener(new View.OnClickListener() {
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
            // 赞
            if (ispraise == 0) {
                holder.dongtaizanim.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The praise request carries the token, the author's id, a literal 0 and
                        // the entry id.
                        dianApi.addPraiseUrl(InfoUtil.getToken(), userinfo_id, 0, id, new BaseSubscriber<BaseResponse<Object, Object>>() {
                            @Override
                            public void onError(ExceptionHandle.ResponseThrowable ex) {
                                Log.d("QQQQ", ex.getMessage());
                            }

                            @Override
                            public void onNext(BaseResponse<Object, Object> response) {
                                super.onNext(response);
                                if (response.isOk()) {
                                    ToastUtils.shortToast(context, response.getMsg());
                                    // The flag and count are stored on the bean so that a later rebind takes
                                    // the already-praised path.
                                    listBean.setISPRAISE(1);
                                    // The new count is taken from the value captured at bind time.
                                    // For example, PRAISECOUNT 4 becomes 5 on the bean and "5" in
                                    // the row, and the listener is cleared so the same row cannot
                                    // praise twice.
                                    listBean.setPRAISECOUNT(praisecount + 1);
                                    holder.dongtaizanim.setOnClickListener(null);
                                    // 去拿用户的id
                                    String userId = InfoUtil.getUserId();
                                    // 去添加数量
                                    // 如果是本人，那么永远是“赞”
                                    if (userinfo_id.equals(userId)) {
                                        holder.dongtaizanshu.setText("赞");
                                    } else {
                                        // 如果不是本人，那么要+1
                                        holder.dongtaizanshu.setText((praisecount + 1) + "");
                                        holder.dongtaizanim.setImageResource(R.drawable.zanhong);
                                    }
                                } else {
                                    ToastUtils.shortToast(context, response.getMsg());

                                }
                            }
                        });
                    }
                });
            } else {
                holder.dongtaizanim.setImageResource(R.drawable.zanhong);
            }

        }

        // Only null hides the text view; an empty string still leaves it visible, with no text.
        if (content == null) {
            holder.dongtaiNeirong.setVisibility(View.GONE);
        } else {
            holder.dongtaiNeirong.setVisibility(View.VISIBLE);
            holder.dongtaiNeirong.setText(content);
        }

        // A new horizontal layout manager is installed on the nested list on every bind, replacing
        // the one left by the previous entry.
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.dongtaiImrecy.setLayoutManager(manager);
        // The cast assumes the nested list still uses its default DefaultItemAnimator. Turning off
        // change animations makes item change notifications redraw in place instead of
        // cross-fading.
        DefaultItemAnimator defaultItemAnimator = (DefaultItemAnimator) holder.dongtaiImrecy.getItemAnimator();
        defaultItemAnimator.setSupportsChangeAnimations(false);

        // 图片集合
        ArrayList<MeQueryBean.DataBean.ResultBean.ListBean.ImageListBean> imageList = listBean.getImageList();

        // The adapter is created even when the list is null, but it is attached only when a list
        // exists, because its getItemCount calls size() on that list. With a null list the strip
        // is hidden and keeps whatever adapter it had before.
        MyDynamicimAdapter rvAdapter = new MyDynamicimAdapter(imageList, context);
        rvAdapter.setHasStableIds(true);
        // 如果集合为空
        if (imageList == null) {
            holder.dongtaiImrecy.setVisibility(View.GONE);
        } else {
            holder.dongtaiImrecy.setVisibility(View.VISIBLE);
            holder.dongtaiImrecy.setAdapter(rvAdapter);
        }
        // Millis since the epoch are formatted in the device's default time zone. For example, 0
        // in UTC renders as "1970-01-01 00:00:00".
        String s = getDateToString(lastupdateon);
        holder.dongtaitime.setText("发布于 " + s);

        String user_id_2 = InfoUtil.getUserId();
        // This runs after the praise branch and sets the count text again: the user's own entries
        // always read "赞", and other entries show the bound PRAISECOUNT.
        if (userinfo_id.equals(user_id_2)) {
            holder.dongtaizanshu.setText("赞");
        } else {
            holder.dongtaizanshu.setText(praisecount + "");
        }
    }

    /**
     * A single static formatter that getDateToString replaces on every call.
     */
    private static SimpleDateFormat sf = null;

    public static String getDateToString(long millSec) {
        Date date = new Date(millSec);
        sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sf.format(date);
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the row's views so that binding does not search the view tree again.
     */
    class MyDynamicViewHolder extends RecyclerView.ViewHolder {
        private ImageView dongtaiHead;
        private TextView dongtaiName;
        private TextView dongtaiDiming;
        private TextView dongtaiZhiye;
        private ImageView dongtaiZhenren;
        private ImageView dongtaiGengduo;
        private TextView dongtaiNeirong;
        private RecyclerView dongtaiImrecy;
        private ImageView dongtaizanim;
        private Drawable dongtaizanDefault;
        private TextView dongtaizanshu;
        private TextView dongtaitime;

        public MyDynamicViewHolder(@NonNull View itemView) {
            super(itemView);
            dongtaiHead = itemView.findViewById(R.id.dongtai_head);
            dongtaiName = itemView.findViewById(R.id.dongtai_name);
            dongtaiDiming = itemView.findViewById(R.id.dongtai_diming);
            dongtaiZhiye = itemView.findViewById(R.id.dongtai_zhiye);
            dongtaiZhenren = itemView.findViewById(R.id.dongtai_zhenren);
            dongtaiGengduo = itemView.findViewById(R.id.dongtai_gengduo);
            dongtaiNeirong = itemView.findViewById(R.id.dongtai_neirong);
            dongtaiImrecy = itemView.findViewById(R.id.dongtai_imrecy);
            dongtaizanim = itemView.findViewById(R.id.dongtai_zanim);
            // The icon that the layout starts with is stored here so that onBindViewHolder can
            // restore it on recycled rows.
            dongtaizanDefault = dongtaizanim.getDrawable();
            dongtaizanshu = itemView.findViewById(R.id.dongtai_zanshu);
            dongtaitime = itemView.findViewById(R.id.dongtai_time);
        }
    }
}
