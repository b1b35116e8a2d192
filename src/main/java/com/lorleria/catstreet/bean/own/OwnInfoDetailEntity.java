/*
 * Models a user's full profile: invitation codes, basic attributes, photo list, contact and
 * account values, location, membership and album counts, each kept as given behind plain getters
 * and setters. It is Parcelable so the profile can pass between Android components. The protected
 * constructor and writeToParcel must handle the same fields in the same order and width, and that
 * order differs from the declaration order. Only imageList travels as a nested typed list, rebuilt
 * with ImageSimpleEntity.CREATOR.
 */
package com.lorleria.catstreet.bean.own;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorleria.catstreet.bean.street.ImageSimpleEntity;

import java.util.ArrayList;

/**
 * @describe ：用户详细信息
 */

public class OwnInfoDetailEntity implements Parcelable {
    /**
     * 昵称
     */
    private String nickName;
    /**
     * Stored and parceled as given, and acceptInvitationCode is a separate value parceled right
     * after this one.
     */
    private String invitationCode;
    private String gender;//性别
    /**
     * Numeric-looking values such as age, selfheight and selfweight are kept as strings and passed
     * through untouched, with no parsing or range check here.
     */
    private String age;//年龄
    private ArrayList<ImageSimpleEntity> imageList;//用户的照片集合
    private String headPath;//头像图片
    private String appointCity;//可接受约会城市
    private String workName;//职业
    private String selfheight;//身高
    private String selfweight;//体重
    private String selfDesc;//自我描述
    private String appointItem;//可接受约会项目
    private String expectedItem;//期望约会项目
    private String isAuth;//是否已上传认证视频
    private String selfBust;//胸围
    private String wechatNo;//微信号
    private String qqNo;
    /**
     * birthday and memberEndTime are longs and must stay paired with writeLong and readLong;
     * switching one side to an int would shift every value after it.
     */
    private long birthday;
    /**
     * Kept as an int rather than a boolean and parceled with writeInt and readInt.
     */
    private int isCanChat;//是否可以主动聊天
    private String isCanChatText;//截流文案
    private String userId;//用户id
    private int fireDestroUseryCount;//阅后即焚权限
    private String acceptInvitationCode;//填写过的邀请码
    private int visitorNum;
    /**
     * Coordinates are single-precision floats, so parceling keeps only float precision, roughly
     * seven significant digits.
     */
    private float longitude;
    private float latitude;
    private String currentCity;//当前所在城市
    private int isMember;//是否是会员
    private String ownDescrib;//个人简述
    private String iconFlag;//创始人标记
    private long memberEndTime;//会员有效期[时间戳]
    private String timId;//im账号
    private String acceptInvitationPerson;//有效邀请总人数
    private int userPrivacy;//私密相册
    private String userPrivacyDesc;//权限描述
    private int albumPictureCount;//私密照片数量
    private int albumVideoCount;//私密视频数量

    /**
     * zfbno and zfbnoname are parceled third and fourth, right after the two invitation codes,
     * even though they are declared last.
     */
    private String zfbno;//支付宝账号
    private String zfbnoname;//支付宝真实姓名

    /**
     * Reads values back in the exact sequence writeToParcel writes them, because Parcel values
     * carry no names. If writeToParcel wrote one extra string between userId and nickName,
     * nickName would get that string, gender would get the nickname, and every later read would be
     * off by one.
     */
    protected OwnInfoDetailEntity(Parcel in) {
        invitationCode = in.readString();
        acceptInvitationCode = in.readString();
        zfbno = in.readString();
        zfbnoname = in.readString();
        userId = in.readString();
        nickName = in.readString();
        gender = in.readString();
        age = in.readString();
        // createTypedArrayList returns an ArrayList, matching the field type, and rebuilds each
        // element with ImageSimpleEntity.CREATOR; a list written as null comes back null.
        imageList = in.createTypedArrayList(ImageSimpleEntity.CREATOR);
        headPath = in.readString();
        appointCity = in.readString();
        workName = in.readString();
        selfheight = in.readString();
        selfweight = in.readString();
        selfDesc = in.readString();
        appointItem = in.readString();
        expectedItem = in.readString();
        isAuth = in.readString();
        selfBust = in.readString();
        wechatNo = in.readString();
        qqNo = in.readString();
        birthday = in.readLong();
        fireDestroUseryCount = in.readInt();
        visitorNum = in.readInt();
        // longitude is read before latitude; swapping these two reads would silently exchange the
        // coordinates, since both are floats.
        longitude = in.readFloat();
        latitude = in.readFloat();
        currentCity = in.readString();
        isMember = in.readInt();
        ownDescrib = in.readString();
        iconFlag = in.readString();
        // memberEndTime is read as a long between iconFlag and timId, matching its place in
        // writeToParcel.
        memberEndTime = in.readLong();
        timId = in.readString();
        acceptInvitationPerson = in.readString();
        userPrivacy = in.readInt();
        userPrivacyDesc = in.readString();
        albumPictureCount = in.readInt();
        albumVideoCount = in.readInt();
        // isCanChat and isCanChatText are the last two values in the stream even though they are
        // declared in the middle of the class, so they must also stay last in writeToParcel.
        isCanChat=in.readInt();
        isCanChatText=in.readString();
    }

