/*
 * Shows a title, a message and one or two buttons. Their texts travel in the fragment arguments
 * and so survive recreation, while the click listeners live in plain fields set by the caller. The
 * factory chosen decides the layout: with cancelText both buttons and the divider show, and
 * without it only the confirm button remains. onCreate applies cancelability, onCreateView
 * inflates and binds, and onActivityCreated fills in the texts and attaches the listeners once the
 * views exist.
 */
package com.lorleria.catstreet.weight.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorleria.catstreet.R;

public class CommonDialog extends DialogFragment {

    private View rootView;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.tv_content)
    TextView tv_content;

    @BindView(R.id.tv_cancel)
    TextView tv_cancel;

    @BindView(R.id.tv_confirm)
    TextView tv_confirm;

    @BindView(R.id.line)
    View lineTv;

    /**
     * Listeners are not saved in the arguments, so after recreation they are null and this class
     * attaches none to the buttons.
     */
    private View.OnClickListener cancelListener;

    private View.OnClickListener confirmListener;

    /**
     * Set only by the boolean factory, which also puts it in the arguments so it is restored when
     * the fragment is recreated. Otherwise it stays true.
     */
    public boolean mCabcelable = true;

    public static CommonDialog newInstance(String title, String message, String cancelText, String confirmText) {
        CommonDialog fragment = new CommonDialog();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", message);
        args.putString("cancelText", cancelText);
        args.putString("confirmText", confirmText);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Omits cancelText, which makes onActivityCreated hide tv_cancel and the divider line.
     */
    public static CommonDialog newInstance(String title, String message, String confirmText) {
        CommonDialog fragment = new CommonDialog();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", message);
        args.putString("confirmText", confirmText);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Passing false makes the dialog ignore back presses and outside taps, through setCancelable
     * in onCreate.
     */
    public static CommonDialog newInstance(String title, String message, String confirmText,boolean cabcelable) {
        CommonDialog fragment = new CommonDialog();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", message);
        args.putString("confirmText", confirmText);
        fragment.mCabcelable = cabcelable;
        args.putBoolean("cabcelable", cabcelable);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // The key is checked before reading because getBoolean returns false for a missing key,
        // which would make the two factories that omit it produce non-cancelable dialogs.
        if (args != null && args.containsKey("cabcelable")) mCabcelable = args.getBoolean("cabcelable");
        setCancelable(mCabcelable);
        setStyle(DialogFragment.STYLE_NO_TITLE,0);
    }

    private Unbinder mUnbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dialog_common, container, false);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        mUnbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle argument = getArguments();
        // All three factories set arguments, so argument is non-null on their path; getString
        // returns null for a title or message that was passed as null.
        String title = argument.getString("title");
        String message = argument.getString("message");
        String confirmText = argument.getString("confirmText");
        tv_title.setText(title);
        tv_content.setText(message);
        // Presence of the key, not its value, picks the layout: even a null cancelText from the
        // four-argument factory keeps the cancel button visible.
        if (argument.containsKey("cancelText")) {
            String cancel = argument.getString("cancelText");
            tv_cancel.setText(cancel);
            if (cancelListener != null) tv_cancel.setOnClickListener(cancelListener);
        }else {
            tv_cancel.setVisibility(View.GONE);
            lineTv.setVisibility(View.GONE);
        }
        tv_confirm.setText(confirmText);
        // Listeners must be set before the view is created; one set later is not attached by this
        // class.
        if (confirmListener != null) tv_confirm.setOnClickListener(confirmListener);
    }

    @Override
    public void onDestroyView() {
        // The null check avoids a second unbind, which the binding would reject.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        super.onDestroyView();
    }

    public void setCancelListener(View.OnClickListener listener) {
        cancelListener = listener;
    }

    public void setConfirmListener(View.OnClickListener listener) {
        confirmListener = listener;
    }
}
