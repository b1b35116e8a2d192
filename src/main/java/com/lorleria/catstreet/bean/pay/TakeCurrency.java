/*
 * Holds a name, an int count, a float amount and a selection flag, and round-trips them through a
 * Parcel in a fixed order.
 */
package com.lorleria.catstreet.bean.pay;

import android.os.Parcel;
import android.os.Parcelable;

public class TakeCurrency implements Parcelable {

    private String tcName;
    private int tcNum;
    private float tcMoney;
    /**
     * The selection flag is parceled too, so an entry keeps its selected state when the object is
     * rebuilt from a Parcel.
     */
    private boolean isSelect;

    protected TakeCurrency(Parcel in) {
        tcName = in.readString();
        tcNum = in.readInt();
        tcMoney = in.readFloat();
        // Reads back the single byte written by writeToParcel. Any nonzero value means selected.
        isSelect = in.readByte() != 0;
    }

    public static final Creator<TakeCurrency> CREATOR = new Creator<TakeCurrency>() {
        @Override
        public TakeCurrency createFromParcel(Parcel in) {
            return new TakeCurrency(in);
        }

        @Override
        public TakeCurrency[] newArray(int size) {
            return new TakeCurrency[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tcName);
        // The count is an int and the amount a float, and both are written and read with matching
        // types. A mismatch would misalign the remaining bytes.
        dest.writeInt(tcNum);
        dest.writeFloat(tcMoney);
        dest.writeByte((byte) (isSelect ? 1 : 0));
    }

    public String getTcName() {
        return tcName;
    }

    public void setTcName(String tcName) {
        this.tcName = tcName;
    }

    public int getTcNum() {
        return tcNum;
    }

    public void setTcNum(int tcNum) {
        this.tcNum = tcNum;
    }

    public float getTcMoney() {
        return tcMoney;
    }

    public void setTcMoney(float tcMoney) {
        this.tcMoney = tcMoney;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
