/*
 * Holds one banner record, mapped from JSON keys by Gson through the SerializedName annotations,
 * and moves it between Android components as a Parcel. The parcel constructor reads the six fields
 * in the same order that writeToParcel writes them: three strings, one int, then two floats. The
 * remaining methods are plain accessors with no checks.
 */
package com.lorleria.catstreet.bean.radio;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AdBanner implements Parcelable{
    @SerializedName("id")
    private String id;
    @SerializedName("picturePath")
    private String picturePath;
    @SerializedName("goWebUrl")
    private String goWebUrl;
    @SerializedName("sizeType")
    private int sizeType;
    @SerializedName("sizeWidth")
    private float sizeWidth;
    @SerializedName("sizeHeight")
    private float sizeHeight;

    /**
     * CREATOR is the only caller shown. A read out of order would shift every later value, so any
     * field added to writeToParcel needs a matching read at the same position here.
     */
    protected AdBanner(Parcel in) {
        id = in.readString();
        picturePath = in.readString();
        goWebUrl = in.readString();
        sizeType = in.readInt();
        sizeWidth = in.readFloat();
        sizeHeight = in.readFloat();
    }

    /**
     * Android finds this static field by name to rebuild instances from a Parcel. newArray only
     * allocates an array of the requested size, filled with nulls.
     */
    public static final Creator<AdBanner> CREATOR = new Creator<AdBanner>() {
        @Override
        public AdBanner createFromParcel(Parcel in) {
            return new AdBanner(in);
        }

        @Override
        public AdBanner[] newArray(int size) {
            return new AdBanner[size];
        }
    };

    /**
     * Zero means no file descriptors are flattened into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(picturePath);
        dest.writeString(goWebUrl);
        dest.writeInt(sizeType);
        dest.writeFloat(sizeWidth);
        dest.writeFloat(sizeHeight);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPicturePath() {
        return picturePath;
    }

    public void setPicturePath(String picturePath) {
        this.picturePath = picturePath;
    }

    public String getGoWebUrl() {
        return goWebUrl;
    }

    public void setGoWebUrl(String goWebUrl) {
        this.goWebUrl = goWebUrl;
    }

    public int getSizeType() {
        return sizeType;
    }

    public void setSizeType(int sizeType) {
        this.sizeType = sizeType;
    }

    public float getSizeWidth() {
        return sizeWidth;
    }

    public void setSizeWidth(float sizeWidth) {
        this.sizeWidth = sizeWidth;
    }

    public float getSizeHeight() {
        return sizeHeight;
    }

    public void setSizeHeight(float sizeHeight) {
        this.sizeHeight = sizeHeight;
    }
}
