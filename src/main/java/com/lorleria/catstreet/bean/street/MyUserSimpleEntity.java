/*
 * Wraps a single UserSimpleEntity in the field userM and carries it as a Parcelable by nesting
 * that object's own parcel form.
 */
package com.lorleria.catstreet.bean.street;

import android.os.Parcel;
import android.os.Parcelable;

public class MyUserSimpleEntity implements Parcelable {

    private UserSimpleEntity userM;

    protected MyUserSimpleEntity(Parcel in) {
        // Passing UserSimpleEntity's class loader lets readParcelable resolve the class name that
        // writeParcelable stored, and a null userM written earlier reads back as null.
        userM = in.readParcelable(UserSimpleEntity.class.getClassLoader());
    }

    public static final Creator<MyUserSimpleEntity> CREATOR = new Creator<MyUserSimpleEntity>() {
        @Override
        public MyUserSimpleEntity createFromParcel(Parcel in) {
            return new MyUserSimpleEntity(in);
        }

        @Override
        public MyUserSimpleEntity[] newArray(int size) {
            return new MyUserSimpleEntity[size];
        }
    };

    public UserSimpleEntity getUserM() {
        return userM;
    }

    public void setUserM(UserSimpleEntity userM) {
        this.userM = userM;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(userM, i);

    }
}
