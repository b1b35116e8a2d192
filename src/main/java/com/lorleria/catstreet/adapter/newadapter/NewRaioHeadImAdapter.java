/*
 * A RecyclerView adapter that shows up to three round avatars from a sign-up list. The first
 * avatar's layout loses its margins. getItemCount caps the size at the limit, so onBindViewHolder
 * only sees positions 0 to 2 even when the list is longer.
 */
package com.lorleria.catstreet.adapter.newadapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.lorleria.catstreet.R;
import com.lorleria.catstreet.bean.newbean.SignBeingBean;
import com.lorleria.catstreet.util.UrlUtil;

import java.util.List;

//圆形布局
public class NewRaioHeadImAdapter extends RecyclerView.Adapter<NewRaioHeadImAdapter.NewRaioHeadImViewHolder> {
    private Context context;
    private List<SignBeingBean.DataBean.ResultBean.ListBean> list;
    /**
     * Upper bound on how many items are shown. Entries after the first three are never bound.
     */
    private int limit =3;//限制适配器显示的条数
    public NewRaioHeadImAdapter(Context context, List <SignBeingBean.DataBean.ResultBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public NewRaioHeadImViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.recy_yuanxing, parent,false);
        return new NewRaioHeadImViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NewRaioHeadImViewHolder holder, int position) {


            // Head path of the entry. It is logged before being joined into a full address by
            // UrlUtil.
            String path = list.get(position).getHeadPath();
            Log.d("QQQQQ",String.valueOf(path));
            final RequestOptions options = new RequestOptions()
                    .transforms(new CircleCrop())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .skipMemoryCache(false)
                    .dontAnimate();
            //使用
           Glide.with(context).load(UrlUtil.combUrl(path))
                   .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                   .dontAnimate()
                   .skipMemoryCache(false)
                    .into(holder.yuanxingIm);
            // Only the first item has its margins set to zero. Other positions keep the margins
            // from the layout.
            if (position==0){
                setMargins(holder.yuanxinglinear,0,0,0,0);
            }

    }
    /**
     * Changes the margins only when the view's layout params support margins, then calls
     * requestLayout so the new values take effect. With any other params it does nothing.
     */
    public void setMargins(View v, int l, int t, int r, int b) {
        if (v.getLayoutParams() instanceof LinearLayout.MarginLayoutParams) {

            LinearLayout.MarginLayoutParams p = (LinearLayout.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, t, r, b);
            v.requestLayout();
        }
    }

    @Override
    public int getItemCount() {
        // Shows at most the limit. With 5 entries it returns 3; with 2 it returns 2; with 0 it
        // returns 0.
        if (list.size()>limit){
            return limit;
        }else{
            return list.size();
        }
    }
    @Override
    public long getItemId(int position) {

        // The position is used as the stable id. This holds only while the list order stays fixed.
        return position;
    }

    class NewRaioHeadImViewHolder extends RecyclerView.ViewHolder {
        private ImageView yuanxingIm;
        private final LinearLayout yuanxinglinear;


        public NewRaioHeadImViewHolder(@NonNull View itemView) {
            super(itemView);
            yuanxingIm=itemView.findViewById(R.id.yuanxing_im);//头像
            yuanxinglinear=itemView.findViewById(R.id.yuanxing_linear);//圆形线性布局

        }
    }
}
