/*
 * Shows a cat-food ranking list, one recy_paiming row per PaimingBean.DataBean, with avatar,
 * nickname, cat-food count and rank number. Rows for positions 0 to 2 are still created and
 * counted, but their content container is hidden, so only ranks 4 and up appear here. The caller's
 * list replaces the field's initial empty list and is read by reference on every bind.
 */
package com.lorleria.catstreet.adapter.newadapter;

import android.content.Context;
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
import com.lorleria.catstreet.bean.newbean.PaimingBean;
import com.lorleria.catstreet.util.UrlUtil;

import java.util.ArrayList;

public class ShakyPaimingRecyAdapter extends RecyclerView.Adapter<ShakyPaimingRecyAdapter.ShakyPaimingViewHolder> {
    private Context context;
    /**
     * The constructor replaces this empty list with the caller's list.
     */
    private ArrayList<PaimingBean.DataBean> data = new ArrayList<>();


    public ShakyPaimingRecyAdapter(Context context, ArrayList<PaimingBean.DataBean> data) {
        this.context = context;
        this.data = data;
    }


    @NonNull
    @Override
    public ShakyPaimingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.recy_paiming,parent,false);
        return new ShakyPaimingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ShakyPaimingViewHolder holder, int position) {

        // the first three places are not shown in this list
        if(position>2){
            // Visibility is set in both branches because a holder recycled from a top-three
            // position arrives hidden.
            holder.paimingrelat.setVisibility(View.VISIBLE);

            PaimingBean.DataBean dataBean = data.get(position);
            int catFoodNum = dataBean.getCatFoodNum();
            String headPath = dataBean.getHeadPath();
            String nickName = dataBean.getNickName();

            Glide.with(context).load(UrlUtil.combUrl(headPath)).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(holder.paimingHead);

            // For example, catFoodNum 120 shows as "120猫粮" (120 cat food).
            holder.paimingMaoliang.setText(catFoodNum+"猫粮");
            // The rank is one-based, so position 3 shows "4". Concatenating with an empty string
            // turns the int into text.
            holder.paimingShu.setText((position+1)+"");
            holder.paimingName.setText(nickName);

        }else {
            holder.paimingrelat.setVisibility(View.GONE);
        }


    }

    @Override
    public int getItemCount() {
        // The count includes the first three entries so that each position stays aligned with its
        // rank.
        return data.size();
    }

    class ShakyPaimingViewHolder extends RecyclerView.ViewHolder {
        private final ImageView paimingHead;
        private final TextView paimingName;
        private final TextView paimingMaoliang;
        private final TextView paimingShu;
        private final RelativeLayout paimingrelat;

        public ShakyPaimingViewHolder(@NonNull View itemView) {

            super(itemView);

            paimingHead = (ImageView) itemView.findViewById(R.id.paiming_head);
             paimingName = (TextView) itemView.findViewById(R.id.paiming_name);
             paimingMaoliang = (TextView) itemView.findViewById(R.id.paiming_maoliang);
             paimingShu = (TextView) itemView.findViewById(R.id.paiming_shu);
             paimingrelat = (RelativeLayout) itemView.findViewById(R.id.paiming_relat);

        }
    }
}
