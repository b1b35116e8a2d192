/*
 * Wraps one page of PraiseBean entries so the whole page can be put into a Parcel as a typed list.
 * Each element is written and rebuilt through PraiseBean's own Parcelable code and its CREATOR.
 */
package com.lorleria.catstreet.bean.own;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * praiseDetailList of own/selectPagePraise.do: one page of PraiseBean.
 */
public class PraiseDetailList implements Parcelable {

    private List<PraiseBean> praiseBeanList;

    /**
     * A null list written by writeTypedList reads back as null.
     */
    protected PraiseDetailList(Parcel in) {
        // createTypedArrayList builds a new ArrayList, so the list read back is a different object
        // from the one that was written.
        praiseBeanList = in.createTypedArrayList(PraiseBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(praiseBeanList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PraiseDetailList> CREATOR = new Creator<PraiseDetailList>() {
        @Override
        public PraiseDetailList createFromParcel(Parcel in) {
            return new PraiseDetailList(in);
        }

        @Override
        public PraiseDetailList[] newArray(int size) {
            return new PraiseDetailList[size];
        }
    };

    public List<PraiseBean> getPraiseBeanList() {
        return praiseBeanList;
    }
}
