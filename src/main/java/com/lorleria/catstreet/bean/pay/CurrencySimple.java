/*
 * Wraps one CurrencySimpleDetailList, a paged list of currency records, so it can be passed
 * through a Parcel as a single nested Parcelable.
 */
package com.lorleria.catstreet.bean.pay;

import android.os.Parcel;
import android.os.Parcelable;

public class CurrencySimple implements Parcelable {

    private CurrencySimpleDetailList currencySimpleDetailList ;

    /**
     * Uses CurrencySimpleDetailList's class loader to find its CREATOR from the class name that
     * writeParcelable stored. A null list written there comes back as null.
     */
    protected CurrencySimple(Parcel in) {
        currencySimpleDetailList = in.readParcelable(CurrencySimpleDetailList.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(currencySimpleDetailList, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CurrencySimple> CREATOR = new Creator<CurrencySimple>() {
        @Override
        public CurrencySimple createFromParcel(Parcel in) {
            return new CurrencySimple(in);
        }

        @Override
        public CurrencySimple[] newArray(int size) {
            return new CurrencySimple[size];
        }
    };

    public CurrencySimpleDetailList getCurrencySimpleDetailList() {
        return currencySimpleDetailList;
    }

    public void setCurrencySimpleDetailList(CurrencySimpleDetailList currencySimpleDetailList) {
        this.currencySimpleDetailList = currencySimpleDetailList;
    }
}
