/*
 * Shows appraisal entries as single-line text rows: each PingJiaBean.DataBean becomes one
 * recy_pingjia row. The row text is the entry's name, two spaces, then its count. The list is held
 * by reference, so the row count follows any changes the caller makes to it.
 */
package com.lorleria.catstreet.adapter.newadapter.me;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorleria.catstreet.R;
import com.lorleria.catstreet.bean.newbean.me.PingJiaBean;

import java.util.List;

public class MePingJiaRecyAdapter extends RecyclerView.Adapter<MePingJiaRecyAdapter.MePingJiaViewHolder> {
    private Context context;
    private List<PingJiaBean.DataBean> list;

    public MePingJiaRecyAdapter(Context context, List<PingJiaBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public MePingJiaViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.recy_pingjia, parent, false);
        MePingJiaViewHolder holder = new MePingJiaViewHolder(inflate);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MePingJiaViewHolder holder, int position) {
        PingJiaBean.DataBean dataBean = list.get(position);
        int praNum = dataBean.getPraNum();
        String praName = dataBean.getPraName();
        // Worked case: praName "A" with praNum 3 gives "A  3"; a null name would display as "null
        // 3".
        holder.pingjiaTv.setText(praName+"  "+praNum);
    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows; the list itself must not be null.
        return list.size();
    }

    class MePingJiaViewHolder extends RecyclerView.ViewHolder{
        private TextView pingjiaTv ;

        public MePingJiaViewHolder(@NonNull View itemView) {
            super(itemView);

            pingjiaTv = itemView.findViewById(R.id.pingjia_tv);
        }
    }

}
