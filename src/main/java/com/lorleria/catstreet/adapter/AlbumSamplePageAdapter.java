/*
 * Supplies the pages of a ViewPager that shows album items one at a time, each either a picture
 * or, when the album type is "2", a video with a cover image. Each page is inflated from
 * item_show_picture and set up in two stages. First initBaseData sets the upgrade prompt and the
 * button actions. Then initNoFireData (editable) or initCanFireData (read-only) loads the media,
 * and the read-only path calls setFireStatus, which chooses between the burned, burn-pending,
 * locked-private and plain displays from the item's flags and the user's membership. Later actions
 * work on the primary page kept in mCurrentView and on the public curImageSimpleEntity field,
 * which this class reads but never assigns: marking an item viewed on the server, reacting to
 * messages posted to myHandler, and checking payment for a private item. Progress dialogs and
 * subscriptions are handed to the hosting AppBaseActivity.
 */
package com.lorleria.catstreet.adapter;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lorleria.catstreet.R;
import com.lorleria.catstreet.base.AppBaseActivity;
import com.lorleria.catstreet.bean.newbean.me.MeImageListBean;
import com.lorleria.catstreet.bean.pay.CheckAuthBean;
import com.lorleria.catstreet.httpservice.impl.PayApiImpl;
import com.lorleria.catstreet.httpservice.impl.StreetApiImpl;
import com.lorleria.catstreet.httpservice.net.BaseResponse;
import com.lorleria.catstreet.httpservice.net.BaseSubscriber;
import com.lorleria.catstreet.httpservice.net.ExceptionHandle;
import com.lorleria.catstreet.ui.activity.ShowPictureActivity;
import com.lorleria.catstreet.ui.activity.newactivity.zhenren.RenZhengActivity;
import com.lorleria.catstreet.ui.activity.own.VipActivity;
import com.lorleria.catstreet.util.ActivityUtil;
import com.lorleria.catstreet.util.InfoUtil;
import com.lorleria.catstreet.util.PhoneUtil;
import com.lorleria.catstreet.util.PhotoUtils;
import com.lorleria.catstreet.util.StringUtils;
import com.lorleria.catstreet.util.ToastUtils;
import com.lorleria.catstreet.util.UrlUtil;
import com.lorleria.catstreet.weight.dialog.CommonDialog;
import com.lorleria.catstreet.weight.dialog.PayDialog;
import com.lorleria.catstreet.weight.view.CountDownProgressBar;
import com.lorleria.catstreet.weight.view.ZoomableDraweeView;
import com.lorleria.catstreet.weight.view.video.CusomJzvd.MyJzvdStd;

import java.util.ArrayList;

import jp.wasabeef.glide.transformations.BlurTransformation;

import rx.Subscription;

/**
 * Holds no per-page holder objects; methods that act on the current page rebuild an
 * AlbumLayoutView from mCurrentView each time, so view lookups are repeated rather than cached.
 */
public class AlbumSamplePageAdapter extends PagerAdapter {

    /**
     * Held by reference and read directly by getCount and instantiateItem, so a change to this
     * list only shows after notifyDataSetChanged, which recreates every page because
     * getItemPosition returns POSITION_NONE.
     */
    private ArrayList<MeImageListBean> imgUrls;
    private Context mContext;
    /**
     * Read only in instantiateItem: true sends pages through initNoFireData, which never calls
     * setFireStatus, and false through initCanFireData.
     */
    private boolean editable;//是否可编辑
    /**
     * Created lazily by showPayDialog and then reused, so every payment prompt shows the same
     * dialog instance with new arguments.
     */
    public PayDialog mPayDialog;
    /**
     * Sent as the order number of the checkAuth request when a page's linearLayout_hbContainer
     * button is tapped; this class never assigns it.
     */
    public String mOrderNo;
    /**
     * Built anew for each payment prompt, because invalidCommonDialog clears it just before the
     * null check in ffjsAlbumPrivacyNoAuth.
     */
    private CommonDialog mTalkDialog;
    /**
     * The page ViewPager last made primary, set in setPrimaryItem; it stays null until the first
     * page is shown, and every current-page action checks for that.
     */
    private View mCurrentView;
    /**
     * Countdown lengths in milliseconds: 2000 for non-members, 6000 for members, and 5000 for the
     * countdown started by handler message 3.
     */
    public static final int DURATION = 2 * 1000;
    public static final int DURATION2 = 3 * 2 * 1000;
    public static final int DURATION3 = 5 * 1000;
    /**
     * The item the current-page actions use (handler cases, the linearLayout_hbContainer button,
     * setCurrentFireStatus); it must match mCurrentView for those actions to change the right
     * page.
     */
    public MeImageListBean curImageSimpleEntity = null;
    /**
     * Fixed when the adapter is built, so a change in membership after that does not change how
     * long an unlocked picture stays visible.
     */
    public int countDownTime;

    public AlbumSamplePageAdapter(Context context, boolean editable, ArrayList<MeImageListBean> imgUrls) {
        this.mContext = context;
        this.editable = editable;
        this.imgUrls = imgUrls;
        // Membership value 1 gets DURATION2 (6000 ms); any other value, including 0, gets DURATION
        // (2000 ms).
        if (InfoUtil.getIsMember() == 1) {
            countDownTime = DURATION2;
        } else {
            countDownTime = DURATION;
        }
    }

