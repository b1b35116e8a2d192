/*
 * Plain data holder for a paged response: the outer object carries msg and result text plus a
 * DataBean, which wraps one UserSimpleListBean holding paging values and a list of per-user
 * entries, each of which may carry an IsRealPictureBean. Every member only stores or returns its
 * own field, so callers walk the chain getData().getUserSimpleList().getUserSimpleBeanList()
 * themselves. No field has an initialiser, so each step of that chain can be null and needs a
 * check. The nested classes are static, so each can be created without an enclosing instance.
 */
package com.lorleria.catstreet.bean.newbean.me;

import java.util.List;

public class MeLiuLanLiShiBean {

    /**
     * msg and result are kept as raw text with no checks, so any test of success on result depends
     * on the caller comparing the exact string.
     */
    private String msg;
    private String result;
    /**
     * Stays null until setData is called or the field is otherwise filled, so getData() must be
     * checked before descending to the user list.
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

    /**
     * Single-field wrapper that adds one nesting level between the response and the paged list; it
     * holds no data of its own.
     */
    public static class DataBean {

        private UserSimpleListBean userSimpleList;

        public UserSimpleListBean getUserSimpleList() {
            return userSimpleList;
        }

        public void setUserSimpleList(UserSimpleListBean userSimpleList) {
            this.userSimpleList = userSimpleList;
        }

        /**
         * Holds one page of user entries together with the paging values that describe it; the
         * four paging fields are ints, so a missing value reads as 0 rather than null.
         */
        public static class UserSimpleListBean {

            private int pageSize;
            private int pageNo;
            /**
             * isFirst and isLast are ints rather than booleans, so callers compare them against a
             * number; an unset field reads 0, which cannot be told apart from an explicit 0.
             */
            private int isFirst;
            private int isLast;
            /**
             * Typed as Object, so it can hold whatever value type arrives, including null;
             * getNoticeStr() returns it uncast, and callers must check its runtime type before
             * using it.
             */
            private Object noticeStr;
            /**
             * Null until set; a missing list and an empty list are different states, and both need
             * handling before iterating.
             */
            private List<UserSimpleBeanListBean> userSimpleBeanList;

            public Object getNoticeStr() {
                return noticeStr;
            }

            public void setNoticeStr(Object noticeStr) {
                this.noticeStr = noticeStr;
            }

            public int getPageSize() {
                return pageSize;
            }

            public void setPageSize(int pageSize) {
                this.pageSize = pageSize;
            }

            public int getPageNo() {
                return pageNo;
            }

            public void setPageNo(int pageNo) {
                this.pageNo = pageNo;
            }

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
             * Returns the stored list reference itself, so adding or removing elements through the
             * result changes this bean's list.
             */
            public List<UserSimpleBeanListBean> getUserSimpleBeanList() {
                return userSimpleBeanList;
            }

            /**
             * Stores the given reference as is, so later changes the caller makes to that list
             * show through getUserSimpleBeanList().
             */
            public void setUserSimpleBeanList(List<UserSimpleBeanListBean> userSimpleBeanList) {
                this.userSimpleBeanList = userSimpleBeanList;
            }

            /**
             * One entry in the page; every member is a plain getter or setter, and the values mix
             * text, ints and doubles, which callers must treat differently.
             */
            public static class UserSimpleBeanListBean {

                /**
                 * age, ablumCount, id and rowno are Strings, so any numeric comparison or sort
                 * needs parsing first, with null and non-numeric text handled. For example,
                 * sorting by rowno as text puts "10" before "9".
                 */
                private String age;
                private String ablumCount;
                private String id;
                private String nickName;
                private String gender;
                /**
                 * geoHashCode and appointCity are typed as Object, so their getters hand back
                 * whatever was stored, and callers must test the type before casting.
                 */
                private Object geoHashCode;
                /**
                 * isLove and the other int flag fields default to 0 when never set, so an absent
                 * value and an explicit 0 look the same.
                 */
                private int isLove;
                private String distancel;
                private String headPath;
                private Object appointCity;
                private String workName;
                private String onLineDescrib;
                private String rowno;
                /**
                 * isMember and isAuth are Strings, while most other is-prefixed fields are ints,
                 * so the two kinds must be compared differently: equals on the text versus == on
                 * the number.
                 */
                private String isMember;
                /**
                 * longitude and latitude are primitive doubles, so an entry whose coordinates were
                 * never set reports 0.0 for both. That is a valid coordinate and cannot be told
                 * apart from real data by value alone.
                 */
                private double longitude;
                private double latitude;
                private String currentCity;
                private int isOnLine;
                private int isUnlock;
                private int userPrivacy;
                private int isUserPrivacyUnlock;
                private int isRequestSeeAlbum;
                private String isAuth;
                private int isRealPeople;
                /**
                 * birthday is kept as unparsed text; no format is enforced here.
                 */
                private String birthday;
                /**
                 * Unlike the primitive fields around it, this nested object is null until set, so
                 * the result of getIsRealPicture() must be null-checked before its parts are read.
                 */
                private IsRealPictureBean isRealPicture;
                private int isNewDynamic;
                private int isNewAlbum;
                private String appraise;
                private String hh;
                private String mm;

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

                public Object getAppointCity() {
                    return appointCity;
                }

                public void setAppointCity(Object appointCity) {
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

                public int getIsOnLine() {
                    return isOnLine;
                }

                public void setIsOnLine(int isOnLine) {
                    this.isOnLine = isOnLine;
                }

                public int getIsUnlock() {
                    return isUnlock;
                }

                public void setIsUnlock(int isUnlock) {
                    this.isUnlock = isUnlock;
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

                public String getAppraise() {
                    return appraise;
                }

                public void setAppraise(String appraise) {
                    this.appraise = appraise;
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

                /**
                 * Three text values with no behaviour; authenticityNum is a String too, so any
                 * count or comparison needs parsing.
                 */
                public static class IsRealPictureBean {

                    private String authenticityType;
                    private String authenticityNum;
                    private String authenticityName;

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

                    public String getAuthenticityName() {
                        return authenticityName;
                    }

                    public void setAuthenticityName(String authenticityName) {
                        this.authenticityName = authenticityName;
                    }
                }
            }
        }
    }
}
