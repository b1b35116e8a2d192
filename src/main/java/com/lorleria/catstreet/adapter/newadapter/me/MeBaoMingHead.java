/*
 * Shows up to three avatars of users registered for a post, each row built from the recy_yuanxing
 * layout. The caller passes the user list at construction, and getItemCount caps the rows at
 * limit, so onBindViewHolder only ever sees positions 0 to 2. Each bound row loads the user's head
 * image through Glide with a circle crop plus a colored border, and sets a badge drawable; both
 * the border color and the badge are chosen by position. The first row also has its container's
 * margins cleared.
 */
package com.lorleria.catstreet.adapter.newadapter.me;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.lorleria.catstreet.R;
import com.lorleria.catstreet.bean.newbean.me.MeJieQuBean;
import com.lorleria.catstreet.util.UrlUtil;
import com.lorleria.catstreet.weight.view.newweight.GlideCircleTransformWithBorderUtils;

import java.util.List;

public class MeBaoMingHead extends RecyclerView.Adapter<MeBaoMingHead.MeBaoMingViewHolder> {
    private  Context context;
    private List<MeJieQuBean.DataBean.ResultBean.ListBean.RegisteredUserListBean> registeredUserList;
    /**
     * Maximum number of rows shown: a list of 5 users yields 3 rows, and a list of 2 yields 2.
     */
    private final int limit=3;

    public MeBaoMingHead(Context context,List<MeJieQuBean.DataBean.ResultBean.ListBean.RegisteredUserListBean> registeredUserList) {
        this.context = context;
        this.registeredUserList = registeredUserList;
    }

    @NonNull
    @Override
    public MeBaoMingHead.MeBaoMingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.recy_yuanxing, parent, false);
        MeBaoMingHead.MeBaoMingViewHolder meBaoMingViewHolder = new MeBaoMingViewHolder(inflate);
        return meBaoMingViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MeBaoMingHead.MeBaoMingViewHolder holder, int position) {
        // The stored path goes through UrlUtil.combUrl before loading. Only positions 0 to 2 reach
        // here, so each of the three branches below covers exactly one row.
        String headPath = registeredUserList.get(position).getHeadPath();
        // The three branches differ only in border color (blockone, blocktwo, blockthree) and
        // badge (reward_first, reward_second, reward_third), and each one also makes the badge
        // visible.
        if (position==0){
            holder.yuanxingguan.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(UrlUtil.combUrl(headPath))
                    .apply(RequestOptions.bitmapTransform(new CircleCrop())
                            .transform(new GlideCircleTransformWithBorderUtils(context,1, context.getResources().getColor(R.color.blockone)))
                    )
                    .skipMemoryCache(false)
                    .into(holder.yuanxingIm);
            holder.yuanxingguan.setImageResource(R.drawable.reward_first);
        }
        if (position==1){
            holder.yuanxingguan.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(UrlUtil.combUrl(headPath))
                    .apply(RequestOptions.bitmapTransform(new CircleCrop())
                            .transform(new GlideCircleTransformWithBorderUtils(context,1, context.getResources().getColor(R.color.blocktwo)))
                    )
                    .skipMemoryCache(false)
                    .into(holder.yuanxingIm);
            holder.yuanxingguan.setImageResource(R.drawable.reward_second);
        }
        if (position==2){
            holder.yuanxingguan.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(UrlUtil.combUrl(headPath))
                    .apply(RequestOptions.bitmapTransform(new CircleCrop())
                            .transform(new GlideCircleTransformWithBorderUtils(context,1, context.getResources().getColor(R.color.blockthree)))
                    )
                    .skipMemoryCache(false)
                    .into(holder.yuanxingIm);
            holder.yuanxingguan.setImageResource(R.drawable.reward_third);
        }
        // Only the first row gets all four margins of yuanxinglinear set to zero; the other rows
        // keep the margins from the layout.
        if (position==0){
           setMargins(holder.yuanxinglinear,0,0,0,0);
        }
    }
    //UI 单位（px, dp, sp, pt, in） px 是绝对像素, dp, sp, pt, in都是相对像素矫正单位。
   public  void setMargins (View v, int l, int t, int r, int b) {
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, t, r, b);
            v.requestLayout();
        }
    }
    @Override
    public int getItemCount() {
        // Returns the smaller of the list size and limit. The list must be non-null, since size()
        // is called on it.
        if (registeredUserList.size()>limit){
            return limit;
        }else {
            return registeredUserList.size();
        }

    }
    /**
     * Holds the three views of recy_yuanxing that each bind updates: the avatar image, its
     * container and the badge.
     */
    class MeBaoMingViewHolder extends RecyclerView.ViewHolder{
        private ImageView yuanxingIm;
        private final LinearLayout yuanxinglinear;
        private final ImageView yuanxingguan;


        public MeBaoMingViewHolder(@NonNull View itemView) {


            super(itemView);
            yuanxingIm = (ImageView) itemView.findViewById(R.id.yuanxing_im);
            yuanxinglinear = (LinearLayout) itemView.findViewById(R.id.yuanxing_linear);
            yuanxingguan = (ImageView) itemView.findViewById(R.id.yuanxing_guan);

        }
    }
}
