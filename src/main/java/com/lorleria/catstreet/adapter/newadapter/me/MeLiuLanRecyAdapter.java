/*
 * Binds a list of browsed-user entries into rows of the recy_homefujin layout and handles two
 * actions per row. Each bind reads one entry, sets the badge, text and online-status views, and
 * loads the avatar through Glide with a circle crop. Tapping the avatar opens
 * UserDetailTwoActivity, unless the signed-in user's sex from InfoUtil equals the row's gender.
 * Tapping the more icon opens a bottom dialog whose delete button calls removeLookUser and, on
 * success, drops the entry from the shared list and refreshes. The list is held by reference, not
 * copied, so the caller's list changes when an entry is deleted.
 */
package com.lorleria.catstreet.adapter.newadapter.me;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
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
import com.lorleria.catstreet.bean.newbean.me.MeLiuLanLiShiBean;
import com.lorleria.catstreet.httpservice.impl.StreetApiImpl;
import com.lorleria.catstreet.httpservice.net.BaseResponse;
import com.lorleria.catstreet.httpservice.net.BaseSubscriber;
import com.lorleria.catstreet.httpservice.net.ExceptionHandle;
import com.lorleria.catstreet.ui.activity.newactivity.home.UserDetailTwoActivity;
import com.lorleria.catstreet.util.InfoUtil;
import com.lorleria.catstreet.util.ToastUtils;
import com.lorleria.catstreet.util.UrlUtil;

import java.util.List;

public class MeLiuLanRecyAdapter extends RecyclerView.Adapter<MeLiuLanRecyAdapter.MeLiuLanViewHolder> {
    /**
     * The same list object the caller passed in or set; getItemCount reads its size and the delete
     * callback removes from it directly.
     */
    private List<MeLiuLanLiShiBean.DataBean.UserSimpleListBean.UserSimpleBeanListBean> userSimpleBeanList ;
    private Context context;
    /**
     * Replaced with a new instance on every bind; all rows' delete dialogs use whichever instance
     * the field holds when the button is pressed.
     */
    private StreetApiImpl streetModel;

    public MeLiuLanRecyAdapter(Context context, List<MeLiuLanLiShiBean.DataBean.UserSimpleListBean.UserSimpleBeanListBean> userSimpleBeanList) {
        this.context = context;
        this.userSimpleBeanList = userSimpleBeanList;
    }

