/*
 * Wraps a single LifeList so a whole page travels as one Parcelable. writeParcelable stores the
 * class name before the contents, which is why reading it back needs LifeList's class loader.
 */
package com.lorleria.catstreet.bean.radio;

import android.os.Parcel;
import android.os.Parcelable;

/**广播列表
 */
public class LifeData implements Parcelable{

    private LifeList lifeList;

    /**
     * If lifeList was null when written, readParcelable returns null here.
     */
    protected LifeData(Parcel in) {
        lifeList = in.readParcelable(LifeList.class.getClassLoader());
    }

    public static final Creator<LifeData> CREATOR = new Creator<LifeData>() {
        @Override
        public LifeData createFromParcel(Parcel in) {
            return new LifeData(in);
        }

        @Override
        public LifeData[] newArray(int size) {
            return new LifeData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(lifeList, flags);
    }

    public LifeList getLifeList() {
        return lifeList;
    }

    public void setLifeList(LifeList lifeList) {
        this.lifeList = lifeList;
    }
}
