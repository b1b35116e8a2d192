/*
 * Carries three int values that are written to and restored from an Android Parcel, so the object
 * can be passed between components inside a Bundle or Intent.
 */
package com.lorleria.catstreet.bean.pay;

import android.os.Parcel;
import android.os.Parcelable;

public class PayPlatform implements Parcelable {

    private int canUseCat;
    private int canUseAlipay;
    private int canUseWechat;
    /**
     * Reads the three ints in the same order writeToParcel writes them. Swapping any two here but
     * not there would silently exchange their values.
     */
    protected PayPlatform(Parcel in) {
        canUseCat = in.readInt();
        canUseAlipay = in.readInt();
        canUseWechat = in.readInt();
    }

    /**
     * The platform uses this to rebuild instances, including when ServiceInfoBeanList reads its
     * nested PayPlatform with readParcelable.
     */
    public static final Creator<PayPlatform> CREATOR = new Creator<PayPlatform>() {
        @Override
        public PayPlatform createFromParcel(Parcel in) {
            return new PayPlatform(in);
        }

        @Override
        public PayPlatform[] newArray(int size) {
            return new PayPlatform[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(canUseCat);
        parcel.writeInt(canUseAlipay);
        parcel.writeInt(canUseWechat);
    }

    public int getCanUseCat() {
        return canUseCat;
    }

    public void setCanUseCat(int canUseCat) {
        this.canUseCat = canUseCat;
    }

    public int getCanUseAlipay() {
        return canUseAlipay;
    }

    public void setCanUseAlipay(int canUseAlipay) {
        this.canUseAlipay = canUseAlipay;
    }

    public int getCanUseWechat() {
        return canUseWechat;
    }

    public void setCanUseWechat(int canUseWechat) {
        this.canUseWechat = canUseWechat;
    }
}
