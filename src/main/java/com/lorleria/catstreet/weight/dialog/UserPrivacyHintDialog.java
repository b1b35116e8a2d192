/*
 * Fills the dialog layout from four argument strings and wires both buttons to listeners held in
 * fields. newInstance packs title, content, cancel and confirm texts into the arguments;
 * onCreateView reads them, hides the cancel button and its divider when the cancel text is null,
 * and applies moneyViewShow and privacyMoney. The amount setters work before and after the view
 * exists. Neither button dismisses the dialog here; the listeners decide.
 */
package com.lorleria.catstreet.weight.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.lorleria.catstreet.R;

/**
 * Privacy hint: title, message, a confirm button, an optional cancel button and an optional amount
 * field (the price men pay to unlock the album). Texts travel in the arguments; listeners, the
 * amount field's visibility and its text may be set before the dialog is shown.
 */
public class UserPrivacyHintDialog extends DialogFragment {

    /**
     * Listeners live only in fields, not in the arguments, so they belong to this instance alone.
     */
    private View.OnClickListener cancelListener;
    private View.OnClickListener confirmListener;
    private boolean moneyViewShow = false;
    private String privacyMoney = "";
    private EditText et_money;

    /** 只有确定按钮 */
    public static UserPrivacyHintDialog newInstance(String title, String content, String confirmText) {
        return newInstance(title, content, null, confirmText);
    }

    /** cancelText 为 null 时不显示取消按钮 */
    public static UserPrivacyHintDialog newInstance(String title, String content, String cancelText, String confirmText) {
        UserPrivacyHintDialog dialog = new UserPrivacyHintDialog();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("content", content);
        args.putString("cancelText", cancelText);
        args.putString("confirmText", confirmText);
        // Texts go through the arguments so they are there again when the fragment is recreated.
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title bar; theme 0 keeps the default dialog theme for that style.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_user_privacy_hint, container, false);
        // Transparent window background, so only the layout's own background shows.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        Bundle args = getArguments();
        ((TextView) rootView.findViewById(R.id.tv_title)).setText(args.getString("title"));
        ((TextView) rootView.findViewById(R.id.tv_content)).setText(args.getString("content"));
        TextView tv_cancel = rootView.findViewById(R.id.tv_cancel);
        String cancelText = args.getString("cancelText");
        // Only null hides the button; an empty string still shows an empty cancel button.
        if (cancelText != null) {
            tv_cancel.setText(cancelText);
            // The listener is looked up at click time, so one set after the dialog is shown still
            // runs.
            tv_cancel.setOnClickListener(v -> {
                if (cancelListener != null) cancelListener.onClick(v);
            });
        } else {
            tv_cancel.setVisibility(View.GONE);
            rootView.findViewById(R.id.line).setVisibility(View.GONE);
        }
        TextView tv_confirm = rootView.findViewById(R.id.tv_confirm);
        tv_confirm.setText(args.getString("confirmText"));
        tv_confirm.setOnClickListener(v -> {
            if (confirmListener != null) confirmListener.onClick(v);
        });
        // Applies state that was set before the view existed.
        rootView.findViewById(R.id.layout_money).setVisibility(moneyViewShow ? View.VISIBLE : View.GONE);
        et_money = rootView.findViewById(R.id.et_money);
        et_money.setText(privacyMoney);
        return rootView;
    }

    public void setCancelListener(View.OnClickListener listener) {
        cancelListener = listener;
    }

    public void setConfirmListener(View.OnClickListener listener) {
        confirmListener = listener;
    }

    /** 是否显示金额输入框 */
    public void setMoneyViewShow(boolean show) {
        moneyViewShow = show;
        // Before onCreateView runs there is no view; the stored flag is applied there.
        if (getView() != null) {
            getView().findViewById(R.id.layout_money).setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    public void setPrivacyMoney(String money) {
        privacyMoney = money;
        if (et_money != null) {
            et_money.setText(money);
        }
    }

    /** 输入框里的金额 */
    public String getPrivacyMoney() {
        // Once the view exists this is what the user typed; before that, the last value given to
        // setPrivacyMoney.
        return et_money != null ? et_money.getText().toString() : privacyMoney;
    }
}
