/*
 * Shows the pictures of one dynamics entry as rounded, center-cropped thumbnails loaded with Glide
 * from paths resolved by UrlUtil. Each bind rebuilds a list of MeImageListBean holding every
 * picture path. A tap on a thumbnail hands that whole list, plus the tapped position, to
 * ShowPictureActivity in read-only mode. Item ids are the positions, which the outer adapter
 * relies on when it turns stable ids on.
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
import com.lorleria.catstreet.bean.newbean.me.MeQueryBean;
import com.lorleria.catstreet.ui.activity.ShowPictureActivity;
import com.lorleria.catstreet.util.UrlUtil;

import java.util.ArrayList;

/**
 *  此适配器为 ：我的动态   里面的 照片
 */
public class MyDynamicimAdapter extends RecyclerView.Adapter<MyDynamicimAdapter.MyDynamicimViewHolder> {
    private ArrayList<MeQueryBean.DataBean.ResultBean.ListBean.ImageListBean> imageList;
    private Context context;

    public MyDynamicimAdapter(ArrayList<MeQueryBean.DataBean.ResultBean.ListBean.ImageListBean> imageList, Context context) {
        this.imageList = imageList;
        this.context = context;
    }

    @NonNull
    @Override
    public MyDynamicimViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.recy_dynamicim, parent, false);
        return new MyDynamicimViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyDynamicimViewHolder holder, final int position) {
        final String picturepath = imageList.get(position).getPICTUREPATH();
        // RoundedCorners takes its radius in pixels, so the corners are 10 px whatever the screen
        // density. The transforms apply in order, so the crop happens first and the corners are
        // rounded on the cropped bitmap.
        RoundedCorners roundedCorners = new RoundedCorners(10);
        // 居中裁剪并加圆角
        RequestOptions options = new RequestOptions().transforms(new CenterCrop(), roundedCorners).diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(false).dontAnimate();
        Glide.with(context).asBitmap().load(UrlUtil.combUrl(picturepath)).apply(options).into(holder.dynamicIm);
        // The full gallery is rebuilt on every bind, so binding n thumbnails copies the n paths n
        // times; this lets each tap open the viewer with all pictures.
        final ArrayList<MeImageListBean> imagelist = new ArrayList<>();
        for (int i = 0; i < imageList.size(); i++) {
            String picturepath1 = imageList.get(i).getPICTUREPATH();
            MeImageListBean meImageListBean = new MeImageListBean();
            meImageListBean.setPicturePath(picturepath1);
            imagelist.add(meImageListBean);
        }
        holder.dynamicIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ShowPictureActivity.class);
                // 传递的是图片集合
                intent.putParcelableArrayListExtra("imgUrls", imagelist);
                intent.putExtra("position", position); // 当前图片位置
                intent.putExtra("editable", false);
                // NEW_TASK lets startActivity succeed even when the stored context is not an
                // Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return imageList.size();
    }

    class MyDynamicimViewHolder extends RecyclerView.ViewHolder {
        private ImageView dynamicIm;

        public MyDynamicimViewHolder(@NonNull View itemView) {
            super(itemView);
            dynamicIm = itemView.findViewById(R.id.dynamic_im);
        }
    }
    /**
     * The id is simply the position, so ids remain unique for as long as the list is not
     * reordered.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
