/*
 * Holds one user record decoded by Gson from the JSON keys named in the @SerializedName
 * annotations, and lets that record travel between Android components as a Parcelable. Gson fills
 * the private fields directly, and the getter and setter pairs give the rest of the app read and
 * write access to them. writeToParcel and the protected Parcel constructor form a matched pair:
 * they write and read all 49 fields in one fixed sequence, which differs from declaration order.
 * CREATOR is the entry point the platform uses to rebuild an instance, and a nested list of
 * ImageSimpleEntity records travels along in both forms.
 */
package com.lorleria.catstreet.bean.street;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * There is no public or no-argument constructor, so instances come from Gson, from CREATOR, or
 * from same-package or subclass code. A field missing from the JSON keeps its Java default: null
 * for the String and list fields, and 0 or 0.0 for the numeric ones.
 */
public class UserSimpleEntity implements Parcelable {

    /**
     * Each annotation value is the exact JSON key Gson matches. Renaming the Java field is
     * harmless, but changing the string leaves that field at its default without any error.
     */
    @SerializedName("id")
    private String id;
    @SerializedName("nickName")
    private String nickName;
    @SerializedName("gender")
    private String gender;
    @SerializedName("geoHashCode")
    private String geoHashCode;
    @SerializedName("age")
    private String age;
    @SerializedName("selfheight")
    private String selfheight;
    @SerializedName("selfweight")
    private String selfweight;
    @SerializedName("selfDesc")
    private String selfDesc;
    @SerializedName("appointItem")
    private String appointItem;
    @SerializedName("expectedItem")
    private String expectedItem;
    @SerializedName("wechatNo")
    private String wechatNo;
    /**
     * isAuth and ablumCount are Strings, while the other is-prefixed flags and the picture counts
     * below are ints, so any check on these two has to work with text rather than an int.
     */
    @SerializedName("isAuth")
    private String isAuth;
    @SerializedName("selfBust")
    private String selfBust;
    @SerializedName("qqNo")
    private String qqNo;
    @SerializedName("ablumCount")
    private String ablumCount;
    @SerializedName("distancel")
    private String distancel;
    @SerializedName("headPath")
    private String headPath;
    @SerializedName("appointCity")
    private String appointCity;
    @SerializedName("workName")
    private String workName;
    @SerializedName("onLineDescrib")
    private String onLineDescrib;
    @SerializedName("rowno")
    private String rowno;
    @SerializedName("currentCity")
    private String currentCity;
    @SerializedName("hh")
    private String hh;
    @SerializedName("mm")
    private String mm;
    @SerializedName("birthday")
    private String birthday;
    @SerializedName("ownDescrib")
    private String ownDescrib;
    @SerializedName("memberEndTime")
    private String memberEndTime;
    @SerializedName("unlockBtnText")
    private String unlockBtnText;
    /**
     * The element type must be Parcelable with its own CREATOR, because both Parcel methods hand
     * each element to ImageSimpleEntity.
     */
    @SerializedName("imageList")
    private ArrayList<ImageSimpleEntity> imageList;
    @SerializedName("isLove")
    private int isLove;
    @SerializedName("isMember")
    private int isMember;
    @SerializedName("fireDestroUseryCount")
    private int fireDestroUseryCount;
    @SerializedName("visitorNum")
    private int visitorNum;
    @SerializedName("iconFlag")
    private int iconFlag;
    @SerializedName("isBlack")
    private int isBlack;
    @SerializedName("isOnLine")
    private int isOnLine;
    @SerializedName("isPublishAppoint")
    private int isPublishAppoint;
    @SerializedName("isUnlock")
    private int isUnlock;
    @SerializedName("isWriteQQ")
    private int isWriteQQ;
    @SerializedName("isWriteWeiXin")
    private int isWriteWeiXin;
    @SerializedName("userPrivacy")
    private int userPrivacy;
    @SerializedName("isUserPrivacyUnlock")
    private int isUserPrivacyUnlock;
    @SerializedName("isRequestSeeAlbum")
    private int isRequestSeeAlbum;
    @SerializedName("pictureAllCount")
    private int pictureAllCount;
    @SerializedName("pictureHbCount")
    private int pictureHbCount;
    @SerializedName("privacyCat")
    private int privacyCat;
    @SerializedName("privacyMoney")
    private float privacyMoney;
    /**
     * The three float fields are single precision, so a longitude near 116 can only change in
     * steps of about 0.0000076. Parceling keeps the float exactly, but any precision beyond that
     * is already lost when Gson decodes it.
     */
    @SerializedName("longitude")
    private float longitude;
    @SerializedName("latitude")
    private float latitude;

