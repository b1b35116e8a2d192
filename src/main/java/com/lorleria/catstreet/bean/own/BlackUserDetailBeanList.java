/*
 * Holds one page of BlackUserDetailBean items plus the paging values pageSize, pageNo, isFirst and
 * isLast, each mapped to a JSON key of the same name. The Parcel layout is the typed list followed
 * by four ints. The protected constructor reads them back in exactly the order writeToParcel
 * writes them, so changing either order alone would hand every later value to the wrong field.
 */
package com.lorleria.catstreet.bean.own;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * @describe ：分页信息
 */

public class BlackUserDetailBeanList implements Parcelable {
    @SerializedName(value = "blackUserDetailBeanList")
    private List<BlackUserDetailBean> blackUserDetailBeanList;

    @SerializedName(value = "pageSize")
    private int pageSize;
    @SerializedName(value = "pageNo")
    private int pageNo;
    /**
     * isFirst and isLast are kept as ints rather than booleans and are passed through as given;
     * nothing here checks their range.
     */
    @SerializedName(value = "isFirst")
    private int isFirst;
    @SerializedName(value = "isLast")
    private int isLast;

    protected BlackUserDetailBeanList(Parcel in) {
        // createTypedArrayList rebuilds each element with BlackUserDetailBean.CREATOR; a list
        // written as null comes back null, and an empty list comes back empty.
        blackUserDetailBeanList = in.createTypedArrayList(BlackUserDetailBean.CREATOR);
        pageSize = in.readInt();
        pageNo = in.readInt();
        isFirst = in.readInt();
        isLast = in.readInt();
    }

    public static final Creator<BlackUserDetailBeanList> CREATOR = new Creator<BlackUserDetailBeanList>() {
        @Override
        public BlackUserDetailBeanList createFromParcel(Parcel in) {
            return new BlackUserDetailBeanList(in);
        }

        @Override
        public BlackUserDetailBeanList[] newArray(int size) {
            return new BlackUserDetailBeanList[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // writeTypedList writes a count and then each element, or a null marker, which is what
        // createTypedArrayList expects to read first.
        parcel.writeTypedList(this.blackUserDetailBeanList);
        parcel.writeInt(this.pageSize);
        parcel.writeInt(this.pageNo);
        parcel.writeInt(this.isFirst);
        parcel.writeInt(this.isLast);
    }

    public List<BlackUserDetailBean> getBlackUserDetailBeanList() {
        return blackUserDetailBeanList;
    }

    public void setBlackUserDetailBeanList(List<BlackUserDetailBean> blackUserDetailBeanList) {
        this.blackUserDetailBeanList = blackUserDetailBeanList;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getIsFirst() {
        return isFirst;
    }

    public void setIsFirst(int isFirst) {
        this.isFirst = isFirst;
    }

    public int getIsLast() {
        return isLast;
    }

    public void setIsLast(int isLast) {
        this.isLast = isLast;
    }
}
