/*
 * Shows a menu anchored to the bottom of the screen with one, two or three tappable rows and a
 * cancel row, each row with the caller's text and color. A newInstance overload chooses the row
 * count and stores it, with the texts and colors, in the arguments bundle. onCreateView inflates
 * and binds the layout and hides the second row when there is one action. onActivityCreated then
 * fills the rows and attaches any listeners set beforehand, and onStart places the window at the
 * bottom.
 */
package com.lorleria.catstreet.weight.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorleria.catstreet.R;

/**
 * 底部弹出的操作菜单，支持一到三个操作项
 */
public class MoreActionDialog extends DialogFragment {
    private Context context;
    private View rootView;
    private Unbinder mUnbinder;
    /**
     * ButterKnife.bind fills these in onCreateView and unbind sets them to null in onDestroy, so
     * they may only be used between those two calls.
     */
    @BindView(R.id.textView1)
    TextView textView1;
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.line)
    TextView line;
    @BindView(R.id.layout_action1)
    RelativeLayout layout_action1;
    @BindView(R.id.layout_action2)
    RelativeLayout layout_action2;
    @BindView(R.id.layout_cancel)
    RelativeLayout layout_cancel;

    /**
     * Bound to the view whose id is line2, and made visible only when there are three actions.
     */
    @BindView(R.id.line2)
    TextView line3;
    @BindView(R.id.layout_action3)
    RelativeLayout layout_action3;
    @BindView(R.id.textView3)
    TextView textView3;

    /**
     * These are plain fields and are not kept in the arguments, so they must be set before
     * onActivityCreated runs; an instance the system re-creates starts with all four null.
     */
    private View.OnClickListener action1Listener;
    private View.OnClickListener action2Listener;
    private View.OnClickListener action3Listener;
    private View.OnClickListener cancelListener;
    /**
     * Shared by every instance and overwritten by each newInstance call, which copies it into the
     * arguments. onCreateView and onActivityCreated read that copy to decide how many rows to
     * show and fill.
     */
    private static int actionCount;

    /**
     * For example, newInstance("Copy", c1, "Share", c2, "Delete", c3) stores actionCount 3 and all
     * six values; the colors go straight to setTextColor, so they must be color ints.
     */
    public static MoreActionDialog newInstance(
            String text1, int text1_color, String text2,int text2_color,String text3,int text3_color) {
        actionCount=3;
        MoreActionDialog fragment = new MoreActionDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("actionCount", actionCount);
        bundle.putString("text1", text1);
        bundle.putInt("text1_color", text1_color);
        bundle.putString("text2", text2);
        bundle.putInt("text2_color", text2_color);
        bundle.putString("text3",text3);
        bundle.putInt("text3_color",text3_color);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * text3 and text3_color are never stored here, and they are read only when actionCount is 3.
     */
    public static MoreActionDialog newInstance(
            String text1, int text1_color, String text2,int text2_color) {
        actionCount=2;
        MoreActionDialog fragment = new MoreActionDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("actionCount", actionCount);
        bundle.putString("text1", text1);
        bundle.putInt("text1_color", text1_color);
        bundle.putString("text2", text2);
        bundle.putInt("text2_color", text2_color);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static MoreActionDialog newInstance(
            String text1, int text1_color) {
        actionCount=1;
        MoreActionDialog fragment = new MoreActionDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("actionCount", actionCount);
        bundle.putString("text1", text1);
        bundle.putInt("text1_color", text1_color);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window=getDialog().getWindow();
        WindowManager.LayoutParams layoutParams=window.getAttributes();
        // Gravity.BOTTOM anchors the window to the bottom edge, and the transparent drawable
        // removes the default dialog frame.
        layoutParams.gravity = Gravity.BOTTOM;
        window.setAttributes(layoutParams);
        window.setBackgroundDrawable(new ColorDrawable(0));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView=inflater.inflate(R.layout.dialog_more_action,container,false);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // bind must run before the visibility changes below, because the bound fields are null
        // until it does.
        mUnbinder = ButterKnife.bind(this, rootView);
        // Reads the count from this instance's arguments, not from the static field, so a later
        // newInstance call for another dialog does not change it.
        if (getArguments().getInt("actionCount")==1){
            line.setVisibility(View.GONE);
            layout_action2.setVisibility(View.GONE);
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle arguments = getArguments();
        String text1 = arguments.getString("text1");
        int text1_color = arguments.getInt("text1_color");
        textView1.setText(text1);
        textView1.setTextColor(text1_color);
        // A null listener leaves the row with no click handler, and nothing in this class
        // dismisses the dialog after a tap, so a listener that should close it has to call dismiss
        // itself.
        if (action1Listener != null) {
            layout_action1.setOnClickListener(action1Listener);
        }

        // Any count other than 1 fills row two, and only a count of exactly 3 also shows row
        // three; with a count of 2, row three keeps the visibility the layout gives it.
        if (arguments.getInt("actionCount")!=1) {
            String text2 = arguments.getString("text2");
            int text2_color = arguments.getInt("text2_color");
            textView2.setText(text2);
            textView2.setTextColor(text2_color);
            if (action2Listener != null) {
                layout_action2.setOnClickListener(action2Listener);
            }
            if (arguments.getInt("actionCount")==3) {
                String text3 = arguments.getString("text3");
                int text3_color = arguments.getInt("text3_color");
                line3.setVisibility(View.VISIBLE);
                layout_action3.setVisibility(View.VISIBLE);
                textView3.setText(text3);
                textView3.setTextColor(text3_color);
                if (action3Listener != null) {
                    layout_action3.setOnClickListener(action3Listener);
                }
            }
        }
        if (cancelListener!=null) {
            layout_cancel.setOnClickListener(cancelListener);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbind sets every bound view to null, and mUnbinder is left set after the call.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    public void setAction1Listener(View.OnClickListener listener) {
        this.action1Listener = listener;
    }

    public void setAction2Listener(View.OnClickListener listener) {
        this.action2Listener = listener;
    }

    public void setCancelListener(View.OnClickListener listener) {
        this.cancelListener = listener;
    }

    public void setAction3Listener(View.OnClickListener listener) {
        this.action3Listener = listener;
    }
}
