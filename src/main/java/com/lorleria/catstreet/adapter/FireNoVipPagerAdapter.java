/*
 * Pages through burn-after-reading album entries. Each page shows either a blurred image or a
 * blurred video preview, and the viewer can reveal it once. instantiateItem builds each page and
 * wires a long press (image) or a tap on the start icon (video) to addAlbumFireDestroy. That
 * method reports the read to the server, then reveals the content: images stay sharp for a 3000 ms
 * countdown before updateFireStatus blurs them again, and videos start playing. setPrimaryItem
 * tracks the visible page in mCurrentView. The reveal and fireCurrentAlbum do nothing useful until
 * the caller sets curFireNoVipBean, and they read that bean instead of the bean of the page that
 * was tapped.
 */
package com.lorleria.catstreet.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lorleria.catstreet.R;
import com.lorleria.catstreet.bean.FireNoVipBean;
import com.lorleria.catstreet.httpservice.impl.AlbumApiImpl;
import com.lorleria.catstreet.httpservice.net.BaseResponse;
import com.lorleria.catstreet.httpservice.net.BaseSubscriber;
import com.lorleria.catstreet.httpservice.net.ExceptionHandle;
import com.lorleria.catstreet.util.InfoUtil;
import com.lorleria.catstreet.util.StringUtils;
import com.lorleria.catstreet.util.ToastUtils;
import com.lorleria.catstreet.util.UrlUtil;
import com.lorleria.catstreet.weight.view.CountDownProgressBar;
import com.lorleria.catstreet.weight.view.ZoomableDraweeView;
import com.lorleria.catstreet.weight.view.video.CusomJzvd.MyJzvdStd;

