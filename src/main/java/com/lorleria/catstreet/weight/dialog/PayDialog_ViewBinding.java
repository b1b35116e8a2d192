/*
 * Finds each view of the PayDialog layout by id, stores it in the dialog's fields, and sends
 * clicks on the pay button and the three method rows to PayDialog.onClick. ButterKnife.bind in
 * PayDialog creates this object, and unbind undoes the work by clearing those fields and click
 * listeners; it may run only once.
 */
package com.lorleria.catstreet.weight.dialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorleria.catstreet.R;

public class PayDialog_ViewBinding implements Unbinder {

    /**
     * Set to null in unbind, which also marks the bindings as cleared.
     */
    private PayDialog target;
    /**
     * The clickable views are kept here so unbind can detach their listeners after the dialog's
     * fields have been nulled.
     */
    private View viewBtnPay;
    private View viewAlipayContainer;
    private View viewWetchatContainer;
    private View viewBalanceContainer;

    @UiThread
    public PayDialog_ViewBinding(PayDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing from the layout; the description string
        // is used in that error message.
        view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btn_pay' and method 'onClick'");
        target.btn_pay = Utils.castView(view, R.id.btn_pay, "field 'btn_pay'", TextView.class);
        viewBtnPay = view;
        // The debouncing listener drops a rapid second tap until the first has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // findRequiredViewAsType also checks the view's class, throwing if the view is not a
        // CheckBox.
        target.alipayCheck = Utils.findRequiredViewAsType(source, R.id.alipay_check, "field 'alipayCheck'", CheckBox.class);
        target.webchatCheck = Utils.findRequiredViewAsType(source, R.id.webchat_check, "field 'webchatCheck'", CheckBox.class);
        target.balanceCheck = Utils.findRequiredViewAsType(source, R.id.balance_check, "field 'balanceCheck'", CheckBox.class);
        target.balanceTotalTv = Utils.findRequiredViewAsType(source, R.id.balance_total, "field 'balanceTotalTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.alipay_container, "field 'aliPayView' and method 'onClick'");
        target.aliPayView = view;
        viewAlipayContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.alipayLineView = Utils.findRequiredView(source, R.id.line_alipay, "field 'alipayLineView'");
        view = Utils.findRequiredView(source, R.id.wetchat_container, "field 'webChatView' and method 'onClick'");
        target.webChatView = view;
        viewWetchatContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.webChatLineView = Utils.findRequiredView(source, R.id.line_webchat, "field 'webChatLineView'");
        view = Utils.findRequiredView(source, R.id.balance_container, "field 'balanceView' and method 'onClick'");
        target.balanceView = view;
        viewBalanceContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.balanceLineView = Utils.findRequiredView(source, R.id.line_balance, "field 'balanceLineView'");
        target.payTotalTv = Utils.findRequiredViewAsType(source, R.id.pay_total, "field 'payTotalTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PayDialog target = this.target;
        // A second unbind call throws instead of silently doing nothing.
        if(target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;
        target.btn_pay = null;
        target.alipayCheck = null;
        target.webchatCheck = null;
        target.balanceCheck = null;
        target.balanceTotalTv = null;
        target.aliPayView = null;
        target.alipayLineView = null;
        target.webChatView = null;
        target.webChatLineView = null;
        target.balanceView = null;
        target.balanceLineView = null;
        target.payTotalTv = null;
        // Listeners are removed through the saved views, because the dialog's own fields are
        // already null at this point.
        viewBtnPay.setOnClickListener(null);
        viewBtnPay = null;

        viewAlipayContainer.setOnClickListener(null);
        viewAlipayContainer = null;

        viewWetchatContainer.setOnClickListener(null);
        viewWetchatContainer = null;

        viewBalanceContainer.setOnClickListener(null);
        viewBalanceContainer = null;

    }
}
