/*
 * Wraps a list of TakeCurrency entries so the whole list can be passed as one Parcelable.
 */
package com.lorleria.catstreet.bean.pay;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TakeCurrencyList implements Parcelable {

    private List<TakeCurrency> takeCurrencyList;

    protected TakeCurrencyList(Parcel in) {
        // Rebuilds each element with TakeCurrency.CREATOR. It yields null when a null list was
        // written and an empty list when an empty one was.
        takeCurrencyList = in.createTypedArrayList(TakeCurrency.CREATOR);
    }

    public static final Creator<TakeCurrencyList> CREATOR = new Creator<TakeCurrencyList>() {
        @Override
        public TakeCurrencyList createFromParcel(Parcel in) {
            return new TakeCurrencyList(in);
        }

        @Override
        public TakeCurrencyList[] newArray(int size) {
            return new TakeCurrencyList[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the element count and then each entry, with no class names, matching the typed
        // read in the constructor.
        dest.writeTypedList(takeCurrencyList);
    }

    public List<TakeCurrency> getTakeCurrencyList() {
        return takeCurrencyList;
    }

    public void setTakeCurrencyList(List<TakeCurrency> takeCurrencyList) {
        this.takeCurrencyList = takeCurrencyList;
    }
}
