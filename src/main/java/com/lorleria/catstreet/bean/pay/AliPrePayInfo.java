/*
 * Holds the prepayment data for a payment: an order number, a payment payload kept as a single
 * string, and a payment state string. All three are strings and are parcelled in the same order in
 * both directions.
 */
package com.lorleria.catstreet.bean.pay;

import android.os.Parcel;
import android.os.Parcelable;

public class AliPrePayInfo implements Parcelable {

    /**
     * 订单号
     */
    private String orderNo ;
    /**
     * 支付对象
     */
    private String prePayBean ;

    /**
     * 支付状态
     */
    private String payState ;



    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getPrePayBean() {
        return prePayBean;
    }

    public void setPrePayBean(String prePayBean) {
        this.prePayBean = prePayBean;
    }

    public String getPayState() {
        return payState;
    }

    public void setPayState(String payState) {
        this.payState = payState;
    }

    /**
     * Field order here must stay matched with writeToParcel: orderNo, then prePayBean, then
     * payState. Swapping two strings on one side would not fail loudly and would silently exchange
     * their values.
     */
    protected AliPrePayInfo(Parcel in) {
        orderNo = in.readString();
        prePayBean = in.readString();
        payState = in.readString();
    }

    /**
     * Null strings are allowed; writeString marks them so readString returns null again.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orderNo);
        dest.writeString(prePayBean);
        dest.writeString(payState);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AliPrePayInfo> CREATOR = new Creator<AliPrePayInfo>() {
        @Override
        public AliPrePayInfo createFromParcel(Parcel in) {
            return new AliPrePayInfo(in);
        }

        @Override
        public AliPrePayInfo[] newArray(int size) {
            return new AliPrePayInfo[size];
        }
    };
}
