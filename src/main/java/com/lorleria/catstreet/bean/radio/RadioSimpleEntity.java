/*
 * Describes one radio entry as delivered in JSON: poster details, appointment details, counters,
 * location text, several int flags and a list of ImageEntity records. It is Parcelable so it can
 * pass between Android components. It is also a MultiItemEntity, so a multi-type list adapter can
 * choose a layout from getItemType, which depends only on rsType. Besides the mapped fields it
 * keeps mPhotoDatas, a list of ImageSimpleEntity built from imageList by getmPhotoDatas or
 * setmPhotoDatas and parceled as the last value.
 */
package com.lorleria.catstreet.bean.radio;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;
import com.lorleria.catstreet.bean.street.ImageSimpleEntity;
import com.lorleria.catstreet.util.ArrayUtil;

import java.util.ArrayList;
import java.util.List;

/**简单电台
 */
public class RadioSimpleEntity implements Parcelable, MultiItemEntity{

    @SerializedName("id")
    private String id;
    @SerializedName("userInfo_id")
    private String userInfo_id;
    @SerializedName("headPath")
    private String headPath;
    @SerializedName("nickName")
    private String nickName;
    /**
     * Drives getItemType: exactly "0" selects DYNAMINC_TYPE, and any other value, null included,
     * selects RADIO_TYPE.
     */
    @SerializedName("rsType")
    private String rsType;
    @SerializedName("distancel")
    private String distancel;
    @SerializedName("createOn")
    private String createOn;
    @SerializedName("appointCity")
    private String appointCity;
    @SerializedName("appointDate")
    private String appointDate;
    @SerializedName("appointTime")
    private String appointTime;
    @SerializedName("expectedItem")
    private String expectedItem;
    @SerializedName("appointItem")
    private String appointItem;
    @SerializedName("contentStr")
    private String contentStr;
    /**
     * Held as a String, unlike praiseCount, which is an int; nothing in this class parses it.
     */
    @SerializedName("signUpCount")
    private String signUpCount;
    @SerializedName("isSign")
    private int isSign;
    @SerializedName("isPraise")
    private int isPraise;
    @SerializedName("isLove")
    private int isLove;
    @SerializedName("gender")
    private String gender;
    /**
     * The source for mPhotoDatas; each element contributes only its picturePath.
     */
    @SerializedName("imageList")
    private List<ImageEntity> imageList;
    @SerializedName("praiseCount")
    private int praiseCount;
    @SerializedName("isMember")
    private String isMember;
    /**
     * The coordinates stay Strings, and nothing here converts them to numbers.
     */
    @SerializedName("longitude")
    private String longitude;
    @SerializedName("latitude")
    private String latitude;
    @SerializedName("currentCity")
    private String currentCity;
    @SerializedName("isOver")
    private int isOver;
    @SerializedName("isOwn")
    private int isOwn;//是否发布该广播，1是，0否
    /**
     * Has no SerializedName annotation. Its content comes from parcel reading or from the two
     * mPhotoDatas methods below, and it stays null until one of them sets it. writeToParcel writes
     * whatever list it holds at that moment.
     */
    private ArrayList<ImageSimpleEntity> mPhotoDatas;

    /**
     * Reads 27 values in the order writeToParcel writes them: fourteen strings, three ints,
     * gender, the ImageEntity list, praiseCount, four strings, isOver, isOwn, then the
     * ImageSimpleEntity list. Inserting or moving a field on only one side shifts every later read
     * and corrupts the rebuilt object.
     */
    protected RadioSimpleEntity(Parcel in) {
        id = in.readString();
        userInfo_id = in.readString();
        headPath = in.readString();
        nickName = in.readString();
        rsType = in.readString();
        distancel = in.readString();
        createOn = in.readString();
        appointCity = in.readString();
        appointDate = in.readString();
        appointTime = in.readString();
        expectedItem = in.readString();
        appointItem = in.readString();
        contentStr = in.readString();
        signUpCount = in.readString();
        isSign = in.readInt();
        isPraise = in.readInt();
        isLove = in.readInt();
        gender = in.readString();
        // A list that was null when written comes back null here rather than empty.
        imageList = in.createTypedArrayList(ImageEntity.CREATOR);
        praiseCount = in.readInt();
        isMember = in.readString();
        longitude = in.readString();
        latitude = in.readString();
        currentCity = in.readString();
        isOver = in.readInt();
        isOwn = in.readInt();
        mPhotoDatas = in.createTypedArrayList(ImageSimpleEntity.CREATOR);
    }

    /**
     * Used by readParcelable in MyRadioSimpleEntity and by createTypedArrayList in LifeList to
     * rebuild entries.
     */
    public static final Creator<RadioSimpleEntity> CREATOR = new Creator<RadioSimpleEntity>() {
        @Override
        public RadioSimpleEntity createFromParcel(Parcel in) {
            return new RadioSimpleEntity(in);
        }

        @Override
        public RadioSimpleEntity[] newArray(int size) {
            return new RadioSimpleEntity[size];
        }
    };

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

    public String getHeadPath() {
        return headPath;
    }

