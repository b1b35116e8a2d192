/*
 * Holds a paged list of entries as nested beans: an outer wrapper with result, msg and data, a
 * page holder with paging numbers and the entry list, and per-entry data with its images. Only the
 * entry type implements Parcelable. Its images cross the Parcel as MeImageListBean items, which
 * getmPhotoDatas derives from the plain ImageListBean list by copying just each picturePath.
 * Writing an entry to a Parcel calls that getter, so it rebuilds mPhotoDatas whenever imageList
 * has items. The Parcel constructor and writeToParcel must handle the fields in the same order.
 */
package com.lorleria.catstreet.bean.newbean.me;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorleria.catstreet.util.ArrayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Outer wrapper: two strings plus the data holder. It is not Parcelable; the only Parcelable type
 * in this file is the innermost entry class.
 */
public class MeDianTaiBean {

    /**
     * No code here reads result or msg; they are only stored and returned by their accessors.
     */
    private String result;
    private String msg;
    private DataBean data;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Holds only the page holder and adds no logic of its own; it is neither Parcelable nor
     * written anywhere in this file.
     */
    public static class DataBean {

        private RadioStationListBean radioStationList;

        public RadioStationListBean getRadioStationList() {
            return radioStationList;
        }

        public void setRadioStationList(RadioStationListBean radioStationList) {
            this.radioStationList = radioStationList;
        }

        /**
         * Paging numbers plus the entry list. Nothing here checks isLast or isFirst against pageNo
         * or pageSize, and the list stays null until a setter or other code assigns it.
         */
        public static class RadioStationListBean {

            /**
             * isLast and isFirst are plain ints rather than booleans, and no code in this file
             * gives their values a meaning.
             */
            private int isLast;
            private int isFirst;
            private int pageNo;
            private int pageSize;
            /**
             * The getter and setter pass this list by reference with no copy, so changes made
             * through the returned list change this holder.
             */
            private List<RadioStationBeanListBean> radioStationBeanList;

            public int getIsLast() {
                return isLast;
            }

            public void setIsLast(int isLast) {
                this.isLast = isLast;
            }

            public int getIsFirst() {
                return isFirst;
            }

            public void setIsFirst(int isFirst) {
                this.isFirst = isFirst;
            }

            public int getPageNo() {
                return pageNo;
            }

            public void setPageNo(int pageNo) {
                this.pageNo = pageNo;
            }

            public int getPageSize() {
                return pageSize;
            }

            public void setPageSize(int pageSize) {
                this.pageSize = pageSize;
            }

            public List<RadioStationBeanListBean> getRadioStationBeanList() {
                return radioStationBeanList;
            }

            public void setRadioStationBeanList(List<RadioStationBeanListBean> radioStationBeanList) {
                this.radioStationBeanList = radioStationBeanList;
            }

            /**
             * One entry with poster details, appointment fields, counters, flags, location and
             * images. Only part of its state goes into a Parcel: userinfoId, distancel,
             * isSameSexShow and imageList are never written, so an entry rebuilt from a Parcel has
             * them null and holds its photos only in mPhotoDatas.
             */
            public static class   RadioStationBeanListBean implements Parcelable {

                private String id;
                /**
                 * Its accessors are named getUserInfo_id and setUserInfo_id, so the field name and
                 * the accessor name differ; the value is not written to the Parcel.
                 */
                private String userinfoId;
                private String headPath;
                private String nickName;
                private String rsType;
                /**
                 * Typed Object and never written to the Parcel, so an entry rebuilt from a Parcel
                 * has it null.
                 */
                private Object distancel;
                /**
                 * createOn and appointDate are longs that travel through writeLong and readLong,
                 * while appointTime is a separate string.
                 */
                private long createOn;
                private String appointCity;
                private long appointDate;
                private String appointTime;
                private String expectedItem;
                private String appointItem;
                private String contentStr;
                private String signUpCount;
                private int isSign;
                private int isPraise;
                private int isLove;
                private String gender;
                private int praiseCount;
                private String isMember;
                private double longitude;
                private double latitude;
                private String currentCity;
                private int isOver;
                /**
                 * Typed Object and left out of the Parcel, like distancel.
                 */
                private Object isSameSexShow;
                private int isOwn;
                private String isAuth;

                public int getIsRealPeople() {
                    return isRealPeople;
                }

                public void setIsRealPeople(int isRealPeople) {
                    this.isRealPeople = isRealPeople;
                }

