/*
 * Holds two contact identifier strings and carries them between Android components as a
 * Parcelable.
 */
package com.lorleria.catstreet.bean.street;

import android.os.Parcel;
import android.os.Parcelable;

public class SocialContact implements Parcelable {
    private String qq;
    private String wechatNo;

    /**
     * Only this protected constructor is declared, so code outside the package and its subclasses
     * gets instances through CREATOR. qq must be read before wechatNo to match writeToParcel, and
     * a null string written there reads back as null.
     */
    protected SocialContact(Parcel in) {
        qq = in.readString();
        wechatNo = in.readString();
    }

    public static final Creator<SocialContact> CREATOR = new Creator<SocialContact>() {
        @Override
        public SocialContact createFromParcel(Parcel in) {
            return new SocialContact(in);
        }

        @Override
        public SocialContact[] newArray(int size) {
            return new SocialContact[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(qq);
        parcel.writeString(wechatNo);

    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getWechatNo() {
        return wechatNo;
    }

    public void setWechatNo(String wechatNo) {
        this.wechatNo = wechatNo;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
