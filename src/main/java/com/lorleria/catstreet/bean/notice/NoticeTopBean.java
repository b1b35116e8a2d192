/*
 * Holds one notice-category summary read from the annotated JSON keys, and can be passed between
 * Android components as a Parcelable. All seven fields are Strings, written by writeToParcel and
 * read back by the Parcel constructor in the same order, and CREATOR is how Android rebuilds
 * instances. The rest is getters and setters.
 */
package com.lorleria.catstreet.bean.notice;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 负责处理 点赞 ，钻石，雇用猫，游玩猫，上传照片 系统消息分层
 * @see NoticeTopBeanList
 */
public class NoticeTopBean implements Parcelable {
    /**
     * 0 代表点赞，1 代表钻石提醒，2 雇佣猫，3 游玩猫，4 上传照片，5 系统消息
     */
    @SerializedName("noticeType")
    private String noticeType;//TODO 是否为id

    /**
     * 通知模块名称（点赞/钻石提醒/雇佣猫/游玩猫/上传照片/系统消息）
     */
    @SerializedName("typeName")
    private String typeName;
    /**
     * 未读通知数
     */
    @SerializedName("noReadCount")
    private String noReadCount;
    /**
     * 通知内容
     */
    @SerializedName("noticeContent")
    private String noticeContent;
    /**
     * 草花，碎花
     */
    @SerializedName("noticeKeyword")
    private String noticeKeyword;
    /**
     * 时间描述
     */
    @SerializedName("dtDesc")
    private String dtDesc;
    /**
     * 小区图标
     */
    @SerializedName("iconUrl")
    private String iconUrl;

    /**
     * Reads the seven Strings by position, in the order writeToParcel wrote them; inserting a
     * field on only one side shifts every later value into the wrong field.
     */
    protected NoticeTopBean(Parcel in) {
        noticeType = in.readString();
        typeName = in.readString();
        noReadCount = in.readString();
        noticeContent = in.readString();
        noticeKeyword = in.readString();
        dtDesc = in.readString();
        iconUrl = in.readString();
    }

    public static final Creator<NoticeTopBean> CREATOR = new Creator<NoticeTopBean>() {
        @Override
        public NoticeTopBean createFromParcel(Parcel in) {
            return new NoticeTopBean(in);
        }

        @Override
        public NoticeTopBean[] newArray(int size) {
            return new NoticeTopBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(noticeType);
        dest.writeString(typeName);
        dest.writeString(noReadCount);
        dest.writeString(noticeContent);
        dest.writeString(noticeKeyword);
        dest.writeString(dtDesc);
        dest.writeString(iconUrl);
    }

    /**
     * noticeType is text, so matching it against the codes listed at the field needs a String
     * comparison such as "2".equals(getNoticeType()), not ==.
     */
    public String getNoticeType() {
        return noticeType;
    }

    public void setNoticeType(String noticeType) {
        this.noticeType = noticeType;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    /**
     * Returns the unread count as text, so a badge or a sum needs Integer.parseInt, with null and
     * non-numeric text handled. For example, "3" and "2" joined as Strings give "32", not 5.
     */
    public String getNoReadCount() {
        return noReadCount;
    }

    public void setNoReadCount(String noReadCount) {
        this.noReadCount = noReadCount;
    }

    public String getNoticeContent() {
        return noticeContent;
    }

    public void setNoticeContent(String noticeContent) {
        this.noticeContent = noticeContent;
    }

    public String getNoticeKeyword() {
        return noticeKeyword;
    }

    public void setNoticeKeyword(String noticeKeyword) {
        this.noticeKeyword = noticeKeyword;
    }

    public String getDtDesc() {
        return dtDesc;
    }

    public void setDtDesc(String dtDesc) {
        this.dtDesc = dtDesc;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
}
