/*
 * Holds one timId string, bound from the JSON key timId and parcelled as that single string. Its
 * shape matches IMUserIdEntity, but the two are separate types and one cannot be used in place of
 * the other.
 */
package com.lorleria.catstreet.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TalkPermissionEntity implements Parcelable {


    @SerializedName("timId")
    private String timId;

    /**
     * This is the only constructor, so instances come from CREATOR or from a reflection-based
     * parser.
     */
    protected TalkPermissionEntity(Parcel in) {
        timId = in.readString();
    }

    public static final Creator<TalkPermissionEntity> CREATOR = new Creator<TalkPermissionEntity>() {
        @Override
        public TalkPermissionEntity createFromParcel(Parcel in) {
            return new TalkPermissionEntity(in);
        }

        @Override
        public TalkPermissionEntity[] newArray(int size) {
            return new TalkPermissionEntity[size];
        }
    };

    public String getTimId() {
        return timId;
    }

    public void setTimId(String timId) {
        this.timId = timId;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(timId);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
