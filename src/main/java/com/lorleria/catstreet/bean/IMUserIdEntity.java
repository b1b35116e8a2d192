/*
 * Wraps a single timId string, read from JSON under the key timId, and passes it between
 * components as a Parcelable whose whole parcel form is that one string.
 */
package com.lorleria.catstreet.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class IMUserIdEntity implements Parcelable {

    @SerializedName("timId")
    private String timId;

    /**
     * This is the only constructor, so code outside this package and its subclasses gets instances
     * from CREATOR or from a reflection-based parser such as Gson.
     */
    protected IMUserIdEntity(Parcel in) {
        timId = in.readString();
    }

    public static final Creator<IMUserIdEntity> CREATOR = new Creator<IMUserIdEntity>() {
        @Override
        public IMUserIdEntity createFromParcel(Parcel in) {
            return new IMUserIdEntity(in);
        }

        @Override
        public IMUserIdEntity[] newArray(int size) {
            return new IMUserIdEntity[size];
        }
    };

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
        parcel.writeString(timId);
    }
}
