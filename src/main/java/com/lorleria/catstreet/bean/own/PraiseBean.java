/*
 * Carries one entry of a praise feed: the author's profile data, appointment details, counters,
 * yes/no flags kept as 0/1 ints, and the images attached to the entry. The class can travel inside
 * a Parcel. Its Parcel constructor reads fields in exactly the order writeToParcel writes them, so
 * the two must change together. It also acts as a MultiItemEntity, so a multi-type list adapter
 * picks the row layout from getItemType, which is derived from rsType. The ImageEntity list is the
 * source of the photo data: getmPhotoDatas and setmPhotoDatas rebuild the ImageSimpleEntity list
 * from it, copying only the picture path of each image.
 */
package com.lorleria.catstreet.bean.own;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lorleria.catstreet.bean.radio.ImageEntity;
import com.lorleria.catstreet.bean.street.ImageSimpleEntity;
import com.lorleria.catstreet.util.ArrayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Has no public constructor. Within the shown code, instances come only from CREATOR, so every
 * field starts as whatever the Parcel held.
 */
public class PraiseBean implements Parcelable,MultiItemEntity {

    /**
     * 动态
     */
    public static final int DYNAMINC_TYPE = 0;
    /**
     * 电台
     */
    public static final int RADIO_TYPE = 1;




    private int rowno ;/* 行号 */
    private String gender;/*性别*/
    private String appointTime;	/*约猫时间*/
    private int praiseCount	;	/*点赞总数*/
    private String nickName ;	/*昵称*/
    private String radioStation_Id ;	/*电台表ID*/
    private float latitude ;	/*纬度*/
    private int isMember ;	/*0：非会员                   1：会员*/
    private long appointDate	;	/*约猫日期*/
    private int signUpCount ;	/*报名总数*/
    private String appointCity ;	/*城市*/
    private int isSign ;/*0：没有报名 1：已经报名*/
    private String appointItem;	/*约猫类目*/
    private String userInfo_id ;	/*用户信息表id*/
    private String headPath ;	/*用户头像*/
    private int isPraise ;/*0：用户没有点赞 1：点赞*/
    private int isLove	;	/*0：不感兴趣 1：感兴趣*/
    private long createOn	;	/*创建时间*/
    private String id ;	/*电台表id*/
    private String contentStr ;	/*描述*/
    private List<ImageEntity> imageList ;	/*图集路径*/
    /**
     * Only a value of 0 gives DYNAMINC_TYPE in getItemType. Every other value, not just 1, is
     * treated as RADIO_TYPE.
     */
    private int rsType ;/*0:动态 1：电台*/
    private float longitude ;/*经度*/
    private int isOver ;/*0：未结束 1：已结束*/
    /**
     * Derived from imageList rather than set directly, yet it is still written to and read from
     * the Parcel. A rebuild by getmPhotoDatas or setmPhotoDatas replaces or extends what was
     * unparcelled.
     */
    private ArrayList<ImageSimpleEntity> mPhotoDatas;