    public void setHeadPath(String headPath) {
        this.headPath = headPath;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getRsType() {
        return rsType;
    }

    public void setRsType(String rsType) {
        this.rsType = rsType;
    }

    public String getDistancel() {
        return distancel;
    }

    public void setDistancel(String distancel) {
        this.distancel = distancel;
    }

    public String getCreateOn() {
        return createOn;
    }

    public void setCreateOn(String createOn) {
        this.createOn = createOn;
    }

    public String getAppointCity() {
        return appointCity;
    }

    public void setAppointCity(String appointCity) {
        this.appointCity = appointCity;
    }

    public String getAppointDate() {
        return appointDate;
    }

    public void setAppointDate(String appointDate) {
        this.appointDate = appointDate;
    }

    public String getAppointTime() {
        return appointTime;
    }

    public void setAppointTime(String appointTime) {
        this.appointTime = appointTime;
    }

    public String getExpectedItem() {
        return expectedItem;
    }

    public void setExpectedItem(String expectedItem) {
        this.expectedItem = expectedItem;
    }

    public String getAppointItem() {
        return appointItem;
    }

    public void setAppointItem(String appointItem) {
        this.appointItem = appointItem;
    }

    public String getContentStr() {
        return contentStr;
    }

    public void setContentStr(String contentStr) {
        this.contentStr = contentStr;
    }

    public String getSignUpCount() {
        return signUpCount;
    }

    public void setSignUpCount(String signUpCount) {
        this.signUpCount = signUpCount;
    }

    public int getIsSign() {
        return isSign;
    }

    public void setIsSign(int isSign) {
        this.isSign = isSign;
    }

    public int getIsPraise() {
        return isPraise;
    }

    public void setIsPraise(int isPraise) {
        this.isPraise = isPraise;
    }

    public int getIsLove() {
        return isLove;
    }

    public void setIsLove(int isLove) {
        this.isLove = isLove;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public List<ImageEntity> getImageList() {
        return imageList;
    }

    public void setImageList(List<ImageEntity> imageList) {
        this.imageList = imageList;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public String getIsMember() {
        return isMember;
    }

    public void setIsMember(String isMember) {
        this.isMember = isMember;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getCurrentCity() {
        return currentCity;
    }

    public void setCurrentCity(String currentCity) {
        this.currentCity = currentCity;
    }

    public int getIsOver() {
        return isOver;
    }

    public void setIsOver(int isOver) {
        this.isOver = isOver;
    }

    public int getIsOwn() {
        return isOwn;
    }

    public void setIsOwn(int isOwn) {
        this.isOwn = isOwn;
    }

    /**
     * Rebuilds the list on every call and stores it in mPhotoDatas. A list returned by an earlier
     * call is then no longer the one the field holds, so edits to it are not parceled. Each
     * ImageEntity yields one new ImageSimpleEntity that carries only its picturePath. For example,
     * three images give a list of three path-only entries. When ArrayUtil.isEmpty reports
     * imageList empty, the result is a new empty list.
     */
    public ArrayList<ImageSimpleEntity> getmPhotoDatas() {
        mPhotoDatas = new ArrayList<>();
        if(ArrayUtil.isEmpty(imageList)){
            return mPhotoDatas;
        }
        for(ImageEntity imageEntity : imageList){
            ImageSimpleEntity entity = new ImageSimpleEntity();
            entity.setPicturePath(imageEntity.getPicturePath());
            mPhotoDatas.add(entity);
        }
        return mPhotoDatas;
    }

    /**
     * Takes no argument and returns nothing. It derives mPhotoDatas from imageList the same way
     * getmPhotoDatas does. Call it before writeToParcel if the parceled photo list has to match
     * the current imageList.
     */
    public void setmPhotoDatas() {
        // The empty case still assigns a fresh list, so mPhotoDatas is not null after this method
        // runs.
        if(ArrayUtil.isEmpty(imageList)){
            mPhotoDatas = new ArrayList<>();
            return;
        }
        mPhotoDatas = new ArrayList<>();
        for(ImageEntity imageEntity : imageList){
            ImageSimpleEntity entity = new ImageSimpleEntity();
            entity.setPicturePath(imageEntity.getPicturePath());
            mPhotoDatas.add(entity);
        }
    }

    /**
     * This order is the contract that the Parcel constructor reads back. mPhotoDatas is written as
     * currently held and is not rebuilt from imageList first.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(userInfo_id);
        dest.writeString(headPath);
        dest.writeString(nickName);
        dest.writeString(rsType);
        dest.writeString(distancel);
        dest.writeString(createOn);
        dest.writeString(appointCity);
        dest.writeString(appointDate);
        dest.writeString(appointTime);
        dest.writeString(expectedItem);
        dest.writeString(appointItem);
        dest.writeString(contentStr);
        dest.writeString(signUpCount);
        dest.writeInt(isSign);
        dest.writeInt(isPraise);
        dest.writeInt(isLove);
        dest.writeString(gender);
        // writeTypedList delegates to each ImageEntity's writeToParcel, and a null list is written
        // as a marker that reads back as null.
        dest.writeTypedList(imageList);
        dest.writeInt(praiseCount);
        dest.writeString(isMember);
        dest.writeString(longitude);
        dest.writeString(latitude);
        dest.writeString(currentCity);
        dest.writeInt(isOver);
        dest.writeInt(isOwn);
        dest.writeTypedList(mPhotoDatas);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    //0：生活，1：相约
    public static final int DYNAMINC_TYPE = 0;
    /**
     * These are the only two values getItemType returns, so they are the view types a multi-type
     * adapter sees for this entity.
     */
    public static final int RADIO_TYPE = 1;
    /**
     * Calls equals on the constant "0" rather than on rsType, so a null rsType raises no
     * exception. "0" gives 0, while "1", "2" or null all give 1.
     */
    @Override
    public int getItemType() {
        return !"0".equals(rsType)?RADIO_TYPE:DYNAMINC_TYPE;
    }
}
