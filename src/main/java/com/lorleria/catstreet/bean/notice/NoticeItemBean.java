/*
 * Holds one notice item read from the JSON keys named by the @SerializedName annotations, and can
 * be passed between Android components as a Parcelable. writeToParcel writes the seventeen fields
 * in a fixed order, and the Parcel constructor reads them back in that same order with the same
 * types. CREATOR turns Parcels into instances or arrays. Everything else is plain getters and
 * setters over those fields.
 */
package com.lorleria.catstreet.bean.notice;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 封装 系统消息自己相关
 */
public class NoticeItemBean implements Parcelable {
    /**
     * 通知id
     */
    @SerializedName("noticeId")
    private String noticeId;
    /**
     * 动作类型 0-打开消息页面，1-解锁访问用户关系[showURL:解锁用户路径，requestUrl：解锁请求路径],2-打开对方相册[showURL:打开相册路径,albumId:相册编号]
     * ，3-查看相册[showURL:查看相册路径]，4：订单详情[showURL:短期号详情路劲]
     * , 5-打开道具页面[showURL:道具路径]
     * 6-点击头像跳转对应头像库和短期详情
     */
    @SerializedName("actionType")
    private int actionType;
    /**
     * 通知内容
     */
    @SerializedName("noticeContent")
    private String noticeContent;
    /**
     * 草花、碎花
     */
    @SerializedName("noticeKeyword")
    private String noticeKeyword;
    /**
     * 用户 游玩猫/雇佣猫
     */
    @SerializedName("ydtOrSs")
    private String ydtOrSs;
    /**
     * 通知时间
     */
    @SerializedName("timeDesc")
    private String timeDesc;
    /**
     * 索引跳转
     */
    @SerializedName("noticeTableId")
    private String noticeTableId;
    /**
     * 投资人id索引跳转
     */
    @SerializedName("tzrUserInfoId")
    private String tzrUserInfoId;
    /**
     * 头像图片
     */
    @SerializedName("headPath")
    private String headPath;
    /**
     * The annotation value, not the field name, sets the JSON key, so renaming btnCannelText in
     * Java keeps the key "btnCannelText" as long as the annotation is left unchanged.
     */
    @SerializedName("btnOkText")
    private String btnOkText;
    @SerializedName("btnCannelText")
    private String btnCannelText;
    /**
     * 图片或头像
     */
    @SerializedName("picturePath")
    private String picturePath;
    /**
     * isViewDestroy is an int, so a value that was never supplied stays 0, both after parsing and
     * after a Parcel round trip.
     */
    @SerializedName("isViewDestroy")
    private int isViewDestroy;
    @SerializedName("albumType")
    private String albumType;
    /**
     * 是否可使用看一看默认0；1 可以
     */
    @SerializedName("picturePathReview")
    private int picturePathReview;
    @SerializedName("videoPath")
    private String videoPath;
    /**
     * 短期通知状态
     */
    @SerializedName("requestStatus")
    private int requestStatus;

    /**
     * Reads fields by position, because a Parcel carries no field names. The order and the read
     * method for each field (readString or readInt) must match writeToParcel exactly; adding a
     * field on one side only, or swapping two lines, puts every later value into the wrong field.
     */
    protected NoticeItemBean(Parcel in) {
        noticeId = in.readString();
        // actionType, isViewDestroy, picturePathReview and requestStatus are the four int fields;
        // the other thirteen go through readString, which gives back null for a field that was
        // written as null.
        actionType = in.readInt();
        noticeContent = in.readString();
        noticeKeyword = in.readString();
        ydtOrSs = in.readString();
        timeDesc = in.readString();
        noticeTableId = in.readString();
        tzrUserInfoId = in.readString();
        headPath = in.readString();
        btnOkText = in.readString();
        btnCannelText = in.readString();
        picturePath = in.readString();
        isViewDestroy = in.readInt();
        albumType = in.readString();
        picturePathReview = in.readInt();
        videoPath = in.readString();
        requestStatus = in.readInt();
    }

    /**
     * Android's Parcelable machinery looks for this public static final field named CREATOR.
     * createFromParcel delegates to the protected constructor, and newArray only allocates a
     * null-filled array of the requested size.
     */
    public static final Creator<NoticeItemBean> CREATOR = new Creator<NoticeItemBean>() {
        @Override
        public NoticeItemBean createFromParcel(Parcel in) {
            return new NoticeItemBean(in);
        }

        @Override
        public NoticeItemBean[] newArray(int size) {
            return new NoticeItemBean[size];
        }
    };

    /**
     * Returning 0 declares that the parcelled contents include no file descriptors; every field
     * here is a String or an int.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(noticeId);
        dest.writeInt(actionType);
        dest.writeString(noticeContent);
        dest.writeString(noticeKeyword);
        dest.writeString(ydtOrSs);
        dest.writeString(timeDesc);
        dest.writeString(noticeTableId);
        dest.writeString(tzrUserInfoId);
        dest.writeString(headPath);
        dest.writeString(btnOkText);
        dest.writeString(btnCannelText);
        dest.writeString(picturePath);
        dest.writeInt(isViewDestroy);
        dest.writeString(albumType);
        dest.writeInt(picturePathReview);
        dest.writeString(videoPath);
        dest.writeInt(requestStatus);
    }

    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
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

    public String getYdtOrSs() {
        return ydtOrSs;
    }

    public void setYdtOrSs(String ydtOrSs) {
        this.ydtOrSs = ydtOrSs;
    }

    public String getTimeDesc() {
        return timeDesc;
    }

    public void setTimeDesc(String timeDesc) {
        this.timeDesc = timeDesc;
    }

    public String getNoticeTableId() {
        return noticeTableId;
    }

    public void setNoticeTableId(String noticeTableId) {
        this.noticeTableId = noticeTableId;
    }

    public String getTzrUserInfoId() {
        return tzrUserInfoId;
    }

    public void setTzrUserInfoId(String tzrUserInfoId) {
        this.tzrUserInfoId = tzrUserInfoId;
    }

    public String getHeadPath() {
        return headPath;
    }

    public void setHeadPath(String headPath) {
        this.headPath = headPath;
    }

    public String getBtnOkText() {
        return btnOkText;
    }

    public void setBtnOkText(String btnOkText) {
        this.btnOkText = btnOkText;
    }

    public String getBtnCannelText() {
        return btnCannelText;
    }

    public void setBtnCannelText(String btnCannelText) {
        this.btnCannelText = btnCannelText;
    }

    public String getPicturePath() {
        return picturePath;
    }

    public void setPicturePath(String picturePath) {
        this.picturePath = picturePath;
    }

    public int getIsViewDestroy() {
        return isViewDestroy;
    }

    public void setIsViewDestroy(int isViewDestroy) {
        this.isViewDestroy = isViewDestroy;
    }

    public String getAlbumType() {
        return albumType;
    }

    public void setAlbumType(String albumType) {
        this.albumType = albumType;
    }

    public int getPicturePathReview() {
        return picturePathReview;
    }

    public void setPicturePathReview(int picturePathReview) {
        this.picturePathReview = picturePathReview;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public int getRequestStatus() {
        return requestStatus;
    }

    public void setRequestStatus(int requestStatus) {
        this.requestStatus = requestStatus;
    }

    public String getNoticeId() {
        return noticeId;
    }

    public void setNoticeId(String noticeId) {
        this.noticeId = noticeId;
    }
}
