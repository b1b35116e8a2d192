/*
 * Shows a post's pictures as image cells, each loaded by Glide with a center crop and rounded
 * corners. Tapping a cell opens ShowPictureActivity with the whole picture list and the tapped
 * index, in read-only mode. The list passed at construction is both the data for the rows and the
 * payload of that intent.
 */
package com.lorleria.catstreet.adapter.newadapter.me;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.lorleria.catstreet.R;
import com.lorleria.catstreet.bean.newbean.me.MeImageListBean;
import com.lorleria.catstreet.ui.activity.ShowPictureActivity;
import com.lorleria.catstreet.util.UrlUtil;

import java.util.ArrayList;

public class MeDiantaiImageRecy extends RecyclerView.Adapter<MeDiantaiImageRecy.MeDiantaiImageViewHolder> {
    private Context context;
    private ArrayList<MeImageListBean> list;

    public MeDiantaiImageRecy(Context context, ArrayList<MeImageListBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public MeDiantaiImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.recy_dynamicim, parent, false);
        MeDiantaiImageViewHolder meDiantaiImageViewHolder = new MeDiantaiImageViewHolder(inflate);
        return meDiantaiImageViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MeDiantaiImageViewHolder holder, int position) {
        String picturePath = list.get(position).getPicturePath();
        // Glide's RoundedCorners takes its radius in pixels, so the corners stay 10 px whatever
        // the screen density.
        RoundedCorners   roundedCorners           = new RoundedCorners(10);
        // CenterCrop is listed before the rounding so the corners are cut on the already cropped
        // bitmap. DiskCacheStrategy.ALL keeps both the source and the transformed image on disk,
        // and dontAnimate drops the fade-in.
        RequestOptions   options                  = new RequestOptions().transforms(new CenterCrop(), roundedCorners).diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(false).dontAnimate();
        Glide.with(context).asBitmap().load(UrlUtil.combUrl(picturePath)).apply(options).into(holder.dynamicIm);
        holder.dynamicIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 查看大图
                Intent intent = new Intent(context, ShowPictureActivity.class);
                 // Sends the full list rather than just the tapped item, so the viewer can page
                 // through every picture; this requires MeImageListBean to be Parcelable.
                 intent.putParcelableArrayListExtra("imgUrls", list);
                // position is the index captured when this cell was bound, and it points into the
                // same list that is sent above.
                intent.putExtra("position", position);
                intent.putExtra("editable", false);
                // NEW_TASK lets startActivity work even when context is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.  startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public long getItemId(int position) {
        // Item ids are simply the adapter positions.
        return position;
    }

    class MeDiantaiImageViewHolder extends RecyclerView.ViewHolder {
        private ImageView dynamicIm;

        public MeDiantaiImageViewHolder(@NonNull View itemView) {
            super(itemView);
            dynamicIm = (ImageView) itemView.findViewById(R.id.dynamic_im);
        }
    }
}
