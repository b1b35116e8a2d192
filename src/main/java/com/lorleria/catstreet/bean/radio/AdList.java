/*
 * Wraps the banner list received under the JSON key adList and parcels it as a typed list. Each
 * element goes through AdBanner's own writeToParcel on the way out and through its CREATOR on the
 * way back.
 */
package com.lorleria.catstreet.bean.radio;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AdList implements Parcelable{
    @SerializedName("adList")
    private List<AdBanner> adList;

    /**
     * A null list written by writeTypedList comes back null here rather than empty, so callers of
     * getAdList have to handle null.
     */
    protected AdList(Parcel in) {
        adList = in.createTypedArrayList(AdBanner.CREATOR);
    }

    public static final Creator<AdList> CREATOR = new Creator<AdList>() {
        @Override
        public AdList createFromParcel(Parcel in) {
            return new AdList(in);
        }

        @Override
        public AdList[] newArray(int size) {
            return new AdList[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(adList);
    }

    public List<AdBanner> getAdList() {
        return adList;
    }

    public void setAdList(List<AdBanner> adList) {
        this.adList = adList;
    }
}