    @NonNull
    @Override
    public MeLiuLanViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.recy_homefujin,parent,false);
        MeLiuLanViewHolder holder = new MeLiuLanViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MeLiuLanViewHolder holder, final int position) {
        // The delete callback captures this entry, so it removes it by object rather than by
        // position, and later shifts in position do not matter.
        MeLiuLanLiShiBean.DataBean.UserSimpleListBean.UserSimpleBeanListBean listBean = userSimpleBeanList.get(position);
        String headPath = listBean.getHeadPath();
        final String nickName = listBean.getNickName();
        final String id = listBean.getId();
        String currentCity = listBean.getCurrentCity();
        String workName = listBean.getWorkName();
        String age = listBean.getAge();
        final String distance = listBean.getDistancel();
        final String onLineDescrib = listBean.getOnLineDescrib();
        final String sex = listBean.getGender();
        String isMember = listBean.getIsMember();
        // The return value is discarded and nothing in the row depends on it.
        listBean.getIsLove();
        String birthday = listBean.getBirthday();
        int isNewAlbum = listBean.getIsNewAlbum();
        int isNewDynamic = listBean.getIsNewDynamic();
        String isAuth = listBean.getIsAuth();
        int isRealPeople = listBean.getIsRealPeople();
        MeLiuLanLiShiBean.DataBean.UserSimpleListBean.UserSimpleBeanListBean.IsRealPictureBean realPicture = listBean.getIsRealPicture();
        String appraise = listBean.getAppraise();

        // sex, isMember, isAuth, appraise and onLineDescrib are compared with equals on the value
        // itself, so each must be non-null or binding throws a NullPointerException. Gender "1"
        // never shows the authenticity text, and it shows the vip image only when isMember is "1".
        if (sex.equals("1")){
            holder.fujinZhenshidu.setVisibility(View.GONE);
            if (isMember.equals("1")){
                holder.fujinZhenren.setVisibility(View.VISIBLE);
                holder.fujinZhenren.setImageResource(R.drawable.vip);
            }else{
                holder.fujinZhenren.setVisibility(View.GONE);
            }
        }else{
            // With no real-picture object the authenticity text is hidden; otherwise it shows the
            // label followed by authenticityNum.
            if (realPicture==null){
                holder.fujinZhenshidu.setVisibility(View.GONE);
            }else {
                String authenticityNum = realPicture.getAuthenticityNum();
                holder.fujinZhenshidu.setVisibility(View.VISIBLE);
                holder.fujinZhenshidu.setText("照片真实度"+authenticityNum);
            }
            //真人
            if (isAuth.equals("2")&& isRealPeople==1){//真人
                holder.fujinZhenren.setVisibility(View.VISIBLE);
                holder.fujinZhenren.setImageResource(R.drawable.block_zhen);
            }else if (isAuth.equals("0")&& isRealPeople==1){
                holder.fujinZhenren.setVisibility(View.VISIBLE);
                holder.fujinZhenren.setImageResource(R.drawable.block_zhen);
            }else if (isAuth.equals("1")&& isRealPeople==1){
                holder.fujinZhenren.setVisibility(View.VISIBLE);
                holder.fujinZhenren.setImageResource(R.drawable.block_zhen);
            }else if (isAuth.equals("2")&& isRealPeople==0){
                holder.fujinZhenren.setVisibility(View.VISIBLE);
                holder.fujinZhenren.setImageResource(R.drawable.jiequ_icon_certification);
            }else if (isAuth.equals("1")&& isRealPeople==0){
                holder.fujinZhenren.setVisibility(View.GONE);
            }else if (isAuth.equals("0")&& isRealPeople==0){
                holder.fujinZhenren.setVisibility(View.GONE);
            }
        }
        // Only the exact empty string hides the appraisal; any other text is shown as is.
        if (appraise.equals("")){
            holder.fujinPingjia.setVisibility(View.GONE);
        }else {
            holder.fujinPingjia.setText(appraise);
            holder.fujinPingjia.setVisibility(View.VISIBLE);
        }
        //有相册和说说
        if (isNewAlbum==1 && isNewDynamic==1){
            holder.fujinXin.setVisibility(View.VISIBLE);
            holder.fujinxinim.setVisibility(View.VISIBLE);
            holder.fujinXin.setText("新相册");
            holder.fujinxinim.setImageResource(R.drawable.xinxiangce);
            //没有相册有说说
        }else if (isNewAlbum==0&&isNewDynamic==1){
            holder.fujinXin.setVisibility(View.VISIBLE);
            holder.fujinxinim.setVisibility(View.VISIBLE);
            holder.fujinXin.setText("新说说");
            holder.fujinxinim.setImageResource(R.drawable.xinshuoshuo);
            //有相册没有说说
        }else if (isNewAlbum==1&& isNewDynamic==0){
            holder.fujinXin.setVisibility(View.VISIBLE);
            holder.fujinxinim.setVisibility(View.VISIBLE);
            holder.fujinXin.setText("新相册");
            holder.fujinxinim.setImageResource(R.drawable.xinxiangce);
        }else if (isNewAlbum==0&&isNewDynamic==0){
            holder.fujinXin.setVisibility(View.GONE);
            holder.fujinxinim.setVisibility(View.GONE);
        }
        //头像
        Glide.with(context).load(UrlUtil.combUrl(headPath))
                .apply(RequestOptions.bitmapTransform(new CircleCrop()).error(R.drawable.jiequ_row_icon_profile_nophoto).placeholder(R.drawable.jiequ_row_icon_profile_nophoto))
                .thumbnail(Glide.with(context).load(R.drawable.jiequ_row_icon_profile_nophoto)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop())))
                .into(holder.fujinHead);
        holder.fujinName.setText(nickName);
        // Location, the age/birthday line and the distance block are always made visible, because
        // a recycled holder's views may have been hidden by an earlier bind.
        holder.fujinDiming.setVisibility(View.VISIBLE);
        holder.fujinDiming.setText(currentCity);
        // Only a null workName hides the job text; an empty string still shows an empty view.
        if (workName!=null){
            holder.fujinZhiye.setVisibility(View.VISIBLE);
            holder.fujinZhiye.setText(workName);
        }else{
            holder.fujinZhiye.setVisibility(View.GONE);
        }
        holder.fujinLinone.setVisibility(View.VISIBLE);

        holder.fujinNianling.setText(age+"岁");
        holder.fujinXingzuo.setText(birthday);
        holder.fujinRelatone.setVisibility(View.VISIBLE);
        holder.fujinJuli.setText(distance);
        // The matching status gets green text and the guanzhu_colortwo background. Any other
        // status restores the text colors and background captured in the holder constructor, so a
        // recycled row does not keep the green styling.
        if (onLineDescrib.equals("在线")){
            holder.fujinXian.setVisibility(View.VISIBLE);
            holder.fujinXian.setText(onLineDescrib);
            holder.fujinXian.setTextColor(context.getResources().getColor(R.color.green_04BE02));
            holder.fujinXian.setBackgroundResource(R.drawable.guanzhu_colortwo);
        }else{
            holder.fujinXian.setVisibility(View.VISIBLE);
            holder.fujinXian.setText(onLineDescrib);
            holder.fujinXian.setTextColor(holder.fujinXianColors);
            holder.fujinXian.setBackground(holder.fujinXianBackground);
        }
        holder.fujinHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Worked case: if the signed-in sex and the row's gender are both "1", only a
                // toast appears; with "1" against "2", the detail screen opens.
                String sex2 = InfoUtil.getSex();
                if (sex2.equals(sex)){
                    ToastUtils.shortToast(context,"相同性别不能查看用户详细信息");
                }else{
                    // Passes the row's id, head path, name, online text and distance under the
                    // keys userid, head, name, xian and jili.
                    Intent intent = new Intent(context, UserDetailTwoActivity.class);
                    intent.putExtra("userid", id);
                    intent.putExtra("head", headPath);
                    intent.putExtra("name", nickName);
                    intent.putExtra("xian", onLineDescrib);
                    intent.putExtra("jili", distance);
                    // Needed because the adapter starts the activity from a plain Context, which
                    // may not be an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }

            }
        });
        streetModel = new StreetApiImpl(context);
        holder.fujinGengduo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is inflated on each tap from alertdialog_blockdelete, and its first
                // button is relabelled before the listeners are attached.
                final androidx.appcompat.app.AlertDialog builder = new AlertDialog.Builder(context).create();
                View contentView = LayoutInflater.from(context).inflate(R.layout.alertdialog_blockdelete, null, false);
                builder.setView(contentView);
                Button block_delete = contentView.findViewById(R.id.block_delete);
                block_delete.setText("删除");
                Button block_delete_quxiao = contentView.findViewById(R.id.block_delete_quxiao);
                block_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sends the signed-in token and this row's id. The dialog is dismissed
                        // right after the request is issued, without waiting for the response.
                        streetModel.removeLookUser(InfoUtil.getToken(), id, new BaseSubscriber<BaseResponse<Object, Object>>(context) {
                            @Override
                            public void onError(ExceptionHandle.ResponseThrowable e) {
                                ToastUtils.shortToast(context,"删除浏览用户失败");
                            }

                            @Override
                            public void onNext(BaseResponse<Object, Object> response) {
                                super.onNext(response);
                                if (response.isOk()){
                                    // The bound entry itself is removed. The list is changed first
                                    // and then fully refreshed.
                                    userSimpleBeanList.remove(listBean);
                                    notifyDataSetChanged();
                                }
                                // The server message is toasted whether or not isOk was true; only
                                // an error from the subscriber shows the fixed failure toast
                                // instead.
                                ToastUtils.shortToast(context,response.getMsg());
                            }
                        });
                        builder.dismiss();
                    }
                });
                block_delete_quxiao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        builder.dismiss();
                    }
                });
                // Gravity and a transparent background are set on the window before show so the
                // dialog appears at the bottom without the default frame.
                Window window = builder.getWindow();
                window.setGravity(Gravity.BOTTOM);
                window.setBackgroundDrawableResource(android.R.color.transparent);
                builder.show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return userSimpleBeanList.size();
    }

    /**
     * Only swaps the reference; the caller must call a notify method afterwards or the list shows
     * stale rows.
     */
    public void setUserSimpleBeanList(List<MeLiuLanLiShiBean.DataBean.UserSimpleListBean.UserSimpleBeanListBean> userSimpleBeanList){
        this.userSimpleBeanList = userSimpleBeanList;
    }

    /**
     * Caches each row's views once, so a bind only sets values on them.
     */
    class MeLiuLanViewHolder extends RecyclerView.ViewHolder{
        private ImageView fujinHead;
        private TextView fujinName;
        private TextView fujinDiming;
        private LinearLayout fujinLinone;
        private TextView fujinNianling;
        private TextView fujinXingzuo;
        private TextView fujinZhiye;
        private ImageView fujinZhenren;
        private TextView fujinZhenshidu;
        private ImageView fujinGengduo;
        private RelativeLayout fujinRelatone;
        private ImageView fujinDingweitu;
        private TextView fujinJuli;//距离
        private TextView fujinXian;
        private ColorStateList fujinXianColors;
        private Drawable fujinXianBackground;
        private TextView fujinPingjia;
        private TextView fujinXin;
        private ImageView fujinxinim;
        public MeLiuLanViewHolder(@NonNull View itemView) {
            super(itemView);
            fujinHead = itemView.findViewById(R.id.fujin_head);
            fujinName = itemView.findViewById(R.id.fujin_name);
            fujinDiming = itemView.findViewById(R.id.fujin_diming);
            fujinLinone = itemView.findViewById(R.id.fujin_linone);
            fujinNianling = itemView.findViewById(R.id.fujin_nianling);
            fujinXingzuo = itemView.findViewById(R.id.fujin_xingzuo);
            fujinZhiye = itemView.findViewById(R.id.fujin_zhiye);
            fujinZhenren = itemView.findViewById(R.id.fujin_zhenren);
            fujinZhenshidu = itemView.findViewById(R.id.fujin_zhenshidu);
            fujinGengduo = itemView.findViewById(R.id.fujin_gengduo);
            fujinRelatone = itemView.findViewById(R.id.fujin_relatone);
            fujinDingweitu = itemView.findViewById(R.id.fujin_dingweitu);
            fujinJuli = itemView.findViewById(R.id.fujin_juli);
            fujinXian = itemView.findViewById(R.id.fujin_xian);
            // Captured before any bind changes fujinXian, so that onBindViewHolder can restore the
            // layout's default color and background for statuses other than the highlighted one.
            fujinXianColors = fujinXian.getTextColors();
            fujinXianBackground = fujinXian.getBackground();
            fujinPingjia = itemView.findViewById(R.id.fujin_pingjia);
            fujinXin = itemView.findViewById(R.id.fujin_xin);
            fujinxinim = itemView.findViewById(R.id.fujin_xinim);
        }
    }
}
