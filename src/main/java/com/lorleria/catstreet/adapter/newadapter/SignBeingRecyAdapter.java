/*
 * Fills recy_signbeing rows from a list of user entries, showing avatar, name, a sex icon, a VIP
 * badge, online status and distance. The VIP badge appears only for gender "1" users whose
 * membership end time is still in the future. Each row's button opens UserDetailTwoActivity for
 * that user unless the viewer's sex equals the row's gender. The holder captures the status text's
 * default colors when the row is inflated, so binding can restore them after a green online state.
 */
package com.lorleria.catstreet.adapter.newadapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.lorleria.catstreet.R;
import com.lorleria.catstreet.bean.newbean.SignBeingBean;
import com.lorleria.catstreet.ui.activity.newactivity.home.UserDetailTwoActivity;
import com.lorleria.catstreet.util.InfoUtil;
import com.lorleria.catstreet.util.ToastUtils;
import com.lorleria.catstreet.util.UrlUtil;

import java.util.List;

public class SignBeingRecyAdapter extends RecyclerView.Adapter<SignBeingRecyAdapter.SignBeingViewHolder> {
    private Context context;
    /**
     * This is held by reference, and item count and positions come from it.
     */
    private List<SignBeingBean.DataBean.ResultBean.ListBean> list;

    public SignBeingRecyAdapter(Context context, List<SignBeingBean.DataBean.ResultBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }


    @NonNull
    @Override
    public SignBeingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.recy_signbeing,parent,false);
        return new SignBeingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SignBeingViewHolder holder, int position) {
        SignBeingBean.DataBean.ResultBean.ListBean listBean = list.get(position);
        final String head = listBean.getHeadPath();
        final String name = listBean.getNickName();
        final String id = listBean.getUserinfoId();
        final String gender = listBean.getGender();
        final String xian = listBean.getOnLineDescrib();
        final String distancel = listBean.getDistancel();
        // memberEndTime is compared with System.currentTimeMillis(), so it is read as epoch
        // milliseconds.
        long memberEndTime = listBean.getMemberEndTime();

        Glide.with(context).load(UrlUtil.combUrl(head)).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(holder.signbeingHead);
        holder.signbeingName.setText(name);

        // For example, with memberEndTime one hour after now, a gender "1" row shows the VIP
        // badge. At or before now the badge is hidden.
        Long time = System.currentTimeMillis();
        // gender must be non-null here. Any value other than "1" gets the female icon and never a
        // badge.
        if(gender.equals("1")){
            holder.signbeingSex.setImageResource(R.drawable.diantai_row_profile_icon_male);
            if(memberEndTime>time){
                holder.signbeingRenzheng.setVisibility(View.VISIBLE);
                holder.signbeingRenzheng.setImageResource(R.drawable.vip);
            }else {
                holder.signbeingRenzheng.setVisibility(View.GONE);
            }

        }else {
            holder.signbeingSex.setImageResource(R.drawable.diantai_row_profile_icon_female);
            holder.signbeingRenzheng.setVisibility(View.GONE);
        }

        // Only the exact text 在线 (online) turns green. Every other status uses the colors captured
        // from the layout, which also undoes green left on a recycled holder.
        if(xian.equals("在线")){
            holder.signbeingZaixian.setText(xian);
            holder.signbeingZaixian.setTextColor(context.getResources().getColor(R.color.green_04BE02));
        }else {
            holder.signbeingZaixian.setText(xian);
            holder.signbeingZaixian.setTextColor(holder.signbeingZaixianColors);
        }

        holder.signbeingGap.setText(distancel);

        //查看
        holder.signbeingChakan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The signed-in user's sex is compared with this row's gender. Equal strings only
                // show the same-gender toast.
                String sex = InfoUtil.getSex();
                if(sex.equals(gender)){
                    ToastUtils.shortToast(context, "相同性别不能查看用户详细信息");
                }else {
                    Intent intent = new Intent(context, UserDetailTwoActivity.class);
                    intent.putExtra("userid",id);
                    intent.putExtra("head",head);
                    intent.putExtra("name",name);
                    intent.putExtra("xian",xian);
                    intent.putExtra("jili",distancel);
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed even when context is not
                    // an Activity, for example an application context.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }

            }
        });


    }

    @Override
    public int getItemCount() {
        // One row is created per list element.
        return list.size();
    }

    class SignBeingViewHolder extends RecyclerView.ViewHolder {
        private final ImageView signbeingHead;
        private final ImageView signbeingSex;
        private final TextView signbeingName;
        private final ImageView signbeingRenzheng;
        private final TextView signbeingGap;
        private final TextView signbeingZaixian;
        private final Button signbeingChakan;
        private final ColorStateList signbeingZaixianColors;

        public SignBeingViewHolder(@NonNull View itemView) {
            super(itemView);

            signbeingHead = (ImageView) itemView.findViewById(R.id.signbeing_head);
             signbeingSex = (ImageView) itemView.findViewById(R.id.signbeing_sex);
             signbeingName = (TextView) itemView.findViewById(R.id.signbeing_name);
             signbeingRenzheng = (ImageView) itemView.findViewById(R.id.signbeing_renzheng);
             signbeingGap = (TextView) itemView.findViewById(R.id.signbeing_gap);
             signbeingZaixian = (TextView) itemView.findViewById(R.id.signbeing_zaixian);
             signbeingChakan = (Button) itemView.findViewById(R.id.signbeing_chakan);
             // This snapshot of the layout's original status colors is taken before any bind can
             // set the text green.
             signbeingZaixianColors = signbeingZaixian.getTextColors();

        }
    }
}