    /**
     * Reads fields in exactly the sequence writeToParcel writes them, one slot per field. Parcel
     * stores no field names, so if one read is moved or dropped, every later field picks up its
     * neighbour's bytes. For example, swapping the longitude and latitude reads would silently
     * exchange the coordinates, and reading an int where a String was written would misalign
     * everything after it.
     */
    protected UserSimpleEntity(Parcel in) {
        id = in.readString();
        nickName = in.readString();
        gender = in.readString();
        geoHashCode = in.readString();
        age = in.readString();
        // The list sits sixth, right after age, in both methods rather than where it is declared.
        // A null list, written as -1, comes back as null, and an empty list comes back as an empty
        // ArrayList.
        imageList = in.createTypedArrayList(ImageSimpleEntity.CREATOR);
        selfheight = in.readString();
        selfweight = in.readString();
        selfDesc = in.readString();
        appointItem = in.readString();
        expectedItem = in.readString();
        wechatNo = in.readString();
        isAuth = in.readString();
        selfBust = in.readString();
        qqNo = in.readString();
        ablumCount = in.readString();
        isLove = in.readInt();
        distancel = in.readString();
        headPath = in.readString();
        appointCity = in.readString();
        workName = in.readString();
        onLineDescrib = in.readString();
        rowno = in.readString();
        isMember = in.readInt();
        // Both coordinates are read as floats between the isMember int and the currentCity string,
        // matching the writeFloat calls. Changing either field's type means changing this read and
        // the matching write together.
        longitude = in.readFloat();
        latitude = in.readFloat();
        currentCity = in.readString();
        hh = in.readString();
        mm = in.readString();
        birthday = in.readString();
        fireDestroUseryCount = in.readInt();
        visitorNum = in.readInt();
        ownDescrib = in.readString();
        iconFlag = in.readInt();
        isBlack = in.readInt();
        memberEndTime = in.readString();
        isOnLine = in.readInt();
        isPublishAppoint = in.readInt();
        isUnlock = in.readInt();
        isWriteQQ = in.readInt();
        isWriteWeiXin = in.readInt();
        userPrivacy = in.readInt();
        isUserPrivacyUnlock = in.readInt();
        isRequestSeeAlbum = in.readInt();
        pictureAllCount = in.readInt();
        pictureHbCount = in.readInt();
        privacyCat = in.readInt();
        privacyMoney = in.readFloat();
        // This is the last slot, so a new field should be read after this line and written after
        // the matching write, which keeps the two sequences aligned.
        unlockBtnText = in.readString();
    }

