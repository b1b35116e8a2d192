/*
 * Describes one image attached to a radio entry, with its id, linkId, picture path, type string
 * and a createOn value held as a long. RadioSimpleEntity reads lists of it through CREATOR and
 * copies only picturePath out of each element when it builds its photo list. Parceling writes four
 * strings and then one long, and the constructor reads them back in that order.
 */
package com.lorleria.catstreet.bean.radio;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ImageEntity implements Parcelable{
    @SerializedName("id")
    private String id;
    @SerializedName("linkId")
    private String linkId;
    @SerializedName("picturePath")
    private String picturePath;
    @SerializedName("imageType")
    private String imageType;
    /**
     * Held as a long, unlike the String createOn in RadioSimpleEntity, and parceled with writeLong
     * as the last value.
     */
    @SerializedName("createOn")
    private long createOn;

    /**
     * The readLong for createOn has to come after the four readString calls, mirroring
     * writeToParcel, or every value is misread.
     */
    protected ImageEntity(Parcel in) {
        id = in.readString();
        linkId = in.readString();
        picturePath = in.readString();
        imageType = in.readString();
        createOn = in.readLong();
    }

    public static final Creator<ImageEntity> CREATOR = new Creator<ImageEntity>() {
        @Override
        public ImageEntity createFromParcel(Parcel in) {
            return new ImageEntity(in);
        }

        @Override
        public ImageEntity[] newArray(int size) {
            return new ImageEntity[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLinkId() {
        return linkId;
    }

    public void setLinkId(String linkId) {
        this.linkId = linkId;
    }

    public String getPicturePath() {
        return picturePath;
    }

    public void setPicturePath(String picturePath) {
        this.picturePath = picturePath;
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(linkId);
        dest.writeString(picturePath);
        dest.writeString(imageType);
        dest.writeLong(createOn);
    }
}
