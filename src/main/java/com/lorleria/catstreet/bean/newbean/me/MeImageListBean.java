/*
 * Carries one image's details, including paths, flags, privacy values, link, type and creation
 * time, and moves them across Android Parcels. The Parcel constructor and writeToParcel handle the
 * same 18 values in the same order. physicalPath is the only field left out, so it is null after a
 * round trip. Instances made with the no-argument constructor start with isPhoto at 1, and a
 * Parcel read replaces that with the stored value.
 */
package com.lorleria.catstreet.bean.newbean.me;

import android.os.Parcel;
import android.os.Parcelable;

public class MeImageListBean implements Parcelable {
    private String id;
    private String userinfoId;
    private String picturePath;
    private String isFireDestroy;
    private String isViewDestory;
    /**
     * Typed Object and the only field not written to the Parcel, so an instance rebuilt from a
     * Parcel has it null.
     */
    private Object physicalPath;
    private String albumType;
    private String videoPath;
    private String isVideoToPicture;
    private String picturePathReview;
    private String picturePathReviewDesc;
    /**
     * picturePrivacy, privacyCat and isPicturePrivacyUnlock are ints and privacyMoney is a double.
     * No code here checks their range, and they go into the Parcel in the order picturePrivacy,
     * privacyMoney, privacyCat, isPicturePrivacyUnlock.
     */
    private int picturePrivacy;

    public double getPrivacyMoney() {
        return privacyMoney;
    }

    public void setPrivacyMoney(double privacyMoney) {
        this.privacyMoney = privacyMoney;
    }

    public int getPrivacyCat() {
        return privacyCat;
    }

    public void setPrivacyCat(int privacyCat) {
        this.privacyCat = privacyCat;
    }

    private double privacyMoney;
    private int privacyCat;

    public int getIsPicturePrivacyUnlock() {
        return isPicturePrivacyUnlock;
    }

    public void setIsPicturePrivacyUnlock(int isPicturePrivacyUnlock) {
        this.isPicturePrivacyUnlock = isPicturePrivacyUnlock;
    }

    private int isPicturePrivacyUnlock;

    private String linkId;

    public int getIsPhoto() {
        return isPhoto;
    }

    public void setIsPhoto(int isPhoto) {
        this.isPhoto = isPhoto;
    }

    /**
     * The initial 1 applies to every instance made with new MeImageListBean(), such as the copies
     * getmPhotoDatas builds from ImageListBean.
     */
    private int isPhoto = 1;

    public String getLinkId() {
        return linkId;
    }

    public void setLinkId(String linkId) {
        this.linkId = linkId;
    }

    public String getImageType() {
        return imageType;
    }

    public void setImageType(String imageType) {
        this.imageType = imageType;
    }

    public long getCreateOn() {
        return createOn;
    }

    public void setCreateOn(long createOn) {
        this.createOn = createOn;
    }

    private String imageType;
    private long createOn;




    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * The accessors for userinfoId are named UserInfo_id, so the field name and the accessor name
     * differ.
     */
    public String getUserInfo_id() {
        return userinfoId;
    }

    public void setUserInfo_id(String userinfoId) {
        this.userinfoId = userinfoId;
    }

    public String getPicturePath() {
        return picturePath;
    }

    public void setPicturePath(String picturePath) {
        this.picturePath = picturePath;
    }

    public String getIsFireDestroy() {
        return isFireDestroy;
    }

    public void setIsFireDestroy(String isFireDestroy) {
        this.isFireDestroy = isFireDestroy;
    }

    public String getIsViewDestory() {
        return isViewDestory;
    }

    public void setIsViewDestory(String isViewDestory) {
        this.isViewDestory = isViewDestory;
    }

    public Object getPhysicalPath() {
        return physicalPath;
    }

    public void setPhysicalPath(Object physicalPath) {
        this.physicalPath = physicalPath;
    }

    public String getAlbumType() {
        return albumType;
    }

    public void setAlbumType(String albumType) {
        this.albumType = albumType;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getIsVideoToPicture() {
        return isVideoToPicture;
    }

    public void setIsVideoToPicture(String isVideoToPicture) {
        this.isVideoToPicture = isVideoToPicture;
    }

    public String getPicturePathReview() {
        return picturePathReview;
    }

    public void setPicturePathReview(String picturePathReview) {
        this.picturePathReview = picturePathReview;
    }

    public String getPicturePathReviewDesc() {
        return picturePathReviewDesc;
    }

    public void setPicturePathReviewDesc(String picturePathReviewDesc) {
        this.picturePathReviewDesc = picturePathReviewDesc;
    }

    public int getPicturePrivacy() {
        return picturePrivacy;
    }

    public void setPicturePrivacy(int picturePrivacy) {
        this.picturePrivacy = picturePrivacy;
    }


    /**
     * Mirrors writeToParcel read for read. Each read must keep the position and type of its write:
     * for example, swapping the readInt for picturePrivacy with the readDouble for privacyMoney
     * would misread both and shift every value after them.
     */
    protected MeImageListBean(Parcel in) {
        id = in.readString();
        userinfoId = in.readString();
        picturePath = in.readString();
        isFireDestroy = in.readString();
        isViewDestory = in.readString();
        albumType = in.readString();
        videoPath = in.readString();
        isVideoToPicture = in.readString();
        picturePathReview = in.readString();
        picturePathReviewDesc = in.readString();
        picturePrivacy = in.readInt();
        privacyMoney = in.readDouble();
        privacyCat = in.readInt();
        isPicturePrivacyUnlock = in.readInt();
        linkId = in.readString();
        imageType = in.readString();
        createOn = in.readLong();
        // Reading isPhoto last overwrites the initial 1 with whatever value was written, including
        // 0.
        isPhoto = in.readInt();
    }

    /**
     * The entry type's Parcel constructor passes this CREATOR to createTypedArrayList, which calls
     * createFromParcel once per stored item.
     */
    public static final Creator<MeImageListBean> CREATOR = new Creator<MeImageListBean>() {
        @Override
        public MeImageListBean createFromParcel(Parcel in) {
            return new MeImageListBean(in);
        }

        @Override
        public MeImageListBean[] newArray(int size) {
            return new MeImageListBean[size];
        }
    };

    /**
     * Returning 0 declares that the written content holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * An explicit no-argument constructor is required because the Parcel constructor exists;
     * getmPhotoDatas creates its copies through it.
     */
    public MeImageListBean() {
    }

    /**
     * Writes 18 values, every field except physicalPath, in the order the Parcel constructor reads
     * them back.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(id);
        out.writeString(userinfoId);
        out.writeString(picturePath);
        out.writeString(isFireDestroy);
        out.writeString(isViewDestory);
        out.writeString(albumType);
        out.writeString(videoPath);
        out.writeString(isVideoToPicture);
        out.writeString(picturePathReview);
        out.writeString(picturePathReviewDesc);
        out.writeInt(picturePrivacy);
        out.writeDouble(privacyMoney);
        out.writeInt(privacyCat);
        out.writeInt(isPicturePrivacyUnlock);
        out.writeString(linkId);
        out.writeString(imageType);
        out.writeLong(createOn);
        out.writeInt(isPhoto);
    }


}
