/*
 * One blocked user, with the user's id, nickname and avatar path, that can be passed between
 * screens as a Parcelable. Writing and reading cover the same three strings in the same order. A
 * new field must go at the same position in writeToParcel and in the Parcel constructor, or every
 * later field reads the wrong value.
 */
package com.lorleria.catstreet.bean.own;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One element of "blackUserDetailBeanList" (own/selectPageBlackUser.do).
 */
public class BlackUserDetailBean implements Parcelable {

    /**
     * 被拉黑的用户id
     */
    private String blh_userInfo_id;
    private String nickName;
    private String headPath;

    /**
     * Reads in the order writeToParcel writes: blh_userInfo_id, nickName, headPath.
     */
    protected BlackUserDetailBean(Parcel in) {
        blh_userInfo_id = in.readString();
        nickName = in.readString();
        headPath = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(blh_userInfo_id);
        dest.writeString(nickName);
        dest.writeString(headPath);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    /**
     * Android finds this field by name when unmarshalling; renaming or removing it makes reading
     * the class from a Parcel fail at runtime.
     */
    public static final Creator<BlackUserDetailBean> CREATOR = new Creator<BlackUserDetailBean>() {
        @Override
        public BlackUserDetailBean createFromParcel(Parcel in) {
            return new BlackUserDetailBean(in);
        }

        @Override
        public BlackUserDetailBean[] newArray(int size) {
            return new BlackUserDetailBean[size];
        }
    };

    public String getBlh_userInfo_id() {
        return blh_userInfo_id;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadPath() {
        return headPath;
    }
}
