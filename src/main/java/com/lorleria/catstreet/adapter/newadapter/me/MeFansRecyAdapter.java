/*
 * Shows a user's followers as rows in a RecyclerView, one bound profile per list element.
 * onCreateViewHolder inflates a row and FansViewHolder looks up its views once. onBindViewHolder
 * then fills those views from the list element. It also wires two click handlers: the avatar opens
 * a detail screen for users of the other gender, and the "more" icon opens a bottom dialog that
 * sends a follow request through MeApiImpl. The list is held by reference and can be replaced with
 * setListBeans. The adapter does not refresh itself, so callers must notify it after replacing the
 * list.
 */
package com.lorleria.catstreet.adapter.newadapter.me;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.lorleria.catstreet.R;
import com.lorleria.catstreet.bean.newbean.me.MeFansBean;
import com.lorleria.catstreet.httpservice.net.BaseResponse;
import com.lorleria.catstreet.httpservice.net.BaseSubscriber;
import com.lorleria.catstreet.httpservice.net.ExceptionHandle;
import com.lorleria.catstreet.httpservice.newhttp.me.MeApiImpl;
import com.lorleria.catstreet.ui.activity.newactivity.home.UserDetailTwoActivity;
import com.lorleria.catstreet.util.InfoUtil;
import com.lorleria.catstreet.util.ToastUtils;
import com.lorleria.catstreet.util.UrlUtil;

import java.util.List;

public class MeFansRecyAdapter extends RecyclerView.Adapter<MeFansRecyAdapter.FansViewHolder> {
    /**
     * Used for inflating rows, loading images, reading resources, showing toasts and starting the
     * detail activity.
     */
    private Context context;
    /**
     * Backing list, read by position in onBindViewHolder and sized in getItemCount, so it must be
     * non-null before the RecyclerView asks for items.
     */
    private List<MeFansBean.DataBean.FansListBean.ListBean> listBeans;

    public MeFansRecyAdapter(Context context, List<MeFansBean.DataBean.FansListBean.ListBean> listBeans) {
        this.context = context;
        this.listBeans = listBeans;
    }



