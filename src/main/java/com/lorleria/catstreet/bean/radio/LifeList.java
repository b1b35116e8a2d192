/*
 * Holds one page of RadioSimpleEntity items together with four int fields, isLast, pageNo,
 * pageSize and isFirst, which travel with the page unchanged. The list is parceled first as a
 * typed list, each element using RadioSimpleEntity's own parcel format. The four ints follow in a
 * fixed order that the constructor mirrors.
 */
package com.lorleria.catstreet.bean.radio;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class LifeList implements Parcelable{
    private List<RadioSimpleEntity> radioStationBeanList;
    private int isLast;
    private int pageNo;
    private int pageSize;
    private int isFirst;

    /**
     * The typed list has to be read before the ints because writeToParcel writes it first. A null
     * list round-trips as null, not as an empty list.
     */
    protected LifeList(Parcel in) {
        radioStationBeanList = in.createTypedArrayList(RadioSimpleEntity.CREATOR);
        isLast = in.readInt();
        pageNo = in.readInt();
        pageSize = in.readInt();
        isFirst = in.readInt();
    }

    public static final Creator<LifeList> CREATOR = new Creator<LifeList>() {
        @Override
        public LifeList createFromParcel(Parcel in) {
            return new LifeList(in);
        }

        @Override
        public LifeList[] newArray(int size) {
            return new LifeList[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(radioStationBeanList);
        dest.writeInt(isLast);
        dest.writeInt(pageNo);
        dest.writeInt(pageSize);
        dest.writeInt(isFirst);
    }

    /**
     * Returns the held list itself, so a caller's changes to it show up in the next writeToParcel.
     */
    public List<RadioSimpleEntity> getRadioStationBeanList() {
        return radioStationBeanList;
    }

    public void setRadioStationBeanList(List<RadioSimpleEntity> radioStationBeanList) {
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
}
