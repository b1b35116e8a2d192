/*
 * Shows a centered popup holding a single remote image. onCreateView sizes and styles the dialog
 * window, and onViewCreated loads the picture with Glide and wires two clicks. The close icon just
 * dismisses the popup. Tapping the image opens InviteFriendsActivity and then dismisses it.
 */
package com.lorleria.catstreet.dialog;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.tools.ScreenUtils;
import com.lorleria.catstreet.R;
import com.lorleria.catstreet.ui.activity.newactivity.me.InviteFriendsActivity;

public class AdDialog extends DialogFragment{
    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The window is styled and sized here, before the inflated view is returned. The view is
        // not attached to the content frame because the last argument is false.
        Window window = getDialog().getWindow();
        View view = inflater.inflate(R.layout.dialog_ad_info,
                (ViewGroup) window.findViewById(android.R.id.content), false);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//去掉dialog的默认背景色
        window.setGravity(Gravity.CENTER);
        // Size is 60% of screen width by 70% of screen height, truncated to whole pixels. For
        // example, a 1080x1920 screen gives 648x1344.
        window.setLayout((int) (ScreenUtils.getScreenWidth(requireContext()) * 0.6),
                (int) (ScreenUtils.getScreenHeight(requireContext()) * 0.7));
        // Touches outside the window do not close it.
        getDialog().setCanceledOnTouchOutside(false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ImageView mIg_close = (ImageView) view.findViewById(R.id.ig_close);
        ImageView mIg_ad_pic = (ImageView) view.findViewById(R.id.ig_ad_pic);
        // The picture always comes from one fixed remote address and is loaded asynchronously by
        // Glide.
        Glide.with(requireContext()).load("https://cdn.example/ad/qdpic.png").into(mIg_ad_pic);
        mIg_close.setOnClickListener(v -> dismiss());
        // The invite screen is started first, then the dialog is dismissed in the same click.
        mIg_ad_pic.setOnClickListener(v->{
            Intent intent = new Intent(getActivity(), InviteFriendsActivity.class);
            startActivity(intent);
            dismiss();
        });
    }
}
