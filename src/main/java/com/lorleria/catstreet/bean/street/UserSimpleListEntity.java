/*
 * Wraps one page of UserSimpleEntity records decoded by Gson, together with a notice string,
 * paging numbers and first/last markers, and makes that page Parcelable. The Parcel constructor
 * reads the six fields in the same order writeToParcel writes them, and each nested user is
 * rebuilt through UserSimpleEntity.CREATOR.
 */
package com.lorleria.catstreet.bean.street;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class UserSimpleListEntity implements Parcelable {
    @SerializedName("userSimpleBeanList")
    private ArrayList<UserSimpleEntity> userSimpleBeanList;
    @SerializedName("noticeStr")
    private String noticeStr;
    @SerializedName("pageNo")
    private int pageNo;
    @SerializedName("pageSize")
    private int pageSize;
    /**
     * isLast and isFirst are ints, not booleans, and default to 0 when the JSON omits them.
     */
    @SerializedName("isLast")
    private int isLast;
    @SerializedName("isFirst")
    private int isFirst;

    /**
     * The list is read first because it is written first, and a null list round-trips as null.
     */
    protected UserSimpleListEntity(Parcel in) {
        userSimpleBeanList = in.createTypedArrayList(UserSimpleEntity.CREATOR);
        noticeStr = in.readString();
        pageNo = in.readInt();
        pageSize = in.readInt();
        isLast = in.readInt();
        isFirst = in.readInt();
    }

    public static final Creator<UserSimpleListEntity> CREATOR = new Creator<UserSimpleListEntity>() {
        @Override
        public UserSimpleListEntity createFromParcel(Parcel in) {
            return new UserSimpleListEntity(in);
        }

        @Override
        public UserSimpleListEntity[] newArray(int size) {
            return new UserSimpleListEntity[size];
        }
    };

    /**
     * Returns the live list, so changes made through it affect this page and anything parceled
     * from it later.
     */
    public ArrayList<UserSimpleEntity> getUserSimpleBeanList() {
        return userSimpleBeanList;
    }

    public void setUserSimpleBeanList(ArrayList<UserSimpleEntity> userSimpleBeanList) {
        this.userSimpleBeanList = userSimpleBeanList;
    }

    public String getNoticeStr() {
        return noticeStr;
    }

    public void setNoticeStr(String noticeStr) {
        this.noticeStr = noticeStr;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getIsLast() {
        return isLast;
    }

    public void setIsLast(int isLast) {
        this.isLast = isLast;
    }

    public int getIsFirst() {
        return isFirst;
    }

    public void setIsFirst(int isFirst) {
        this.isFirst = isFirst;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList calls each user's writeToParcel in turn, so that class's slot order
        // governs this stretch of the parcel.
        dest.writeTypedList(userSimpleBeanList);
        dest.writeString(noticeStr);
        dest.writeInt(pageNo);
        dest.writeInt(pageSize);
        dest.writeInt(isLast);
        dest.writeInt(isFirst);
    }
}
