/*
 * Shows at most the first three registered users of a block entry as a ranked row of circular
 * avatars. getItemCount caps the list at limit, so onBindViewHolder only receives positions 0 to
 * 2. Each of those positions gets its own ring background, a visible crown view with a first,
 * second or third image, and a circle-cropped avatar that Glide loads from
 * UrlUtil.combUrl(headPath).
 */
package com.lorleria.catstreet.adapter.newadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.lorleria.catstreet.R;
import com.lorleria.catstreet.bean.newbean.BlockBean;
import com.lorleria.catstreet.util.UrlUtil;

import java.util.List;

public class RecyBlockYuanxing extends RecyclerView.Adapter<RecyBlockYuanxing.YuanxingViewHolder> {
    private Context context;
    private List<BlockBean.DataBean.ResultBean.ListBean.RegisteredUserListBean> registeredUserList;
    /**
     * Upper bound used by getItemCount; onBindViewHolder has branches only for positions 0, 1 and
     * 2.
     */
    private final int limit = 3;//展示当头像的数量

    public RecyBlockYuanxing(Context context, List<BlockBean.DataBean.ResultBean.ListBean.RegisteredUserListBean> registeredUserList) {
        this.context = context;
        this.registeredUserList = registeredUserList;
    }

    @NonNull
    @Override
    public YuanxingViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated against the parent with attachToRoot false, so the item gets the parent's
        // layout params while RecyclerView attaches it itself.
        View inflate = LayoutInflater.from(context).inflate(R.layout.recy_yuanxing, viewGroup, false);
        return new YuanxingViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull YuanxingViewHolder yuanxingViewHolder, int i) {
        String headPath = registeredUserList.get(i).getHeadPath();
        RequestOptions options = new RequestOptions().transforms(new CircleCrop()).diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(false).dontAnimate();
        // Positions 0, 1 and 2 differ only in the ring drawable and the crown image.
        if (i == 0){
            yuanxingViewHolder.mYuanxingimtwo.setBackground(context.getResources().getDrawable(R.drawable.yuanxing_colorone));
            yuanxingViewHolder.mYuanxingGuan.setVisibility(View.VISIBLE);
            Glide.with(context).load(UrlUtil.combUrl(headPath)).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(yuanxingViewHolder.mYuanxingIm);
            yuanxingViewHolder.mYuanxingGuan.setImageResource(R.drawable.reward_first);
        }
        if (i == 1){
            yuanxingViewHolder.mYuanxingimtwo.setBackground(context.getResources().getDrawable(R.drawable.yuanxing_colortwo));
            yuanxingViewHolder.mYuanxingGuan.setVisibility(View.VISIBLE);
            Glide.with(context).load(UrlUtil.combUrl(headPath)).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(yuanxingViewHolder.mYuanxingIm);
            yuanxingViewHolder.mYuanxingGuan.setImageResource(R.drawable.reward_second);
        }
        if (i == 2){
            yuanxingViewHolder.mYuanxingimtwo.setBackground(context.getResources().getDrawable(R.drawable.yuanxing_colorthree));
            yuanxingViewHolder.mYuanxingGuan.setVisibility(View.VISIBLE);
            Glide.with(context).load(UrlUtil.combUrl(headPath)).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(yuanxingViewHolder.mYuanxingIm);
            yuanxingViewHolder.mYuanxingGuan.setImageResource(R.drawable.reward_third);
        }
        // Only the first item has the margins of yuanxing_linear set to 0 on all four sides,
        // through setMargins.
        if (i == 0){
            setMargins(yuanxingViewHolder.yuanxinglinear,0,0,0,0);
        }

    }
    /**
     * Returns two thirds of the screen height in pixels using integer division: for heightPixels
     * 1920, limit is 640 and the result is 1280; for 1921, limit is still 640 and the result is
     * 1281.
     */
    protected int getPeekHeight() {
        //获取屏幕高度
        int peekHeight = context.getResources().getDisplayMetrics().heightPixels;
        //限制弹窗最大高度
        int limit = peekHeight/3;
        //返回非负值
        return peekHeight - limit;
    }
    /**
     * Does nothing unless the view's layout params support margins; requestLayout is needed
     * because editing the params object in place does not re-measure the view.
     */
    private void setMargins(View v, int l, int t, int r, int b) {
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, t, r, b);
            v.requestLayout();
        }
    }

    @Override
    public long getItemId(int position) {
        // The id is the adapter position itself, so an entry's id changes whenever its position
        // does.
        return position;
    }


    @Override
    public int getItemCount() {
        // Returns min(size, limit): a list of 5 users gives 3 items, a list of 2 gives 2, and an
        // empty list gives 0.
        if (registeredUserList.size() > limit){
            return limit;
        }else {
            return registeredUserList.size();
        }
    }
    class YuanxingViewHolder extends RecyclerView.ViewHolder{
        private ImageView mYuanxingIm;
        private ImageView mYuanxingGuan;
        private final ImageView mYuanxingimtwo;
        private final RelativeLayout mYuanxing_relat;
        private final LinearLayout yuanxinglinear;

        public YuanxingViewHolder(@NonNull View itemView) {
            super(itemView);
            yuanxinglinear = itemView.findViewById(R.id.yuanxing_linear);
            mYuanxingIm = itemView.findViewById(R.id.yuanxing_im);
            mYuanxingGuan = itemView.findViewById(R.id.yuanxing_guan);
            mYuanxingimtwo = itemView.findViewById(R.id.yuanxing_imtwo);
            // The cast requires the recy_yuanxing layout to declare a RelativeLayout for this id.
            mYuanxing_relat = (RelativeLayout) itemView.findViewById(R.id.yuanxing_relat);
        }
    }
}
