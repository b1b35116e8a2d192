/*
 * Holds a name, a count, a type string and a selection flag, and passes them between Android
 * components as a Parcelable. It has no SerializedName annotations, so any name-based mapping uses
 * the field names as written. Only a protected Parcel constructor is declared, so code outside the
 * package and its subclasses gets instances through CREATOR.
 */
package com.lorleria.catstreet.bean.street;

import android.os.Parcel;
import android.os.Parcelable;

public class AppraiseSimpleEntity implements Parcelable {
    private String praName;
    private int praNum;
    private String praType;
    private boolean isSelect;

    protected AppraiseSimpleEntity(Parcel in) {
        praName = in.readString();
        praNum = in.readInt();
        praType = in.readString();
        // The flag is parcelled as a byte: writeToParcel writes true as 1 and false as 0, and any
        // non-zero byte reads back as true, so 1 gives true and 0 gives false.
        isSelect = in.readByte() != 0;
    }

    public static final Creator<AppraiseSimpleEntity> CREATOR = new Creator<AppraiseSimpleEntity>() {
        @Override
        public AppraiseSimpleEntity createFromParcel(Parcel in) {
            return new AppraiseSimpleEntity(in);
        }

        @Override
        public AppraiseSimpleEntity[] newArray(int size) {
            return new AppraiseSimpleEntity[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(praName);
        parcel.writeInt(praNum);
        parcel.writeString(praType);
        parcel.writeByte((byte) (isSelect ? 1 : 0));

    }

    public String getPraName() {
        return praName;
    }

    public void setPraName(String praName) {
        this.praName = praName;
    }

    public int getPraNum() {
        return praNum;
    }

    public void setPraNum(int praNum) {
        this.praNum = praNum;
    }

    public String getPraType() {
        return praType;
    }

    public void setPraType(String praType) {
        this.praType = praType;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
