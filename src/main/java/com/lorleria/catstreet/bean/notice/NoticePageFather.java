/*
 * Wraps one NoticePageBean taken from the "dataByPageBean" key, reachable through its getter and
 * setter. It declares the Parcelable members, with a CREATOR that builds instances through the
 * protected Parcel constructor and allocates arrays for newArray.
 */
package com.lorleria.catstreet.bean.notice;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class NoticePageFather implements Parcelable {

    /**
     * 第五层 第4层带出来的
     */
    @SerializedName("dataByPageBean")
    private NoticePageBean dataByPageBean;

    protected NoticePageFather(Parcel in) {
    }

    public static final Creator<NoticePageFather> CREATOR = new Creator<NoticePageFather>() {
        @Override
        public NoticePageFather createFromParcel(Parcel in) {
            return new NoticePageFather(in);
        }

        @Override
        public NoticePageFather[] newArray(int size) {
            return new NoticePageFather[size];
        }
    };

    public NoticePageBean getDataByPageBean() {
        return dataByPageBean;
    }

    public void setDataByPageBean(NoticePageBean dataByPageBean) {
        this.dataByPageBean = dataByPageBean;
    }

    /**
     * Returning 0 declares that there are no file descriptors among the parcelled contents.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
