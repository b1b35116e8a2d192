/*
 * Lists plain strings as single text rows from recy_lixiang, one row per list element in list
 * order. The list is held by reference, so changes the caller makes to it show up after the
 * adapter is notified.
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

import java.util.List;

/**
 * 此适配器为 理想伴侣适配器
 */
public class MyLiXiangRecyAdapter extends RecyclerView.Adapter<MyLiXiangRecyAdapter.MyLiXiangViewHolder> {
    private List<String> strings;
    private Context context;

    public MyLiXiangRecyAdapter(List<String> strings, Context context) {
        this.strings = strings;
        this.context = context;
    }

    @NonNull
    @Override
    public MyLiXiangViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.recy_lixiang, parent, false);
        return new MyLiXiangViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyLiXiangViewHolder holder, int position) {
        // Each row sets its text directly from the string at its position; a null string is passed
        // straight to setText.
        String object = strings.get(position);
        holder.xingquTv.setText(object);
    }

    @Override
    public int getItemCount() {
        return strings.size();
    }

    class MyLiXiangViewHolder extends RecyclerView.ViewHolder {
        private TextView xingquTv;

        public MyLiXiangViewHolder(@NonNull View itemView) {
            super(itemView);
            // Only the lixiang_tv text view is cached; the rest of the row comes unchanged from
            // the layout.
            xingquTv = itemView.findViewById(R.id.lixiang_tv);
        }
    }
}
