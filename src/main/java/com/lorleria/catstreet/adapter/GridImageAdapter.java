/*
 * Backs a RecyclerView of picked media thumbnails that ends with an add tile while fewer than
 * selectMax items (9 by default) are picked. getItemCount adds one extra position for the tile,
 * and getItemViewType marks that last position as TYPE_CAMERA. onBindViewHolder either wires the
 * tile to onAddPicClickListener or loads the thumbnail and a delete button. A delete removes the
 * item from the list in place and sends item-level notifications, so the tile reappears when a
 * full list drops below the limit.
 */
package com.lorleria.catstreet.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.github.siyamed.shapeimageview.mask.PorterShapeImageView;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lorleria.catstreet.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    /**
     * setList stores the caller's list itself and sends no notification, so deletes here also
     * shrink the caller's list.
     */
    private List<LocalMedia> list = new ArrayList<>();
    private LayoutInflater mInflater;
    private GridImageAdapter.onAddPicClickListener mOnAddPicClickListener;
    /**
     * The number of media items at which the add tile disappears; changing it does not notify the
     * view.
     */
    private int selectMax = 9;
    private Context context;
    /**
     * TYPE_CAMERA marks the add tile and TYPE_PICTURE marks a media item; both use the same
     * layout.
     */
    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;

    protected OnItemClickListener mItemClickListener;

    /**
     * Called without a null check when the add tile is tapped, so the constructor must receive a
     * non-null listener.
     */
    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public GridImageAdapter(Context context, onAddPicClickListener mOnAddPicClickListener) {
        super();
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    @Override
    public int getItemCount() {
        // With selectMax 9, three items give 4 positions (the tile sits at index 3), while nine
        // items give 9 positions and no tile.
        if (list.size() < selectMax) {
            return list.size() + 1;
        } else {
            return list.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isShowAddItem(position)) {
            return TYPE_CAMERA;
        } else {
            return TYPE_PICTURE;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both view types inflate item_photo; binding toggles addLayout and realLayout to show one
        // or the other.
        View view = mInflater.inflate(R.layout.item_photo, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        PorterShapeImageView mImg;
        LinearLayout ll_del;
        RelativeLayout addLayout, realLayout;

        public ViewHolder(View view) {
            super(view);
            mImg = (PorterShapeImageView) view.findViewById(R.id.fiv);
            ll_del = (LinearLayout) view.findViewById(R.id.ll_del);
            addLayout = (RelativeLayout) view.findViewById(R.id.pic_select);
            realLayout = (RelativeLayout) view.findViewById(R.id.real_container);
        }
    }

    /**
     * 创建一个回调接口
     */
    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    /**
     * 判断是否显示添加按钮
     */
    private boolean isShowAddItem(int position) {
        // The tile sits at position == list.size(). For a full list that position is beyond
        // getItemCount, so the tile never binds.
        int size = list.size() == 0 ? 0 : list.size();
        return position == size;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == TYPE_CAMERA) {
            viewHolder.addLayout.setVisibility(View.VISIBLE);
            viewHolder.addLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnAddPicClickListener.onAddPicClick();
                }
            });
            viewHolder.realLayout.setVisibility(View.GONE);
        } else {
            viewHolder.addLayout.setVisibility(View.GONE);
            viewHolder.realLayout.setVisibility(View.VISIBLE);
            viewHolder.ll_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = viewHolder.getAdapterPosition();
                    // 这里有时会返回-1造成数据下标越界
                    if (position != RecyclerView.NO_POSITION) {
                        // Removal uses the live adapter position instead of the bound one. The
                        // range change that follows rebinds later holders so their delete handlers
                        // and paths match their new indices.
                        list.remove(position);
                        notifyItemRemoved(position);
                        notifyItemRangeChanged(position, list.size());
                        // A full list had no add tile; it comes back at the end.
                        if (list.size() == selectMax - 1) {
                            notifyItemInserted(list.size());
                        }
                    }
                }
            });

            // Reads by the position given at bind time; after a delete, the range notification
            // above rebinds the items that shifted.
            LocalMedia media = list.get(position);
            int mimeType = media.getMimeType();

            String path = "";
            // The compressed path wins whenever the item is compressed. The cut path is used only
            // for an item that was cut but not compressed; otherwise the original path is used.
            if (media.isCut() && !media.isCompressed()) {
                // 裁剪过
                path = media.getCutPath();
            } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                path = media.getCompressPath();
            } else {
                // 原图
                path = media.getPath();
            }

            if (media.isCompressed()) {
                // Size in kilobytes by integer division, so a 2,500-byte file logs as 2k.
                Log.i("compress image result:", new File(media.getCompressPath()).length() / 1024 + "k");
                Log.i("压缩地址::", media.getCompressPath());
            }

            Log.i("原图地址::", media.getPath());

            // Audio items show a fixed placeholder. Other items are center-cropped by Glide, with
            // a colored placeholder and disk caching of both the source and the transformed
            // result.
            if (mimeType == PictureMimeType.ofAudio()) {
                viewHolder.mImg.setImageResource(R.drawable.audio_placeholder);
            } else {
                //加载图片
                RequestOptions options = new RequestOptions().centerCrop()
                        .placeholder(R.color.color_53)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                Glide.with(viewHolder.itemView.getContext())
                        .load(path)
                        .apply(options)
                        .into(viewHolder.mImg);
            }

            //itemView 的点击事件
            if (mItemClickListener != null) {
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int adapterPosition = viewHolder.getAdapterPosition();
                        mItemClickListener.onItemClick(adapterPosition, v);
                    }
                });
            }
        }
    }

    public void setOnItemClickListener(GridImageAdapter.OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }
}