    @NonNull
    @Override
    public FansViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the parent's layout params without
        // attaching it, since RecyclerView attaches rows itself.
        View view = LayoutInflater.from(context).inflate(R.layout.recy_fensi, parent, false);
        FansViewHolder holder = new FansViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull FansViewHolder holder, int position) {

        // Fields are marked final where the anonymous click listeners below capture them.
        MeFansBean.DataBean.FansListBean.ListBean listBean = listBeans.get(position);
        final String id =  listBean.getID();
        final String headpath = listBean.getHEADPATH();
        final String nickname = listBean.getNICKNAME();
        String currentcity = listBean.getCURRENTCITY();
        int age = listBean.getAGE();
        String birthday = listBean.getBIRTHDAY();
        String workname = listBean.getWORKNAME();
        String distancel = listBean.getDISTANCEL();
        final String onlinedescrib = listBean.getONLINEDESCRIB();
        Long memberEndTime = listBean.getMEMBERENDTIME();
        int IsRealPeople = listBean.getIsRealPeople();
        final String gender = listBean.getGENDER();
        // Parses gender as a number, so a null or non-numeric gender throws NumberFormatException
        // and the row fails to bind.
        final int sex = Integer.valueOf(gender);
        String appraise = listBean.getAppraise();
        int isnewalbum = listBean.getISNEWALBUM();
        int isnewdynamic = listBean.getISNEWDYNAMIC();
        String isAuth = listBean.getIsAuth();
        // Reading the count through getAuthenticityMap() requires that map to be present for every
        // element.
        String authenticityNum = listBean.getAuthenticityMap().getAuthenticityNum();


        // The circle-cropped default profile drawable loads as a thumbnail and shows until the
        // combined avatar URL finishes loading, also circle-cropped.
        Glide.with(context).load(UrlUtil.combUrl(headpath))
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .thumbnail(Glide.with(context).load(R.drawable.jiequ_row_icon_profile_nophoto).apply(RequestOptions.bitmapTransform(new CircleCrop())))
                .into(holder.fensiHead);
        holder.fensiHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Compares the logged-in user's stored sex string with this fan's gender string;
                // when they match, only a toast appears and no screen opens.
                if (InfoUtil.getSex().equals(gender)) {
                    ToastUtils.shortToast(context, "相同性别不能查看用户详细信息");
                } else {

                    // The id, avatar path, nickname, online text and distance travel as extras
                    // under the keys the detail screen reads.
                    Intent intent = new Intent(context, UserDetailTwoActivity.class);
                    intent.putExtra("userid",id);
                    intent.putExtra("head",headpath);
                    intent.putExtra("name",nickname);
                    intent.putExtra("xian",onlinedescrib);
                    intent.putExtra("jili",distancel);
                    // NEW_TASK allows startActivity to work even when the adapter's context is not
                    // an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }
        });
        holder.fensiName.setText(nickname);
        holder.fensiDiming.setText(currentcity);
        // Concatenating with "" turns age into text; setText(int) would instead treat the number
        // as a string resource id.
        holder.fensiNianling.setText("" + age);
        holder.fensiXingzuo.setText(birthday);
        // Only null hides the job label; an empty string still shows an empty, visible label.
        if (workname == null) {
            holder.fensiZhiye.setVisibility(View.GONE);
        } else {
            holder.fensiZhiye.setVisibility(View.VISIBLE);
            holder.fensiZhiye.setText(workname);
        }
        holder.fensifensiJuli.setText(distancel);


        // The online label gets a green text colour and a different background only for this exact
        // text; any other text gets the default colour. A null value would throw here.
        if (onlinedescrib.equals("在线")) {
            holder.fensiXian.setText(onlinedescrib);
            holder.fensiXian.setTextColor(context.getResources().getColor(R.color.green_04BE02));
            holder.fensiXian.setBackgroundResource(R.drawable.guanzhu_colortwo);
        } else {
            holder.fensiXian.setText(onlinedescrib);
            holder.fensiXian.setTextColor(context.getResources().getColor(R.color.textcolor));
            holder.fensiXian.setBackgroundResource(R.drawable.duihuan_bian);
        }
        // An empty appraisal hides the label, but the value must not be null because equals is
        // called on it.
        if (appraise.equals("")) {
            holder.fensiPingjia.setVisibility(View.GONE);
        } else {
            holder.fensiPingjia.setVisibility(View.VISIBLE);
            holder.fensiPingjia.setText(appraise);
        }

        // When both flags are 1, the album label and icon win over the dynamic one. For example,
        // album=1 and dynamic=1 shows the same result as album=1 and dynamic=0.
        if (isnewalbum == 1 && isnewdynamic == 1) {
            holder.fensixin.setVisibility(View.VISIBLE);
            holder.fensixinim.setVisibility(View.VISIBLE);
            holder.fensixin.setText("新相册");
            holder.fensixinim.setImageResource(R.drawable.xinxiangce);
        } else if (isnewalbum == 0 && isnewdynamic == 1) {
            holder.fensixin.setVisibility(View.VISIBLE);
            holder.fensixinim.setVisibility(View.VISIBLE);
            holder.fensixin.setText("新说说");
            holder.fensixinim.setImageResource(R.drawable.xinshuoshuo);
        } else if (isnewalbum == 1 && isnewdynamic == 0) {
            holder.fensixin.setVisibility(View.VISIBLE);
            holder.fensixinim.setVisibility(View.VISIBLE);
            holder.fensixin.setText("新相册");
            holder.fensixinim.setImageResource(R.drawable.xinxiangce);
        } else if (isnewalbum == 0 && isnewdynamic == 0) {
            holder.fensixin.setVisibility(View.GONE);
            holder.fensixinim.setVisibility(View.GONE);

        }
        // For sex 1 the VIP icon shows only while the membership end is still in the future.
        if (sex == 1) {
            holder.fensiZhenshidu.setVisibility(View.GONE);
            Long now = System.currentTimeMillis();
            // Membership end time is compared as epoch milliseconds with the current clock. For
            // example, an end time one hour ahead shows the VIP icon, while a null end time hides
            // it.
            if (memberEndTime != null && memberEndTime > now) {
                holder.fensiZhenren.setVisibility(View.VISIBLE);
                holder.fensiZhenren.setImageResource(R.drawable.vip);
            } else if (memberEndTime == null || memberEndTime < now) {
                holder.fensiZhenren.setVisibility(View.GONE);
            }

        } else if (sex == 2) {
            // For sex 2 the authenticity label is always shown, prefixed to the count from the
            // authenticity map.
            holder.fensiZhenshidu.setVisibility(View.VISIBLE);

            holder.fensiZhenshidu.setText("照片真实度" + authenticityNum);
            // With IsRealPeople 1, isAuth 0, 1 or 2 all show the same real-person badge. With
            // IsRealPeople 0, only isAuth 2 shows the certification icon, and 0 or 1 hide the
            // badge.
            if (isAuth.equals("2") && IsRealPeople == 1) {
                holder.fensiZhenren.setVisibility(View.VISIBLE);
                holder.fensiZhenren.setImageResource(R.drawable.block_zhen);
            } else if (isAuth.equals("0") && IsRealPeople == 1) {
                holder.fensiZhenren.setVisibility(View.VISIBLE);
                holder.fensiZhenren.setImageResource(R.drawable.block_zhen);
            } else if (isAuth.equals("1") && IsRealPeople == 1) {
                holder.fensiZhenren.setVisibility(View.VISIBLE);
                holder.fensiZhenren.setImageResource(R.drawable.block_zhen);
            } else if (isAuth.equals("2") && IsRealPeople == 0) {
                holder.fensiZhenren.setVisibility(View.VISIBLE);
                holder.fensiZhenren.setImageResource(R.drawable.jiequ_icon_certification);
            } else if (isAuth.equals("1") && IsRealPeople == 0) {
                holder.fensiZhenren.setVisibility(View.GONE);
            } else if (isAuth.equals("0") && IsRealPeople == 0) {
                holder.fensiZhenren.setVisibility(View.GONE);
            }
        }

        // One API helper is created per bind and captured by the dialog's click handler below.
        MeApiImpl meApi = new MeApiImpl(context);
        holder.fensiGengduo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new dialog is built on every tap, reusing the block/delete layout with its
                // confirm button relabelled as the follow action.
                AlertDialog dialog = new AlertDialog.Builder(context).create();
                View view1 = LayoutInflater.from(context).inflate(R.layout.alertdialog_blockdelete, null, false);
                dialog.setView(view1);
                Button delete = (Button) view1.findViewById(R.id.block_delete);
                delete.setText("关注");
                Button quxiao = (Button) view1.findViewById(R.id.block_delete_quxiao);
                delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Sends the follow request with the stored token, the fixed argument 1 and
                        // this fan's id.
                        meApi.MeGuanZhu(InfoUtil.getToken(), 1, id, new BaseSubscriber<BaseResponse<Object, Object>>() {
                            @Override
                            public void onError(ExceptionHandle.ResponseThrowable ex) {
                                // A failed request is only logged, and the dialog stays open.
                                Log.d("QQQQQ", ex.getMessage());
                            }

                            @Override
                            public void onNext(BaseResponse<Object, Object> baseResponse) {
                                super.onNext(baseResponse);
                                // Both outcomes toast the server's message and dismiss the dialog;
                                // only the isOk result differs, and it is not otherwise used.
                                if (baseResponse.isOk()) {
                                    ToastUtils.shortToast(context, baseResponse.getMsg());
                                    dialog.dismiss();
                                } else {
                                    ToastUtils.shortToast(context, baseResponse.getMsg());
                                    dialog.dismiss();
                                }
                            }

                        });
                    }
                });
                quxiao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The cancel button just closes the dialog without any request.
                        dialog.dismiss();
                    }
                });

                // The window is pinned to the bottom with a transparent background so that only
                // the inflated layout's own drawing shows.
                Window window = dialog.getWindow();
                window.setGravity(Gravity.BOTTOM);
                window.setBackgroundDrawableResource(android.R.color.transparent);
                dialog.show();
            }

        });
    }

    @Override
    public int getItemCount() {
        // Reads the current list's size, so a list replaced via setListBeans counts at once even
        // before any notify call.
        return listBeans.size();
    }

    /**
     * Swaps the reference only; the caller must trigger a notify call for visible rows to rebind.
     */
    public void setListBeans(List<MeFansBean.DataBean.FansListBean.ListBean> listBeans) {
        this.listBeans = listBeans;
    }

    /**
     * Holds each row's child views, looked up once at creation, so binding does not search the
     * view tree again; some of these fields are looked up but never set by the adapter.
     */
    class  FansViewHolder extends RecyclerView.ViewHolder{

        private ImageView fensiHead;
        private TextView fensiName;
        private TextView fensiDiming;
        private LinearLayout fensiLinone;
        private TextView fensiNianling;
        private TextView fensiXingzuo;
        private TextView fensiZhiye;
        private ImageView fensiZhenren;
        private TextView fensiZhenshidu;
        private ImageView fensiGengduo;
        private RelativeLayout fensiRelatone;
        private ImageView fensiDingweitu;
        private TextView fensifensiJuli;
        private TextView fensiXian;
        private TextView fensiPingjia;
        private final ImageView fensixinim;
        private final TextView fensixin;

        public FansViewHolder(@NonNull View view) {
            super(view);

            fensiHead = (ImageView) view.findViewById(R.id.fensi_head);
            fensiName = (TextView) view.findViewById(R.id.fensi_name);
            fensiDiming = (TextView) view.findViewById(R.id.fensi_diming);
            fensiLinone = (LinearLayout) view.findViewById(R.id.fensi_linone);
            fensiNianling = (TextView) view.findViewById(R.id.fensi_nianling);
            fensiXingzuo = (TextView) view.findViewById(R.id.fensi_xingzuo);
            fensiZhiye = (TextView) view.findViewById(R.id.fensi_zhiye);
            fensiZhenren = (ImageView) view.findViewById(R.id.fensi_zhenren);
            fensiZhenshidu = (TextView) view.findViewById(R.id.fensi_zhenshidu);
            fensiGengduo = (ImageView) view.findViewById(R.id.fensi_gengduo);
            fensiRelatone = (RelativeLayout) view.findViewById(R.id.fensi_relatone);
            fensiDingweitu = (ImageView) view.findViewById(R.id.fensi_dingweitu);
            fensifensiJuli = (TextView) view.findViewById(R.id.fensifensi_juli);
            fensiXian = (TextView) view.findViewById(R.id.fensi_xian);
            fensiPingjia = (TextView) view.findViewById(R.id.fensi_pingjia);
            fensixinim = (ImageView) view.findViewById(R.id.fensi_xinim);
            fensixin = (TextView) view.findViewById(R.id.fensi_xin);
        }
    }
}
