/*
 * Shows the signed-in user's follow list in a RecyclerView, one card per followed user, and lets
 * the user unfollow from a card. Each bind reads one list entry, fills the card's text and images,
 * and picks badges from the gender code, membership end time, authentication status and
 * new-content flags. Tapping the avatar opens the user's detail screen unless both users have the
 * same gender. The more-options button shows a bottom dialog. Its confirm button sends the
 * unfollow request, then removes the entry from the shared list and refreshes every row.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.lorleria.catstreet.R;
import com.lorleria.catstreet.bean.newbean.me.MeFocusBean;
import com.lorleria.catstreet.httpservice.net.BaseResponse;
import com.lorleria.catstreet.httpservice.net.BaseSubscriber;
import com.lorleria.catstreet.httpservice.net.ExceptionHandle;
import com.lorleria.catstreet.httpservice.newhttp.me.MeApiImpl;
import com.lorleria.catstreet.ui.activity.newactivity.home.UserDetailTwoActivity;
import com.lorleria.catstreet.util.InfoUtil;
import com.lorleria.catstreet.util.ToastUtils;
import com.lorleria.catstreet.util.UrlUtil;

import java.util.List;

public class MeFocusRecyAdapter extends RecyclerView.Adapter<MeFocusRecyAdapter.MeFocusViewHolder>{
    /**
     * Used for inflating layouts, Glide loads, color lookups, starting the detail activity and
     * building the dialog, so it must be able to host an AlertDialog.
     */
    private Context context;
    /**
     * Held by reference, not copied: an unfollow removes entries from this same list, so any
     * caller holding it sees the removal too.
     */
    private List<MeFocusBean.DataBean.FocusListBean.ListBean> listBeans;

    public MeFocusRecyAdapter(Context context, List<MeFocusBean.DataBean.FocusListBean.ListBean> listBeans) {
        this.context = context;
        this.listBeans = listBeans;
    }

    @NonNull
    @Override
    public MeFocusViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent but without attaching lets the row's layout params come from
        // the RecyclerView while the RecyclerView itself adds the view.
        View view = LayoutInflater.from(context).inflate(R.layout.recy_mefocus,parent, false);
        MeFocusViewHolder meFocusViewHolder = new MeFocusViewHolder(view);
        return meFocusViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MeFocusViewHolder holder, int position) {
        // Every displayed value comes from the entry at this position. The handlers below capture
        // the entry and its id, so they act on this entry even after the holder is reused.
        MeFocusBean.DataBean.FocusListBean.ListBean listBean = listBeans.get(position);
        String headpath = listBean.getHEADPATH();
        final String nickname = listBean.getNICKNAME();
        String city = listBean.getCURRENTCITY();
        final int age = listBean.getAGE();
        String birthday = listBean.getBIRTHDAY();
        String workname = listBean.getWORKNAME();
        String distance = listBean.getDISTANCEL();
        final String online = listBean.getONLINEDESCRIB();
        long ismember = listBean.getMEMBERENDTIME();
        int vip = listBean.getIsRealPeople();
        String sex2 = listBean.getGENDER();
        // The gender arrives as a string and is parsed for the badge branches. The raw string is
        // kept for the avatar tap, where it is compared as text with the current user's gender.
        int sex1 = Integer.valueOf(sex2);
        String pingjia = listBean.getAppraise();
        String sex = sex2;
        int xiangcesex = listBean.getISNEWALBUM();
        int shuoshuosex = listBean.getISNEWDYNAMIC();
        String block = listBean.getIsAuth();
        String zhenshidu = listBean.getAuthenticityMap().getAuthenticityNum();
        final String id = listBean.getID();
        // The stored head path is turned into a full URL. The default profile drawable, cropped to
        // the same circle, loads as a thumbnail, so it shows until the network image arrives.
        final String headNet = UrlUtil.combUrl(headpath);
        Glide.with(context).load(headNet).apply(RequestOptions.bitmapTransform(new CircleCrop())).
                thumbnail(Glide.with(context).load(R.drawable.jiequ_row_icon_profile_nophoto).
                        apply(RequestOptions.bitmapTransform(new CircleCrop()))).into(holder.guanzhuHead);
        holder.guanzhuName.setText(nickname);
        holder.guanzhuDiming.setText(city);
        // Concatenating with an empty string makes the age text. Passing the int directly would
        // call the setText overload that treats it as a resource id.
        holder.guanzhuNianling.setText(""+age);
        holder.guanzhuXingzuo.setText(birthday);
        // A null occupation collapses its view with GONE, so the row takes up no space for it. A
        // non-null value restores visibility, because a recycled holder may still have it hidden.
        if(workname == null){
            holder.guanzhuZhiye.setVisibility(View.GONE);
        }else{
            holder.guanzhuZhiye.setVisibility(View.VISIBLE);
            holder.guanzhuZhiye.setText(workname);
        }

        holder.guanzhuJuli.setText(distance);
        // Only this exact online label gets green text and the highlighted background. Any other
        // description, such as a last-seen text, is shown in the normal text color.
        if(online.equals("在线")){
            holder.guanzhuXian.setText(online);
            holder.guanzhuXian.setTextColor(context.getResources().getColor(R.color.green_04BE02));
            holder.guanzhuXian.setBackgroundResource(R.drawable.guanzhu_colortwo);
        }else{
            holder.guanzhuXian.setText(online);
            holder.guanzhuXian.setTextColor(context.getResources().getColor(R.color.textcolor));
            holder.guanzhuXian.setBackgroundResource(R.drawable.duihuan_bian);
        }
        // An empty appraisal hides the view. Both branches set visibility, so recycled rows never
        // keep a stale state.
        if(pingjia.equals("")){
            holder.guanzhuPingjia.setVisibility(View.GONE);
        }else{
            holder.guanzhuPingjia.setVisibility(View.VISIBLE);
            holder.guanzhuPingjia.setText(pingjia);
        }

        // Gender code 1 uses membership for the badge and hides the authenticity text. For
        // example, an end time of 1,000 ms past now shows the vip icon, and an end time already
        // passed hides it.
        if(sex1 == 1){
            holder.guanzhuZhenshidu.setVisibility(View.GONE);
            Long currentMill = System.currentTimeMillis();
            if(ismember > currentMill){
                //没过期
                holder.guanzhuZhenren.setVisibility(View.VISIBLE);
                holder.guanzhuZhenren.setImageResource(R.drawable.vip);
            }else if(ismember < currentMill){
                //过期
                holder.guanzhuZhenren.setVisibility(View.GONE);
            }
        }else if(sex1 == 2) {
            // Gender code 2 always shows the authenticity percentage. The badge depends on the
            // real-person flag and the auth status.
            holder.guanzhuZhenshidu.setVisibility(View.VISIBLE);
            holder.guanzhuZhenshidu.setText("照片真实度" + zhenshidu);
            // With the real-person flag 1, auth status "0", "1" or "2" all show the same badge.
            // With flag 0, only status "2" shows the certification icon, while "0" and "1" hide
            // the badge.
            if(block.equals("2") && vip == 1){
                holder.guanzhuZhenren.setVisibility(View.VISIBLE);
                holder.guanzhuZhenren.setImageResource(R.drawable.block_zhen);
            }else if(block.equals("0") && vip == 1){
                holder.guanzhuZhenren.setVisibility(View.VISIBLE);
                holder.guanzhuZhenren.setImageResource(R.drawable.block_zhen);
            }else if(block.equals("1") && vip == 1){
                holder.guanzhuZhenren.setVisibility(View.VISIBLE);
                holder.guanzhuZhenren.setImageResource(R.drawable.block_zhen);
            }else if(block.equals("2") && vip == 0){
                holder.guanzhuZhenren.setVisibility(View.VISIBLE);
                holder.guanzhuZhenren.setImageResource(R.drawable.jiequ_icon_certification);
            }else if(block.equals("1") && vip == 0){
                holder.guanzhuZhenren.setVisibility(View.GONE);
            }else if(block.equals("0") && vip == 0){
                holder.guanzhuZhenren.setVisibility(View.GONE);
            }


        }

        // Only one of the two new-content labels can show. When both the album flag and the
        // dynamic flag are 1, the album label wins. When both are 0, the label and its icon are
        // hidden.
        if(xiangcesex == 1 && shuoshuosex == 1){
            holder.guanzhuxin.setVisibility(View.VISIBLE);
            holder.guanzhuxinim.setVisibility(View.VISIBLE);
            holder.guanzhuxin.setText("新相册");
            holder.guanzhuxinim.setImageResource(R.drawable.xinxiangce);
        }else if(xiangcesex == 0 && shuoshuosex == 1){
            holder.guanzhuxin.setVisibility(View.VISIBLE);
            holder.guanzhuxinim.setVisibility(View.VISIBLE);
            holder.guanzhuxin.setText("新说说");
            holder.guanzhuxinim.setImageResource(R.drawable.xinshuoshuo);
        }else if(xiangcesex == 1 && shuoshuosex == 0){
            holder.guanzhuxin.setVisibility(View.VISIBLE);
            holder.guanzhuxinim.setVisibility(View.VISIBLE);
            holder.guanzhuxin.setText("新相册");
            holder.guanzhuxinim.setImageResource(R.drawable.xinxiangce);
        }else if(xiangcesex == 0 && shuoshuosex == 0){
            holder.guanzhuxin.setVisibility(View.GONE);
            holder.guanzhuxinim.setVisibility(View.GONE);
        }


        // The detail screen receives the id plus the raw head path, name, online text and distance
        // captured at bind time. It does not need to refetch them for its header.
        holder.guanzhuHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Compares the logged-in user's gender string with this row's gender. When they
                // match, only a toast is shown and no screen opens.
                String sex3 = InfoUtil.getSex();
                if(sex3.equals(sex)){
                    ToastUtils.shortToast(context,"相同性别不能查看用户详细信息");
                }else{
                    Intent intent =new Intent(context, UserDetailTwoActivity.class);
                    // NEW_TASK lets the activity start from a context that may not be an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("userid",id);
                    intent.putExtra("head",headpath);
                    intent.putExtra("name",nickname);
                    intent.putExtra("xian",online);
                    intent.putExtra("jili",distance);
                    context.startActivity(intent);
                }
            }
        });
        // A new API helper is built on every bind and captured by this row's dialog handler.
        final MeApiImpl meApi = new MeApiImpl(context);
        holder.guanzhuGengduo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder1 = new AlertDialog.Builder(context);
                // The dialog is created, not shown, so its content view and window can be set up
                // before show().
                final AlertDialog builder = builder1.create();
                final View inflate = LayoutInflater.from(context).inflate(R.layout.alertdialog_blockdelete, null, false);
                builder.setView(inflate);
                final Button delete_btn = inflate.findViewById(R.id.block_delete);
                delete_btn.setText("取消关注");
                final Button delete_quxiao = inflate.findViewById(R.id.block_delete_quxiao);
                delete_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 0 = cancel the follow
                        meApi.MeGuanZhu(InfoUtil.getToken(), 0,id ,new BaseSubscriber<BaseResponse<Object, Object>>() {
                            @Override
                            public void onError(ExceptionHandle.ResponseThrowable e) {
                                String message = e.getMessage();
                                Log.d("QQQQQ",message);
                            }

                            @Override
                            public void onNext(BaseResponse<Object, Object> objectBaseResponse) {
                                super.onNext(objectBaseResponse);
                                // The server's message is toasted whatever it says. The row is
                                // then removed and the dialog closed, all inside onNext.
                                String msg = objectBaseResponse.getMsg();
                                ToastUtils.shortToast(context,msg);
                                // The entry bound to this row is removed by identity, so a later
                                // response for the same entry removes nothing. A full refresh
                                // follows, so the rows below are rebound to their shifted indexes.
                                listBeans.remove(listBean);
                                notifyDataSetChanged();
                                builder.dismiss();
                            }
                        });
                    }
                });
                delete_quxiao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        builder.dismiss();
                    }
                });
                // The window exists once create() has run. Bottom gravity and a transparent
                // background let the inflated layout's own shape show at the bottom of the screen.
                Window window = builder.getWindow();
                window.setGravity(Gravity.BOTTOM);
                window.setBackgroundDrawableResource(android.R.color.transparent);
                builder.show();

            }
        });


    }

    @Override
    public int getItemCount() {
        // Read straight from the shared list, so an unfollow changes the count that the following
        // notifyDataSetChanged reports.
        return listBeans.size();
    }

    /**
     * Looks up each card view once per inflated row, so later binds only set values on the cached
     * references.
     */
    class MeFocusViewHolder extends RecyclerView.ViewHolder{

        private  ImageView guanzhuHead;//头像
        private  TextView guanzhuName;//名字
        private  TextView guanzhuDiming;//城市地名
        private  TextView guanzhuNianling;//年龄
        private  TextView guanzhuXingzuo;//星座生日
        private  TextView guanzhuZhiye;//职业
        private ImageView guanzhuZhenren;//是否会员或者是否通过真人认证
        private TextView guanzhuZhenshidu;//真实度
        private ImageView guanzhuGengduo;//更多操作
        private ImageView guanzhuDingweitu;//定位图片
        private TextView guanzhuJuli;//距离
        private TextView guanzhuXian;//是否在线
        private TextView guanzhuPingjia;//评价
        private final TextView guanzhuxin;
        private final ImageView guanzhuxinim;

        public MeFocusViewHolder(@NonNull View itemView) {
            super(itemView);
            guanzhuHead = itemView.findViewById(R.id.guanzhu_head);
            guanzhuName = itemView.findViewById(R.id.guanzhu_name);
            guanzhuDiming = itemView.findViewById(R.id.guanzhu_diming);
            guanzhuNianling = itemView.findViewById(R.id.guanzhu_nianling);
            guanzhuXingzuo = itemView.findViewById(R.id.guanzhu_xingzuo);
            guanzhuZhiye = itemView.findViewById(R.id.guanzhu_zhiye);
            guanzhuZhenren = itemView.findViewById(R.id.guanzhu_zhenren);
            guanzhuZhenshidu = itemView.findViewById(R.id.guanzhu_zhenshidu);
            guanzhuGengduo = itemView.findViewById(R.id.guanzhu_gengduo);
            guanzhuDingweitu = itemView.findViewById(R.id.guanzhu_dingweitu);
            guanzhuJuli = itemView.findViewById(R.id.guanzhu_juli);
            guanzhuXian = itemView.findViewById(R.id.guanzhu_xian);
            guanzhuPingjia = itemView.findViewById(R.id.guanzhu_pingjia);
            guanzhuxin = itemView.findViewById(R.id.guanzhu_xin);
            guanzhuxinim = itemView.findViewById(R.id.guanzhu_xinim);
        }
    }

    /**
     * Replaces the backing list without notifying the RecyclerView. A caller must call a notify
     * method afterwards, or the rows and item count stay as they were.
     */
    public void setListBeans(List<MeFocusBean.DataBean.FocusListBean.ListBean> listBeans) {
        this.listBeans = listBeans;
    }
}
