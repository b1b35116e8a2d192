/*
 * Holds four strings and two ints for one item and passes them between Android components as a
 * Parcelable. Callers fill it through the public no-arg constructor and the setters. writeToParcel
 * flattens the fields in a fixed order, and CREATOR rebuilds a new instance by reading them back
 * in that same order through the protected Parcel constructor.
 */
package com.lorleria.catstreet.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class FireNoVipBean implements Parcelable {
    private String itemId;
    private String albumType;
    private String fireResPath;
    private int isViewDestory;
    private String videoPath;
    private int picturePathReview;

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getAlbumType() {
        return albumType;
    }

    public void setAlbumType(String albumType) {
        this.albumType = albumType;
    }

    public String getFireResPath() {
        return fireResPath;
    }

    public void setFireResPath(String fireResPath) {
        this.fireResPath = fireResPath;
    }

    public int getIsViewDestory() {
        return isViewDestory;
    }

    public void setIsViewDestory(int isViewDestory) {
        this.isViewDestory = isViewDestory;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public int getPicturePathReview() {
        return picturePathReview;
    }

    public void setPicturePathReview(int picturePathReview) {
        this.picturePathReview = picturePathReview;
    }

    public FireNoVipBean() {
    }

    /**
     * Reads strings and ints in exactly the sequence writeToParcel writes them. Swapping two
     * reads, such as fireResPath and isViewDestory, would make readInt consume string data and
     * shift every later field.
     */
    protected FireNoVipBean(Parcel in) {
        itemId = in.readString();
        albumType = in.readString();
        fireResPath = in.readString();
        isViewDestory = in.readInt();
        videoPath = in.readString();
        picturePathReview = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(itemId);
        dest.writeString(albumType);
        dest.writeString(fireResPath);
        dest.writeInt(isViewDestory);
        dest.writeString(videoPath);
        dest.writeInt(picturePathReview);
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    /**
     * Android finds this static field by the name CREATOR when unmarshalling, so it must keep that
     * name and stay public.
     */
    public static final Creator<FireNoVipBean> CREATOR = new Creator<FireNoVipBean>() {
        @Override
        public FireNoVipBean createFromParcel(Parcel in) {
            return new FireNoVipBean(in);
        }

        @Override
        public FireNoVipBean[] newArray(int size) {
            return new FireNoVipBean[size];
        }
    };
}