                /**
                 * Written to the Parcel right after isAuth and read back at the same position; its
                 * accessors sit above this declaration, which Java allows.
                 */
                private int isRealPeople;
                /**
                 * Source list for getmPhotoDatas. It is not written to the Parcel, so after
                 * unparcelling it is null and the images survive only as the mPhotoDatas list read
                 * back.
                 */
                private List<ImageListBean> imageList;
                /**
                 * An int kept apart from the String signUpCount; both are written to the Parcel,
                 * sginUserCount as the last scalar before the photo list.
                 */
                private int sginUserCount;

                public int getSginUserCount() {
                    return sginUserCount;
                }

                public void setSginUserCount(int sginUserCount) {
                    this.sginUserCount = sginUserCount;
                }

                public String getIsAuth() {
                    return isAuth;
                }

                public void setIsAuth(String isAuth) {
                    this.isAuth = isAuth;
                }


                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getUserInfo_id() {
                    return userinfoId;
                }

                public void setUserInfo_id(String userinfoId) {
                    this.userinfoId = userinfoId;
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

                public Object getDistancel() {
                    return distancel;
                }

                public void setDistancel(Object distancel) {
                    this.distancel = distancel;
                }

                public long getCreateOn() {
                    return createOn;
                }

                public void setCreateOn(long createOn) {
                    this.createOn = createOn;
                }

                public String getAppointCity() {
                    return appointCity;
                }

                public void setAppointCity(String appointCity) {
                    this.appointCity = appointCity;
                }

                public long getAppointDate() {
                    return appointDate;
                }

                public void setAppointDate(long appointDate) {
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

                public double getLongitude() {
                    return longitude;
                }

                public void setLongitude(double longitude) {
                    this.longitude = longitude;
                }

                public double getLatitude() {
                    return latitude;
                }

                public void setLatitude(double latitude) {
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

                public Object getIsSameSexShow() {
                    return isSameSexShow;
                }

                public void setIsSameSexShow(Object isSameSexShow) {
                    this.isSameSexShow = isSameSexShow;
                }

                public int getIsOwn() {
                    return isOwn;
                }

                public void setIsOwn(int isOwn) {
                    this.isOwn = isOwn;
                }

                public List<ImageListBean> getImageList() {
                    return imageList;
                }

                public void setImageList(List<ImageListBean> imageList) {
                    this.imageList = imageList;
                }

                /**
                 * mPhotoDatas is derived from imageList: getmPhotoDatas replaces it on every call
                 * while imageList has items.
                 * It is also the only photo list written to the Parcel.
                 */
                private ArrayList<MeImageListBean> mPhotoDatas;

                // imageList 不为空时根据 imageList 重新生成相册列表
                public ArrayList<MeImageListBean> getmPhotoDatas() {
                    // The result is never null. When ArrayUtil.isEmpty reports imageList empty,
                    // the current list is returned, or a new empty list if there is none.
                    if (ArrayUtil.isEmpty(imageList)) {
                        // Creating the list only when it is missing keeps the result stable while
                        // imageList stays empty: later calls return the same instance, so items a
                        // caller adds to it remain there.
                        if (mPhotoDatas == null) {
                            mPhotoDatas = new ArrayList<>();
                        }
                        return mPhotoDatas;
                    }
                    // A fresh list is built on every call, so any earlier mPhotoDatas is dropped,
                    // whether it came from setmPhotoDatas or from a Parcel, and edits to a list
                    // returned earlier are not seen. For example, an imageList of 2 images gives a
                    // new 2-item list each time, and two calls return two distinct list objects
                    // holding the same paths.
                    mPhotoDatas = new ArrayList<>();
                    for (ImageListBean bean : imageList) {
                        // Each copy receives only picturePath. Its id, linkId, imageType, createOn
                        // and other fields stay null or 0, and isPhoto keeps its initial value of
                        // 1 from MeImageListBean.
                        MeImageListBean photoBean = new MeImageListBean();
                        photoBean.setPicturePath(bean.getPicturePath());
                        mPhotoDatas.add(photoBean);
                    }
                    return mPhotoDatas;
                }

                public void setmPhotoDatas(ArrayList<MeImageListBean> mPhotoDatas) {
                    // With imageList empty, the argument becomes the field even if it is null;
                    // getmPhotoDatas then returns it, or replaces a null with a new empty list.
                    if (ArrayUtil.isEmpty(imageList)){
                        this.mPhotoDatas = mPhotoDatas;
                        return;
                    }
                    for (ImageListBean bean : imageList) {
                        MeImageListBean photoBean = new MeImageListBean();
                        photoBean.setPicturePath(bean.getPicturePath());
                        mPhotoDatas.add(photoBean);
                    }
                }

                /**
                 * Reads values in exactly the order writeToParcel writes them; reordering or
                 * changing a type on either side shifts every later read. Declaring this
                 * constructor leaves the class with no no-argument constructor, so code outside
                 * the package and its subclasses gets instances through CREATOR.
                 */
                protected RadioStationBeanListBean(Parcel in) {
                    id = in.readString();
                    headPath = in.readString();
                    nickName = in.readString();
                    rsType = in.readString();
                    createOn = in.readLong();
                    appointCity = in.readString();
                    appointDate = in.readLong();
                    appointTime = in.readString();
                    expectedItem = in.readString();
                    appointItem = in.readString();
                    contentStr = in.readString();
                    signUpCount = in.readString();
                    isSign = in.readInt();
                    isPraise = in.readInt();
                    isLove = in.readInt();
                    gender = in.readString();
                    praiseCount = in.readInt();
                    isMember = in.readString();
                    longitude = in.readDouble();
                    latitude = in.readDouble();
                    currentCity = in.readString();
                    isOver = in.readInt();
                    isOwn = in.readInt();
                    isAuth = in.readString();
                    isRealPeople = in.readInt();
                    sginUserCount = in.readInt();
                    // The photo list is read last, matching the writeTypedList call that ends
                    // writeToParcel, and each item is rebuilt through MeImageListBean.CREATOR.
                    // imageList is not touched here and stays null.
                    mPhotoDatas = in.createTypedArrayList(MeImageListBean.CREATOR);

                }

                /**
                 * Writes 26 scalar fields and then the photo list, in the same sequence the Parcel
                 * constructor reads them.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(id);
                    dest.writeString(headPath);
                    dest.writeString(nickName);
                    dest.writeString(rsType);
                    dest.writeLong(createOn);
                    dest.writeString(appointCity);
                    dest.writeLong(appointDate);
                    dest.writeString(appointTime);
                    dest.writeString(expectedItem);
                    dest.writeString(appointItem);
                    dest.writeString(contentStr);
                    dest.writeString(signUpCount);
                    dest.writeInt(isSign);
                    dest.writeInt(isPraise);
                    dest.writeInt(isLove);
                    dest.writeString(gender);
                    dest.writeInt(praiseCount);
                    dest.writeString(isMember);
                    dest.writeDouble(longitude);
                    dest.writeDouble(latitude);
                    dest.writeString(currentCity);
                    dest.writeInt(isOver);
                    dest.writeInt(isOwn);
                    dest.writeString(isAuth);
                    dest.writeInt(isRealPeople);
                    dest.writeInt(sginUserCount);
                    // Using the getter rather than the field means writing to a Parcel can replace
                    // mPhotoDatas when imageList has items. The getter never returns null, so the
                    // reading side always gets a list back rather than null.
                    dest.writeTypedList(getmPhotoDatas());

                }

                /**
                 * Returning 0 declares that the written content holds no file descriptors.
                 */
                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * Android looks up this static CREATOR field to rebuild the type from a Parcel;
                 * newArray serves typed arrays of it.
                 */
                public static final Creator<RadioStationBeanListBean> CREATOR = new Creator<RadioStationBeanListBean>() {
                    @Override
                    public RadioStationBeanListBean createFromParcel(Parcel in) {
                        return new RadioStationBeanListBean(in);
                    }

                    @Override
                    public RadioStationBeanListBean[] newArray(int size) {
                        return new RadioStationBeanListBean[size];
                    }
                };

                /**
                 * Plain image data with no Parcelable support. getmPhotoDatas copies only
                 * picturePath into MeImageListBean, so the other fields here are lost whenever an
                 * entry goes through a Parcel.
                 */
                public static class ImageListBean {

                    private String id;
                    private String linkId;
                    private String picturePath;
                    private String imageType;
                    /**
                     * albumType, videoPath and isVideoToPicture are typed Object here but String
                     * in MeImageListBean, and none of them is copied across by getmPhotoDatas.
                     */
                    private Object albumType;
                    private Object videoPath;
                    private Object isVideoToPicture;
                    private long createOn;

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

                    public Object getAlbumType() {
                        return albumType;
                    }

                    public void setAlbumType(Object albumType) {
                        this.albumType = albumType;
                    }

                    public Object getVideoPath() {
                        return videoPath;
                    }

                    public void setVideoPath(Object videoPath) {
                        this.videoPath = videoPath;
                    }

                    public Object getIsVideoToPicture() {
                        return isVideoToPicture;
                    }

                    public void setIsVideoToPicture(Object isVideoToPicture) {
                        this.isVideoToPicture = isVideoToPicture;
                    }

                    public long getCreateOn() {
                        return createOn;
                    }

                    public void setCreateOn(long createOn) {
                        this.createOn = createOn;
                    }
                }
            }
        }
    }
}
