/*
 * Carries a paged list of radio-station posts together with status text. NewRadioBean wraps
 * result, msg and a DataBean. DataBean adds ownRadioStationId, its praise count and a list of head
 * paths. RadioStationListBean holds the paging values and the entries, and each
 * RadioStationBeanListBean describes one post. Every method only stores or returns its own field,
 * so nothing is validated or derived, and no call order is required. Callers walk getData(), then
 * getRadioStationList(), then getRadioStationBeanList(), and any step may return null because no
 * constructor or setter fills in defaults.
 */
package com.lorleria.catstreet.bean.newbean;

import com.lorleria.catstreet.bean.newbean.me.MeImageListBean;

import java.util.ArrayList;
import java.util.List;

public class NewRadioBean {

    /**
     * result and msg are plain Strings that no method here interprets, so any success check
     * compares the text itself; both stay null until setResult or setMsg is called.
     */
    private String result;
    private String msg;
    /**
     * setData replaces the whole DataBean rather than merging into it, so a second call discards
     * the earlier page entirely and keeping older entries is up to the caller.
     */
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

    public static class DataBean {

        private RadioStationListBean radioStationList;
        private String ownRadioStationId;
        /**
         * A primitive int, so a praise count that was never set reads as 0 and cannot be told
         * apart from a real zero.
         */
        private int ownRadioStationPraise;

        /**
         * The wildcard element type means getPraiseUserHeadPath() gives no compile-time element
         * type, so readers must check or cast each element; the list is handed out as the same
         * reference that was stored, not a copy.
         */
        private List<?> praiseUserHeadPath;

        public String getOwnRadioStationId() {
            return ownRadioStationId;
        }

        public void setOwnRadioStationId(String ownRadioStationId) {
            this.ownRadioStationId = ownRadioStationId;
        }

        public RadioStationListBean getRadioStationList() {
            return radioStationList;
        }

        public void setRadioStationList(RadioStationListBean radioStationList) {
            this.radioStationList = radioStationList;
        }

        public int getOwnRadioStationPraise() {
            return ownRadioStationPraise;
        }

        public void setOwnRadioStationPraise(int ownRadioStationPraise) {
            this.ownRadioStationPraise = ownRadioStationPraise;
        }

        public List<?> getPraiseUserHeadPath() {
            return praiseUserHeadPath;
        }

        public void setPraiseUserHeadPath(List<?> praiseUserHeadPath) {
            this.praiseUserHeadPath = praiseUserHeadPath;
        }

        public static class RadioStationListBean {

            /**
             * isLast and isFirst are ints rather than booleans and default to 0; the shown code
             * gives particular values no meaning, so paging logic depends entirely on what the
             * supplier puts here.
             */
            private int isLast;
            /**
             * pageNo and pageSize are plain ints with no range checks, so a zero or negative value
             * is stored exactly as given.
             */
            private int pageNo;
            private int isFirst;
            private int pageSize;
            /**
             * The list is shared by reference: setRadioStationBeanList keeps the caller's list and
             * getRadioStationBeanList returns it, so adding or removing items through either side
             * changes what this bean holds. It may be null rather than empty.
             */
            private List<RadioStationBeanListBean> radioStationBeanList;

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

            public int getIsFirst() {
                return isFirst;
            }

            public void setIsFirst(int isFirst) {
                this.isFirst = isFirst;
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

            public static class RadioStationBeanListBean {

                private String headPath;
                /**
                 * latitude and longitude are doubles that default to 0.0, so a missing position
                 * looks the same as the point 0.0, 0.0; distancel is a separate String and is
                 * never computed from these numbers here.
                 */
                private double latitude;
                private String nickName;
                private String onLineDescrib;
                private String distancel;
                private String id;
                private int praiseCount;
                private double longitude;
                /**
                 * createOn and appointDate are longs stored unchanged, while appointTime is a
                 * separate String; no method converts between them or checks that they agree.
                 */
                private long createOn;
                private String currentCity;
                private String isMember;
                private String appointCity;
                /**
                 * isPraise, isOwn, isLove, isSign, isOver and isRealPeople are ints that default
                 * to 0 when never set; the shown code only stores these values and attaches no
                 * meaning to them.
                 */
                private int isPraise;
                private int isOwn;
                private long appointDate;
                private String appointTime;
                private String appointItem;
                private String contentStr;
                private String rsType;
                private String expectedItem;
                /**
                 * signUpCount is held as a String while sginUserCount is an int, so the two counts
                 * need different handling and nothing keeps them equal.
                 */
                private String signUpCount;
                private int isRealPeople;
                private int isOver;
                /**
                 * The field is userinfoId, but its accessors are getUserInfoid and setUserInfoid.
                 * A tool that maps by field name and one that maps by accessor name will therefore
                 * look for different keys, so rename both sides together.
                 */
                private String userinfoId;
                private int isLove;
                private String gender;
                private int isSign;
                /**
                 * sginUserList and isSameSexShow are typed Object, so their getters return
                 * whatever was stored and any use needs an instanceof check or a cast.
                 */
                private Object sginUserList;
                private int sginUserCount;
                private Object isSameSexShow;

                public String getOnLineDescrib() {
                    return onLineDescrib;
                }

                public void setOnLineDescrib(String onLineDescrib) {
                    this.onLineDescrib = onLineDescrib;
                }

                /**
                 * The field is named imageList, but its only accessors are setmPhotoDatas and
                 * getmPhotoDatas. Accessor-based property discovery sees a property called
                 * mPhotoDatas, while field-based mapping uses imageList. The ArrayList is stored
                 * and returned by reference.
                 */
                private ArrayList<MeImageListBean> imageList;
                public void setmPhotoDatas(ArrayList<MeImageListBean> mPhotoDatas) {
                    this.imageList = mPhotoDatas;
                }

                public ArrayList<MeImageListBean> getmPhotoDatas() {
                    return imageList;
                }

                /**
                 * isAuth is a String while isRealPeople is an int, so checks on the two flags need
                 * different comparisons.
                 */
                private String isAuth;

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

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getUserInfoid() {
                    return userinfoId;
                }

                public void setUserInfoid(String userInfoid) {
                    this.userinfoId = userInfoid;
                }

                public String getIsMember() {
                    return isMember;
                }

                public void setIsMember(String isMember) {
                    this.isMember = isMember;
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
            }
        }
    }
}
