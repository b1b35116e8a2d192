/*
 * A title-less DialogFragment with a confirm button and an optional cancel button. The static
 * factories put the button texts, and optionally a cancelable flag, into the arguments. onCreate
 * applies the cancelable flag and the style, onCreateView inflates and finds the buttons, and
 * onActivityCreated applies the texts and any listeners. Listeners are plain fields, so they must
 * be set on the instance before it is shown.
 */
package com.lorleria.catstreet.ui.activity.newactivity.home;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorleria.catstreet.R;

public class ApkDownDialog extends DialogFragment {
    /**
     * Root view inflated in onCreateView.
     */
    private View inflate;
    /**
     * The factory that takes a boolean sets it and also stores it in the arguments, so onCreate
     * can restore it when the fragment is recreated.
     */
    public boolean mCabcelable=true;
    private Button mUpdatenoBt;
    private Button mUpdateBt;
    private Unbinder mUnbinder;
    /**
     * Click handlers attached only in onActivityCreated. One set after that point is never
     * attached to its button.
     */
    private View.OnClickListener cancelListener;
    private View.OnClickListener confirmListener;

    /**
     * The cancelText key marks the cancel button as wanted. Even a null cancelText makes the
     * button visible, with that null text.
     */
    public static ApkDownDialog newInstance(String cancelText, String confirmText) {
        ApkDownDialog apkDownDialog = new ApkDownDialog();
        Bundle args = new Bundle();
        args.putString("cancelText", cancelText);
        args.putString("confirmText", confirmText);
        apkDownDialog.setArguments(args);
        return apkDownDialog;

    }
    /**
     * Adds no cancelText key, so the cancel button is hidden. It adds no cancelable key either, so
     * onCreate keeps the default of true.
     */
    public static ApkDownDialog newInstance(String confirmText) {
        ApkDownDialog apkDownDialog = new ApkDownDialog();
        Bundle args = new Bundle();
        args.putString("confirmText",confirmText);
        apkDownDialog.setArguments(args);
        return apkDownDialog;
    }
    public static ApkDownDialog newInstance(String confirmText,boolean cansel) {
        ApkDownDialog apkDownDialog = new ApkDownDialog();
        Bundle args = new Bundle();
        args.putString("confirmText", confirmText);
        apkDownDialog.mCabcelable=cansel;
        args.putBoolean("cancelable", cansel);
        apkDownDialog.setArguments(args);
        return apkDownDialog;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        // Falls back to the current field value when the key is absent, so the two factories
        // without a flag leave the dialog cancelable.
        if (args != null) mCabcelable = args.getBoolean("cancelable", mCabcelable);
        setCancelable(mCabcelable);
        // Called in onCreate, before the dialog is built, so the no-title style takes effect.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        inflate = inflater.inflate(R.layout.alertdialog_sheng, container, false);
        mUpdateBt = inflate.findViewById(R.id.update_bt);
        mUpdatenoBt = inflate.findViewById(R.id.update_btno);
        // A transparent window background lets the inflated layout supply the dialog's visible
        // shape.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mUnbinder = ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle args = getArguments();
        // Arguments are read without a null check. Every factory sets them, so the dialog must be
        // created through one of the factories.
        String confirmText = args.getString("confirmText");
        // Uses key presence rather than a null value to decide whether the cancel button is shown.
        if (args.containsKey("cancelText")) {
            mUpdatenoBt.setVisibility(View.VISIBLE);
            String cancelText = args.getString("cancelText");
            mUpdatenoBt.setText(cancelText);
            // Without a listener the cancel button is shown but does nothing when clicked.
            if (cancelListener != null) mUpdatenoBt.setOnClickListener(cancelListener);
        } else {
            mUpdatenoBt.setVisibility(View.GONE);
        }
        mUpdateBt.setText(confirmText);
        if (confirmListener != null) mUpdateBt.setOnClickListener(confirmListener);
    }

    /**
     * Only stores the listener. It takes effect if it is called before onActivityCreated runs.
     */
    public void setCancelListener(View.OnClickListener listener) {
        this.cancelListener = listener;
    }

    public void setConfirmListener(View.OnClickListener listener) {
        this.confirmListener = listener;
    }

}
