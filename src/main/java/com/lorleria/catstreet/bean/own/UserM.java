/*
 * Wraps one OwnInfoDetailEntity in a field also named userM, so it can be passed through a Parcel
 * as a single nested Parcelable.
 */
package com.lorleria.catstreet.bean.own;

import android.os.Parcel;
import android.os.Parcelable;

public class UserM implements Parcelable {
    private OwnInfoDetailEntity userM ;

    protected UserM(Parcel in) {
        // Reads back the nested object written by writeParcelable, using its class loader to
        // locate OwnInfoDetailEntity's CREATOR. A null written there comes back as null.
        userM = in.readParcelable(OwnInfoDetailEntity.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(userM, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UserM> CREATOR = new Creator<UserM>() {
        @Override
        public UserM createFromParcel(Parcel in) {
            return new UserM(in);
        }

        @Override
        public UserM[] newArray(int size) {
            return new UserM[size];
        }
    };

    public void setUserM(OwnInfoDetailEntity userM) {
        this.userM = userM;
    }

    public OwnInfoDetailEntity getUserM() {
        return userM;
    }
}
