/*
 * Holds one page of a radio station listing, mapped from JSON by Gson through the keys in the
 * SerializedName annotations, and carries it between Android components as a Parcelable. The
 * Parcel constructor reads the list and then four ints in exactly the order writeToParcel writes
 * them, so the two must change together. The paging values isFirst, isLast, pageNo and pageSize
 * are plain ints, with no checks and no derived values.
 */
package com.lorleria.catstreet.bean.radio;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class RadioSimpleListEntity implements Parcelable {
    @SerializedName("radioStationBeanList")
    private ArrayList<RadioSimpleEntity> radioStationBeanList;
    @SerializedName("isLast")
    private int isLast;
    @SerializedName("pageNo")
    private int pageNo;
    @SerializedName("pageSize")
    private int pageSize;
    @SerializedName("isFirst")
    private int isFirst;

    public ArrayList<RadioSimpleEntity> getRadioStationBeanList() {
        return radioStationBeanList;
    }

    public void setRadioStationBeanList(ArrayList<RadioSimpleEntity> radioStationBeanList) {
        this.radioStationBeanList = radioStationBeanList;
    }

    public int getIsLast() {
        return isLast;
    }

    public void setIsLast(int isLast) {
        this.isLast = isLast;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getIsFirst() {
        return isFirst;
    }

    public void setIsFirst(int isFirst) {
        this.isFirst = isFirst;
    }

    protected RadioSimpleListEntity(Parcel in) {
        // createTypedArrayList rebuilds each element with RadioSimpleEntity.CREATOR, and a null
        // list written by writeTypedList comes back as null rather than as an empty list.
        radioStationBeanList = in.createTypedArrayList(RadioSimpleEntity.CREATOR);
        isLast = in.readInt();
        pageNo = in.readInt();
        pageSize = in.readInt();
        isFirst = in.readInt();
    }

    public static final Creator<RadioSimpleListEntity> CREATOR = new Creator<RadioSimpleListEntity>() {
        @Override
        public RadioSimpleListEntity createFromParcel(Parcel in) {
            return new RadioSimpleListEntity(in);
        }

        @Override
        public RadioSimpleListEntity[] newArray(int size) {
            return new RadioSimpleListEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order must mirror the Parcel constructor: list, isLast, pageNo, pageSize,
        // isFirst. Swapping two int writes would silently swap their values on read, because
        // Parcel stores values by position, not by name.
        parcel.writeTypedList(radioStationBeanList);
        parcel.writeInt(isLast);
        parcel.writeInt(pageNo);
        parcel.writeInt(pageSize);
        parcel.writeInt(isFirst);

    }
}
