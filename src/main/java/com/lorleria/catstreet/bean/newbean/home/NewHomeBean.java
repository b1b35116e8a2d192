/*
 * Carries a paged list of user summaries together with status text. NewHomeBean wraps msg, result
 * and a DataBean, whose UserSimpleListBean holds the paging values, a notice string and the
 * entries. Each UserSimpleBeanListBean may nest an IsRealPictureBean. Every method just stores or
 * returns one field, so there is no validation or derivation, and no call order is required.
 * Reaching an entry means calling getData(), then getUserSimpleList(), then
 * getUserSimpleBeanList(), and each step can return null because nothing fills in defaults.
 */
package com.lorleria.catstreet.bean.newbean.home;

import java.util.List;

public class NewHomeBean {

    /**
     * msg and result are unparsed Strings that default to null, so any status check is a string
     * comparison done by the caller.
     */
    private String msg;
    private String result;
    /**
     * setData replaces the whole DataBean rather than merging into it, so a later call drops the
     * earlier user list entirely.
     */
    private DataBean data;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private UserSimpleListBean userSimpleList;

        public UserSimpleListBean getUserSimpleList() {
            return userSimpleList;
        }

        public void setUserSimpleList(UserSimpleListBean userSimpleList) {
            this.userSimpleList = userSimpleList;
        }

        public static class UserSimpleListBean {

            /**
             * isFirst, pageNo and pageSize are ints that default to 0 and have no range checks, so
             * an unset page number reads as 0.
             */
            private int isFirst;
            private int pageNo;
            private int pageSize;
            /**
             * noticeStr is a free String at list level, separate from the entries; it is null when
             * nothing has set it.
             */
            private String noticeStr;
            /**
             * The list is kept and returned by reference and never copied, so edits through the
             * getter, or to the list passed to the setter, change this bean's contents; it may be
             * null rather than empty.
             */
            private List<UserSimpleBeanListBean> userSimpleBeanList;

            public String getNoticeStr() {
                return noticeStr;
            }

            public void setNoticeStr(String noticeStr) {
                this.noticeStr = noticeStr;
            }

            public int getIsFirst() {
                return isFirst;
            }

            public void setIsFirst(int isFirst) {
                this.isFirst = isFirst;
            }


            /**
             * isLast is declared after the accessors above but is an ordinary field like the
             * others; where a field sits inside the class has no effect on how it is stored or
             * accessed.
             */
            private int isLast;

            public int getIsLast() {
                return isLast;
            }

