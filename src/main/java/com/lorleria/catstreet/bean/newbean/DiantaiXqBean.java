/*
 * Describes a paged list response: result and msg strings plus data, whose lifeList carries page
 * numbers, first and last markers and a list of RadioStationBeanListBean entries. Each entry holds
 * profile fields, an appointment's city, date, time and items, content text, counts, coordinates
 * and an imageList of ImageListBean records. The classes only hold data, with no parsing,
 * validation or Parcelable support. Every nested class is static, so a reflection-based mapper can
 * create each one on its own. Getters return the stored objects and lists, so changes made through
 * them reach this bean.
 */
package com.lorleria.catstreet.bean.newbean;

import java.util.List;

public class DiantaiXqBean {

    private DataBean data;
    private String msg;
    private String result;

    /**
     * result and msg are plain strings, and no fixed values for them are defined here.
     */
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
     * Until set, lifeList is null. A chain such as getData().getLifeList().getPageNo() throws
     * NullPointerException unless each step is checked.
     */
    public static class DataBean {

        private LifeListBean lifeList;

        public LifeListBean getLifeList() {
            return lifeList;
        }

        public void setLifeList(LifeListBean lifeList) {
            this.lifeList = lifeList;
        }

        /**
         * Paging state for one page. pageNo and pageSize give the page's position and size, and
         * isFirst and isLast are int markers rather than booleans.
         */
        public static class LifeListBean {

            /**
             * All four are ints that read 0 until set, so a page never filled in reports pageNo 0
             * and isLast 0.
             */
            private int pageSize;
            private int isLast;
            private int isFirst;
            private int pageNo;
            /**
             * Stays null until set, so iterating it without a null check throws
             * NullPointerException.
             */
            private List<RadioStationBeanListBean> radioStationBeanList;

            public int getPageSize() {
                return pageSize;
            }

            public void setPageSize(int pageSize) {
                this.pageSize = pageSize;
            }

            /**
             * Returns the int marker as stored. A caller deciding whether to request another page
             * must compare it to a value of its own, since no constant is defined here.
             */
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

            /**
             * Returns the stored page number. Nothing here checks it against pageSize or isFirst.
             */
            public int getPageNo() {
                return pageNo;
            }

            public void setPageNo(int pageNo) {
                this.pageNo = pageNo;
            }

            public List<RadioStationBeanListBean> getRadioStationBeanList() {
                return radioStationBeanList;
            }

            public void setRadioStationBeanList(List<RadioStationBeanListBean> radioStationBeanList) {
                this.radioStationBeanList = radioStationBeanList;
            }

            /**
             * One list entry. Its fields mix types, with some counts and flags held as strings and
             * others as ints, so each must be read with its declared type.
             */
            public static class RadioStationBeanListBean {

                /**
                 * id and userinfoId are strings, so compare them with equals rather than ==.
                 */
                private String id;
                private String userinfoId;
                private String headPath;
                private String nickName;
                private String rsType;
                /**
                 * distancel, isSameSexShow and sginUserList are typed Object, so they accept any
                 * value a mapper produces. Callers must check the runtime type with instanceof
                 * before casting.
                 */
                private Object distancel;
                /**
                 * createOn and appointDate are longs and can hold values past the int limit of
                 * 2,147,483,647. appointTime is a separate string, and nothing here combines date
                 * and time.
                 */
                private long createOn;
                private String appointCity;
                private long appointDate;
                private String appointTime;
                private String contentStr;
                /**
                 * signUpCount is a string while sginUserCount is an int. The two are set
                 * independently, and nothing here keeps them equal.
                 */
                private String signUpCount;
                /**
                 * isSign, isPraise and isLove are int markers that read 0 until set.
                 */
                private int isSign;
                private int isPraise;
                private int isLove;
                private String gender;
                private int praiseCount;
                /**
                 * isMember and isAuth are strings, whereas isOnline, isOver and isOwn are ints, so
                 * comparisons need equals for the first two and == for the rest.
                 */
                private String isMember;
                /**
                 * The coordinates are doubles that read 0.0 until set, so an entry never given a
                 * position reports 0.0, 0.0 rather than no position.
                 */
                private double longitude;
                private double latitude;
                private String currentCity;
                private int isOver;
                private Object isSameSexShow;
                private int isOwn;
                private Object sginUserList;
                private int sginUserCount;
                private String onLineDescrib;
                /**
                 * isOnline and isRealPeople differ in spelling from ActiveBlockBean's isOnLine and
                 * isRealPeoPle, so code that handles both types must call each class's own
                 * accessors.
                 */
                private int isOnline;
                private String isAuth;
                private int isRealPeople;
                /**
                 * appointItem and expectedItem are plain strings. Their accessors come after
                 * getAppointTime rather than in field order, which makes no difference in Java.
                 */
                private String appointItem;
                private String expectedItem;
                /**
                 * Null until set. getImageList returns this same list, so adding or removing items
                 * through it changes the entry.
                 */
                private List<ImageListBean> imageList;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getUserinfoId() {
                    return userinfoId;
                }

                public void setUserinfoId(String userinfoId) {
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

                /**
                 * Returns the stored Object unchanged, so cast it only after an instanceof check.
                 */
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

                /**
                 * Returned as text. Integer.parseInt on it throws NumberFormatException for null
                 * or non-numeric values.
                 */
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

                /**
                 * gender is a string here, so comparisons need equals and a null check.
                 */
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

                /**
                 * Returns the raw Object. If it is a list, this class does not fix its element
                 * type.
                 */
                public Object getSginUserList() {
                    return sginUserList;
                }

                public void setSginUserList(Object sginUserList) {
                    this.sginUserList = sginUserList;
                }

                public int getSginUserCount() {
                    return sginUserCount;
                }

                public void setSginUserCount(int sginUserCount) {
                    this.sginUserCount = sginUserCount;
                }

                public String getOnLineDescrib() {
                    return onLineDescrib;
                }

                public void setOnLineDescrib(String onLineDescrib) {
                    this.onLineDescrib = onLineDescrib;
                }

                public int getIsOnline() {
                    return isOnline;
                }

                public void setIsOnline(int isOnline) {
                    this.isOnline = isOnline;
                }

                public String getIsAuth() {
                    return isAuth;
                }

                public void setIsAuth(String isAuth) {
                    this.isAuth = isAuth;
                }

                public int getIsRealPeople() {
                    return isRealPeople;
                }

                public void setIsRealPeople(int isRealPeople) {
                    this.isRealPeople = isRealPeople;
                }




                public List<ImageListBean> getImageList() {
                    return imageList;
                }

                public void setImageList(List<ImageListBean> imageList) {
                    this.imageList = imageList;
                }

                /**
                 * One image record, tied to something outside itself through linkId, with
                 * picturePath and imageType strings, a createOn long and three fields typed
                 * Object.
                 */
                public static class ImageListBean {

                    private String id;
                    private String linkId;
                    private String picturePath;
                    private String imageType;
                    /**
                     * albumType, videoPath and isVideoToPicture are typed Object, so a caller
                     * expecting a string path must check with instanceof before casting.
                     */
                    private Object albumType;
                    private Object videoPath;
                    private Object isVideoToPicture;
                    /**
                     * Reads 0 until set.
                     */
                    private long createOn;

                    public String getId() {
                        return id;
                    }

                    public void setId(String id) {
                        this.id = id;
                    }

                    /**
                     * linkId is a string compared with equals. Nothing here checks it against the
                     * parent entry's id.
                     */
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

                    /**
                     * Returns the raw long. Any conversion to a date is left to callers.
                     */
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
