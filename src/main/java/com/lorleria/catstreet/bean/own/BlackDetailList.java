/*
 * Wraps one BlackUserDetailBeanList under the JSON key blackDetailList and makes the wrapper
 * Parcelable. writeToParcel hands the nested object to writeParcelable, which runs that object's
 * own writeToParcel. The constructor gets it back with readParcelable, so the nested type's parcel
 * layout decides the rest of the bytes.
 */
package com.lorleria.catstreet.bean.own;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * @describe ：黑名单列表
 */

public class BlackDetailList implements Parcelable {
    @SerializedName(value = "blackDetailList")
    private BlackUserDetailBeanList blackDetailList;

    protected BlackDetailList(Parcel in) {
        // The class loader of BlackUserDetailBeanList lets the Parcel find that class's CREATOR,
        // and a null written by writeToParcel reads back as null.
        blackDetailList = in.readParcelable(BlackUserDetailBeanList.class.getClassLoader());
    }

    public static final Creator<BlackDetailList> CREATOR = new Creator<BlackDetailList>() {
        @Override
        public BlackDetailList createFromParcel(Parcel in) {
            return new BlackDetailList(in);
        }

        @Override
        public BlackDetailList[] newArray(int size) {
            return new BlackDetailList[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Passes the incoming flags on unchanged to the nested object's write.
        parcel.writeParcelable(this.blackDetailList, i);
    }

    public BlackUserDetailBeanList getBlackDetailList() {
        return blackDetailList;
    }

    public void setBlackDetailList(BlackUserDetailBeanList blackDetailList) {
        this.blackDetailList = blackDetailList;
    }
}
