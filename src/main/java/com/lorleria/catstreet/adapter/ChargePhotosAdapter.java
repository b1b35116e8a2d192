/*
 * Lists the user's photos and videos so one can be marked as the red-packet item. Tapping an item
 * whose review state is 1 flips its privacy flag. It then clears the flag on every other item and
 * redraws the list, so at most one item keeps the flag after a tap. getCurrentImageEntity returns
 * the flagged item found during the latest binds. Items with other review states show a cover and
 * ignore taps.
 */
package com.lorleria.catstreet.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.github.siyamed.shapeimageview.mask.PorterShapeImageView;
import com.lorleria.catstreet.R;
import com.lorleria.catstreet.bean.street.ImageSimpleEntity;
import com.lorleria.catstreet.util.PhotoUtils;
import com.lorleria.catstreet.util.ToastUtils;
import com.lorleria.catstreet.util.UrlUtil;

import java.util.List;

public class ChargePhotosAdapter extends RecyclerView.Adapter<ChargePhotosAdapter.ListHolder> {
    /**
     * Public and changed in place by taps, so the caller sees the new privacy flags directly in
     * this list.
     */
    public List<ImageSimpleEntity> mListData;
    private Context mContext;
    /**
     * Set while binding to the last bound item with privacy 1, so it only covers items that have
     * been bound.
     */
    private ImageSimpleEntity currentImageEntity;
    public ChargePhotosAdapter( Context mContext, List<ImageSimpleEntity> mListData) {
        this.mContext = mContext;;
        this.mListData = mListData;

    }




    @NonNull
    @Override
    public ListHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The view is inflated without a parent, so layout_ attributes on the row's root are not
        // applied.
        View view = View.inflate(mContext, R.layout.item_charge_photos, null);
        ListHolder listHolder = new ListHolder(view);
        return listHolder;
    }

    @Override
    public void onBindViewHolder(ListHolder holder, int i) {
       // Any exception during binding is shown to the user as a toast with its message instead of
       // being thrown.
       try {
           ImageSimpleEntity item = mListData.get(i);
           if (item.getPicturePrivacy() == 1) {
               currentImageEntity = item;
           }
           holder.setData(item, i);
           holder.itemView.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View view) {
                   // The position comes from the tag that setData stores, so a reused holder
                   // always reports the item it last showed.
                   int position = (int) view.getTag();
                   ImageSimpleEntity entity = mListData.get(position);
                   if (entity.getPicturePathReview() == 1) {
                       entity.getIsFireDestroy();
                       boolean isPicturePrivacy = entity.getPicturePrivacy() == 1;
                       // The tapped item's flag flips (1 to 0, 0 to 1), and the loop below sets
                       // every other item to 0. For example, with A=1 and B=0, tapping B gives B=1
                       // and A=0.
                       entity.setPicturePrivacy(isPicturePrivacy ? 0 : 1);
                       for (ImageSimpleEntity other : mListData) {
                           if (other != null && other != entity) {
                               other.setPicturePrivacy(0);
                           }
                       }
                       // The selection is cleared and then set again by the rebind that
                       // notifyDataSetChanged triggers, which also redraws every flag icon.
                       currentImageEntity = null;
                       notifyDataSetChanged();
                   }
               }
           });
       }catch (Exception e){
           ToastUtils.shortToast(mContext,e.getMessage());
       }
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        if (mListData != null) {
            return mListData.size();

        } else{
            return 0;
        }
    }

    public ImageSimpleEntity getCurrentImageEntity() {
        return currentImageEntity;
    }

    class ListHolder extends RecyclerView.ViewHolder{
        PorterShapeImageView imageView_photo;
        ImageView imageView_photoFlag;
        ImageView imageView_photoCover;
        ImageView imageView_video_play;
        public ListHolder(View itemView) {
            super(itemView);
            imageView_photo = (PorterShapeImageView)itemView.findViewById(R.id.imageView_photo);
            imageView_photoFlag = (ImageView) itemView.findViewById(R.id.imageView_photoFlag);
            imageView_video_play = (ImageView) itemView.findViewById(R.id.imageView_video_play);
            imageView_photoCover = (ImageView) itemView.findViewById(R.id.imageView_photoCover);
        }

        /**
         * A null item leaves the recycled view as it was, including its old tag.
         */
        public void setData(ImageSimpleEntity item,int position){
            if (item != null){
                itemView.setTag(position);
                Glide.with(mContext)
                        .load(UrlUtil.combUrl(item.getPicturePath()) )
                        .apply(PhotoUtils.getProfileOptions(R.drawable.jiequ_row_icon_profile_nophoto))
                        .into(imageView_photo);

                // A green flag marks the current red-packet item and gray marks the others.
                if (item.getPicturePrivacy() == 1){
                    Glide.with(mContext)
                            .load(R.drawable.my_profile_icon_notice_joinway_green )
                            .into(imageView_photoFlag);
                }else{
                    Glide.with(mContext)
                            .load(R.drawable.my_profile_icon_notice_joinway_gray)
                            .into(imageView_photoFlag);
                }

                if (item.getAlbumType().equals("2")){
                    imageView_video_play.setVisibility(View.VISIBLE);
                }else{
                    imageView_video_play.setVisibility(View.GONE);
                }

                // The cover marks items that cannot be picked; it matches the tap rule, which acts
                // only on review state 1.
                if (item.getPicturePathReview() != 1){
                    imageView_photoCover.setVisibility(View.VISIBLE);
                }else{
                    imageView_photoCover.setVisibility(View.GONE);
                }

            }

        }
    }
}
