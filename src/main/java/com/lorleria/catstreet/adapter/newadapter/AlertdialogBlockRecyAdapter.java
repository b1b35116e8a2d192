/*
 * Fills each row of a list dialog with one sign-up entry: a circle-cropped avatar loaded by Glide,
 * the nickname, the online text, the distance in km, a sex icon with an optional member badge, and
 * a place badge for the top three. The list is kept by reference, so callers that change it must
 * notify the adapter. Every row gets a click listener. The signed-in user's own row opens
 * ZhuYeActivity. Another user's row opens UserDetailTwoActivity only when that user's gender
 * string differs from the current user's, and shows a long toast otherwise. Both screens receive
 * the same five extras.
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
import com.lorleria.catstreet.ui.activity.newactivity.me.ZhuYeActivity;
import com.lorleria.catstreet.util.InfoUtil;
import com.lorleria.catstreet.util.ToastUtils;
import com.lorleria.catstreet.util.UrlUtil;

import java.util.List;

public class AlertdialogBlockRecyAdapter extends RecyclerView.Adapter<AlertdialogBlockRecyAdapter.AlertdialogBlockViewHolder> {

    private Context context;
    private List<SignListBean.DataBean.ResultBean.ListBean> list;
    public AlertdialogBlockRecyAdapter(Context context, List<SignListBean.DataBean.ResultBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public AlertdialogBlockViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflating with the parent but attachToRoot false gives the row layout params from the
        // RecyclerView, which adds the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.recy_jiequbaoming, viewGroup, false);
        return new AlertdialogBlockViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AlertdialogBlockViewHolder alertdialogBlockViewHolder, int position) {
        SignListBean.DataBean.ResultBean.ListBean listBean = list.get(position);
        final String headPath = listBean.getHeadPath();
        final String nickName = listBean.getNickName();
        String onLineDescrib = listBean.getOnLineDescrib();
        final double distancelnum = listBean.getDistancelnum();
        int row_ID = listBean.getROW_ID();
        final String gender = listBean.getGender();
        // Integer.valueOf throws NumberFormatException when gender is null or not a whole number,
        // so every entry must carry a numeric gender string. The raw string is kept as well for
        // the comparison made at click time.
        final int sex = Integer.valueOf(gender);
        int isMember = listBean.getIsMember();
        final String userId = listBean.getUserId();
        // UrlUtil.combUrl builds the image address from the stored head path. CircleCrop shapes
        // the avatar into a circle before it fills the view.
        Glide.with(context)
                .load(UrlUtil.combUrl(headPath))
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(alertdialogBlockViewHolder.recyBaomingHeadsculpture);

        alertdialogBlockViewHolder.recyBaomingName.setText(nickName);
        alertdialogBlockViewHolder.recyBaomingXian.setText(onLineDescrib);
        // The double is joined to the unit by string concatenation, so 3.5 shows as "3.5km" and 2
        // shows as "2.0km".
        alertdialogBlockViewHolder.recyBaomingGap.setText(distancelnum+"km");
        // Only sex 1 gets the male icon; every other value, 0 included, gets the female icon. The
        // VIP badge shows only for male members.
        if (sex==1){
            alertdialogBlockViewHolder.recyBockSex.setImageResource(R.drawable.diantai_row_profile_icon_male);
            if (isMember==1){
                alertdialogBlockViewHolder.recyBaomingReanzheng.setVisibility(View.VISIBLE);
                alertdialogBlockViewHolder.recyBaomingReanzheng.setImageResource(R.drawable.vip);
            }else {
                // Setting GONE here and in the female branch matters because holders are recycled.
                // A row that once showed the badge would otherwise keep it.
                alertdialogBlockViewHolder.recyBaomingReanzheng.setVisibility(View.GONE);
            }
        }else {
            alertdialogBlockViewHolder.recyBockSex.setImageResource(R.drawable.diantai_row_profile_icon_female);
            alertdialogBlockViewHolder.recyBaomingReanzheng.setVisibility(View.GONE);
        }
        // ROW_ID 1, 2 and 3 pick the first, second and third place badges. Any other value clears
        // the badge image.
        if (row_ID ==1){
            alertdialogBlockViewHolder.recyBaomingMingci.setImageResource(R.drawable.diyi);
        }else if (row_ID ==2){
            alertdialogBlockViewHolder.recyBaomingMingci.setImageResource(R.drawable.dier);
        }else if (row_ID ==3){
            alertdialogBlockViewHolder.recyBaomingMingci.setImageResource(R.drawable.disan);
        }else {
            // Holders are recycled, so without clearing, a row would keep the place badge of the
            // entry it held before.
            alertdialogBlockViewHolder.recyBaomingMingci.setImageDrawable(null);
        }
        // The own-row check runs at bind time, so each row gets exactly one of the two listeners
        // below. The own row skips the gender check entirely.
        if (InfoUtil.getUserId().equals(userId)){
            alertdialogBlockViewHolder.baomingreelat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, ZhuYeActivity.class);
                    intent.putExtra("userid",userId);
                    intent.putExtra("head",headPath);
                    intent.putExtra("name",nickName);
                    intent.putExtra("xian",onLineDescrib);
                    intent.putExtra("jili",distancelnum+"km");
                    context.startActivity(intent);
                }
            });
        }else {
            // The current user's sex is read once per bind and captured by the listener, so a
            // later change is seen only after the row is bound again.
            final String sex1 = InfoUtil.getSex();
            alertdialogBlockViewHolder.baomingreelat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The check is exact string equality between the entry's gender and the stored
                    // sex. When they match, only a toast saying same-gender profiles cannot be
                    // viewed appears and no screen opens.
                    if (gender.equals(sex1)){
                        ToastUtils.LongToast(context,"同性别不可以查看资料");
                    }else {
                        Intent intent = new Intent(context, UserDetailTwoActivity.class);
                        intent.putExtra("userid",userId);
                        intent.putExtra("head",headPath);
                        intent.putExtra("name",nickName);
                        intent.putExtra("xian",onLineDescrib);
                        intent.putExtra("jili",distancelnum+"km");
                        context.startActivity(intent);
                    }

                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The list must be non-null. Its size is read on each call, so entries added to the shared
        // list appear once the adapter is notified.
        return list.size();
    }
    /**
     * Looks up each row view once when the row is inflated, so binds reuse the references instead
     * of searching the layout again.
     */
    class AlertdialogBlockViewHolder extends RecyclerView.ViewHolder{
        private ImageView recyBaomingHeadsculpture,recyBockSex,recyBaomingReanzheng,recyBaomingMingci;//头像；
        private TextView recyBaomingName,recyBaomingXian1,recyBaomingXian,recyBaomingGap;//名字，在线描述，地理
        private final RelativeLayout baomingreelat;

        public AlertdialogBlockViewHolder(@NonNull View itemView) {
            super(itemView);
            recyBaomingHeadsculpture = itemView.findViewById(R.id.recy_baoming_headsculpture);
            recyBockSex = itemView.findViewById(R.id.recy_baoming_sex);
            recyBaomingName = itemView.findViewById(R.id.recy_baoming_name);
            recyBaomingGap = itemView.findViewById(R.id.recy_baoming_gap);
            recyBaomingXian1 = itemView.findViewById(R.id.recy_baoming_xian1);
            recyBaomingXian = itemView.findViewById(R.id.recy_baoming_xian);
            recyBaomingMingci = itemView.findViewById(R.id.recy_baoming_mingci);
            recyBaomingReanzheng = itemView.findViewById(R.id.recy_baoming_renzheng);
            baomingreelat = itemView.findViewById(R.id.baoming_relat);
        }

    }
}