            public void setIsLast(int isLast) {
                this.isLast = isLast;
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

            public List<UserSimpleBeanListBean> getUserSimpleBeanList() {
                return userSimpleBeanList;
            }

            public void setUserSimpleBeanList(List<UserSimpleBeanListBean> userSimpleBeanList) {
                this.userSimpleBeanList = userSimpleBeanList;
            }

            /**
             * Holds one user summary; each field has its own getter and setter, and no method
             * reads more than its own field.
             */
            public static class UserSimpleBeanListBean {

                private String id;
                private String headPath;
                private String nickName;
                private String gender;
                private String currentCity;
                private String onLineDescrib;
                /**
                 * isUnlock, isOnLine, isLove and the other int flags here default to 0 when never
                 * set, so an absent flag reads the same as an explicit 0.
                 */
                private int isUnlock;
                /**
                 * longitude and latitude default to 0.0; distancel is a separate String and no
                 * method here derives it from them.
                 */
                private double longitude;
                private double latitude;
                private String distancel;
                private int isOnLine;
                private String workName;
                private int isLove;
                private String appraise;
                /**
                 * geoHashCode and appointCity are typed Object, so callers get whatever was stored
                 * and must check its type. The radio-station entry types appointCity as a String
                 * instead, so values cannot be passed between the two without a conversion.
                 */
                private Object geoHashCode;
                private String isMember;
                private Object appointCity;
                /**
                 * age, ablumCount and rowno are Strings, so sorting or comparing them is textual
                 * unless the caller parses them, and a non-numeric value is stored without
                 * complaint.
                 */
                private String age;
                private String ablumCount;
                private String hh;
                private int isNewDynamic;
                private int isNewAlbum;
                private String rowno;
                /**
                 * userPrivacy, isRequestSeeAlbum and isUserPrivacyUnlock are separate ints that
                 * nothing here ties together, so changing one never updates another.
                 */
                private int userPrivacy;
                private int isRequestSeeAlbum;
                /**
                 * isAuth is a String, isRealPeople is an int and isRealPicture is a nested object;
                 * the three are read independently and none is checked against the others.
                 */
                private String isAuth;
                private int isRealPeople;
                /**
                 * birthday is kept as a String alongside the separate age String; no method
                 * derives one from the other, so the two can disagree.
                 */
                private String birthday;
                /**
                 * isRealPicture starts as null, so code that reads
                 * getIsRealPicture().getAuthenticityName() must check for null first.
                 */
                private IsRealPictureBean isRealPicture;

                /**
                 * mm, like hh near the end of the class, is a plain String that is stored and
                 * returned unchanged.
                 */
                private String mm;
                private int isUserPrivacyUnlock;

                public int getIsUserPrivacyUnlock() {
                    return isUserPrivacyUnlock;
                }

                public void setIsUserPrivacyUnlock(int isUserPrivacyUnlock) {
                    this.isUserPrivacyUnlock = isUserPrivacyUnlock;
                }

                public String getMm() {
                    return mm;
                }

                public void setMm(String mm) {
                    this.mm = mm;
                }

                public String getAppraise() {
                    return appraise;
                }

                public void setAppraise(String appraise) {
                    this.appraise = appraise;
                }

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

                public Object getGeoHashCode() {
                    return geoHashCode;
                }

                public void setGeoHashCode(Object geoHashCode) {
                    this.geoHashCode = geoHashCode;
                }

                public String getAge() {
                    return age;
                }

                public void setAge(String age) {
                    this.age = age;
                }

                public String getAblumCount() {
                    return ablumCount;
                }

                public void setAblumCount(String ablumCount) {
                    this.ablumCount = ablumCount;
                }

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

                public String getIsMember() {
                    return isMember;
                }

                public void setIsMember(String isMember) {
                    this.isMember = isMember;
                }


                public String getCurrentCity() {
                    return currentCity;
                }

                public void setCurrentCity(String currentCity) {
                    this.currentCity = currentCity;
                }

                public Object getAppointCity() {
                    return appointCity;
                }

                public void setAppointCity(Object appointCity) {
                    this.appointCity = appointCity;
                }

                public int getIsUnlock() {
                    return isUnlock;
                }

                public void setIsUnlock(int isUnlock) {
                    this.isUnlock = isUnlock;
                }

                public int getIsOnLine() {
                    return isOnLine;
                }

                public void setIsOnLine(int isOnLine) {
                    this.isOnLine = isOnLine;
                }

                public int getUserPrivacy() {
                    return userPrivacy;
                }

                public void setUserPrivacy(int userPrivacy) {
                    this.userPrivacy = userPrivacy;
                }

                public int getIsRequestSeeAlbum() {
                    return isRequestSeeAlbum;
                }

                public void setIsRequestSeeAlbum(int isRequestSeeAlbum) {
                    this.isRequestSeeAlbum = isRequestSeeAlbum;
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

                public String getBirthday() {
                    return birthday;
                }

                public void setBirthday(String birthday) {
                    this.birthday = birthday;
                }

                public IsRealPictureBean getIsRealPicture() {
                    return isRealPicture;
                }

                public void setIsRealPicture(IsRealPictureBean isRealPicture) {
                    this.isRealPicture = isRealPicture;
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

                public int getIsNewDynamic() {
                    return isNewDynamic;
                }

                public void setIsNewDynamic(int isNewDynamic) {
                    this.isNewDynamic = isNewDynamic;
                }

                public int getIsNewAlbum() {
                    return isNewAlbum;
                }

                public void setIsNewAlbum(int isNewAlbum) {
                    this.isNewAlbum = isNewAlbum;
                }

                /**
                 * Holds three String fields, each returned exactly as stored; authenticityNum is
                 * text, so any numeric use needs parsing by the caller.
                 */
                public static class IsRealPictureBean {

                    private String authenticityName;
                    private String authenticityType;
                    private String authenticityNum;

                    public String getAuthenticityName() {
                        return authenticityName;
                    }

                    public void setAuthenticityName(String authenticityName) {
                        this.authenticityName = authenticityName;
                    }

                    public String getAuthenticityType() {
                        return authenticityType;
                    }

                    public void setAuthenticityType(String authenticityType) {
                        this.authenticityType = authenticityType;
                    }

                    public String getAuthenticityNum() {
                        return authenticityNum;
                    }

                    public void setAuthenticityNum(String authenticityNum) {
                        this.authenticityNum = authenticityNum;
                    }
                }

                public String getHh() {
                    return hh;
                }

                public void setHh(String hh) {
                    this.hh = hh;
                }
            }
        }
    }
}
