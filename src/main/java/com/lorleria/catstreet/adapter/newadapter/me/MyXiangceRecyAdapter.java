/*
 * Fills a grid of album cells from a list of MeImageListBean entries, where albumType 1 is handled
 * as a picture and any other value as a video. onBindViewHolder first checks whether the entry's
 * userInfo_id equals InfoUtil.getUserId(). For the owner it loads the image sharp and only adds a
 * label badge. For anyone else it picks a badge and usually a blurred image from the
 * isFireDestroy, isViewDestory and picturePrivacy flags. Video entries load a still frame through
 * Glide and show a play overlay, and every cell's click opens ShowPictureActivity with the whole
 * list and the tapped position.
 */
package com.lorleria.catstreet.adapter.newadapter.me;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.lorleria.catstreet.R;
import com.lorleria.catstreet.bean.newbean.me.MeImageListBean;
import com.lorleria.catstreet.ui.activity.ShowPictureActivity;
import com.lorleria.catstreet.util.InfoUtil;
import com.lorleria.catstreet.util.UrlUtil;
import jp.wasabeef.glide.transformations.BlurTransformation;
import com.lorleria.catstreet.weight.view.newweight.GlideRoundedCornersTransform;

import java.util.ArrayList;

/**
 * Holders are reused for different entries, so each bind path sets the badge, the image and the
 * click listener again for the entry now at that position.
 */
public class MyXiangceRecyAdapter extends RecyclerView.Adapter<MyXiangceRecyAdapter.MyXiangceViewHolder> {
    /**
     * The caller's list itself is stored, not a copy, and it feeds the item count, binding and the
     * preview intent. Changes the caller makes therefore show here once the adapter is notified.
     */
    private ArrayList<MeImageListBean> list;
    /**
     * Used to inflate rows, to start Glide requests, to look up colors and to start the preview
     * activity. Because the preview intent carries FLAG_ACTIVITY_NEW_TASK, a non-Activity context
     * can start it too.
     */
    private Context context;
    //请求码
    public static final int REQUEST_PICTURE = 0x1b3;
    private int requestCode = REQUEST_PICTURE;

