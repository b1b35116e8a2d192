package com.lorleria.catstreet.weight.view.video.CusomJzvd;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.lorleria.catstreet.util.ToastUtils;

import cn.jzvd.JzvdStd;

/**
 * JzvdStd for the album pages. It refuses to play when isCanPlay is 0 and reports to
 * parentHandler: what 1 = loading, 2 = paused, 3 = playback started (not on resume after a
 * pause), 4 = played to the end.
 */
public class MyJzvdStd extends JzvdStd {

    /** 0 审核未通过或没有视频，不可播放；1 可以播放 */
    public int isCanPlay = 1;
    /** 所在页面的 Handler，接收播放状态 */
    public Handler parentHandler;
    /** 视频预览图（JzvdStd 的 posterImageView） */
    public ImageView thumbImageView;

    public MyJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbImageView = posterImageView;
    }

    @Override
    public void startVideo() {
        if (isCanPlay == 0) {
            ToastUtils.shortToast(getContext(), "视频无法播放");
            return;
        }
        super.startVideo();
    }

    @Override
    public void onStatePreparing() {
        super.onStatePreparing();
        send(1);
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
        send(2);
    }

    @Override
    public void onStatePlaying() {
        boolean resumed = state == STATE_PAUSE;
        super.onStatePlaying();
        if (!resumed) {
            send(3);
        }
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        send(4);
    }

    private void send(int what) {
        if (parentHandler != null) {
            parentHandler.sendEmptyMessage(what);
        }
    }
}
