/*
 * Shows a grid of album thumbnails from a list of MeImageListBean and lets the user toggle an
 * item's picturePrivacy flag by tapping it. Each bind loads either a picture or a video frame with
 * Glide. It draws a gray or green check icon from picturePrivacy and stores the row position in
 * the item view's tag for the click handler. The listBea field is shared between binding and
 * clicking: binding records an item whose flag is 1, and a click clears the other selected item
 * and resets the field. The rebind that follows fills the field again, and getListBea exposes it.
 */
package com.lorleria.catstreet.adapter.newadapter.me;

import android.content.Context;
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
import com.lorleria.catstreet.util.ToastUtils;
import com.lorleria.catstreet.util.UrlUtil;

import java.util.List;

public class MyXingceHongBaoRecyAdapter extends RecyclerView.Adapter<MyXingceHongBaoRecyAdapter.MyXingceHongBaoViewHolder> {

    private Context context;
    private List<MeImageListBean> listBeans;
    /**
     * Last item bound with picturePrivacy equal to 1; if several are bound, the one bound last
     * wins.
     */
    private  MeImageListBean listBea;

    /**
     * Keeps the caller's list reference, so the adapter reads and changes the same beans the
     * caller holds.
     */
    public MyXingceHongBaoRecyAdapter(Context context, List<MeImageListBean> listBeans){
        this.context=context;
        this.listBeans=listBeans;
    }

    @NonNull
    @Override
    public MyXingceHongBaoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.recy_myxiangcehonghao, parent, false);
        return new MyXingceHongBaoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyXingceHongBaoViewHolder holder, final int position) {
        try {

            // Any exception here, including one from setData, goes to the catch below, which
            // blanks the row instead of failing the whole list.
            MeImageListBean listBean = listBeans.get(position);
            if (listBean.getPicturePrivacy()==1){
                listBea=listBean;
            }
            holder.setData(listBean,position);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the position that setData stored in the tag rather than the bind
                    // parameter, so it matches the row this view currently shows.
                    int position = (int) view.getTag();

                    MeImageListBean listBean = listBeans.get(position);
                    // Only beans whose picturePathReview parses to 1 can be toggled; other taps do
                    // nothing. Example: tapping item B while listBea is item A with flag 1 sets B
                    // to 1 and A to 0, then the rebind makes B the new listBea.
                    if (Integer.valueOf(listBean.getPicturePathReview())==1){
                        listBean.setPicturePrivacy(listBean.getPicturePrivacy()==1?0:1);
                        if (listBea!=null){
                            if (listBea!=listBean){
                                listBea.setPicturePrivacy(0);
                            }
                        }
                        listBea=null;
                        notifyDataSetChanged();
                    }

                }
            });
        }catch (Exception e){
            // Clears pending or shown images on both views so a recycled row does not keep another
            // item's picture.
            Glide.with(context).clear(holder.recyMyxiangcehongbao);
            Glide.with(context).clear(holder.recygouxuan);
            holder.recymyciangceVideoPlayhongbao.setVisibility(View.GONE);
            ToastUtils.shortToast(context,e.getMessage());
        }


    }

    @Override
    public int getItemCount() {
        return listBeans.size();
    }  public MeImageListBean getListBea(){
        return listBea;
    }

    class  MyXingceHongBaoViewHolder extends RecyclerView.ViewHolder {

        private ImageView  recyMyxiangcehongbao;
        private ImageView recymyciangceVideoPlayhongbao;
        private ImageView recygouxuan;


        public MyXingceHongBaoViewHolder(@NonNull View itemView) {
            super(itemView);

            recyMyxiangcehongbao = (ImageView) itemView.findViewById(R.id.recy_myxiangcehongbao);
            recymyciangceVideoPlayhongbao = (ImageView) itemView.findViewById(R.id.recymyciangce_video_playhongbao);
            recygouxuan = (ImageView) itemView.findViewById(R.id.recy_myxiangce_gouxuan);

        }

        public void setData(MeImageListBean listBean, int position){

            if (listBean!=null) {

                itemView.setTag(position);//更新item的position
                // Integer.valueOf throws on a non-numeric album type, and that exception lands in
                // the catch of onBindViewHolder.
                int albumType = Integer.valueOf(listBean.getAlbumType());
                int picturePrivacy = listBean.getPicturePrivacy();
                String path = listBean.getPicturePath();

                // Type 1 is drawn as a bitmap with center crop and 20-pixel rounded corners and is
                // never cached, so each bind fetches it again.
                RoundedCorners roundedCorners = new RoundedCorners(20);
                RequestOptions options = new RequestOptions()
                        .transforms(new CenterCrop(),roundedCorners)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)//不做磁盘缓存
                        .skipMemoryCache(true);//不做内存缓存
                if (albumType == 1) {
                    Glide.with(context)
                            .asBitmap()
                            .load(UrlUtil.combUrl(path))
                            .apply(options)
                            .into(recyMyxiangcehongbao);
                    recymyciangceVideoPlayhongbao.setVisibility(View.GONE);

                } else {
                    // Any other type loads a single frame, without rounded corners, and shows the
                    // play overlay; setDefaultRequestOptions changes the defaults of the
                    // RequestManager returned for this context.
                    Glide.with(context)
                            .setDefaultRequestOptions(new RequestOptions()
                                    .frame(4 * 100000) //微秒   400毫秒
                                    .centerCrop())
                            .load(UrlUtil.combUrl(path))
                            .into(recyMyxiangcehongbao);
                    recymyciangceVideoPlayhongbao.setVisibility(View.VISIBLE);
                }
                // Flag 0 shows the gray check, and any other value shows the green one.
                if (picturePrivacy==0){
                    Glide.with(context).load(R.drawable.my_profile_icon_notice_joinway_gray).into(recygouxuan);
                }else {
                    Glide.with(context).load(R.drawable.my_profile_icon_notice_joinway_green).into(recygouxuan);
                }



            }

        }
    }

}
