/*
 * Carries the seven prepay strings, from the app id to the signature, and moves them across a
 * Parcel as one object. Every value is kept as a string, timeStamp included, so each one keeps the
 * exact text it arrived with.
 */
package com.lorleria.catstreet.bean.pay;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 微信预支付参数 (prePayBean of unipay/pay.do with payPlatform 1); they fill the WeChat PayReq.
 */
public class PrePayBean implements Parcelable {

    private String appId;
    private String mchId;
    private String prepayId;
    private String nonceStr;
    private String timeStamp;
    private String packageName;
    private String paySign;

    /**
     * Reads in the order writeToParcel writes.
     */
    protected PrePayBean(Parcel in) {
        appId = in.readString();
        mchId = in.readString();
        prepayId = in.readString();
        nonceStr = in.readString();
        timeStamp = in.readString();
        packageName = in.readString();
        paySign = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(appId);
        dest.writeString(mchId);
        dest.writeString(prepayId);
        dest.writeString(nonceStr);
        dest.writeString(timeStamp);
        dest.writeString(packageName);
        dest.writeString(paySign);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android rebuilds the bean through this field, found by name; the Parcel constructor it calls
     * must mirror writeToParcel.
     */
    public static final Creator<PrePayBean> CREATOR = new Creator<PrePayBean>() {
        @Override
        public PrePayBean createFromParcel(Parcel in) {
            return new PrePayBean(in);
        }

        @Override
        public PrePayBean[] newArray(int size) {
            return new PrePayBean[size];
        }
    };

    public String getAppId() {
        return appId;
    }

    public String getMchId() {
        return mchId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPaySign() {
        return paySign;
    }
}
