/*
 * Carries one alias string, bound from the JSON key alias and parcelled as that single string.
 */
package com.lorleria.catstreet.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class JPushalias implements Parcelable {


    @SerializedName("alias")
    private String alias;

    /**
     * This is the only constructor. It reads the one string that writeToParcel writes, and a null
     * alias is written and read back as null.
     */
    protected JPushalias(Parcel in) {
        alias = in.readString();
    }

    public static final Creator<JPushalias> CREATOR = new Creator<JPushalias>() {
        @Override
        public JPushalias createFromParcel(Parcel in) {
            return new JPushalias(in);
        }

        @Override
        public JPushalias[] newArray(int size) {
            return new JPushalias[size];
        }
    };

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(alias);
    }
}
