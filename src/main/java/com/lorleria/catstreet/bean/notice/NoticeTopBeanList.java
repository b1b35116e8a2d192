/*
 * Wraps the list of NoticeTopBean entries held under the "noticeTopBeanList" key, and parcels it
 * by delegating each element to NoticeTopBean's own writeToParcel and CREATOR.
 */
package com.lorleria.catstreet.bean.notice;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 第二层
 *
 * @see NoticeTopBean
 */

public class NoticeTopBeanList implements Parcelable {
    /**
     * 点赞 ，钻石，雇用猫，游玩猫，上传照片 系统消息分层
     */
    @SerializedName("noticeTopBeanList")
    private List<NoticeTopBean> noticeTopBeanList;

    protected NoticeTopBeanList(Parcel in) {
        // createTypedArrayList undoes writeTypedList: a null list, written as a -1 length, comes
        // back null, and each element is rebuilt through NoticeTopBean.CREATOR in its original
        // order.
        noticeTopBeanList = in.createTypedArrayList(NoticeTopBean.CREATOR);
    }

    public static final Creator<NoticeTopBeanList> CREATOR = new Creator<NoticeTopBeanList>() {
        @Override
        public NoticeTopBeanList createFromParcel(Parcel in) {
            return new NoticeTopBeanList(in);
        }

        @Override
        public NoticeTopBeanList[] newArray(int size) {
            return new NoticeTopBeanList[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(noticeTopBeanList);
    }

    public List<NoticeTopBean> getNoticeTopBeanList() {
        return noticeTopBeanList;
    }

    public void setNoticeTopBeanList(List<NoticeTopBean> noticeTopBeanList) {
        this.noticeTopBeanList = noticeTopBeanList;
    }
}
