/*
 * Wraps one RadioSimpleListEntity read from the JSON key radioStationList. It parcels that value
 * as a nested Parcelable through writeParcelable.
 */
package com.lorleria.catstreet.bean.radio;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class MyRadioSimpleListEntity implements Parcelable{


    @SerializedName("radioStationList")
    private RadioSimpleListEntity radioStationList;

    /**
     * readParcelable uses the RadioSimpleListEntity class loader to resolve the class name stored
     * by writeToParcel. If the field was null when written, it stays null here.
     */
    protected MyRadioSimpleListEntity(Parcel in) {
        radioStationList = in.readParcelable(RadioSimpleListEntity.class.getClassLoader());
    }

    public static final Creator<MyRadioSimpleListEntity> CREATOR = new Creator<MyRadioSimpleListEntity>() {
        @Override
        public MyRadioSimpleListEntity createFromParcel(Parcel in) {
            return new MyRadioSimpleListEntity(in);
        }

        @Override
        public MyRadioSimpleListEntity[] newArray(int size) {
            return new MyRadioSimpleListEntity[size];
        }
    };

    public RadioSimpleListEntity getRadioStationList() {
        return radioStationList;
    }

    public void setRadioStationList(RadioSimpleListEntity radioStationList) {
        this.radioStationList = radioStationList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(radioStationList, flags);
    }
}