    public MyXiangceRecyAdapter(Context context, ArrayList<MeImageListBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public MyXiangceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself, while passing parent
        // still lets the layout root's size params apply.
        View view = LayoutInflater.from(context).inflate(R.layout.recy_myxiangce, parent, false);
        MyXiangceViewHolder xiangceViewHolder = new MyXiangceViewHolder(view);
        return xiangceViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyXiangceViewHolder holder, int position) {


        // The entry is read once, and every branch below works only from the locals taken from it
        // here.
        MeImageListBean imageListBean = list.get(position);

        String picturepath = imageListBean.getPicturePath();
        imageListBean.getVideoPath();
        // The three flags are compared only with 0 and 1 below. isViewDestory matters only in the
        // viewer branch, where it separates an entry still to be viewed from one already shown as
        // burned.
        int isFireDestroy = Integer.valueOf(imageListBean.getIsFireDestroy());
        int isViewDestory = Integer.valueOf(imageListBean.getIsViewDestory());
        int albumType = Integer.valueOf(imageListBean.getAlbumType());
        imageListBean.getId();
        // Compared with the signed-in user's id to choose between the owner branch and the viewer
        // branch.
        String userInfo_id = imageListBean.getUserInfo_id();
        int picturePrivacy = imageListBean.getPicturePrivacy();
        // A recycled holder may still show the play icon from an earlier video cell, and picture
        // paths never touch it, so this reset is what keeps picture cells without it.
        holder.recymyciangceVideoPlay.setVisibility(View.GONE);

        // Sharp look: center crop, then corners of radius 7 px, with source and transformed
        // results both cached on disk (DiskCacheStrategy.ALL), memory cache on and no cross-fade.
        RoundedCorners roundedCorners = new RoundedCorners(7);
        RequestOptions options = new RequestOptions().transforms(new CenterCrop(), roundedCorners).diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(false).dontAnimate();

        // Blurred look for protected entries: a blur of radius 50 at sampling 1 (no downscale),
        // then GlideRoundedCornersTransform given 7 and CornerType.ALL.
        MultiTransformation transformation1 = new MultiTransformation(
                new BlurTransformation(50, 1), new GlideRoundedCornersTransform(7, GlideRoundedCornersTransform.CornerType.ALL));
        // Owner branch: the owner always sees the image unblurred, and the flags only choose the
        // badge.
        if (InfoUtil.getUserId().equals(userInfo_id)) {

            // In the owner branch, fire 1 with privacy 0 shows the burn label, and privacy 1 shows
            // the red-packet label whether fire is 0 or 1. Both at 0 hides the badge. For example,
            // fire 1 with privacy 1 fails the first two tests and matches the third, so the
            // red-packet label shows.
            if (isFireDestroy == 1 && picturePrivacy == 0) {
                holder.renRela.setVisibility(View.VISIBLE);
                holder.renTv.setText("阅后即焚");
                holder.renTv.setTextColor(context.getResources().getColor(R.color.xiangce));
                holder.renIm.setImageResource(R.drawable.yuehou);
            } else if (isFireDestroy == 0 && picturePrivacy == 1) {
                holder.renRela.setVisibility(View.VISIBLE);
                holder.renTv.setText("红包照片");
                holder.renTv.setTextColor(Color.RED);
                holder.renIm.setImageResource(R.drawable.hongbao);
            } else if (isFireDestroy == 1 && picturePrivacy == 1) {
                holder.renRela.setVisibility(View.VISIBLE);
                holder.renTv.setText("红包照片");
                holder.renTv.setTextColor(Color.RED);
                holder.renIm.setImageResource(R.drawable.hongbao);
            } else if (isFireDestroy == 0 && picturePrivacy == 0) {
                holder.renRela.setVisibility(View.GONE);
            }

            //相册为图片
            if (albumType == 1) {

                // asBitmap decodes a still bitmap, and only options is applied, so the owner's
                // picture is cropped and rounded but never blurred.
                Glide.with(context).asBitmap().load(UrlUtil.combUrl(picturepath)).apply(options).into(holder.recyMyxiangce);

                // The listener captures the position of this bind. The preview gets the whole list
                // plus that index, so it can open on the tapped entry, and editable true is sent
                // only from the owner branch.
                holder.recyMyxiangce.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        /**图片预览*/
                        Intent intent = new Intent(context, ShowPictureActivity.class);

                        intent.putParcelableArrayListExtra("imgUrls", list);
                        intent.putExtra("position", position);
                        intent.putExtra("editable",true);
                        // NEW_TASK lets startActivity work when context is not an Activity, which
                        // Android otherwise rejects.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                });

                //相册为视频
            } else {

                // RequestOptions.frame takes microseconds, so 400000 picks the frame at 0.4 s.
                // setDefaultRequestOptions puts it on the RequestManager for context, and
                // apply(options) then adds crop, corners and caching for this request.
                RequestOptions requestOptions2 = new RequestOptions().frame(400000).centerCrop();
                Glide.with(context).setDefaultRequestOptions(requestOptions2).load(UrlUtil.combUrl(picturepath)).apply(options).into(holder.recyMyxiangce);

                // Marks the cell as a video. The overlay is hidden at the start of each binding.
                holder.recymyciangceVideoPlay.setVisibility(View.VISIBLE);

                // Same preview launch as for owner pictures, so videos open in ShowPictureActivity
                // with editable true.
                holder.recyMyxiangce.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(context, ShowPictureActivity.class);
                        intent.putParcelableArrayListExtra("imgUrls", list);
                        intent.putExtra("position", position);
                        intent.putExtra("editable",true);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);

                    }
                });


            }

        } else {
            //相册为图片
            if (albumType == 1) {
                //阅后即焚且未焚
                if (isFireDestroy == 1 && isViewDestory == 0 && picturePrivacy == 0) {

                    // Viewer branch for pictures: six flag combinations each set the badge
                    // background, label, icon and image. Every case except fire 0 with privacy 0
                    // loads through transformation1, so the viewer sees only a blur. Every viewer
                    // click sends editable false.
                    holder.renRela.setVisibility(View.VISIBLE);
                    holder.renRela.setBackgroundResource(R.drawable.xiangcetwo);
                    holder.renTv.setText("阅后即焚");
                    holder.renTv.setTextColor(context.getResources().getColor(R.color.xiangce));
                    holder.renIm.setImageResource(R.drawable.yuehou);
                    // This load has no asBitmap and no options, so only the blur and corner chain
                    // shapes the image, not the CenterCrop in options.
                    Glide.with(context).load(UrlUtil.combUrl(picturepath)).apply(RequestOptions.bitmapTransform(transformation1)).into(holder.recyMyxiangce);
                    holder.recyMyxiangce.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, ShowPictureActivity.class);
                            intent.putParcelableArrayListExtra("imgUrls", list);
                            intent.putExtra("position", position);
                            intent.putExtra("editable", false);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                    });

                    //阅后即焚且已毁灭
                } else if (isFireDestroy == 1 && isViewDestory == 1 && picturePrivacy == 0) {

                    // Burned entries keep the same blurred image as unviewed ones. Only the badge
                    // changes, to the burned background with a white label and a white icon.
                    holder.renRela.setVisibility(View.VISIBLE);
                    holder.renRela.setBackgroundResource(R.drawable.xiangce_fenhui);
                    holder.renTv.setText("已焚毁");
                    holder.renTv.setTextColor(Color.WHITE);
                    holder.renIm.setImageResource(R.drawable.yuehoubai);

                    Glide.with(context).load(UrlUtil.combUrl(picturepath)).apply(RequestOptions.bitmapTransform(transformation1)).into(holder.recyMyxiangce);
                    holder.recyMyxiangce.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            Intent intent = new Intent(context, ShowPictureActivity.class);
                            intent.putParcelableArrayListExtra("imgUrls", list);
                            intent.putExtra("position", position);
                            intent.putExtra("editable", false);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                    });
                } else if (isFireDestroy == 0 && picturePrivacy == 1) {
                    holder.renRela.setVisibility(View.VISIBLE);
                    holder.renRela.setBackgroundResource(R.drawable.xiangcetwo);
                    holder.renTv.setText("红包照片");
                    holder.renTv.setTextColor(Color.RED);
                    holder.renIm.setImageResource(R.drawable.hongbao);
                    Glide.with(context).load(UrlUtil.combUrl(picturepath)).apply(RequestOptions.bitmapTransform(transformation1)).into(holder.recyMyxiangce);
                    holder.recyMyxiangce.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, ShowPictureActivity.class);
                            intent.putParcelableArrayListExtra("imgUrls", list);
                            intent.putExtra("position", position);
                            intent.putExtra("editable", false);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                    });
                } else if (isFireDestroy == 0 && picturePrivacy == 0) {



                    // Plain picture: the badge is hidden and the image loads sharp with options,
                    // as the owner sees it. The badge background is still reset on the hidden
                    // view.
                    holder.renRela.setVisibility(View.GONE);
                    holder.renRela.setBackgroundResource(R.drawable.xiangcetwo);
                    Glide.with(context).asBitmap().load(UrlUtil.combUrl(picturepath)).apply(options).into(holder.recyMyxiangce);
                    holder.recyMyxiangce.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, ShowPictureActivity.class);
                            intent.putParcelableArrayListExtra("imgUrls", list);
                            intent.putExtra("position", position);
                            intent.putExtra("editable", false);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                    });
                } else if (isFireDestroy == 1 && picturePrivacy == 1 && isViewDestory == 0) {
                    // A red-packet picture that also burns but is not yet viewed gets the same
                    // red-packet badge and blur as the privacy-only case.
                    holder.renRela.setVisibility(View.VISIBLE);
                    holder.renRela.setBackgroundResource(R.drawable.xiangcetwo);
                    holder.renTv.setText("红包照片");
                    holder.renTv.setTextColor(Color.RED);
                    holder.renIm.setImageResource(R.drawable.hongbao);
                    Glide.with(context).load(UrlUtil.combUrl(picturepath)).apply(RequestOptions.bitmapTransform(transformation1)).into(holder.recyMyxiangce);
                    holder.recyMyxiangce.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            Intent intent = new Intent(context, ShowPictureActivity.class);
                            intent.putParcelableArrayListExtra("imgUrls", list);
                            intent.putExtra("position", position);
                            intent.putExtra("editable", false);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                    });
                } else if (isFireDestroy == 1 && picturePrivacy == 1 && isViewDestory == 1) {
                    // Once viewed, a red-packet picture that burns shows the burned badge instead.
                    // For example, fire 1, privacy 1 and viewed 1 fail the five earlier tests: two
                    // need privacy 0, two need fire 0 and one needs viewed 0. So they end here.
                    holder.renRela.setVisibility(View.VISIBLE);
                    holder.renRela.setBackgroundResource(R.drawable.xiangce_fenhui);
                    holder.renTv.setText("已焚毁");
                    holder.renTv.setTextColor(Color.WHITE);
                    holder.renIm.setImageResource(R.drawable.yuehoubai);
                    Glide.with(context).load(UrlUtil.combUrl(picturepath)).apply(RequestOptions.bitmapTransform(transformation1)).into(holder.recyMyxiangce);
                    holder.recyMyxiangce.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, ShowPictureActivity.class);
                            intent.putParcelableArrayListExtra("imgUrls", list);
                            intent.putExtra("position", position);
                            intent.putExtra("editable", false);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                    });
                }
            } else {
                // Viewer branch for videos: the same six combinations and badges as pictures,
                // except that the red-packet label is the video variant. Each case also shows the
                // play overlay.
                if (isFireDestroy == 1 && isViewDestory == 0 && picturePrivacy == 0) {

                    holder.renRela.setVisibility(View.VISIBLE);
                    holder.renRela.setBackgroundResource(R.drawable.xiangcetwo);
                    holder.renTv.setText("阅后即焚");
                    holder.renTv.setTextColor(context.getResources().getColor(R.color.xiangce));
                    holder.renIm.setImageResource(R.drawable.yuehou);


                    // Here the frame, the center crop and the blur chain all go into the manager's
                    // default options and no per-request options follow, so the still frame at 0.4
                    // s comes out blurred and rounded.
                    Glide.with(context).setDefaultRequestOptions(new RequestOptions().frame(400000).centerCrop().apply(RequestOptions.bitmapTransform(transformation1))).load(UrlUtil.combUrl(picturepath)).into(holder.recyMyxiangce);

                    holder.recymyciangceVideoPlay.setVisibility(View.VISIBLE);

                    holder.recyMyxiangce.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            // Like every viewer click, this opens the preview at this position
                            // with editable false.
                            Intent intent = new Intent(context, ShowPictureActivity.class);
                            intent.putParcelableArrayListExtra("imgUrls", list);
                            intent.putExtra("position", position);
                            intent.putExtra("editable", false);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                    });
                } else if (isFireDestroy == 1 && isViewDestory == 1 && picturePrivacy == 0) {

                    holder.renRela.setVisibility(View.VISIBLE);
                    holder.renRela.setBackgroundResource(R.drawable.xiangce_fenhui);
                    holder.renTv.setText("已焚毁");
                    holder.renTv.setTextColor(Color.WHITE);
                    holder.renIm.setImageResource(R.drawable.yuehoubai);


                    Glide.with(context).setDefaultRequestOptions(new RequestOptions().frame(400000).centerCrop().apply(RequestOptions.bitmapTransform(transformation1))).load(UrlUtil.combUrl(picturepath)).into(holder.recyMyxiangce);

                    holder.recymyciangceVideoPlay.setVisibility(View.VISIBLE);

                    holder.recyMyxiangce.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            Intent intent = new Intent(context, ShowPictureActivity.class);
                            intent.putParcelableArrayListExtra("imgUrls", list);
                            intent.putExtra("position", position);
                            intent.putExtra("editable", false);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                    });

                } else if (isFireDestroy == 0 && picturePrivacy == 1) {
                    // Label text differs from the picture case: the red-packet wording for videos.
                    holder.renRela.setVisibility(View.VISIBLE);
                    holder.renRela.setBackgroundResource(R.drawable.xiangcetwo);
                    holder.renTv.setText("红包视频");
                    holder.renTv.setTextColor(Color.RED);
                    holder.renIm.setImageResource(R.drawable.hongbao);


                    Glide.with(context).setDefaultRequestOptions(new RequestOptions().frame(400000).centerCrop().apply(RequestOptions.bitmapTransform(transformation1))).load(UrlUtil.combUrl(picturepath)).into(holder.recyMyxiangce);

                    holder.recymyciangceVideoPlay.setVisibility(View.VISIBLE);

                    holder.recyMyxiangce.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, ShowPictureActivity.class);
                            intent.putParcelableArrayListExtra("imgUrls", list);
                            intent.putExtra("position", position);
                            intent.putExtra("editable", false);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                    });
                } else if (isFireDestroy == 0 && picturePrivacy == 0) {

                    // Plain video: no badge, and the frame at 0.4 s has options merged into the
                    // defaults, so it is cropped and rounded but not blurred.
                    holder.renRela.setVisibility(View.GONE);

                    // Unlike the blurred video cases, this load still uses options, so its caching
                    // settings apply too.
                    Glide.with(context).setDefaultRequestOptions(new RequestOptions().frame(400000).centerCrop().apply(options)).load(UrlUtil.combUrl(picturepath)).into(holder.recyMyxiangce);

                    holder.recymyciangceVideoPlay.setVisibility(View.VISIBLE);

                    holder.recyMyxiangce.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            Intent intent = new Intent(context, ShowPictureActivity.class);
                            intent.putParcelableArrayListExtra("imgUrls", list);
                            intent.putExtra("position", position);
                            intent.putExtra("editable", false);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);

                        }
                    });
                } else if (isFireDestroy == 1 && picturePrivacy == 1 && isViewDestory == 0) {

                    // A red-packet video that burns but is not yet viewed gets the same badge as a
                    // red-packet video that does not burn.
                    holder.renRela.setVisibility(View.VISIBLE);
                    holder.renRela.setBackgroundResource(R.drawable.xiangcetwo);
                    holder.renTv.setText("红包视频");
                    holder.renTv.setTextColor(Color.RED);
                    holder.renIm.setImageResource(R.drawable.hongbao);


                    Glide.with(context).setDefaultRequestOptions(new RequestOptions().frame(400000).centerCrop().apply(RequestOptions.bitmapTransform(transformation1))).load(UrlUtil.combUrl(picturepath)).into(holder.recyMyxiangce);

                    holder.recymyciangceVideoPlay.setVisibility(View.VISIBLE);

                    holder.recyMyxiangce.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {


                            Intent intent = new Intent(context, ShowPictureActivity.class);
                            intent.putParcelableArrayListExtra("imgUrls", list);
                            intent.putExtra("position", position);
                            intent.putExtra("editable", false);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                    });
                } else if (isFireDestroy == 1 && picturePrivacy == 1 && isViewDestory == 1) {
                    // A viewed red-packet video that burns shows the burned badge, mirroring the
                    // picture case.
                    holder.renRela.setVisibility(View.VISIBLE);
                    holder.renRela.setBackgroundResource(R.drawable.xiangce_fenhui);
                    holder.renTv.setText("已焚毁");
                    holder.renTv.setTextColor(Color.WHITE);

                    holder.renIm.setImageResource(R.drawable.yuehoubai);


                    Glide.with(context).setDefaultRequestOptions(new RequestOptions().frame(400000).centerCrop().apply(RequestOptions.bitmapTransform(transformation1))).load(UrlUtil.combUrl(picturepath)).into(holder.recyMyxiangce);

                    holder.recymyciangceVideoPlay.setVisibility(View.VISIBLE);
                    holder.recyMyxiangce.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {


                            Intent intent = new Intent(context, ShowPictureActivity.class);
                            intent.putParcelableArrayListExtra("imgUrls", list);
                            intent.putExtra("position", position);
                            intent.putExtra("editable", false);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                    });
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the list, so a null list would throw here.
        return list.size();
    }

    @Override
    public long getItemId(int position) {
        // The id equals the position, so an entry's id changes when entries before it are added or
        // removed.
        return position;
    }

    /**
     * Looks up the five views once per inflated row, so binding only changes their content,
     * visibility and listeners.
     */
    class MyXiangceViewHolder extends RecyclerView.ViewHolder {

        /**
         * Thumbnail image, and the view whose click opens the preview.
         */
        private ImageView recyMyxiangce;
        /**
         * Play icon laid over video thumbnails. It is hidden at each bind and shown again only by
         * video paths.
         */
        private ImageView recymyciangceVideoPlay;
        /**
         * Badge container holding renIm as its icon and renTv as its label. Its visibility and, in
         * the viewer branch, its background follow the flags.
         */
        private RelativeLayout renRela;
        private ImageView renIm;
        private TextView renTv;

        public MyXiangceViewHolder(@NonNull View itemView) {
            super(itemView);
            recyMyxiangce = (ImageView) itemView.findViewById(R.id.recy_myxiangce);
            recymyciangceVideoPlay = (ImageView) itemView.findViewById(R.id.recymyciangce_video_play);
            renRela = (RelativeLayout) itemView.findViewById(R.id.ren_rela);
            renIm = (ImageView) itemView.findViewById(R.id.ren_im);
            renTv = (TextView) itemView.findViewById(R.id.ren_tv);
        }
    }
}