import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class FireNoVipPagerAdapter extends PagerAdapter {
    /**
     * Held by reference, not copied; getCount reads its size on every call, and instantiateItem
     * indexes into it by page position.
     */
    List<FireNoVipBean> mImgUrls;
    Context mContext;

    /**
     * The page last passed to setPrimaryItem. fireCurrentAlbum looks up its views by id, and
     * setPrimaryItem uses it to stop the previous page's player.
     */
    View  mCurrentView;

    /**
     * Set from outside the adapter. Every reveal and fireCurrentAlbum act on this bean, so it has
     * to match the visible page before the user taps.
     */
    public FireNoVipBean curFireNoVipBean = null;
    public Handler parentHandler = null;
    /**
     * Created with the no-argument constructor, so it binds to the looper of the thread that
     * builds the adapter. Only what == 4 does anything: it re-applies the burned state to the
     * current page. Any exception thrown while handling a message is swallowed.
     */
    public Handler myHandler = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            try{
                switch (msg.what){
                    case 1:break;
                    case 2:break;
                    case 3:break;
                    case 4:{
                        fireCurrentAlbum();
                    }break;
                    default:break;
                }
            }catch (Exception e){}
        }
    };

    public FireNoVipPagerAdapter(Context context, List<FireNoVipBean> strings) {
        mContext = context;
        mImgUrls = strings;
    }

    @Override
    public int getCount() {
        return mImgUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Each call inflates a fresh page with no parent. Pages are never recycled; destroyItem
        // only detaches them.
        final FireNoVipBean fireNoVipBean = mImgUrls.get(position);
        final View view = View.inflate(mContext, R.layout.item_fire_no_vip, null);
        final CountDownProgressBar countdown_progressbar = view.findViewById(R.id.countdown_progressbar);

        final RelativeLayout layout_fire = view.findViewById(R.id.layout_fire);
        final RelativeLayout layout_isfired = view.findViewById(R.id.layout_isfired);

        final MyJzvdStd jz_video = view.findViewById(R.id.jz_video);
        final ZoomableDraweeView draweeView = (ZoomableDraweeView) view.findViewById(R.id.show_img);
        final ImageView imageView_start = (ImageView)view.findViewById(R.id.imageView_start);

        TextView textView_textHint1 = view.findViewById(R.id.textView_textHint1);
        TextView textView_textHint2 = view.findViewById(R.id.textView_textHint2);
        TextView textView_isfired1 = view.findViewById(R.id.textView_isfired1);

        // sUrl serves as both the video thumbnail and the source of the blurred picture; sVideoUrl
        // is given only to the player.
        String sUrl = UrlUtil.combUrl(fireNoVipBean.getFireResPath());
        String sVideoUrl = UrlUtil.combUrl(fireNoVipBean.getVideoPath());

        // An album type of "2" selects the player layout. Any other value, including null, falls
        // through to the image layout.
        if (fireNoVipBean.getAlbumType() != null && fireNoVipBean.getAlbumType().equals("2")){
            jz_video.setVisibility(View.VISIBLE);
            draweeView.setVisibility(View.GONE);

            textView_textHint1.setText("阅后即焚的视频");
            textView_textHint2.setVisibility(View.GONE);
            textView_isfired1.setText("视频已焚毁");

            imageView_start.setVisibility(View.VISIBLE);

            // While the entry is unread (0), the drawee stays visible over the player as a blurred
            // cover. If the entry is already burned, updateFireStatus below makes the drawee
            // visible again, so this GONE does not last.
            if (fireNoVipBean.getIsViewDestory() == 0){
                draweeView.setVisibility(View.VISIBLE);
            } else {
                draweeView.setVisibility(View.GONE);
            }

            //设置视频资源
            jz_video.setUp(sVideoUrl, "");
            //设置视频预览图
            Glide.with(mContext).load(sUrl).into(jz_video.thumbImageView);

            //显示模糊
            updateFireStatus(fireNoVipBean, draweeView, layout_fire, layout_isfired, imageView_start, jz_video);

            if (fireNoVipBean.getPicturePathReview() == 3 || StringUtils.isEmpty(sVideoUrl)){
                jz_video.isCanPlay = 0;
            }else {
                jz_video.isCanPlay = 1;
            }

           //设置视频回调的Handler
            jz_video.parentHandler = myHandler;

            // Video pages reveal on a tap of the start icon, while image pages below reveal on a
            // long press of the picture.
            imageView_start.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addAlbumFireDestroy(draweeView, layout_isfired, layout_fire, countdown_progressbar, imageView_start, jz_video);
                }
            });
        }else {
            jz_video.setVisibility(View.GONE);
            imageView_start.setVisibility(View.GONE);
            draweeView.setVisibility(View.VISIBLE);

            textView_textHint1.setText("阅后即焚的图片");
            textView_textHint2.setVisibility(View.INVISIBLE);
            textView_isfired1.setText("照片已焚毁");

            updateFireStatus(fireNoVipBean, draweeView, layout_fire, layout_isfired, imageView_start, jz_video);

            draweeView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    addAlbumFireDestroy(draweeView, layout_isfired, layout_fire, countdown_progressbar, imageView_start, jz_video);
                    // Returning false reports the long press as not consumed.
                    return false;
                }
            });
        }


        // The page view is its own key, which isViewFromObject matches by identity.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Because every page reports POSITION_NONE, notifyDataSetChanged destroys and re-creates
        // all pages, rebuilding each one from its bean.
        return POSITION_NONE;
    }

    @Override
    public void setPrimaryItem(@NonNull final ViewGroup container, final int position, @NonNull final Object object) {
        try {
            // When the primary page changes, the old page's player is reset if it is shown and its
            // state is not 0, so a video stops when swiped away. Image pages keep the player GONE
            // and are skipped.
            if(mCurrentView!=null && mCurrentView != object){
                MyJzvdStd jz_video = mCurrentView.findViewById(R.id.jz_video);
                if(jz_video!=null && jz_video.getVisibility()==View.VISIBLE && jz_video.state!= 0){
                    jz_video.reset();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Updated only after the reset, so the check above still sees the previous page.
        mCurrentView = (View) object;
        super.setPrimaryItem(container, position, object);
    }

    /**
     * Runs only when the current bean is already marked burned (1). It finds the current page's
     * views by id and re-applies the burned state; errors are printed, not rethrown.
     */
    public void fireCurrentAlbum(){
        try {
            if (mCurrentView !=null  && curFireNoVipBean != null){
                if (curFireNoVipBean.getIsViewDestory() == 1){
                    ZoomableDraweeView show_img = (ZoomableDraweeView) mCurrentView.findViewById(R.id.show_img);
                    RelativeLayout layout_fire = mCurrentView.findViewById(R.id.layout_fire);
                    RelativeLayout layout_isfired = mCurrentView.findViewById(R.id.layout_isfired);

                    ImageView imageView_start = (ImageView)mCurrentView.findViewById(R.id.imageView_start);

                    MyJzvdStd jz_video = (MyJzvdStd) mCurrentView.findViewById(R.id.jz_video);

                    updateFireStatus(curFireNoVipBean, show_img, layout_fire, layout_isfired, imageView_start, jz_video);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 显示模糊图片
     */
    public void showUrlBlur(SimpleDraweeView showImg, String url, int radius, int degree) {
        // Glide loads the url with a blur transformation of radius 25 and sampling 8, directly
        // into the given drawee.
        try {
            RequestOptions options = new RequestOptions();
            options.transform(new BlurTransformation(25,8));
            Glide.with(mContext)
                    .load(url)
                    .apply(options)
                    .into(showImg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新阅焚状态
     */
    public void updateFireStatus(FireNoVipBean fireNoVipBean, ZoomableDraweeView show_img, RelativeLayout layout_fire, RelativeLayout layout_isfired, ImageView imageView_start, MyJzvdStd jz_video){
        // A burned entry hides the fire prompt and shows the burned layout. For video albums it
        // also uncovers the drawee over the player and resets any running player. Either way the
        // drawee ends up holding the blurred picture, replacing the sharp image shown during a
        // reveal.
        if (fireNoVipBean.getIsViewDestory() == 1){
            if (fireNoVipBean.getAlbumType() != null && fireNoVipBean.getAlbumType().equals("2")){
                show_img.setVisibility(View.VISIBLE);

                if (jz_video!=null && jz_video.getVisibility()==View.VISIBLE && jz_video.state!= 0){
                    jz_video.reset();
                }
            }

            layout_fire.setVisibility(View.GONE);
            layout_isfired.setVisibility(View.VISIBLE);
        }else {
            layout_fire.setVisibility(View.VISIBLE);
            layout_isfired.setVisibility(View.GONE);
        }

        //显示模糊
        String sUrl = UrlUtil.combUrl(fireNoVipBean.getFireResPath());

        showUrlBlur(show_img, sUrl, 30,10);
    }

    /**
     * Acts only while curFireNoVipBean is unread (0), so a second tap after a successful reveal
     * sends nothing. A network error shows a generic toast; a response that is not ok shows the
     * server message and leaves the page unchanged.
     */
    private void addAlbumFireDestroy(final ZoomableDraweeView draweeView, final RelativeLayout layout_isfired, final RelativeLayout layout_fire, final CountDownProgressBar countdown_progressbar, final ImageView imageView_start, final MyJzvdStd jz_video) {
        if (curFireNoVipBean != null && curFireNoVipBean.getIsViewDestory() == 0) {
            //阅读性焚毁
            AlbumApiImpl.addReadFireDestroy(InfoUtil.getToken(), curFireNoVipBean.getItemId(), "1"
                    , new BaseSubscriber<BaseResponse<Object, Object>>(mContext) {
                        @Override
                        public void onError(ExceptionHandle.ResponseThrowable e) {
                            ToastUtils.shortToast(mContext, R.string.http_request_fail);
                        }

                        @Override
                        public void onNext(BaseResponse<Object, Object> objectObjectBaseResponse) {
                            super.onNext(objectObjectBaseResponse);
                            if (objectObjectBaseResponse.isOk()) {
                                //焚毁成功
                                layout_fire.setVisibility(View.INVISIBLE);
                                layout_isfired.setVisibility(View.INVISIBLE);
                                curFireNoVipBean.setIsViewDestory(1);

                                if (curFireNoVipBean.getAlbumType() != null && curFireNoVipBean.getAlbumType().equals("2")){
                                    // For video, the cover, start icon and fire prompt are removed
                                    // so that the player underneath is visible while it plays.
                                    draweeView.setVisibility(View.GONE);
                                    imageView_start.setVisibility(View.GONE);
                                    layout_fire.setVisibility(View.GONE);
                                    //开始播放
                                    jz_video.startVideo();
                                }else {
                                    // For an image, the full picture loads unblurred and the
                                    // countdown runs for 3000 ms. When it finishes,
                                    // updateFireStatus blurs the picture again and shows the
                                    // burned layout; a reveal at 0 s is therefore burned at about
                                    // 3 s.
                                    String sUrl = UrlUtil.combUrl(curFireNoVipBean.getFireResPath());
                                    //显示原图
                                    Glide.with(mContext).load(sUrl).into(draweeView);

                                    countdown_progressbar.setVisibility(View.VISIBLE);
                                    countdown_progressbar.setDuration(3000, new CountDownProgressBar.OnFinishListener() {//动画执行完的监听
                                        @Override
                                        public void onFinish() {
                                            countdown_progressbar.setVisibility(View.INVISIBLE);
                                            updateFireStatus(curFireNoVipBean, draweeView, layout_fire, layout_isfired, imageView_start, jz_video);
                                        }
                                    });
                                }
                            } else {
                                ToastUtils.shortToast(mContext, objectObjectBaseResponse.getMsg());
                            }
                        }
                    });
        }
    }
}
