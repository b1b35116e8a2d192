/*
 * Bottom sheet with four share targets (WeChat, WeChat Moments, QQ and QZone) and a cancel row. It
 * performs no sharing itself. Callers register listeners through the setters, and onCreateView
 * attaches the non-null ones to the bound views, so the setters must be called before the view is
 * created.
 */
package com.lorleria.catstreet.weight.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lorleria.catstreet.R;

public class ShareDialog extends DialogFragment {
    @BindView(R.id.share_weixin)  //微信
    View share_weixin;
    @BindView(R.id.share_qqzone) //qq空间
    View share_qqzone;
    @BindView(R.id.share_qq)  //qq
    View share_qq;
    @BindView(R.id.weixin_friends) //微信朋友圈
    View weixin_friends;
    private View rootView;
    private Unbinder mUnbinder;

    public static ShareDialog newInstance() {
        return new ShareDialog();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        window.setAttributes(wlp);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dialog_share, container, false);

        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mUnbinder = ButterKnife.bind(this, rootView);
        // A target whose listener was never set stays visible, but this code gives it no click
        // handler.
        if(friendsClick != null){
            weixin_friends.setOnClickListener(friendsClick);
        }
        if(weixinClick != null){
            share_weixin.setOnClickListener(weixinClick);
        }
        if(qqzoneClick != null){
            share_qqzone.setOnClickListener(qqzoneClick);
        }
        if(qqClick != null){
            share_qq.setOnClickListener(qqClick);
        }
        return rootView;
    }

    /**
     * These listeners are only stored here; they take effect the next time onCreateView runs.
     */
    private View.OnClickListener friendsClick;  //微信朋友圈
    private View.OnClickListener weixinClick;  //微信
    private View.OnClickListener qqzoneClick;  //qzone
    private View.OnClickListener qqClick;  //qq

    /**
     * Unbinding happens in onDestroy, not onDestroyView, so the bound fields keep their views
     * until the fragment itself is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(mUnbinder != null){
            mUnbinder.unbind();
        }
    }

    /**
     * Only the cancel row is wired here; the four targets get their handlers from the caller.
     */
    @OnClick({R.id.layout_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_cancel:  //取消
                dismiss();
                break;
        }
    }

    /**
     * A listener set after the view is created does not reach the current view, only the view from
     * the next onCreateView.
     */
    public void setFriendsShareOnClickListener(View.OnClickListener l){
        friendsClick = l;
    }

    public void setWeixinShareOnClickListener(View.OnClickListener l){
        weixinClick = l;
    }

    public void setQQShareOnClickListener(View.OnClickListener l){
        qqClick = l;
    }

    public void setQQZoneShareOnClickListener(View.OnClickListener l){
        qqzoneClick = l;
    }
}
