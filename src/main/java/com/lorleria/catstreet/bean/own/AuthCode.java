/*
 * Carries a single string, authCode, between Android components. It does this by writing that
 * string into a Parcel and rebuilding the object from it through CREATOR.
 */
package com.lorleria.catstreet.bean.own;

import android.os.Parcel;
import android.os.Parcelable;

public class AuthCode implements Parcelable {
    private String authCode;

    /**
     * Rebuilds the object from a Parcel filled by writeToParcel, and an authCode written as null
     * reads back as null.
     */
    protected AuthCode(Parcel in) {
        authCode = in.readString();
    }

    public static final Creator<AuthCode> CREATOR = new Creator<AuthCode>() {
        @Override
        public AuthCode createFromParcel(Parcel in) {
            return new AuthCode(in);
        }

        @Override
        public AuthCode[] newArray(int size) {
            return new AuthCode[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.authCode);
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }
}