    /**
     * Reads fields in the same sequence that writeToParcel writes them. Adding, removing or
     * reordering a field on only one side shifts every later read and corrupts the rest of the
     * object.
     */
    protected PraiseBean(Parcel in) {
        rowno = in.readInt();
        gender = in.readString();
        appointTime = in.readString();
        praiseCount = in.readInt();
        nickName = in.readString();
        radioStation_Id = in.readString();
        latitude = in.readFloat();
        isMember = in.readInt();
        appointDate = in.readLong();
        signUpCount = in.readInt();
        appointCity = in.readString();
        isSign = in.readInt();
        appointItem = in.readString();
        userInfo_id = in.readString();
        headPath = in.readString();
        isPraise = in.readInt();
        isLove = in.readInt();
        createOn = in.readLong();
        id = in.readString();
        contentStr = in.readString();
        // If writeTypedList was given null, it wrote a -1 length. createTypedArrayList then
        // returns null, so imageList can be null after unparcelling.
        imageList = in.createTypedArrayList(ImageEntity.CREATOR);
        rsType = in.readInt();
        longitude = in.readFloat();
        isOver = in.readInt();
        mPhotoDatas = in.createTypedArrayList(ImageSimpleEntity.CREATOR);
    }





    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is the wire format shared with the Parcel constructor above. Keep each type
        // (int, String, float, long, typed list) matched position by position.
        dest.writeInt(rowno);
        dest.writeString(gender);
        dest.writeString(appointTime);
        dest.writeInt(praiseCount);
        dest.writeString(nickName);
        dest.writeString(radioStation_Id);
        dest.writeFloat(latitude);
        dest.writeInt(isMember);
        dest.writeLong(appointDate);
        dest.writeInt(signUpCount);
        dest.writeString(appointCity);
        dest.writeInt(isSign);
        dest.writeString(appointItem);
        dest.writeString(userInfo_id);
        dest.writeString(headPath);
        dest.writeInt(isPraise);
        dest.writeInt(isLove);
        dest.writeLong(createOn);
        dest.writeString(id);
        dest.writeString(contentStr);
        // A null list is written as a length of -1 and comes back as null, not as an empty list.
        dest.writeTypedList(imageList);
        dest.writeInt(rsType);
        dest.writeFloat(longitude);
        dest.writeInt(isOver);
        dest.writeTypedList(mPhotoDatas);
    }



    /**
     * Android looks this field up by name to rebuild PraiseBean objects, including arrays of them
     * via newArray, from a Parcel.
     */
    public static final Creator<PraiseBean> CREATOR = new Creator<PraiseBean>() {
        @Override
        public PraiseBean createFromParcel(Parcel in) {
            return new PraiseBean(in);
        }

        @Override
        public PraiseBean[] newArray(int size) {
            return new PraiseBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    public int getRowno() {
        return rowno;
    }

    public void setRowno(int rowno) {
        this.rowno = rowno;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getAppointTime() {
        return appointTime;
    }

    public void setAppointTime(String appointTime) {
        this.appointTime = appointTime;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getRadioStation_Id() {
        return radioStation_Id;
    }

    public void setRadioStation_Id(String radioStation_Id) {
        this.radioStation_Id = radioStation_Id;
    }

    public float getLatitude() {
        return latitude;
    }

    public void setLatitude(float latitude) {
        this.latitude = latitude;
    }

    public int getIsMember() {
        return isMember;
    }

    public void setIsMember(int isMember) {
        this.isMember = isMember;
    }

    public long getAppointDate() {
        return appointDate;
    }

    public void setAppointDate(long appointDate) {
        this.appointDate = appointDate;
    }

    public int getSignUpCount() {
        return signUpCount;
    }

    public void setSignUpCount(int signUpCount) {
        this.signUpCount = signUpCount;
    }

    public String getAppointCity() {
        return appointCity;
    }

    public void setAppointCity(String appointCity) {
        this.appointCity = appointCity;
    }

    public int getIsSign() {
        return isSign;
    }

    public void setIsSign(int isSign) {
        this.isSign = isSign;
    }

    public String getAppointItem() {
        return appointItem;
    }

    public void setAppointItem(String appointItem) {
        this.appointItem = appointItem;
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

    public long getCreateOn() {
        return createOn;
    }

    public void setCreateOn(long createOn) {
        this.createOn = createOn;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContentStr() {
        return contentStr;
    }

    public void setContentStr(String contentStr) {
        this.contentStr = contentStr;
    }

    public List<ImageEntity> getImageList() {
        return imageList;
    }

    public void setImageList(List<ImageEntity> imageList) {
        this.imageList = imageList;
    }

    public int getRsType() {
        return rsType;
    }

    public void setRsType(int rsType) {
        this.rsType = rsType;
    }

    public float getLongitude() {
        return longitude;
    }

    public void setLongitude(float longitude) {
        this.longitude = longitude;
    }

    public int getIsOver() {
        return isOver;
    }

    public void setIsOver(int isOver) {
        this.isOver = isOver;
    }

    /**
     * Discards any previous list and builds a fresh one on every call. A null or empty imageList
     * yields an empty list, never null. For example, three ImageEntity items produce three
     * ImageSimpleEntity items, each carrying only the matching picture path.
     */
    public ArrayList<ImageSimpleEntity> getmPhotoDatas() {
        mPhotoDatas = new ArrayList<>();
        if(ArrayUtil.isEmpty(imageList)){
            return mPhotoDatas;
        }
        ImageSimpleEntity simpleEntity;
        for (ImageEntity imageEntity : imageList) {
            simpleEntity = new ImageSimpleEntity();
            simpleEntity.setPicturePath(imageEntity.getPicturePath());
            mPhotoDatas.add(simpleEntity);
        }
        return mPhotoDatas;
    }

    /**
     * Unlike the getter, this keeps a non-null existing list and appends to it. With two images,
     * calling it twice leaves four entries. When imageList is null or empty, it resets the field
     * to a new empty list.
     */
    public void setmPhotoDatas() {
        if(ArrayUtil.isEmpty(imageList)){
            mPhotoDatas = new ArrayList<>();
            return;
        }
        if (mPhotoDatas == null) {
            mPhotoDatas = new ArrayList<>();
        }
        ImageSimpleEntity simpleEntity;
        for (ImageEntity imageEntity : imageList) {
            simpleEntity = new ImageSimpleEntity();
            simpleEntity.setPicturePath(imageEntity.getPicturePath());
            mPhotoDatas.add(simpleEntity);
        }
    }

    @Override
    public int getItemType() {
        // Maps rsType onto the two constants. For example, 0 gives DYNAMINC_TYPE (0), while 1 or
        // any other number gives RADIO_TYPE (1).
        return rsType==0?DYNAMINC_TYPE:RADIO_TYPE;
    }
}