    /**
     * Android calls createFromParcel when unparceling this type, including for each element of the
     * list that UserSimpleListEntity rebuilds with createTypedArrayList. The field must be public
     * static final and named CREATOR for the platform to find it.
     */
    public static final Creator<UserSimpleEntity> CREATOR = new Creator<UserSimpleEntity>() {
        @Override
        public UserSimpleEntity createFromParcel(Parcel in) {
            return new UserSimpleEntity(in);
        }

        @Override
        public UserSimpleEntity[] newArray(int size) {
            // Returns an array of nulls of the requested size, which the caller then fills.
            return new UserSimpleEntity[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getGeoHashCode() {
        return geoHashCode;
    }

    public void setGeoHashCode(String geoHashCode) {
        this.geoHashCode = geoHashCode;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    /**
     * Returns the entity's own list, not a copy, so adding or removing images through the result
     * changes this entity and what a later writeToParcel sends. The result is null if the JSON had
     * no imageList key.
     */
    public ArrayList<ImageSimpleEntity> getImageList() {
        return imageList;
    }

    /**
     * Stores the given reference as is, so the list is shared with the caller afterwards.
     */
    public void setImageList(ArrayList<ImageSimpleEntity> imageList) {
        this.imageList = imageList;
    }

    public String getSelfheight() {
        return selfheight;
    }

    public void setSelfheight(String selfheight) {
        this.selfheight = selfheight;
    }

    public String getSelfweight() {
        return selfweight;
    }

    public void setSelfweight(String selfweight) {
        this.selfweight = selfweight;
    }

    public String getSelfDesc() {
        return selfDesc;
    }

    public void setSelfDesc(String selfDesc) {
        this.selfDesc = selfDesc;
    }

    public String getAppointItem() {
        return appointItem;
    }

    public void setAppointItem(String appointItem) {
        this.appointItem = appointItem;
    }

    public String getExpectedItem() {
        return expectedItem;
    }

    public void setExpectedItem(String expectedItem) {
        this.expectedItem = expectedItem;
    }

    public String getWechatNo() {
        return wechatNo;
    }

    public void setWechatNo(String wechatNo) {
        this.wechatNo = wechatNo;
    }

    public String getIsAuth() {
        return isAuth;
    }

    public void setIsAuth(String isAuth) {
        this.isAuth = isAuth;
    }

    public String getSelfBust() {
        return selfBust;
    }

    public void setSelfBust(String selfBust) {
        this.selfBust = selfBust;
    }

    public String getQqNo() {
        return qqNo;
    }

    public void setQqNo(String qqNo) {
        this.qqNo = qqNo;
    }

    public String getAblumCount() {
        return ablumCount;
    }

    public void setAblumCount(String ablumCount) {
        this.ablumCount = ablumCount;
    }

    /**
     * isLove and the other int flags default to 0 when absent from the JSON, so a 0 cannot be told
     * apart from a missing key.
     */
    public int getIsLove() {
        return isLove;
    }

    public void setIsLove(int isLove) {
        this.isLove = isLove;
    }

    public String getDistancel() {
        return distancel;
    }

    public void setDistancel(String distancel) {
        this.distancel = distancel;
    }

    public String getHeadPath() {
        return headPath;
    }

    public void setHeadPath(String headPath) {
        this.headPath = headPath;
    }

    public String getAppointCity() {
        return appointCity;
    }

    public void setAppointCity(String appointCity) {
        this.appointCity = appointCity;
    }

    public String getWorkName() {
        return workName;
    }

    public void setWorkName(String workName) {
        this.workName = workName;
    }

    public String getOnLineDescrib() {
        return onLineDescrib;
    }

    public void setOnLineDescrib(String onLineDescrib) {
        this.onLineDescrib = onLineDescrib;
    }

    public String getRowno() {
        return rowno;
    }

    public void setRowno(String rowno) {
        this.rowno = rowno;
    }

    public int getIsMember() {
        return isMember;
    }

    public void setIsMember(int isMember) {
        this.isMember = isMember;
    }

    public float getLongitude() {
        return longitude;
    }

    public void setLongitude(float longitude) {
        this.longitude = longitude;
    }

    public float getLatitude() {
        return latitude;
    }

    public void setLatitude(float latitude) {
        this.latitude = latitude;
    }

    public String getCurrentCity() {
        return currentCity;
    }

    public void setCurrentCity(String currentCity) {
        this.currentCity = currentCity;
    }

    public String getHh() {
        return hh;
    }

    public void setHh(String hh) {
        this.hh = hh;
    }

    public String getMm() {
        return mm;
    }

    public void setMm(String mm) {
        this.mm = mm;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getFireDestroUseryCount() {
        return fireDestroUseryCount;
    }

    public void setFireDestroUseryCount(int fireDestroUseryCount) {
        this.fireDestroUseryCount = fireDestroUseryCount;
    }

    public int getVisitorNum() {
        return visitorNum;
    }

    public void setVisitorNum(int visitorNum) {
        this.visitorNum = visitorNum;
    }

    public String getOwnDescrib() {
        return ownDescrib;
    }

    public void setOwnDescrib(String ownDescrib) {
        this.ownDescrib = ownDescrib;
    }

    public int getIconFlag() {
        return iconFlag;
    }

    public void setIconFlag(int iconFlag) {
        this.iconFlag = iconFlag;
    }

    public int getIsBlack() {
        return isBlack;
    }

    public void setIsBlack(int isBlack) {
        this.isBlack = isBlack;
    }

    public String getMemberEndTime() {
        return memberEndTime;
    }

    public void setMemberEndTime(String memberEndTime) {
        this.memberEndTime = memberEndTime;
    }

    public int getIsOnLine() {
        return isOnLine;
    }

    public void setIsOnLine(int isOnLine) {
        this.isOnLine = isOnLine;
    }

    public int getIsPublishAppoint() {
        return isPublishAppoint;
    }

    public void setIsPublishAppoint(int isPublishAppoint) {
        this.isPublishAppoint = isPublishAppoint;
    }

    public int getIsUnlock() {
        return isUnlock;
    }

    public void setIsUnlock(int isUnlock) {
        this.isUnlock = isUnlock;
    }

    public int getIsWriteQQ() {
        return isWriteQQ;
    }

    public void setIsWriteQQ(int isWriteQQ) {
        this.isWriteQQ = isWriteQQ;
    }

    public int getIsWriteWeiXin() {
        return isWriteWeiXin;
    }

    public void setIsWriteWeiXin(int isWriteWeiXin) {
        this.isWriteWeiXin = isWriteWeiXin;
    }

    public int getUserPrivacy() {
        return userPrivacy;
    }

    public void setUserPrivacy(int userPrivacy) {
        this.userPrivacy = userPrivacy;
    }

    public int getIsUserPrivacyUnlock() {
        return isUserPrivacyUnlock;
    }

    public void setIsUserPrivacyUnlock(int isUserPrivacyUnlock) {
        this.isUserPrivacyUnlock = isUserPrivacyUnlock;
    }

    public int getIsRequestSeeAlbum() {
        return isRequestSeeAlbum;
    }

    public void setIsRequestSeeAlbum(int isRequestSeeAlbum) {
        this.isRequestSeeAlbum = isRequestSeeAlbum;
    }

    public int getPictureAllCount() {
        return pictureAllCount;
    }

    public void setPictureAllCount(int pictureAllCount) {
        this.pictureAllCount = pictureAllCount;
    }

    public int getPictureHbCount() {
        return pictureHbCount;
    }

    public void setPictureHbCount(int pictureHbCount) {
        this.pictureHbCount = pictureHbCount;
    }

    public int getPrivacyCat() {
        return privacyCat;
    }

    public void setPrivacyCat(int privacyCat) {
        this.privacyCat = privacyCat;
    }

    public float getPrivacyMoney() {
        return privacyMoney;
    }

    public void setPrivacyMoney(float privacyMoney) {
        this.privacyMoney = privacyMoney;
    }

    public String getUnlockBtnText() {
        return unlockBtnText;
    }

    public void setUnlockBtnText(String unlockBtnText) {
        this.unlockBtnText = unlockBtnText;
    }

    /**
     * Returns 0 because this class writes only strings, ints, floats and a typed list, and
     * declares no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 49 slots in the order the Parcel constructor reads them. flags is not used here, and
     * writeTypedList serialises each element through that element's own writeToParcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(nickName);
        dest.writeString(gender);
        dest.writeString(geoHashCode);
        dest.writeString(age);
        // writeTypedList writes the size (or -1 for null) and then each element behind a presence
        // marker, so a null element inside the list is read back as null.
        dest.writeTypedList(imageList);
        dest.writeString(selfheight);
        dest.writeString(selfweight);
        dest.writeString(selfDesc);
        dest.writeString(appointItem);
        dest.writeString(expectedItem);
        dest.writeString(wechatNo);
        dest.writeString(isAuth);
        dest.writeString(selfBust);
        dest.writeString(qqNo);
        dest.writeString(ablumCount);
        dest.writeInt(isLove);
        dest.writeString(distancel);
        dest.writeString(headPath);
        dest.writeString(appointCity);
        dest.writeString(workName);
        dest.writeString(onLineDescrib);
        dest.writeString(rowno);
        dest.writeInt(isMember);
        // The coordinates go out as floats here and are read back with readFloat at the same
        // position.
        dest.writeFloat(longitude);
        dest.writeFloat(latitude);
        dest.writeString(currentCity);
        dest.writeString(hh);
        dest.writeString(mm);
        dest.writeString(birthday);
        dest.writeInt(fireDestroUseryCount);
        dest.writeInt(visitorNum);
        dest.writeString(ownDescrib);
        dest.writeInt(iconFlag);
        dest.writeInt(isBlack);
        dest.writeString(memberEndTime);
        dest.writeInt(isOnLine);
        dest.writeInt(isPublishAppoint);
        dest.writeInt(isUnlock);
        dest.writeInt(isWriteQQ);
        dest.writeInt(isWriteWeiXin);
        dest.writeInt(userPrivacy);
        dest.writeInt(isUserPrivacyUnlock);
        dest.writeInt(isRequestSeeAlbum);
        dest.writeInt(pictureAllCount);
        dest.writeInt(pictureHbCount);
        dest.writeInt(privacyCat);
        // privacyMoney is the third float slot, placed between the privacyCat int and the final
        // unlockBtnText string.
        dest.writeFloat(privacyMoney);
        dest.writeString(unlockBtnText);
    }
}
