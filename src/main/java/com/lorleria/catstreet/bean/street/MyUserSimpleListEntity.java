/*
 * Wraps one UserSimpleListEntity, which Gson binds from the JSON key userSimpleList, and passes it
 * between Android components by nesting that object's parcel form.
 */
package com.lorleria.catstreet.bean.street;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class MyUserSimpleListEntity implements Parcelable {
    @SerializedName("userSimpleList")
    private UserSimpleListEntity userSimpleList;

    protected MyUserSimpleListEntity(Parcel in) {
        // readParcelable uses UserSimpleListEntity's class loader to find the class named in the
        // stream, so it must pair with the writeParcelable call in writeToParcel.
        userSimpleList = in.readParcelable(UserSimpleListEntity.class.getClassLoader());
    }

    public static final Creator<MyUserSimpleListEntity> CREATOR = new Creator<MyUserSimpleListEntity>() {
        @Override
        public MyUserSimpleListEntity createFromParcel(Parcel in) {
            return new MyUserSimpleListEntity(in);
        }

        @Override
        public MyUserSimpleListEntity[] newArray(int size) {
            return new MyUserSimpleListEntity[size];
        }
    };

    public UserSimpleListEntity getUserSimpleList() {
        return userSimpleList;
    }

    public void setUserSimpleList(UserSimpleListEntity userSimpleList) {
        this.userSimpleList = userSimpleList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The flags argument is forwarded so the nested object is written with the same flags the
        // caller passed.
        parcel.writeParcelable(userSimpleList, i);
    }
}
