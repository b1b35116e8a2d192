/*
 * Holds an order number, a nested PrePayBean and a state string, and flattens all three into a
 * Parcel in a fixed order that the Parcel constructor reads back.
 */
package com.lorleria.catstreet.bean.pay;

import android.os.Parcel;
import android.os.Parcelable;

public class PrePayInfo implements Parcelable {

    private String orderNo;
    private PrePayBean prePayBean;
    private String payState;

    protected PrePayInfo(Parcel in) {
        orderNo = in.readString();
        // The nested object is read with its own class loader so its CREATOR can be found. A null
        // written by writeParcelable comes back as null.
        prePayBean = in.readParcelable(PrePayBean.class.getClassLoader());
        payState = in.readString();
    }

    public static final Creator<PrePayInfo> CREATOR = new Creator<PrePayInfo>() {
        @Override
        public PrePayInfo createFromParcel(Parcel in) {
            return new PrePayInfo(in);
        }

        @Override
        public PrePayInfo[] newArray(int size) {
            return new PrePayInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orderNo);
        // Passes the caller's flags down, so the nested object is written under the same
        // conditions as this one.
        dest.writeParcelable(prePayBean, flags);
        dest.writeString(payState);
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public PrePayBean getPrePayBean() {
        return prePayBean;
    }

    public void setPrePayBean(PrePayBean prePayBean) {
        this.prePayBean = prePayBean;
    }

    public String getPayState() {
        return payState;
    }

    public void setPayState(String payState) {
        this.payState = payState;
    }
}
