/*
 * Holds two int amounts and three strings that Gson fills from JSON using the keys in the
 * SerializedName annotations, and that move between components through a Parcel. The Parcel
 * constructor and writeToParcel must keep the same field order: the two ints first, then the three
 * strings.
 */
package com.lorleria.catstreet.bean.pay;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Wallet implements Parcelable {

    /**
     * Each annotation key matches its field name, so the JSON mapping depends on the annotation
     * and not the field name. A field can be renamed safely only while its annotation stays
     * unchanged.
     */
    @SerializedName("currencyTotal")
    private int currencyTotal;
    @SerializedName("currencyCanGet")
    private int currencyCanGet;
    @SerializedName("zfbNo")
    private String zfbNo;
    @SerializedName("zfbNoName")
    private String zfbNoName;
    @SerializedName("userCatFood")
    private String userCatFood;


    protected Wallet(Parcel in) {
        currencyTotal = in.readInt();
        currencyCanGet = in.readInt();
        zfbNo = in.readString();
        zfbNoName = in.readString();
        userCatFood = in.readString();
    }

    public static final Creator<Wallet> CREATOR = new Creator<Wallet>() {
        @Override
        public Wallet createFromParcel(Parcel in) {
            return new Wallet(in);
        }

        @Override
        public Wallet[] newArray(int size) {
            return new Wallet[size];
        }
    };

    public int getCurrencyTotal() {
        return currencyTotal;
    }

    public void setCurrencyTotal(int currencyTotal) {
        this.currencyTotal = currencyTotal;
    }

    public int getCurrencyCanGet() {
        return currencyCanGet;
    }

    public void setCurrencyCanGet(int currencyCanGet) {
        this.currencyCanGet = currencyCanGet;
    }

    public String getZfbNo() {
        return zfbNo;
    }

    public void setZfbNo(String zfbNo) {
        this.zfbNo = zfbNo;
    }

    public String getZfbNoName() {
        return zfbNoName;
    }

    public void setZfbNoName(String zfbNoName) {
        this.zfbNoName = zfbNoName;
    }

    public void setUserCatFood(String userCatFood) {
        this.userCatFood = userCatFood;
    }

    public String getUserCatFood() {
        return userCatFood;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A field added to the class must go in the same position here and in the Parcel
        // constructor. Otherwise the later values shift into the wrong fields.
        dest.writeInt(currencyTotal);
        dest.writeInt(currencyCanGet);
        dest.writeString(zfbNo);
        dest.writeString(zfbNoName);
        dest.writeString(userCatFood);
    }
}