    /**
     * Lets Parcel and Android components rebuild instances and typed arrays of this class;
     * newArray only allocates the array and leaves every slot null.
     */
    public static final Creator<OwnInfoDetailEntity> CREATOR = new Creator<OwnInfoDetailEntity>() {
        @Override
        public OwnInfoDetailEntity createFromParcel(Parcel in) {
            return new OwnInfoDetailEntity(in);
        }

        @Override
        public OwnInfoDetailEntity[] newArray(int size) {
            return new OwnInfoDetailEntity[size];
        }
    };

    public String getInvitationCode() {
        return invitationCode;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    /**
     * Returns the held list itself, so changes made through it alter this object and what
     * writeToParcel writes next.
     */
    public ArrayList<ImageSimpleEntity> getImageList() {
        return imageList;
    }

    /**
     * Stores the given list by reference; null is accepted and is parceled as a null list.
     */
    public void setImageList(ArrayList<ImageSimpleEntity> imageList) {
        this.imageList = imageList;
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

    public String getWechatNo() {
        return wechatNo;
    }

    public void setWechatNo(String wechatNo) {
        this.wechatNo = wechatNo;
    }

    /**
     * Reads the qqNo field; under JavaBeans naming this getter and its setter form a property
     * named qq, not qqNo.
     */
    public String getQq() {
        return qqNo;
    }

    public void setQq(String qqNo) {
        this.qqNo = qqNo;
    }

    public long getBirthday() {
        return birthday;
    }

    public void setBirthday(long birthday) {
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

    public int getIsMember() {
        return isMember;
    }

    public void setIsMember(int isMember) {
        this.isMember = isMember;
    }

    public String getOwnDescrib() {
        return ownDescrib;
    }

    public void setOwnDescrib(String ownDescrib) {
        this.ownDescrib = ownDescrib;
    }

    public String getIconFlag() {
        return iconFlag;
    }

    public void setIconFlag(String iconFlag) {
        this.iconFlag = iconFlag;
    }

    public long getMemberEndTime() {
        return memberEndTime;
    }

    public void setMemberEndTime(long memberEndTime) {
        this.memberEndTime = memberEndTime;
    }

    public String getTimId() {
        return timId;
    }

    public void setTimId(String timId) {
        this.timId = timId;
    }

    public String getAcceptInvitationPerson() {
        return acceptInvitationPerson;
    }

    public void setAcceptInvitationPerson(String acceptInvitationPerson) {
        this.acceptInvitationPerson = acceptInvitationPerson;
    }

    public int getUserPrivacy() {
        return userPrivacy;
    }

    public void setUserPrivacy(int userPrivacy) {
        this.userPrivacy = userPrivacy;
    }

    public String getUserPrivacyDesc() {
        return userPrivacyDesc;
    }

    public void setUserPrivacyDesc(String userPrivacyDesc) {
        this.userPrivacyDesc = userPrivacyDesc;
    }

    public int getAlbumPictureCount() {
        return albumPictureCount;
    }

    public void setAlbumPictureCount(int albumPictureCount) {
        this.albumPictureCount = albumPictureCount;
    }

    public int getAlbumVideoCount() {
        return albumVideoCount;
    }

    public void setAlbumVideoCount(int albumVideoCount) {
        this.albumVideoCount = albumVideoCount;
    }

    public int getIsCanChat() {
        return isCanChat;
    }

    public void setIsCanChat(int isCanChat) {
        this.isCanChat = isCanChat;
    }

    public String getIsCanChatText() {
        return isCanChatText;
    }

    public void setIsCanChatText(String isCanChatText) {
        this.isCanChatText = isCanChatText;
    }

    /**
     * Writes every field in the same order and width that the protected constructor reads; the
     * flags argument is not used for any field here.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(invitationCode);
        dest.writeString(acceptInvitationCode);
        dest.writeString(zfbno);
        dest.writeString(zfbnoname);
        dest.writeString(userId);
        dest.writeString(nickName);
        dest.writeString(gender);
        dest.writeString(age);
        // Writes a count and then each element through its own writeToParcel, or a null marker
        // when imageList is null.
        dest.writeTypedList(imageList);
        dest.writeString(headPath);
        dest.writeString(appointCity);
        dest.writeString(workName);
        dest.writeString(selfheight);
        dest.writeString(selfweight);
        dest.writeString(selfDesc);
        dest.writeString(appointItem);
        dest.writeString(expectedItem);
        dest.writeString(isAuth);
        dest.writeString(selfBust);
        dest.writeString(wechatNo);
        dest.writeString(qqNo);
        // birthday starts a run of fixed-width values: a long, two ints and two floats, each
        // matched by a read of the same width in the constructor.
        dest.writeLong(birthday);
        dest.writeInt(fireDestroUseryCount);
        dest.writeInt(visitorNum);
        dest.writeFloat(longitude);
        dest.writeFloat(latitude);
        dest.writeString(currentCity);
        dest.writeInt(isMember);
        dest.writeString(ownDescrib);
        dest.writeString(iconFlag);
        dest.writeLong(memberEndTime);
        dest.writeString(timId);
        dest.writeString(acceptInvitationPerson);
        dest.writeInt(userPrivacy);
        dest.writeString(userPrivacyDesc);
        dest.writeInt(albumPictureCount);
        dest.writeInt(albumVideoCount);
        // Written last to match the constructor, which reads isCanChat and then isCanChatText
        // after albumVideoCount.
        dest.writeInt(isCanChat);
        dest.writeString(isCanChatText);
    }

    /**
     * Returns 0 because no file descriptors or other special objects are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
