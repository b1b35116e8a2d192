/*
 * Wraps a single PraiseDetailList so it can be passed through a Parcel as one nested Parcelable,
 * with a getter and setter for the wrapped value.
 */
package com.lorleria.catstreet.bean.own;

import android.os.Parcel;
import android.os.Parcelable;

public class PraiseBeanList implements Parcelable {

    private PraiseDetailList praiseDetailList;

    /**
     * Uses the PraiseDetailList class loader so the nested object's CREATOR can be found.
     * writeParcelable stores the class name ahead of the data, which is what lets a null value
     * round-trip as null.
     */
    protected PraiseBeanList(Parcel in) {
        praiseDetailList = in.readParcelable(PraiseDetailList.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(praiseDetailList, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PraiseBeanList> CREATOR = new Creator<PraiseBeanList>() {
        @Override
        public PraiseBeanList createFromParcel(Parcel in) {
            return new PraiseBeanList(in);
        }

        @Override
        public PraiseBeanList[] newArray(int size) {
            return new PraiseBeanList[size];
        }
    };

    public PraiseDetailList getPraiseDetailList() {
        return praiseDetailList;
    }

    public void setPraiseDetailList(PraiseDetailList praiseDetailList) {
        this.praiseDetailList = praiseDetailList;
    }




}
