/*
 * Shows a prompt with a title, a message, a cancel option and two action rows, all with texts the
 * caller supplies. newInstance stores the five strings in the arguments, and onCreateView inflates
 * and binds the layout. onActivityCreated copies the strings into the views and attaches any
 * listeners set beforehand. onResume sizes the window from two dimension resources, and
 * onDestroyView releases the bindings.
 */
package com.lorleria.catstreet.weight.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorleria.catstreet.R;

/**
 * 未开通VIP时的提示弹窗，提供升级VIP与解锁两个选项
 */
public class NotVIPDialog extends DialogFragment {
    private View rootView;
    private Unbinder mUnbinder;

    @BindView(R.id.layout_cancel)
    RelativeLayout layout_cancel;
    @BindView(R.id.layout_unlock)
    RelativeLayout layout_unlock;
    @BindView(R.id.layout_upgrade_vip)
    RelativeLayout layout_upgrade_vip;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.upgrade)
    TextView upgradeTv;
    @BindView(R.id.pay)
    TextView payTv;

    /**
     * These are applied only in onActivityCreated, so they must be set before the dialog's view is
     * created; they are not saved, so a re-created instance has none.
     */
    private View.OnClickListener unlockListener;
    private View.OnClickListener upgradeListener;
    private View.OnClickListener cancelListener;

    /**
     * content is stored under the key "message", which onActivityCreated reads back. confirmText1
     * goes to the view with id upgrade and confirmText2 to the view with id pay.
     */
    public static NotVIPDialog newInstance(String title, String content, String cancelText,String confirmText1,String confirmText2) {
        NotVIPDialog fragment = new NotVIPDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("message", content);
        bundle.putString("cancelText", cancelText);
        bundle.putString("confirmText1", confirmText1);
        bundle.putString("confirmText2", confirmText2);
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView=inflater.inflate(R.layout.dialog_notvip,container,false);
        // The transparent window background removes the default dialog frame around the layout.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        mUnbinder = ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Setting mUnbinder to null stops a second onDestroyView from calling unbind again, which
        // would throw IllegalStateException.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        rootView = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // 限制弹窗宽高
        int width = (int) getActivity().getResources().getDimension(R.dimen.x540);
        int height = (int) getActivity().getResources().getDimension(R.dimen.x460);
        getDialog().getWindow().setLayout(width, height);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Bundle arguments = getArguments();
        String title = arguments.getString("title");
        String content = arguments.getString("message");
        String cancelText = arguments.getString("cancelText");
        String confirmText1 = arguments.getString("confirmText1");
        String confirmText2 = arguments.getString("confirmText2");

        tv_title.setText(title);
        tv_content.setText(content);

        tv_cancel.setText(cancelText);
        // The cancel listener is set on both tv_cancel and the layout_cancel row, so a tap on
        // either one reaches it.
        if (cancelListener != null) {
            tv_cancel.setOnClickListener(cancelListener);
        }

        //升级 解锁
        upgradeTv.setText(confirmText1);
        payTv.setText(confirmText2);


        if (cancelListener != null) {
            layout_cancel.setOnClickListener(cancelListener);
        }
        if (upgradeListener != null) {
            layout_upgrade_vip.setOnClickListener(upgradeListener);
        }
        if (unlockListener != null) {
            layout_unlock.setOnClickListener(unlockListener);
        }
    }


    public void setUnlockListener(View.OnClickListener listener) {
        this.unlockListener = listener;
    }

    public void setUpgradeListener(View.OnClickListener listener) {
        this.upgradeListener = listener;
    }

    public void setCancelListener(View.OnClickListener listener) {
        this.cancelListener = listener;
    }

}