    /**
     * Receives messages through the parentHandler field of each page's video view; cases 1 and 2
     * do nothing, 3 starts a re-display countdown and 4 burns the current page.
     */
    public Handler myHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Any exception in a case, such as a null curImageSimpleEntity or a null flag string,
            // is swallowed so a message can never crash the UI thread.
            try {
                switch (msg.what) {
                    case 1:
                        break;
                    case 2:
                        break;
                    case 3:
                        if (mCurrentView != null) {
                            // Case 3 acts only on an item that is burn-after-reading, already
                            // viewed, not private, and seen by a non-member; every other
                            // combination leaves the page alone.
                            if (curImageSimpleEntity.getIsFireDestroy().equals("1")) { // 相册是否 阅后即焚
                                if (curImageSimpleEntity.getIsViewDestory().equals("1")) { // 相册是否已经焚毁
                                    if (InfoUtil.getIsMember() == 0) {
                                        if (curImageSimpleEntity.getPicturePrivacy() == 0) { // 是否需要加密 0不加密1加密
                                            final AlbumLayoutView albumLayoutView = new AlbumLayoutView();
                                            albumLayoutView.initViewsWithView(mCurrentView);
                                            albumLayoutView.countdown_progressbar.setVisibility(View.VISIBLE);
                                            // After 5000 ms the bar hides and setFireStatus
                                            // redraws the page, which for a viewed burn item shows
                                            // the burned overlay again.
                                            albumLayoutView.countdown_progressbar.setDuration(DURATION3, new CountDownProgressBar.OnFinishListener() {
                                                @Override
                                                public void onFinish() {
                                                    albumLayoutView.countdown_progressbar.setVisibility(View.INVISIBLE);
                                                    setFireStatus(curImageSimpleEntity, albumLayoutView);
                                                }
                                            });
                                        }
                                    }
                                }
                            }
                        }
                        break;
                    case 4:
                        // Same path as a direct call: redraw the current page as burned if its
                        // item is already viewed.
                        fireCurrentAlbum();
                        break;
                }
            } catch (Exception e) {

            }
        }
    };

    @Override
    public int getCount() {
        // Fails with an exception if imgUrls is null; an empty list gives zero pages.
        return imgUrls.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Each call inflates a fresh page; views are never recycled, so destroyItem only detaches
        // them.
        MeImageListBean imageSimpleEntity = imgUrls.get(position);
        AlbumLayoutView albumLayoutView = new AlbumLayoutView();
        albumLayoutView.initViews();
        // 初始化基础数据
        initBaseData(imageSimpleEntity, albumLayoutView);
        // 初始化不同数据
        if (editable) {
            this.initNoFireData(imageSimpleEntity, albumLayoutView);
        } else {
            this.initCanFireData(imageSimpleEntity, albumLayoutView);
        }
        // The page view itself is the key object, which is why isViewFromObject compares by
        // identity and destroyItem casts the key back to View.
        container.addView(albumLayoutView.view);
        return albumLayoutView.view;
    }

    @Override
    public int getItemPosition(Object object) {
        // Makes ViewPager treat every page as gone on notifyDataSetChanged, so all pages are
        // rebuilt from imgUrls and the current flags.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Matches the key returned by instantiateItem, which is the page view itself.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the page that instantiateItem added; nothing else is released here.
        container.removeView((View) object);
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        try {
            // When the primary page changes, a video still running on the page being left is
            // reset; a state of 0 counts as idle and is left alone.
            if (mCurrentView != null) {
                if (mCurrentView != object) {
                    MyJzvdStd jzVideo = mCurrentView.findViewById(R.id.jz_video);
                    if (jzVideo != null) {
                        if (jzVideo.getVisibility() == View.VISIBLE) {
                            if (jzVideo.state != 0) {
                                jzVideo.reset();
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Lookup or reset errors are only logged, so the new primary page is still recorded
            // below.
            e.printStackTrace();
        }
        // Recorded on every call, including repeated calls for the same page, so mCurrentView
        // always follows the page ViewPager currently shows.
        mCurrentView = (View) object;
        super.setPrimaryItem(container, position, object);
    }

    public void fireCurrentAlbum() {
        try {
            // Needs both a current page and a current item; the burned display is applied only
            // when the item is a burn item already marked viewed.
            if (mCurrentView != null) {
                if (curImageSimpleEntity != null) {
                    if (curImageSimpleEntity.getIsFireDestroy().equals("1")) {
                        if (curImageSimpleEntity.getIsViewDestory().equals("1")) {
                            AlbumLayoutView albumLayoutView = new AlbumLayoutView();
                            albumLayoutView.initViewsWithView(mCurrentView);
                            // Rebinds a holder to the existing page view instead of inflating, so
                            // the redraw changes what is already on screen.
                            setFireStatus(curImageSimpleEntity, albumLayoutView);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fields named after the views in item_show_picture; one holder is either newly inflated
     * (initViews) or bound to an existing page view (initViewsWithView).
     */
    class AlbumLayoutView {
        View view;
        CountDownProgressBar countdown_progressbar;
        RelativeLayout layout_fire;
        RelativeLayout layout_isfired;
        RelativeLayout layout_isfired_updatetovip;
        TextView btn_updatetovip;
        TextView tv_updatetovip;
        ZoomableDraweeView draweeView;
        ImageView imageView_start;
        MyJzvdStd jz_video;
        TextView textView_textHint1;
        TextView textView_textHint2;
        TextView textView_isfired1;
        TextView textView_isfired2;
        LinearLayout linearLayout_hbContainer;
        TextView textView_hbHint;
        TextView textView_hbPrice;
        TextView textView_hbBtn;

        public void initViews() {
            // Inflated with no parent; instantiateItem attaches it to the container afterwards.
            view = View.inflate(mContext, R.layout.item_show_picture, null);
            this.countdown_progressbar = view.findViewById(R.id.countdown_progressbar);
            this.layout_fire = view.findViewById(R.id.layout_fire);
            this.layout_isfired = view.findViewById(R.id.layout_isfired);
            this.layout_isfired_updatetovip = view.findViewById(R.id.layout_isfired_updatetovip);
            this.tv_updatetovip = view.findViewById(R.id.tv_updatetovip);
            this.btn_updatetovip = view.findViewById(R.id.btn_updatetovip);
            this.draweeView = view.findViewById(R.id.show_img);
            this.jz_video = (MyJzvdStd) view.findViewById(R.id.jz_video);
            this.imageView_start = view.findViewById(R.id.imageView_start);
            this.textView_textHint1 = view.findViewById(R.id.textView_textHint1);
            this.textView_textHint2 = view.findViewById(R.id.textView_textHint2);
            this.textView_isfired1 = view.findViewById(R.id.textView_isfired1);
            this.textView_isfired2 = view.findViewById(R.id.textView_isfired2);
            this.linearLayout_hbContainer = view.findViewById(R.id.linearLayout_hbContainer);
            this.textView_hbHint = view.findViewById(R.id.textView_hbHint);
            this.textView_hbPrice = view.findViewById(R.id.textView_hbPrice);
            this.textView_hbBtn = view.findViewById(R.id.textView_hbBtn);
        }

        // 通过view初始化
        public void initViewsWithView(View view) {
            // Same lookups as initViews but on a view that already exists, so these fields point
            // at the widgets already on screen.
            this.view = view;
            this.countdown_progressbar = this.view.findViewById(R.id.countdown_progressbar);
            this.layout_fire = this.view.findViewById(R.id.layout_fire);
            this.layout_isfired = this.view.findViewById(R.id.layout_isfired);
            this.layout_isfired_updatetovip = this.view.findViewById(R.id.layout_isfired_updatetovip);
            this.tv_updatetovip = this.view.findViewById(R.id.tv_updatetovip);
            this.btn_updatetovip = this.view.findViewById(R.id.btn_updatetovip);
            this.draweeView = this.view.findViewById(R.id.show_img);
            this.jz_video = (MyJzvdStd) this.view.findViewById(R.id.jz_video);
            this.imageView_start = this.view.findViewById(R.id.imageView_start);
            this.textView_textHint1 = this.view.findViewById(R.id.textView_textHint1);
            this.textView_textHint2 = this.view.findViewById(R.id.textView_textHint2);
            this.textView_isfired1 = this.view.findViewById(R.id.textView_isfired1);
            this.textView_isfired2 = this.view.findViewById(R.id.textView_isfired2);
            this.linearLayout_hbContainer = this.view.findViewById(R.id.linearLayout_hbContainer);
            this.textView_hbHint = this.view.findViewById(R.id.textView_hbHint);
            this.textView_hbPrice = this.view.findViewById(R.id.textView_hbPrice);
            this.textView_hbBtn = this.view.findViewById(R.id.textView_hbBtn);
        }
    }

    /**
     * 点击观看视频，改变阅后即焚状态
     */
    private void addAlbumFireDestroy(final AlbumLayoutView albumLayoutView) {
        // Reads curImageSimpleEntity before the null check below, so that check only passes items
        // that are already known to be non-null.
        if (this.curImageSimpleEntity.getIsFireDestroy() == null) {
            return;
        }
        if (this.curImageSimpleEntity.getIsViewDestory() == null) {
            return;
        }
        if (this.curImageSimpleEntity != null) {
            // Only a burn item not yet viewed ("0") is sent to the server; a viewed item or a
            // non-burn item makes the tap do nothing.
            if (this.curImageSimpleEntity.getIsFireDestroy().equals("1")) {
                if (this.curImageSimpleEntity.getIsViewDestory().equals("0")) {
                    // The dialog is closed in both onError and onNext, so it never stays open
                    // after the request ends.
                    showProgressDialog(this.mContext, true);
                    StreetApiImpl.addAlbumFireDestroy(InfoUtil.getToken(), this.curImageSimpleEntity.getId(),
                            new BaseSubscriber<BaseResponse<Object, Object>>(this.mContext) {
                                @Override
                                public void onError(ExceptionHandle.ResponseThrowable e) {
                                    closeProgressDialog();
                                }

                                @Override
                                public void onNext(BaseResponse<Object, Object> commonResultBaseRequest) {
                                    super.onNext(commonResultBaseRequest);
                                    closeProgressDialog();
                                    // A response that is not ok leaves the page and the local flag
                                    // unchanged, so the user can tap again.
                                    if (commonResultBaseRequest.isOk()) {
                                        albumLayoutView.layout_fire.setVisibility(View.INVISIBLE);
                                        albumLayoutView.layout_isfired.setVisibility(View.INVISIBLE);
                                        albumLayoutView.layout_isfired_updatetovip.setVisibility(View.INVISIBLE);

                                        // Marked viewed locally so the next setFireStatus draws
                                        // the burned state without reloading the list.
                                        curImageSimpleEntity.setIsViewDestory("1");
                                        // Video items hide their cover and start button and play
                                        // at once; the video view runs its own course and gets no
                                        // countdown here.
                                        if (curImageSimpleEntity.getAlbumType() != null && curImageSimpleEntity.getAlbumType().equals("2")) {
                                            // 显示视频开始
                                            albumLayoutView.draweeView.setVisibility(View.GONE);
                                            albumLayoutView.imageView_start.setVisibility(View.GONE);
                                            albumLayoutView.layout_fire.setVisibility(View.GONE);
                                            albumLayoutView.jz_video.startVideo();
                                        } else {
                                            // 显示图片
                                            int afterGetDetailTime = countDownTime;
                                            // The full picture is shown for countDownTime, for
                                            // example 2000 ms for a non-member; when the bar
                                            // finishes, setFireStatus sees the viewed flag "1" and
                                            // switches to the burned overlay.
                                            albumLayoutView.draweeView.setImageURI(Uri.parse(UrlUtil.combUrl(curImageSimpleEntity.getPicturePath())));
                                            albumLayoutView.countdown_progressbar.setVisibility(View.VISIBLE);
                                            albumLayoutView.countdown_progressbar.setDuration(afterGetDetailTime, new CountDownProgressBar.OnFinishListener() {
                                                @Override
                                                public void onFinish() {
                                                    albumLayoutView.countdown_progressbar.setVisibility(View.INVISIBLE);
                                                    setFireStatus(curImageSimpleEntity, albumLayoutView);
                                                }
                                            });
                                        }
                                    }
                                }
                            });
                }
            }
        }
    }

    /**
     * Loads the image with Glide into the Fresco view as a plain ImageView, with the placeholder
     * from PhotoUtils; load errors are only logged.
     */
    public void showUrlBlur(SimpleDraweeView sdv, String url, int diaBlur, int scaleRatio) {
        try {
            RequestOptions requestOptions = PhotoUtils.getProfileOptions(R.drawable.jiequ_profile_photo_icon_placeholder);
            // The blur strength is fixed by this BlurTransformation(25, 6) call, not by the
            // diaBlur or scaleRatio arguments.
            requestOptions.transform(new BlurTransformation(25, 6));
            Glide.with(mContext).load(url).apply(requestOptions).into(sdv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Redraws the current page from curImageSimpleEntity's flags; it does nothing until both the
     * current item and the current page exist.
     */
    public void setCurrentFireStatus() {
        if (curImageSimpleEntity != null) {
            if (mCurrentView != null) {
                AlbumLayoutView albumLayoutView = new AlbumLayoutView();
                albumLayoutView.initViewsWithView(mCurrentView);
                setFireStatus(curImageSimpleEntity, albumLayoutView);
            }
        }
    }

    /**
     * 处理阅后即焚状态
     */
    private void setPicturePrivacyWithHasFire(MeImageListBean imageSimpleEntity, AlbumLayoutView albumLayoutView) {
        // Shows the burn-pending overlay and hides both burned overlays, so only the prompt to
        // view is left.
        albumLayoutView.layout_fire.setVisibility(View.VISIBLE);
        albumLayoutView.layout_isfired.setVisibility(View.INVISIBLE);
        albumLayoutView.layout_isfired_updatetovip.setVisibility(View.INVISIBLE);

        // For a video the cover and start button are shown, because playing starts only through
        // the start button, which calls addAlbumFireDestroy.
        if (imageSimpleEntity.getAlbumType() != null) {
            if (imageSimpleEntity.getAlbumType().equals("2")) {
                albumLayoutView.draweeView.setVisibility(View.VISIBLE);
                albumLayoutView.imageView_start.setVisibility(View.VISIBLE);
            }
        }

        // 处理加密状态
        if (imageSimpleEntity.getPicturePrivacy() == 1) {
            // A private item (privacy 1) still locked (unlock 0) shows the
            // linearLayout_hbContainer bar; an unlocked or non-private item hides it.
            if (imageSimpleEntity.getIsPicturePrivacyUnlock() == 0) {
                //显示红包拦
                albumLayoutView.linearLayout_hbContainer.setVisibility(View.VISIBLE);
            } else {
                //隐藏红包拦
                albumLayoutView.linearLayout_hbContainer.setVisibility(View.GONE);
            }
        } else {
            //隐藏红包拦
            albumLayoutView.linearLayout_hbContainer.setVisibility(View.GONE);
        }
    }

    /**
     * 处理未阅后即焚状态
     */
    private void setPicturePrivacyWithNoFire(MeImageListBean imageSimpleEntity, AlbumLayoutView albumLayoutView) {
        // Called by setFireStatus only for an item that is not a burn item but is private and
        // locked, so the first branch below is the one that normally runs.
        albumLayoutView.layout_fire.setVisibility(View.VISIBLE);
        albumLayoutView.layout_isfired.setVisibility(View.INVISIBLE);
        albumLayoutView.layout_isfired_updatetovip.setVisibility(View.INVISIBLE);

        // 处理加密状态
        if (imageSimpleEntity.getPicturePrivacy() == 1) {
            // Locked: for a video the cover and start button stay visible over the blurred image;
            // unlocked: they are hidden so the video view shows.
            if (imageSimpleEntity.getIsPicturePrivacyUnlock() == 0) {
                // 显示不清晰的图片
                if (imageSimpleEntity.getAlbumType() != null) {
                    if (imageSimpleEntity.getAlbumType().equals("2")) {
                        albumLayoutView.draweeView.setVisibility(View.VISIBLE);
                        albumLayoutView.imageView_start.setVisibility(View.VISIBLE);
                    }
                }
                //显示红包拦
                albumLayoutView.linearLayout_hbContainer.setVisibility(View.VISIBLE);
            } else {
                // 显示清晰的图片
                if (imageSimpleEntity.getAlbumType() != null) {
                    if (imageSimpleEntity.getAlbumType().equals("2")) {
                        albumLayoutView.draweeView.setVisibility(View.GONE);
                        albumLayoutView.imageView_start.setVisibility(View.GONE);
                    }
                }
                //隐藏红包拦
                albumLayoutView.linearLayout_hbContainer.setVisibility(View.GONE);
            }
        } else {
            // Non-private items hide the video cover and the linearLayout_hbContainer bar.
            if (imageSimpleEntity.getAlbumType() != null) {
                if (imageSimpleEntity.getAlbumType().equals("2")) {
                    albumLayoutView.draweeView.setVisibility(View.GONE);
                    albumLayoutView.imageView_start.setVisibility(View.GONE);
                }
            }
            //隐藏红包拦
            albumLayoutView.linearLayout_hbContainer.setVisibility(View.GONE);
        }
    }

    /**
     * 设置相册状态 是否是阅后即焚 是否已焚毁 是否加密
     */
    public void setFireStatus(MeImageListBean imageSimpleEntity, final AlbumLayoutView albumLayoutView) {
        // An item whose burn flag is null gets no change at all, so the page keeps whatever the
        // init methods set.
        if (imageSimpleEntity != null && imageSimpleEntity.getIsFireDestroy() != null) {
            // Because && binds tighter than ||, this reads "burn item, or private and locked";
            // e.g. burn "0", privacy 1, unlock 0 takes this branch, while burn "0", privacy 1,
            // unlock 1 goes to the plain display.
            if (imageSimpleEntity.getIsFireDestroy().equals("1") || imageSimpleEntity.getPicturePrivacy() == 1 && imageSimpleEntity.getIsPicturePrivacyUnlock() == 0) {
                if (imageSimpleEntity.getIsFireDestroy().equals("1")) {
                    // Viewed burn item: the cover comes back, a video is reset, and the overlay
                    // depends on membership.
                    if (imageSimpleEntity.getIsViewDestory().equals("1")) {
                        //显示焚毁
                        albumLayoutView.draweeView.setVisibility(View.VISIBLE);
                        if (imageSimpleEntity.getAlbumType() != null) {
                            if (imageSimpleEntity.getAlbumType().equals("2")) {
                                albumLayoutView.imageView_start.setVisibility(View.VISIBLE);
                                if (albumLayoutView.jz_video != null) {
                                    if (albumLayoutView.jz_video.getVisibility() == View.VISIBLE) {
                                        if (albumLayoutView.jz_video.state != 0) {
                                            albumLayoutView.jz_video.reset();
                                        }
                                    }
                                }
                            }
                        }
                        // Members (1) see the plain burned overlay; any other value sees the
                        // overlay with the upgrade or verification button set in initBaseData.
                        if (InfoUtil.getIsMember() == 1) {
                            albumLayoutView.layout_fire.setVisibility(View.INVISIBLE);
                            albumLayoutView.layout_isfired.setVisibility(View.VISIBLE);
                            albumLayoutView.layout_isfired_updatetovip.setVisibility(View.INVISIBLE);

                        } else {
                            albumLayoutView.layout_fire.setVisibility(View.INVISIBLE);
                            albumLayoutView.layout_isfired.setVisibility(View.INVISIBLE);
                            albumLayoutView.layout_isfired_updatetovip.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Burn item not yet viewed.
                        setPicturePrivacyWithHasFire(imageSimpleEntity, albumLayoutView);
                    }
                } else {
                    // Reached only for a private, locked item that is not a burn item.
                    setPicturePrivacyWithNoFire(imageSimpleEntity, albumLayoutView);
                }
                // Every hidden state loads the picture blurred over whatever was in draweeView.
                showUrlBlur(albumLayoutView.draweeView, UrlUtil.combUrl(imageSimpleEntity.getPicturePath()), 30, 10);

            } else {
                //显示原图
                albumLayoutView.layout_fire.setVisibility(View.INVISIBLE);
                // Plain display: no overlay, the full picture, and for a video the cover hidden so
                // the video view is visible.
                albumLayoutView.layout_isfired.setVisibility(View.INVISIBLE);
                albumLayoutView.layout_isfired_updatetovip.setVisibility(View.INVISIBLE);

                // Loaded through Fresco's URI, unlike the Glide blur path, so the sharp image
                // replaces the blurred one.
                albumLayoutView.draweeView.setImageURI(Uri.parse(UrlUtil.combUrl(imageSimpleEntity.getPicturePath())));
                if (albumLayoutView.linearLayout_hbContainer.getVisibility() == View.VISIBLE) {
                    //隐藏红包拦
                    albumLayoutView.linearLayout_hbContainer.setVisibility(View.GONE);
                }
                if (imageSimpleEntity.getAlbumType() != null) {
                    if (imageSimpleEntity.getAlbumType().equals("2")) {
                        albumLayoutView.draweeView.setVisibility(View.GONE);
                        albumLayoutView.imageView_start.setVisibility(View.GONE);
                    }
                }

                // Each time this branch runs it replaces any long-press listener on draweeView,
                // including the one initCanFireData sets for pictures.
                albumLayoutView.draweeView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // A new dialog is built per long press from alertdialog_blockdelete; only
                        // the cancel button gets an action that closes it.
                        final AlertDialog builder = new AlertDialog.Builder(mContext).create();
                        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.alertdialog_blockdelete, null, false);
                        builder.setView(dialogView);
                        Button blockMine = (Button) dialogView.findViewById(R.id.block_delete);
                        Button cancel = (Button) dialogView.findViewById(R.id.block_delete_quxiao);
                        blockMine.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                builder.dismiss();
                            }
                        });
                        // Pinned to the bottom of the screen with a transparent background so only
                        // the inflated layout is visible.
                        Window window = builder.getWindow();
                        window.setGravity(Gravity.BOTTOM);
                        window.setBackgroundDrawableResource(android.R.color.transparent);
                        builder.show();
                        return true;
                    }
                });
            }
        }
    }

    /**
     * 显示带网络请求的dialog
     */
    private void showProgressDialog(Context context, boolean hasNetwork) {
        // Only an AppBaseActivity host can show the dialog; with any other Context, or if the call
        // throws, nothing happens.
        try {
            if (context instanceof AppBaseActivity) {
                ((AppBaseActivity) context).showProgressDialog(context, hasNetwork);
            }
        } catch (Exception e) {

        }
    }

    /**
     * 关闭弹框
     */
    private void closeProgressDialog() {
        // Same host rule as showProgressDialog; a null or non-AppBaseActivity context makes this a
        // no-op.
        try {
            if (mContext != null) {
                if (mContext instanceof AppBaseActivity) {
                    ((AppBaseActivity) mContext).closeProgressDialog();
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * 将网络相关的 Subscription 传进来 加入管理
     */
    private void loadData(Subscription subscription) {
        // Hands the request to the host activity to manage; with another kind of host the
        // subscription is simply not registered.
        try {
            if (mContext != null) {
                if (mContext instanceof AppBaseActivity) {
                    ((AppBaseActivity) mContext).loadData(subscription);
                }
            }

        } catch (Exception e) {

        }
    }

    /**
     * Sets what the upgrade button says and does, and what the linearLayout_hbContainer button
     * requests; these stay hidden until setFireStatus shows them.
     */
    private void initBaseData(final MeImageListBean imageSimpleEntity, final AlbumLayoutView albumLayoutView) {
        // Sex value "2" gets the verification texts and target, any other value gets the
        // membership texts; within each, video items (type "2") get a different prompt from
        // pictures or a null type.
        if ("2".equals(InfoUtil.getSex())) {
            albumLayoutView.btn_updatetovip.setText("快去认证吧");
            if (imageSimpleEntity.getAlbumType() != null) {
                if (imageSimpleEntity.getAlbumType().equals("2")) {
                    albumLayoutView.tv_updatetovip.setText("认证成功后，可浏览完整视频");

                } else {
                    albumLayoutView.tv_updatetovip.setText("认证成功后，可延长查看时间");
                }
            } else {
                albumLayoutView.tv_updatetovip.setText("认证成功后，可延长查看时间");
            }
        } else {
            albumLayoutView.btn_updatetovip.setText("升级为会员");
            if (imageSimpleEntity.getAlbumType() != null) {
                if (imageSimpleEntity.getAlbumType().equals("2")) {
                    albumLayoutView.tv_updatetovip.setText("升级为会员后，可浏览完整视频");

                } else {
                    albumLayoutView.tv_updatetovip.setText("升级为会员后，可延长查看时间");
                }
            } else {
                albumLayoutView.tv_updatetovip.setText("升级为会员后，可延长查看时间");
            }
        }

        // 认证跳转逻辑
        albumLayoutView.btn_updatetovip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sex is read again on click rather than taken from when the page was built;
                // the cast requires the host to be an AppBaseActivity.
                if ("2".equals(InfoUtil.getSex())) {
                    Bundle bundle = new Bundle();
                    ActivityUtil.startActivityNoFinishWithBundle((AppBaseActivity) mContext, RenZhengActivity.class, bundle);
                } else {
                    Bundle bundle = new Bundle();
                    ActivityUtil.startActivityNoFinishWithBundle((AppBaseActivity) mContext, VipActivity.class, bundle);
                }
            }
        });
        // 查看付费相册红包状态
        albumLayoutView.textView_hbBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses curImageSimpleEntity, the current page's item, rather than the item this
                // page was built for, so it relies on the tapped page being the primary one.
                doCheckUserPrivacyAuth(curImageSimpleEntity, mOrderNo);
            }
        });
    }

    /**
     * Read-only setup: each item's media, texts and price are filled in, then setFireStatus
     * decides what is hidden or blurred.
     */
    private void initCanFireData(final MeImageListBean imageSimpleEntity, final AlbumLayoutView albumLayoutView) {
        final String picUrl = UrlUtil.combUrl(imageSimpleEntity.getPicturePath());
        final String videoPath = UrlUtil.combUrl(imageSimpleEntity.getVideoPath());
        // A null album type is treated as a picture.
        if (imageSimpleEntity.getAlbumType() != null && imageSimpleEntity.getAlbumType().equals("2")) {
            // 视频模式
            albumLayoutView.jz_video.setVisibility(View.VISIBLE);
            albumLayoutView.draweeView.setVisibility(View.VISIBLE);

            albumLayoutView.textView_textHint1.setText("阅后即焚的视频");
            albumLayoutView.textView_textHint2.setVisibility(View.INVISIBLE);

            albumLayoutView.textView_isfired1.setText("视频已焚毁");
            albumLayoutView.textView_isfired2.setText("视频已焚毁");

            albumLayoutView.textView_hbHint.setText("发红包看视频");
            // The price is shown as getPrivacyMoney() followed by the currency suffix, e.g. 10
            // becomes "10元".
            albumLayoutView.textView_hbPrice.setText(imageSimpleEntity.getPrivacyMoney() + "元");

            albumLayoutView.jz_video.setUp(videoPath, "");
            Glide.with(mContext).load(picUrl).into(albumLayoutView.jz_video.thumbImageView);

            // Runs after setUp so that a viewed burn video can be reset through its state.
            setFireStatus(imageSimpleEntity, albumLayoutView);
            // Integer.valueOf throws if the review value is null or not numeric, which ends
            // instantiateItem for this page.
            int reviewStatus = Integer.valueOf(imageSimpleEntity.getPicturePathReview());
            // Review status 3 or an empty video path sets isCanPlay to 0; any other status with a
            // path sets 1.
            if (reviewStatus == 3 || StringUtils.isEmpty(videoPath)) {
                albumLayoutView.jz_video.isCanPlay = 0;
            } else {
                albumLayoutView.jz_video.isCanPlay = 1;
            }
            // Lets the video view post messages 1 to 4 to this adapter's handler.
            albumLayoutView.jz_video.parentHandler = myHandler;
            // Tapping start does not play directly; it goes through addAlbumFireDestroy, which
            // plays only after the server accepts the burn.
            albumLayoutView.imageView_start.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addAlbumFireDestroy(albumLayoutView);
                }
            });
        } else {
            // 图片模式
            albumLayoutView.jz_video.setVisibility(View.GONE);
            // Picture mode hides the video view and start button; the picture is shown sharp first
            // and setFireStatus then blurs or covers it as needed.
            albumLayoutView.imageView_start.setVisibility(View.GONE);
            albumLayoutView.draweeView.setVisibility(View.VISIBLE);

            albumLayoutView.textView_textHint1.setText("阅后即焚的图片");
            albumLayoutView.textView_textHint2.setVisibility(View.INVISIBLE);

            albumLayoutView.textView_isfired1.setText("照片已焚毁");
            albumLayoutView.textView_isfired2.setText("照片已焚毁");

            albumLayoutView.textView_hbHint.setText("发红包看图片");
            albumLayoutView.textView_hbPrice.setText(imageSimpleEntity.getPrivacyMoney() + "元");

            albumLayoutView.draweeView.setImageURI(Uri.parse(picUrl));
            setFireStatus(imageSimpleEntity, albumLayoutView);

            // Set after setFireStatus, so this listener replaces the dialog listener that
            // setFireStatus may have set on the plain path.
            albumLayoutView.draweeView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    addAlbumFireDestroy(albumLayoutView);
                    // Returning false leaves the long press unconsumed.
                    return false;
                }
            });
        }
    }

    /**
     * Editable setup: media is loaded with no burn, privacy or price handling, because
     * setFireStatus is not called here.
     */
    private void initNoFireData(final MeImageListBean imageSimpleEntity, final AlbumLayoutView albumLayoutView) {
        String picUrl = UrlUtil.combUrl(imageSimpleEntity.getPicturePath());
        String videoPath = UrlUtil.combUrl(imageSimpleEntity.getVideoPath());
        // Unlike the read-only path, the video cover is hidden at once, so the video view is
        // visible straight away.
        if (imageSimpleEntity.getAlbumType() != null && imageSimpleEntity.getAlbumType().equals("2")) {
            // 视频模式
            albumLayoutView.jz_video.setVisibility(View.VISIBLE);
            albumLayoutView.draweeView.setVisibility(View.GONE);

            albumLayoutView.textView_textHint1.setText("阅后即焚的视频");
            albumLayoutView.textView_textHint2.setVisibility(View.GONE);

            albumLayoutView.textView_isfired1.setText("视频已焚毁");
            albumLayoutView.textView_isfired2.setText("视频已焚毁");

            albumLayoutView.jz_video.setUp(videoPath, "");
            Glide.with(mContext).load(picUrl).into(albumLayoutView.jz_video.thumbImageView);
            // Same rule as the read-only path: review status 3 or an empty video path gives
            // isCanPlay 0; setUp and the thumbnail are the same in both branches.
            int reviewStatus = Integer.valueOf(imageSimpleEntity.getPicturePathReview());
            if (reviewStatus == 3 || StringUtils.isEmpty(videoPath)) {
                // 审核未通过或没有视频，不可播放
                albumLayoutView.jz_video.setUp(videoPath, "");
                Glide.with(mContext).load(picUrl).into(albumLayoutView.jz_video.thumbImageView);
                albumLayoutView.jz_video.isCanPlay = 0;
            } else {
                albumLayoutView.jz_video.setUp(videoPath, "");
                Glide.with(mContext).load(picUrl).into(albumLayoutView.jz_video.thumbImageView);
                albumLayoutView.jz_video.isCanPlay = 1;
            }

            // setUp is called again with the same path and the same thumbnail is loaded, so the
            // video view ends in the same setup either way.
            albumLayoutView.jz_video.setUp(videoPath, "");
            Glide.with(mContext).load(picUrl).into(albumLayoutView.jz_video.thumbImageView);
            albumLayoutView.jz_video.parentHandler = myHandler;
            albumLayoutView.imageView_start.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addAlbumFireDestroy(albumLayoutView);
                }
            });
        } else {
            // 图片模式
            albumLayoutView.jz_video.setVisibility(View.GONE);
            albumLayoutView.imageView_start.setVisibility(View.GONE);
            albumLayoutView.draweeView.setVisibility(View.VISIBLE);

            albumLayoutView.textView_textHint1.setText("阅后即焚的图片");
            albumLayoutView.textView_textHint2.setVisibility(View.INVISIBLE);

            albumLayoutView.textView_isfired1.setText("照片已焚毁");
            albumLayoutView.textView_isfired2.setText("照片已焚毁");

            // Picture mode gets no long-press listener on the editable path.
            albumLayoutView.draweeView.setImageURI(Uri.parse(picUrl));
        }
    }

    /**
     * Operation type 4 is used for video items and 5 for all others, including a null album type,
     * which is treated as an empty string.
     */
    private void doCheckUserPrivacyAuth(final MeImageListBean imageSimpleEntity, final String orderNo) {
        final int operationType;
        String albumType = imageSimpleEntity.getAlbumType();
        if (albumType == null) {
            albumType = "";
        }
        if (albumType.equals("2")) {
            operationType = 4;
        } else {
            operationType = 5;
        }
        showProgressDialog(mContext, false);
        // Sends the token, operation type, order number, an empty string, the owner's user id, the
        // item id and the app version.
        Subscription subscription = PayApiImpl.checkAuth(InfoUtil.getToken(), operationType, orderNo, "", imageSimpleEntity.getUserInfo_id(), imageSimpleEntity.getId(), PhoneUtil.getAppVersion(mContext), new BaseSubscriber<BaseResponse<CheckAuthBean, Object>>(mContext) {
            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                closeProgressDialog();
                ToastUtils.shortToast(mContext, R.string.http_request_fail);
            }

            @Override
            public void onNext(BaseResponse<CheckAuthBean, Object> responseBase) {
                super.onNext(responseBase);
                closeProgressDialog();
                // haveAuth 1 means paid and unlocks the item; any other value starts the payment
                // flow; an ok response with no data does nothing.
                if (responseBase.isOk()) {
                    CheckAuthBean checkAuthBean = responseBase.getData();
                    if (checkAuthBean != null) {
                        if (checkAuthBean.getHaveAuth() == 1) {
                            ffjsAlbumPrivacyHasAuth(checkAuthBean, imageSimpleEntity, orderNo);
                        } else {
                            ffjsAlbumPrivacyNoAuth(checkAuthBean, imageSimpleEntity, orderNo);
                        }
                    }
                } else {
                    // A response that is not ok shows the server's message.
                    ToastUtils.shortToast(mContext, responseBase.getMsg());
                }
            }
        });
        // Registered with the host so it can manage the request's lifetime.
        if (subscription != null) {
            loadData(subscription);
        }
    }

    /**
     * 私密相册-未支付逻辑
     */
    public void ffjsAlbumPrivacyNoAuth(final CheckAuthBean aCheckAuthBean, final MeImageListBean imageSimpleEntity, String orderNo) {
        try {
            final int operationType;
            String albumType = imageSimpleEntity.getAlbumType();
            if (albumType == null) {
                albumType = "";
            }
            // Worked out the same way as in doCheckUserPrivacyAuth so PayDialog gets the matching
            // type.
            if (albumType.equals("2")) {
                operationType = 4;
            } else {
                operationType = 5;
            }
            //检测是否需要询问弹框
            if (aCheckAuthBean.getIsNeedAlert() == 1) {
                //弹框显示
                invalidCommonDialog();
                // Always true here, because invalidCommonDialog has just cleared the field, so the
                // dialog carries the texts of the current response.
                if (mTalkDialog == null) {
                    mTalkDialog = CommonDialog.newInstance(aCheckAuthBean.getNeedAlertTitle(), aCheckAuthBean.getNeedAlertText(), "取消", "立即支付");
                    mTalkDialog.setCancelListener((View v) -> {
                        mTalkDialog.dismiss();
                    });
                    // Confirming opens the payment dialog and then dismisses the confirm dialog.
                    mTalkDialog.setConfirmListener((View v) -> {
                        showPayDialog(operationType, aCheckAuthBean, imageSimpleEntity);
                        mTalkDialog.dismiss();
                    });
                }
                // Guards against showing a fragment that is already added.
                if (!mTalkDialog.isAdded()) {
                    mTalkDialog.show(((AppBaseActivity) mContext).getSupportFragmentManager(), "");
                }
            } else {
                // 直接显示付费逻辑弹框
                showPayDialog(operationType, aCheckAuthBean, imageSimpleEntity);
            }
        } catch (Exception e) {
            // Any failure, such as a host that is not an AppBaseActivity, is reported as a toast
            // of the exception message.
            ToastUtils.shortToast(mContext, e.getMessage());
        }
    }

    /**
     * 私密相册-已支付逻辑
     */
    public void ffjsAlbumPrivacyHasAuth(final CheckAuthBean aCheckAuthBean, final MeImageListBean imageSimpleEntity, String mOrderNo) {
        if (imageSimpleEntity != null) {
            // Marks the item unlocked only in memory; the orderNo and check result are not used.
            imageSimpleEntity.setIsPicturePrivacyUnlock(1);
            // Redraws the current page, which takes the plain display path in setFireStatus once
            // the item is unlocked and not a burn item.
            setCurrentFireStatus();
        }
    }

    /**
     * 销毁弹框
     */
    private void invalidCommonDialog() {
        // Dismisses and forgets the previous confirm dialog; errors from dismissing are ignored.
        try {
            if (mTalkDialog != null) {
                mTalkDialog.dismiss();
                mTalkDialog = null;
            }
        } catch (Exception e) {

        }
    }

    private void showPayDialog(int operationType, CheckAuthBean aCheckAuthBean, MeImageListBean imageSimpleEntity) {
        // A single PayDialog is reused across all payment prompts.
        if (mPayDialog == null) {
            mPayDialog = new PayDialog();
        }
        Bundle bundle = new Bundle();
        // Arguments are replaced on every call: the check result, the fixed source name
        // "ShowPictureActivity" and the operation type.
        bundle.putParcelable("checkauth", aCheckAuthBean);
        bundle.putString("activity", "ShowPictureActivity");
        bundle.putInt("operationType", operationType);
        mPayDialog.setArguments(bundle);
        // Passes the item id so the dialog knows which item the payment is for.
        mPayDialog.setExtData1(imageSimpleEntity.getId());
        mPayDialog.show(((AppBaseActivity) mContext).getSupportFragmentManager(), "");
    }

    private void dowShowDialog(Context context, PayDialog dialog) {
        // Shows the held mPayDialog only when the host is a ShowPictureActivity; any other host
        // gets a toast instead, and the context and dialog arguments are not read.
        if (mContext instanceof ShowPictureActivity) {
            mPayDialog.show(((ShowPictureActivity) mContext).getSupportFragmentManager(), "");

        } else {
            ToastUtils.shortToast(mContext, "弹出基类无效");
        }

    }
}
