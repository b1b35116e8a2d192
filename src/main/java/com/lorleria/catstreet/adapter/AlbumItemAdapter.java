/*
 * Binds a list of ImageSimpleEntity items into album grid cells for RecyclerView. Each item is
 * shown either as a photo cell or, when isPhoto is not 1, as an "add" tile. Photo cells may get a
 * tag strip for burn-after-viewing or red-packet items, and may be blurred. The mPage value
 * switches this between the user's own page ("MeFragment") and someone else's. On the own page,
 * items that are unblurred and in some review states get their tag replaced by the review text.
 * Taps are throttled through one shared timestamp and passed to mClickListener with the holder's
 * current position. changeTextViewHeight keeps the tag text size and strip height matched.
 */
package com.lorleria.catstreet.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.github.siyamed.shapeimageview.mask.PorterShapeImageView;
import com.lorleria.catstreet.R;
import com.lorleria.catstreet.bean.street.ImageSimpleEntity;
import com.lorleria.catstreet.event.AlbumItemClickListener;
import com.lorleria.catstreet.util.InfoUtil;
import com.lorleria.catstreet.util.PhotoUtils;
import com.lorleria.catstreet.util.UrlUtil;

import java.util.ArrayList;
import java.util.Date;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class AlbumItemAdapter extends RecyclerView.Adapter<AlbumItemAdapter.AlbumItemHolder> {
    private ArrayList<ImageSimpleEntity> mPhotoDatas;
    private Context mContext;
    /**
     * Compared case-insensitively against "MeFragment" on every bind, so it must not be null.
     */
    private String mPage = "";//当前的页面
    /**
     * Set from outside after construction; while it is null, taps are ignored.
     */
    public AlbumItemClickListener mClickListener;
    /**
     * One timestamp is shared by all cells and starts at construction time, so a tap within 500 ms
     * of creating the adapter is also dropped.
     */
    private long lastMillion = new Date().getTime();

    public AlbumItemAdapter(Context context, ArrayList<ImageSimpleEntity> photoDatas, String page) {
        mContext = context;
        mPhotoDatas = photoDatas;
        mPage = page;

    }

    @Override
    public AlbumItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AlbumItemHolder albumItemHolder = new AlbumItemHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_userimage_recyclerview,parent,false));
        return albumItemHolder;
    }

    @Override
    public void onBindViewHolder(final AlbumItemHolder holder, int position) {
        final ImageSimpleEntity entity = mPhotoDatas.get(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The timestamp is updated even when a tap is dropped. Taps at 1000, 1300 and 1700
                // ms fire none after the first, because each gap (300, 400) is under 500 and each
                // tap resets the base.
                long currentTime = new Date().getTime();
                long subTime = currentTime -lastMillion;
                lastMillion =currentTime;
                if (mClickListener !=null && subTime > 500) {
                    // The position is read at tap time rather than captured at bind time, so it
                    // stays correct after items move; a removed holder yields
                    // RecyclerView.NO_POSITION.
                    mClickListener.action(holder.getAdapterPosition());
                }


            }
        });
        // Album type "2" shows the play overlay. The null check keeps items without a type treated
        // as non-video.
        if (entity.getAlbumType() != null && entity.getAlbumType().equals("2")) {
            holder.imageView_video_play.setVisibility(View.VISIBLE);
        }else{
            holder.imageView_video_play.setVisibility(View.GONE);
        }
        // INVISIBLE rather than GONE keeps the photo area's space, so photo cells and add tiles
        // stay the same size.
        if (entity.getIsPhoto() == 1) {
            holder.layout_image.setVisibility(View.VISIBLE);
            holder.layout_addimage.setVisibility(View.INVISIBLE);

            String url = UrlUtil.combUrl(entity.getPicturePath());


            // Entered when the item is burn-after-viewing, red-packet, or both; plain photos fall
            // to the else branch at the end.
            if (entity.getIsFireDestroy() == 1 || entity.getPicturePrivacy() == 1){
                if (entity.getIsFireDestroy() == 1){
                    holder.imageView_tag.setVisibility(View.VISIBLE);
                }else{
                    holder.imageView_tag.setVisibility(View.GONE);
                }
                holder.layout_tag.setVisibility(View.VISIBLE);
                // Blurring happens only on other users' pages; on the own page the real image is
                // always shown.
                if (!mPage.equalsIgnoreCase("MeFragment") ) {
                    // Burn-after-viewing items are blurred even if unlocked; red-packet items are
                    // blurred only while getIsPicturePrivacyUnlock is 0.
                    if (entity.getIsFireDestroy() == 1 || (entity.getPicturePrivacy() == 1 && entity.getIsPicturePrivacyUnlock() == 0)){
                        RequestOptions options = PhotoUtils.getProfileOptions(R.drawable.jiequ_profile_photo_icon_placeholder);
                        // Adds a blur with radius 25 and sampling 3 on top of the shared profile
                        // options before loading.
                        options.transform(new BlurTransformation(25,3));
                        Glide.with(mContext)
                                .load(url)
                                .apply(options)
                                .into(holder.imageView);

                    }else{
                        Glide.with(mContext)
                                .load(url)
                                .apply(PhotoUtils.getProfileOptions(R.drawable.jiequ_profile_photo_icon_placeholder))
                                .into(holder.imageView);
                    }

                }else{
                    Glide.with(mContext)
                            .load(url)
                            .apply(PhotoUtils.getProfileOptions(R.drawable.jiequ_profile_photo_icon_placeholder))
                            .into(holder.imageView);
                }
                // An item that is both burn-after-viewing and already viewed gets the gray
                // "burned" style and label, whatever its red-packet flag.
                if (entity.getIsFireDestroy() == 1 && entity.getIsViewDestory() == 1){
                    holder.imageView_tag.setImageResource(R.drawable.user_picutres_icon_fire_finish);
                    holder.imageView_tag.setVisibility(View.VISIBLE);
                    holder.layout_tag.setBackgroundResource(R.drawable.userimage_shape_rounded_rectangle_gray);
                    holder.layout_image.setBackgroundResource(R.drawable.userimage_shape_rounded_rectangle_gray2);
                    holder.textView_tag.setText("已焚毁");
                    if (holder.textView_tag.getTextSize() != 11){
                        changeTextViewHeight(holder,11);
                    }
                }else {
                    holder.imageView_tag.setImageResource(R.drawable.user_picutres_icon_fire_default);
                    holder.layout_tag.setBackgroundResource(R.drawable.userimage_shape_rounded_rectangle_yellow);
                    holder.layout_image.setBackgroundResource(R.drawable.userimage_shape_rounded_rectangle_yellow2);
                    // Both stay empty unless an unlocked red-packet item is seen on another user's
                    // page. Then subStr adds the unlocked suffix, and hbLable puts it on a new
                    // line in the longer labels.
                    String subStr = "";
                    String hbLable = "";
                    try{
                        if (entity.getPicturePrivacy() == 1 && entity.getIsPicturePrivacyUnlock() !=  0 && !mPage.equalsIgnoreCase("MeFragment")){
                            subStr = "(已解锁)";
                            hbLable = "\r\n";
                        }
                    }catch (Exception e){

                    }

                    // The label is chosen by video versus photo, then by red-packet and burn
                    // flags. Only the combined "burn-after-viewing red packet" label uses size 10,
                    // so changeTextViewHeight gives it the taller 26 dp strip for two lines, e.g.
                    // "阅后即焚的红包照片\r\n(已解锁)".
                    if (entity.getAlbumType() != null && entity.getAlbumType().equals("2")) {

                        if (entity.getPicturePrivacy() == 1){
                            if (entity.getIsFireDestroy() == 0){
                                holder.textView_tag.setText("红包视频" + subStr);
                                if (holder.textView_tag.getTextSize() != 11){
                                    changeTextViewHeight(holder,11);
                                }
                            }else{
                                holder.textView_tag.setText("阅后即焚的红包视频" + hbLable + subStr);
                                if (holder.textView_tag.getTextSize() != 10){
                                    changeTextViewHeight(holder,10);
                                }
                            }
                        }else{
                            // Here the red-packet flag is not 1, so the burn flag must be 1 for
                            // this branch to be reached at all.
                            holder.textView_tag.setText("阅后即焚视频");
                            if (holder.textView_tag.getTextSize() != 11){
                                changeTextViewHeight(holder,11);
                            }
                        }
                    }else{
                        if (entity.getPicturePrivacy() == 1){
                            if (entity.getIsFireDestroy() == 0){
                                holder.textView_tag.setText("红包照片" + subStr);
                                if (holder.textView_tag.getTextSize() != 11){
                                    changeTextViewHeight(holder,11);
                                }
                            }else{
                                holder.textView_tag.setText("阅后即焚的红包照片" + hbLable  + subStr);
                                if (holder.textView_tag.getTextSize() != 10){
                                    changeTextViewHeight(holder,10);
                                }
                            }
                        }else{
                            holder.textView_tag.setText("阅后即焚照片");
                            if (holder.textView_tag.getTextSize() != 11){
                                changeTextViewHeight(holder,11);
                            }
                        }

                    }
                }

            }else{
                // Plain photos drop the tag strip and use the neutral rounded background.
                Glide.with(mContext)
                        .load(url)
                        .apply(PhotoUtils.getProfileOptions(R.drawable.jiequ_profile_photo_icon_placeholder))
                        .into(holder.imageView);
                holder.layout_image.setBackgroundResource(R.drawable.userimage_shape_rounded_rectangle2);
                holder.imageView_tag.setVisibility(View.GONE);
                holder.layout_tag.setVisibility(View.GONE);

            }
            // On the own page, review states 0, 2 and 3 replace any tag set above with the item's
            // review description and red styling. Other review values keep the earlier tag.
            if (mPage.equalsIgnoreCase("MeFragment")) {
                if ( entity.getPicturePathReview() == 0 || entity.getPicturePathReview() == 2) {
                    holder.textView_tag.setText(entity.getPicturePathReviewDesc());
                    holder.layout_tag.setBackgroundResource(R.drawable.userimage_shape_rounded_rectangle_red);
                    holder.layout_image.setBackgroundResource(R.drawable.userimage_shape_rounded_rectangle_red2);
                    // The strip may have been hidden by the plain-photo branch, so it is shown
                    // again to display the review text.
                    if (holder.layout_tag.getVisibility() == View.GONE) {
                        holder.layout_tag.setVisibility(View.VISIBLE);
                    }
                } else if (entity.getPicturePathReview() == 3) {
                    holder.textView_tag.setText(entity.getPicturePathReviewDesc());
                    holder.layout_tag.setBackgroundResource(R.drawable.userimage_shape_rounded_rectangle_red);
                    holder.layout_image.setBackgroundResource(R.drawable.userimage_shape_rounded_rectangle_red2);
                    if (holder.layout_tag.getVisibility() == View.GONE) {
                        holder.layout_tag.setVisibility(View.VISIBLE);
                    }
                }
            }

        }else{
            // Add tile: the photo area is hidden but keeps its space, and the prompt text depends
            // on the value returned by InfoUtil.getSex().
            holder.layout_image.setVisibility(View.INVISIBLE);
            holder.layout_addimage.setVisibility(View.VISIBLE);
            if(InfoUtil.getSex().equals("2")){
                holder.textView_sczphsp.setText("上传照片/视频");
            }else{
                holder.textView_sczphsp.setText("上传照片");
            }

        }
    }


    @Override
    public int getItemCount() {
        // Counts the caller's list directly, so changes to it appear after the caller notifies the
        // adapter.
        return mPhotoDatas.size();
    }

    /**
     * Sets the tag text size in dp. For 10 the strip height becomes 26 dp; for 11 it becomes 22
     * dp; any other size changes only the text. Any exception, such as the strip's layout params
     * not being RelativeLayout params, is caught and ignored.
     */
    public void changeTextViewHeight(AlbumItemHolder holder ,double textSize){
       try{
           if (holder != null && holder.textView_tag != null && holder.textView_tag.getTextSize() != textSize){

               holder.textView_tag.setTextSize(TypedValue.COMPLEX_UNIT_DIP ,(float)textSize);
               if (textSize == 10){
                   RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.layout_tag.getLayoutParams();
                   // Converts 26 dp to pixels for the current screen; at density 3.0 that is 78
                   // px.
                   params.height = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,26f,mContext.getResources().getDisplayMetrics());
                   holder.layout_tag.setLayoutParams(params);
               }else if(textSize == 11){
                   RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.layout_tag.getLayoutParams();
                   params.height = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,22f,mContext.getResources().getDisplayMetrics());
                   holder.layout_tag.setLayoutParams(params);
               }



           }
       }catch (Exception e){

       }

    }
    /**
     * Looks up each child view once per holder, so binding does no view searches.
     */
    public class AlbumItemHolder extends RecyclerView.ViewHolder{
        public final PorterShapeImageView imageView;
        public final ImageView imageView_tag; // 标识该照片
        public final TextView textView_tag; // 标识文字
        public final TextView textView_sczphsp; // 上传照片视频
        public final RelativeLayout layout_tag; //标识
        public final RelativeLayout layout_image;//照片显示
        public final RelativeLayout layout_addimage; // 添加照片显示
        public final  ImageView imageView_video_play; //播放视频


        public AlbumItemHolder(View itemView) {
            super(itemView);
            imageView = (PorterShapeImageView) itemView.findViewById(R.id.imageView);
            imageView_tag         = (ImageView) itemView.findViewById(R.id.imageView_tag);
            textView_tag          = (TextView) itemView.findViewById(R.id.tv_tag);
            layout_tag            = (RelativeLayout) itemView.findViewById(R.id.layout_tag);
            layout_image          = (RelativeLayout) itemView.findViewById(R.id.layout_image);
            layout_addimage       = (RelativeLayout) itemView.findViewById(R.id.layout_addimage);
            imageView_video_play = (ImageView) itemView.findViewById(R.id.imageView_video_play);
            textView_sczphsp      = (TextView) itemView.findViewById(R.id.textView_sczphsp);
        }
    }

    public String getmPage() {
        return mPage;
    }

    /**
     * Changing the page affects blur and review display only when cells are bound again.
     */
    public void setmPage(String mPage) {
        this.mPage = mPage;
    }
}
