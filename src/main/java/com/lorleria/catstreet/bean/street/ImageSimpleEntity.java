/*
 * Holds seventeen values for one item: path strings, int flags, description strings and a float
 * amount. Gson maps them from JSON, and Android components pass them as a Parcelable. Gson binds
 * each field through its SerializedName key, and the keys match the field names exactly, including
 * spellings such as isViewDestory, so editing a key changes which JSON value is read. The Parcel
 * constructor reads every field in the same order and with the same type that writeToParcel writes
 * it, so the two lists must be edited together.
 */
package com.lorleria.catstreet.bean.street;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ImageSimpleEntity implements Parcelable {
    @SerializedName("id")
    private String id;
    @SerializedName("userInfo_id")
    private String userInfo_id;
    @SerializedName("picturePath")
    private String picturePath;
    @SerializedName("isFireDestroy")
    private int isFireDestroy;
    @SerializedName("isViewDestory")
    private int isViewDestory;
    @SerializedName("physicalPath")
    private String physicalPath;
    /**
     * The default of 1 means an object built with the no-arg constructor reports 1 until it is
     * set, and so does one Gson builds from JSON that has no isPhoto key. Parcel reading
     * overwrites it with whatever was written, including 0.
     */
    @SerializedName("isPhoto")
    private int isPhoto = 1;
    @SerializedName("albumType")
    private String albumType;
    @SerializedName("videoPath")
    private String videoPath;
    /**
     * Unlike the other is-prefixed fields this one is a String, so it is parcelled with
     * writeString/readString, and a number comparison needs parsing first.
     */
    @SerializedName("isVideoToPicture")
    private String isVideoToPicture;
    @SerializedName("picturePathReview")
    private int picturePathReview;
    @SerializedName("picturePathReviewDesc")
    private String picturePathReviewDesc;
    @SerializedName("picturePrivacy")
    private int picturePrivacy;
    @SerializedName("isPicturePrivacyUnlock")
    private int isPicturePrivacyUnlock;
    @SerializedName("picturePrivacyDesc")
    private String picturePrivacyDesc;
    /**
     * Being a float, the amount keeps only about seven significant digits, and it is parcelled
     * with writeFloat/readFloat.
     */
    @SerializedName("privacyMoney")
    private float privacyMoney;
    @SerializedName("privacyCat")
    private int privacyCat;

    /**
     * The public no-arg constructor lets callers build an empty item, and lets Gson run field
     * initializers such as isPhoto = 1.
     */
    public ImageSimpleEntity() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserInfo_id() {
        return userInfo_id;
    }

    public void setUserInfo_id(String userInfo_id) {
        this.userInfo_id = userInfo_id;
    }

    public String getPicturePath() {
        return picturePath;
    }

    public void setPicturePath(String picturePath) {
        this.picturePath = picturePath;
    }

    public int getIsFireDestroy() {
        return isFireDestroy;
    }

    public void setIsFireDestroy(int isFireDestroy) {
        this.isFireDestroy = isFireDestroy;
    }

    public int getIsViewDestory() {
        return isViewDestory;
    }

    public void setIsViewDestory(int isViewDestory) {
        this.isViewDestory = isViewDestory;
    }

    public String getPhysicalPath() {
        return physicalPath;
    }

    public void setPhysicalPath(String physicalPath) {
        this.physicalPath = physicalPath;
    }

    public int getIsPhoto() {
        return isPhoto;
    }

    public void setIsPhoto(int isPhoto) {
        this.isPhoto = isPhoto;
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

    public int getPicturePathReview() {
        return picturePathReview;
    }

    public void setPicturePathReview(int picturePathReview) {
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

    public int getIsPicturePrivacyUnlock() {
        return isPicturePrivacyUnlock;
    }

    public void setIsPicturePrivacyUnlock(int isPicturePrivacyUnlock) {
        this.isPicturePrivacyUnlock = isPicturePrivacyUnlock;
    }

    public String getPicturePrivacyDesc() {
        return picturePrivacyDesc;
    }

    public void setPicturePrivacyDesc(String picturePrivacyDesc) {
        this.picturePrivacyDesc = picturePrivacyDesc;
    }

    public float getPrivacyMoney() {
        return privacyMoney;
    }

    public void setPrivacyMoney(float privacyMoney) {
        this.privacyMoney = privacyMoney;
    }

    public int getPrivacyCat() {
        return privacyCat;
    }

    public void setPrivacyCat(int privacyCat) {
        this.privacyCat = privacyCat;
    }

    /**
     * Values are read back by position in the order writeToParcel used, so a missing or reordered
     * read shifts every later field onto the wrong data.
     */
    protected ImageSimpleEntity(Parcel in) {
        id = in.readString();
        userInfo_id = in.readString();
        picturePath = in.readString();
        isFireDestroy = in.readInt();
        isViewDestory = in.readInt();
        physicalPath = in.readString();
        isPhoto = in.readInt();
        albumType = in.readString();
        videoPath = in.readString();
        isVideoToPicture = in.readString();
        picturePathReview = in.readInt();
        picturePathReviewDesc = in.readString();
        picturePrivacy = in.readInt();
        isPicturePrivacyUnlock = in.readInt();
        picturePrivacyDesc = in.readString();
        privacyMoney = in.readFloat();
        privacyCat = in.readInt();
    }

    /**
     * Android finds this public static final field by the name CREATOR to rebuild items from a
     * Parcel, and newArray sizes typed arrays.
     */
    public static final Creator<ImageSimpleEntity> CREATOR = new Creator<ImageSimpleEntity>() {
        @Override
        public ImageSimpleEntity createFromParcel(Parcel in) {
            return new ImageSimpleEntity(in);
        }

        @Override
        public ImageSimpleEntity[] newArray(int size) {
            return new ImageSimpleEntity[size];
        }
    };

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // This sequence is the parcel layout: id, userInfo_id, picturePath, the two destroy ints,
        // physicalPath, isPhoto, then the remaining fields as declared, ending with privacyMoney
        // as a float and privacyCat as an int.
        parcel.writeString(id);
        parcel.writeString(userInfo_id);
        parcel.writeString(picturePath);
        parcel.writeInt(isFireDestroy);
        parcel.writeInt(isViewDestory);
        parcel.writeString(physicalPath);
        parcel.writeInt(isPhoto);
        parcel.writeString(albumType);
        parcel.writeString(videoPath);
        parcel.writeString(isVideoToPicture);
        parcel.writeInt(picturePathReview);
        parcel.writeString(picturePathReviewDesc);
        parcel.writeInt(picturePrivacy);
        parcel.writeInt(isPicturePrivacyUnlock);
        parcel.writeString(picturePrivacyDesc);
        parcel.writeFloat(privacyMoney);
        parcel.writeInt(privacyCat);

    }
}
