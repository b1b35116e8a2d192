/*
 * Wraps one RadioSimpleEntity in the field radioStationBean. It parcels the entity with
 * writeParcelable, which stores the class name ahead of the entity's own data.
 */
package com.lorleria.catstreet.bean.radio;

import android.os.Parcel;
import android.os.Parcelable;

public class MyRadioSimpleEntity implements Parcelable{

    private RadioSimpleEntity radioStationBean;

    /**
     * The RadioSimpleEntity class loader lets readParcelable find the stored class and its
     * CREATOR. A bean that was null when written comes back null.
     */
    protected MyRadioSimpleEntity(Parcel in) {
        radioStationBean = in.readParcelable(RadioSimpleEntity.class.getClassLoader());
    }

    public static final Creator<MyRadioSimpleEntity> CREATOR = new Creator<MyRadioSimpleEntity>() {
        @Override
        public MyRadioSimpleEntity createFromParcel(Parcel in) {
            return new MyRadioSimpleEntity(in);
        }

        @Override
        public MyRadioSimpleEntity[] newArray(int size) {
            return new MyRadioSimpleEntity[size];
        }
    };

    public RadioSimpleEntity getRadioStationBean() {
        return radioStationBean;
    }

    public void setRadioStationBean(RadioSimpleEntity radioStationBean) {
        this.radioStationBean = radioStationBean;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(radioStationBean, flags);
    }
}
