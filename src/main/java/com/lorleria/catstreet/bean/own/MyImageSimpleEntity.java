/*
 * Pairs a list of ImageSimpleEntity album items with a float privacyMoney, filled from the JSON
 * keys albumList and privacyMoney. To be Parcelable, writeToParcel puts the typed list first and
 * the float second, and the constructor reads them in that same order. That order is not the order
 * in which the fields are declared.
 */
package com.lorleria.catstreet.bean.own;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.lorleria.catstreet.bean.street.ImageSimpleEntity;

import java.util.List;

/**
 * @describe ：我的相册装实体类
 */

public class MyImageSimpleEntity implements Parcelable {
    @SerializedName(value = "privacyMoney")
    private float privacyMoney;
    @SerializedName(value = "albumList")
    private List<ImageSimpleEntity> albumList;

    protected MyImageSimpleEntity(Parcel in) {
        // The list must be read before the float because writeToParcel writes it first; reading
        // the float first would misread the stream.
        albumList = in.createTypedArrayList(ImageSimpleEntity.CREATOR);
        privacyMoney = in.readFloat();
    }

    public static final Creator<MyImageSimpleEntity> CREATOR = new Creator<MyImageSimpleEntity>() {
        @Override
        public MyImageSimpleEntity createFromParcel(Parcel in) {
            return new MyImageSimpleEntity(in);
        }

        @Override
        public MyImageSimpleEntity[] newArray(int size) {
            return new MyImageSimpleEntity[size];
        }
    };

    public List<ImageSimpleEntity> getAlbumList() {
        return albumList;
    }

    public void setAlbumList(List<ImageSimpleEntity> albumList) {
        this.albumList = albumList;
    }

    public float getPrivacyMoney() {
        return privacyMoney;
    }

    public void setPrivacyMoney(float privacyMoney) {
        this.privacyMoney = privacyMoney;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null albumList is written as a null marker and rebuilt as null by
        // createTypedArrayList.
        dest.writeTypedList(this.albumList);
        dest.writeFloat(this.privacyMoney);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
