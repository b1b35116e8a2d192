/*
 * Holds a userSig and a timId, bound from JSON keys of the same names, and parcels them as two
 * strings.
 */
package com.lorleria.catstreet.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class IMUserSigEntity implements Parcelable {
    @SerializedName("userSig")
    private String userSig;
    @SerializedName("timId")
    private String timId;

    /**
     * Reads userSig before timId, in the order writeToParcel writes them. Both are strings, so a
     * swapped order would raise no error but would silently exchange the two values.
     */
    protected IMUserSigEntity(Parcel in) {
        userSig = in.readString();
        timId = in.readString();
    }

    /**
     * Rebuilds each instance from the parcel through the protected constructor, which is the only
     * one declared.
     */
    public static final Creator<IMUserSigEntity> CREATOR = new Creator<IMUserSigEntity>() {
        @Override
        public IMUserSigEntity createFromParcel(Parcel in) {
            return new IMUserSigEntity(in);
        }

        @Override
        public IMUserSigEntity[] newArray(int size) {
            return new IMUserSigEntity[size];
        }
    };

    public String getUserSig() {
        return userSig;
    }

    public void setUserSig(String userSig) {
        this.userSig = userSig;
    }

    public String getTimId() {
        return timId;
    }

    public void setTimId(String timId) {
        this.timId = timId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(userSig);
        parcel.writeString(timId);
    }
}
