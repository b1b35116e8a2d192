/*
 * A RecyclerView adapter that lists sign-ups with avatar, nickname, online note, distance, a
 * gender icon and a VIP badge. The first three sign-ups also get a rank badge. Tapping an avatar
 * opens UserDetailTwoActivity for that user. The constructor's list is held as given and read on
 * every bind.
 */
package com.lorleria.catstreet.adapter.newadapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.lorleria.catstreet.R;
import com.lorleria.catstreet.bean.newbean.SignListBean;
import com.lorleria.catstreet.ui.activity.newactivity.home.UserDetailTwoActivity;
import com.lorleria.catstreet.util.UrlUtil;

import java.util.List;

public class JieQuBaomingAdapter extends RecyclerView.Adapter<JieQuBaomingAdapter.JieQuBaomingViewHolder> {
//接取报名
    private Context context;
    /**
     * Caller-owned list. getItemCount reads its size on every call, so the caller must notify the
     * adapter after changing it.
     */
    private List<SignListBean.DataBean.ResultBean.ListBean>list;

    public JieQuBaomingAdapter(Context context, List <SignListBean.DataBean.ResultBean.ListBean> list) {
        this.context = context;
        this.list=list;
    }

    @NonNull
    @Override
    public JieQuBaomingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates without attaching; the RecyclerView adds the row view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.recy_jiequbaoming, parent,false);
        return new JieQuBaomingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull JieQuBaomingViewHolder holder, int position) {

        //数据
        SignListBean.DataBean.ResultBean.ListBean listBean=list.get(position);
        String headPath=listBean.getHeadPath();
        String nickName=listBean.getNickName();
        String onLineDescrib=listBean.getOnLineDescrib();
        double distancelnum=listBean.getDistancelnum();
        // The sign-up order. Only the values 1, 2 and 3 show a badge below.
        int ROW_ID=listBean.getROW_ID();//报名顺序
        // The gender field is turned into an int before the comparison below.
        int gender=Integer.valueOf(listBean.getGender());
        final int isMember=listBean.getIsMember();
        final String userId=listBean.getUserId();

        Glide.with(context).load(UrlUtil.combUrl(headPath)).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(holder.recyBaomingHeadsculpture);
        holder.recyBaomingName.setText(nickName);
        holder.recyBaomingXian.setText(onLineDescrib);
        // The double is joined as Java prints it, so 2.5 becomes "2.5km" and 3.0 becomes "3.0km".
        holder.recyBaomingGap.setText(distancelnum+"km");
        // Only gender 1 gets the male icon; every other value gets the female icon. The VIP badge
        // shows only for male members.
        if (gender==1){
            holder.recyBockSex.setImageResource(R.drawable.diantai_row_profile_icon_male);//男
            // Visibility is set on both branches, so a recycled row never keeps a badge that
            // belonged to another user.
            if (isMember==1){
                holder.recyBaomingReanzheng.setVisibility(View.VISIBLE);
                holder.recyBaomingReanzheng.setImageResource(R.drawable.vip);//显示vip
            }else {
                holder.recyBaomingReanzheng.setVisibility(View.GONE);
            }
        }else {
            holder.recyBockSex.setImageResource(R.drawable.diantai_row_profile_icon_female);
            holder.recyBaomingReanzheng.setVisibility(View.GONE);
        }
        // Clears the rank image first, so a recycled row that once showed a medal is blank unless
        // this entry is in the top three. For example, ROW_ID 4 leaves it empty.
        holder.recyBaomingMingci.setImageDrawable(null);
        if (ROW_ID==1){
            holder.recyBaomingMingci.setImageResource(R.drawable.diyi);
        }
        if (ROW_ID==2){
            holder.recyBaomingMingci.setImageResource(R.drawable.dier);
        }
        if (ROW_ID==3){
            holder.recyBaomingMingci.setImageResource(R.drawable.disan);
        }

            // A new listener is set on every bind, capturing this entry's userId.
            holder.recyBaomingHeadsculpture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //进入用户详情
                    Intent intent = new Intent(context,UserDetailTwoActivity.class);
                    // The target activity receives the id under the key "userid".
                    intent.putExtra("userid",userId);
                    context.startActivity(intent);
                }
            });


    }

    @Override
    public int getItemCount() {
        // Counts every entry with no cap. An empty list shows no rows.
        return list.size();
    }


    /**
     * Looks up the row's views once. Two of them, the second online-note view and the layout, are
     * found here but not used by onBindViewHolder.
     */
    class JieQuBaomingViewHolder extends RecyclerView.ViewHolder {
        private ImageView recyBaomingHeadsculpture;//报名头像
        private ImageView recyBockSex;//报名性别
        private TextView recyBaomingName;//报名名字
        private TextView recyBaomingGap;//报名距离
        private TextView recyBaomingXian1;//在线描述
        private TextView recyBaomingXian;//报名在线描述
        private ImageView recyBaomingMingci;//名次 显示 123 图片
        private ImageView recyBaomingReanzheng;//是否的vip显示
        private final RelativeLayout recybaomingrelat;

        public JieQuBaomingViewHolder(@NonNull View itemView) {
            super(itemView);

            recyBaomingHeadsculpture=itemView.findViewById(R.id.recy_baoming_headsculpture);
            recyBockSex=itemView.findViewById(R.id.recy_baoming_sex);
            recyBaomingName=itemView.findViewById(R.id.recy_baoming_name);
            recyBaomingGap=itemView.findViewById(R.id.recy_baoming_gap);
            recyBaomingXian1=itemView.findViewById(R.id.recy_baoming_xian1);
            recyBaomingXian=itemView.findViewById(R.id.recy_baoming_xian);
            recyBaomingMingci=itemView.findViewById(R.id.recy_baoming_mingci);
            recyBaomingReanzheng=itemView.findViewById(R.id.recy_baoming_renzheng);

            recybaomingrelat=itemView.findViewById(R.id.baoming_relat);

        }
    }

}
