/*
 * Shows each string of a list as one row, inflating recy_xingqu per row and writing the string at
 * that position into its xingqu_tv view.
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

public class MyXingQuRecyAdapter extends RecyclerView.Adapter<MyXingQuRecyAdapter.MyXingquViewHolder> {

    /**
     * The caller's list itself is stored, so its current size and contents are read at each count
     * and bind.
     */
    private List<String> list;
    private Context context;

    public MyXingQuRecyAdapter(List<String> list, Context context) {
        this.list = list;
        this.context=context;
    }

    @NonNull
    @Override
    public MyXingquViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.recy_xingqu, parent, false);
        MyXingquViewHolder viewHolder = new MyXingquViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyXingquViewHolder holder, int position) {

        // Rows are reused, so the text is overwritten on every bind, and a null entry shows as
        // empty text.
        String s = list.get(position);
        holder.xingquTv.setText(s);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyXingquViewHolder extends RecyclerView.ViewHolder {

        private TextView xingquTv;

        public MyXingquViewHolder(@NonNull View itemView) {
            super(itemView);

            xingquTv =(TextView) itemView.findViewById(R.id.xingqu_tv);
        }
    }
}
