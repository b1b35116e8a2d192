/*
 * Holds one response as a tree of plain values: MeBean wraps a result string, a message string and
 * a DataBean, and DataBean holds counts plus references to five nested static holder types for
 * user info, authenticity, a radio station record, NoDove and appraisal counters. Every class here
 * only stores and returns what its setters receive, with no validation, conversion, copying or
 * computation. Callers fill the tree top-down, creating each nested holder and passing it to its
 * parent's setter, then read it back through getters. Reference fields stay null until set, and
 * primitive fields start at zero, so an unset count reads the same as a real zero.
 */
package com.lorleria.catstreet.bean.newbean.me;

/**
 * Outer envelope of the tree; its three fields are independent, so setting one never touches the
 * others.
 */
public class MeBean {

    /**
     * Kept as a String, not a boolean or number, so any success test must compare text; nothing
     * here parses or checks it.
     */
    private String result;
    private String msg;
    /**
     * Null until setData is called, so a chained read such as getData().getAlbumCount() throws
     * NullPointerException on a fresh MeBean unless the caller checks for null first.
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

    /**
     * Replaces the whole data subtree with the given reference; nothing from the previous DataBean
     * is merged or kept.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested class, so it holds no reference to an enclosing MeBean and can be built on its
     * own as new MeBean.DataBean() before being handed to setData.
     */
    public static class DataBean {
        public AppraiseListBean getAppraiseList() {
            return appraiseList;
        }

        /**
         * Stores the caller's reference as is, so later changes the caller makes to that same
         * AppraiseListBean are seen through getAppraiseList.
         */
        public void setAppraiseList(AppraiseListBean appraiseList) {
            this.appraiseList = appraiseList;
        }
        /**
         * Returns 0 both when the count was set to 0 and when it was never set, because the field
         * is a primitive int.
         */
        public int getAlbumCount() {
            return albumCount;
        }

        public void setAlbumCount(int albumCount) {
            this.albumCount = albumCount;
        }

        /**
         * Returns null until setUserInfoBean is called, so callers must check before reading
         * nested user fields.
         */
        public UserInfoBeanBean getUserInfoBean() {
            return userInfoBean;
        }

        public void setUserInfoBean(UserInfoBeanBean userInfoBean) {
            this.userInfoBean = userInfoBean;
        }



        /**
         * Returns the stored AuthenticityBean reference or null; no default object is created on
         * demand.
         */
        public AuthenticityBean getAuthenticity() {
            return authenticity;
        }

        public void setAuthenticity(AuthenticityBean authenticity) {
            this.authenticity = authenticity;
        }

        /**
         * Primitive int, so an absent value reads as 0, like albumCount.
         */
        public int getUserDynamicCount() {
            return userDynamicCount;
        }

        public void setUserDynamicCount(int userDynamicCount) {
            this.userDynamicCount = userDynamicCount;
        }

        /**
         * Returns one RadioStationList object, not a collection; DataBean keeps a single reference
         * of this type.
         */
        public RadioStationList getRadioStationList() {
            return radioStationList;
        }

        public void setRadioStationList(RadioStationList radioStationList) {
            this.radioStationList = radioStationList;
        }

        /**
         * Reads the field named NoDove, whose capital first letter is kept exactly as declared.
         */
        public NoDoveBean getNoDove() {
            return NoDove;
        }

        /**
         * The parameter has exactly the same name as the field, so the this prefix is required;
         * without it the line would assign the parameter to itself and the field would stay null.
         */
        public void setNoDove(NoDoveBean NoDove) {
            this.NoDove = NoDove;
        }

        /**
         * Held as an int rather than a boolean, so any value can be stored; this class gives no
         * meaning to particular numbers.
         */
        public int getIsMyFocus() {
            return isMyFocus;
        }

        public void setIsMyFocus(int isMyFocus) {
            this.isMyFocus = isMyFocus;
        }



      /**
       * Fields come after the methods that use them; Java allows field declarations anywhere in
       * the class body, so this order has no effect on behaviour.
       */
      private int userDynamicCount;

        private int albumCount;
        private UserInfoBeanBean userInfoBean;
        private AuthenticityBean authenticity;
        private RadioStationList radioStationList;
        /**
         * Same name as the String field inside NoDoveBean, but a separate field of type
         * NoDoveBean; the two never share a value.
         */
        private NoDoveBean NoDove;
        private AppraiseListBean appraiseList;
        private int isMyFocus;


        /**
         * Three text values with no relation enforced between them; authenticityNum is a String,
         * so whatever text is stored, including leading zeros or non-digit characters, is returned
         * unchanged.
         */
        public static class AuthenticityBean {

            private String authenticityType;
            private String authenticityNum;
            private String authenticityName;



            /**
             * Returns the stored name text or null; no trimming or formatting is applied.
             */
            public String getAuthenticityName() {
                return authenticityName;
            }

            public void setAuthenticityName(String authenticityName) {
                this.authenticityName = authenticityName;
            }

            public String getAuthenticityNum() {
                return authenticityNum;
            }

            public void setAuthenticityNum(String authenticityNum) {
                this.authenticityNum = authenticityNum;
            }

            public String getAuthenticityType() {
                return authenticityType;
            }

            public void setAuthenticityType(String authenticityType) {
                this.authenticityType = authenticityType;
            }
        }
        /**
         * Holds the fields of a single record, despite the name; no list or array is kept inside.
         */
        public static class RadioStationList {

            private String id;
            /**
             * Spelled userInfo_id with a lower-case d, which differs from userInfo_Id in
             * AppraiseListBean; the two names are not interchangeable.
             */
            private String userInfo_id;
            private String appointProvince;
            private String appointCity;
            private String appointItem;
            private String expectedItem;
            /**
             * A long value, while appointTime beside it is a String; nothing here keeps the two
             * consistent or derives one from the other.
             */
            private long appointDate;
            private String appointTime;
            private String adContent;
            private String isAllowComment;
            private String isSameSexShow;
            private String unlockType;
            /**
             * Primitive ints, so both counts read as 0 until set; they are never incremented here,
             * only replaced through their setters.
             */
            private int praiseCount;
            private int signUpCount;
            /**
             * Name used exactly as declared; the same spelling appears in UserInfoBeanBean.
             */
            private String avalilable;

            /**
             * This class lists all setters before all getters; each setter only assigns, so calls
             * may come in any order.
             */
            public void setId(String id) {
                this.id = id;
            }

            public void setUserInfo_id(String userInfo_id) {
                this.userInfo_id = userInfo_id;
            }

            public void setAppointProvince(String appointProvince) {
                this.appointProvince = appointProvince;
            }

            public void setAppointCity(String appointCity) {
                this.appointCity = appointCity;
            }

            public void setAppointItem(String appointItem) {
                this.appointItem = appointItem;
            }

            public void setExpectedItem(String expectedItem) {
                this.expectedItem = expectedItem;
            }

            /**
             * Stores the number as given; no unit or range is checked, and 0 is returned if it was
             * never set.
             */
            public void setAppointDate(long appointDate) {
                this.appointDate = appointDate;
            }

            public void setAppointTime(String appointTime) {
                this.appointTime = appointTime;
            }

            public void setAdContent(String adContent) {
                this.adContent = adContent;
            }

            public void setIsAllowComment(String isAllowComment) {
                this.isAllowComment = isAllowComment;
            }

            public void setIsSameSexShow(String isSameSexShow) {
                this.isSameSexShow = isSameSexShow;
            }

            public void setUnlockType(String unlockType) {
                this.unlockType = unlockType;
            }

            public void setPraiseCount(int praiseCount) {
                this.praiseCount = praiseCount;
            }

            public void setSignUpCount(int signUpCount) {
                this.signUpCount = signUpCount;
            }

            public void setAvalilable(String avalilable) {
                this.avalilable = avalilable;
            }

            public String getId() {
                return id;
            }

            public String getUserInfo_id() {
                return userInfo_id;
            }

            public String getAppointProvince() {
                return appointProvince;
            }

            public String getAppointCity() {
                return appointCity;
            }

            public String getAppointItem() {
                return appointItem;
            }

            public String getExpectedItem() {
                return expectedItem;
            }

            /**
             * Returns 0 when setAppointDate was never called, which cannot be told apart from an
             * explicit 0.
             */
            public long getAppointDate() {
                return appointDate;
            }

            public String getAppointTime() {
                return appointTime;
            }

            public String getAdContent() {
                return adContent;
            }

            public String getIsAllowComment() {
                return isAllowComment;
            }

            public String getIsSameSexShow() {
                return isSameSexShow;
            }

            public String getUnlockType() {
                return unlockType;
            }

            public int getPraiseCount() {
                return praiseCount;
            }

            public int getSignUpCount() {
                return signUpCount;
            }

            public String getAvalilable() {
                return avalilable;
            }
        }

        /**
         * Three text values; the getters and setters use the capitalised field names directly.
         */
        public static class NoDoveBean {

            /**
             * Field names start with a capital letter, unlike the other holders; getters and
             * setters still follow the getNoDove and setNoDove pattern.
             */
            private String NoDove;
            private String NoDoveNum;
            private String NoDoveName;

            public String getNoDoveNum() {
                return NoDoveNum;
            }

            /**
             * The parameter differs from the field only in the case of its first letter, and Java
             * names are case-sensitive, so the bare assignment writes the field; renaming the
             * parameter to NoDoveNum would turn this into a self-assignment unless a this prefix
             * were added.
             */
            public void setNoDoveNum(String noDoveNum) {
                NoDoveNum = noDoveNum;
            }

            public String getNoDoveName() {
                return NoDoveName;
            }

            public void setNoDoveName(String noDoveName) {
                NoDoveName = noDoveName;
            }


            public String getNoDove() {
                return NoDove;
            }

            /**
             * Same case-only difference as setNoDoveNum: the field NoDove receives the value of
             * the parameter noDove.
             */
            public void setNoDove(String noDove) {
                NoDove = noDove;
            }
        }

        /**
         * Largest holder in the tree, mixing String, long, double, int and Object fields; each
         * field is independent and only stored and returned.
         */
        public static class UserInfoBeanBean  {

            /**
             * Name used exactly as declared; held as a String, so no numeric handling happens
             * here.
             */
            private String distancel;
            private String id;
            private String loginToken;
            private String mobileNo;
            private String loginPwd;
            private String nickName;
            private String nickName_emoji;
            /**
             * Stored as a long; reads as 0 when unset, and nothing here converts it to a date.
             */
            private long birthday;



            private String gender;
            /**
             * Both coordinates are primitive doubles that default to 0.0, so an unset position
             * reads as 0.0, 0.0, which is also a valid coordinate pair and cannot be told apart
             * from it.
             */
            private double longitude;
            private double latitude;
            /**
             * Typed as Object, so any value can be stored; readers must check the runtime type
             * before casting.
             */
            private Object geoHashCode;
            private String invitationCode;
            private String acceptInvitationCode;
            private String appointCity;
            private String appointItem;
            private String expectedItem;
            private String wechatNo;
            private String qqNo;
            private String headPath;
            /**
             * Height and weight are kept as Strings, so any text is accepted and no numeric range
             * is checked.
             */
            private String selfheight;
            private String selfweight;
            private String selfDesc;
            /**
             * Both are primitive longs defaulting to 0; no relation between them is enforced.
             */
            private long memberEndTime;
            private long opTime;
            /**
             * These four are declared as Object, so whatever was stored comes back with no
             * narrower type; callers need an instanceof check before any cast.
             */
            private Object createOn;
            private Object lastUpdateOn;
            private Object sortNo;
            private Object orderno;
            private String selfBust;
            private String isAuth;
            private String workName;
            private Object physicalPath;
            private String zfbno;
            private String zfbnoname;
            private String isPerfect;
            private String timIdenti;
            private String isSuperUser;
            private String infoReview;
            private String currentCity;
            private String headPathReview;
            /**
             * Primitive int defaulting to 0; the meaning of particular values is not defined in
             * this class.
             */
            private int userPrivacy;
            private String onLineDescrib;
            /**
             * Held as ints, not booleans, so values other than 0 and 1 can be stored and are
             * returned unchanged.
             */
            private int isWriteQQ;
            private int isWriteWeiXin;
            private int isUnlock;
            /**
             * Primitive int, so an unset value reads as 0.
             */
            private int regAppVersion;
            private String avalilable;

            /**
             * Returns the stored text or null; declared here before privacyMoney and isRealPeople,
             * which has no effect on behaviour.
             */
            public String getDistancel() {
                return distancel;
            }

            public void setDistancel(String distancel) {
                this.distancel = distancel;
            }

            /**
             * Declared in the middle of the class after a getter and setter; placement does not
             * change field initialisation, and both start at 0.
             */
            private int privacyMoney;

            private int isRealPeople;


            public String getOnLineDescrib() {
                return onLineDescrib;
            }

            public void setOnLineDescrib(String onLineDescrib) {
                this.onLineDescrib = onLineDescrib;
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

            public int getIsUnlock() {
                return isUnlock;
            }

            public void setIsUnlock(int isUnlock) {
                this.isUnlock = isUnlock;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getLoginToken() {
                return loginToken;
            }

            public void setLoginToken(String loginToken) {
                this.loginToken = loginToken;
            }

            public String getMobileNo() {
                return mobileNo;
            }

            public void setMobileNo(String mobileNo) {
                this.mobileNo = mobileNo;
            }

            /**
             * Returns the stored text unchanged; nothing in this class hides or transforms it.
             */
            public String getLoginPwd() {
                return loginPwd;
            }

            public void setLoginPwd(String loginPwd) {
                this.loginPwd = loginPwd;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public String getNickName_emoji() {
                return nickName_emoji;
            }

            public void setNickName_emoji(String nickName_emoji) {
                this.nickName_emoji = nickName_emoji;
            }

            public long getBirthday() {
                return birthday;
            }

            public void setBirthday(long birthday) {
                this.birthday = birthday;
            }

            public String getGender() {
                return gender;
            }

            public void setGender(String gender) {
                this.gender = gender;
            }

            /**
             * Returns 0.0 when setLongitude was never called.
             */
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

            /**
             * Returns the raw stored Object; casting it to a specific type without checking throws
             * ClassCastException if the stored value is of another type.
             */
            public Object getGeoHashCode() {
                return geoHashCode;
            }

            public void setGeoHashCode(Object geoHashCode) {
                this.geoHashCode = geoHashCode;
            }

            public String getInvitationCode() {
                return invitationCode;
            }

            public void setInvitationCode(String invitationCode) {
                this.invitationCode = invitationCode;
            }

            public String getAcceptInvitationCode() {
                return acceptInvitationCode;
            }

            public void setAcceptInvitationCode(String acceptInvitationCode) {
                this.acceptInvitationCode = acceptInvitationCode;
            }

            public String getAppointCity() {
                return appointCity;
            }

            public void setAppointCity(String appointCity) {
                this.appointCity = appointCity;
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

            public String getQqNo() {
                return qqNo;
            }

            public void setQqNo(String qqNo) {
                this.qqNo = qqNo;
            }

            public String getHeadPath() {
                return headPath;
            }

            public void setHeadPath(String headPath) {
                this.headPath = headPath;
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

            /**
             * Returns 0 if never set; nothing here compares it with the current time.
             */
            public long getMemberEndTime() {
                return memberEndTime;
            }

            public void setMemberEndTime(long memberEndTime) {
                this.memberEndTime = memberEndTime;
            }

            public long getOpTime() {
                return opTime;
            }

            public void setOpTime(long opTime) {
                this.opTime = opTime;
            }

            /**
             * Returns whatever Object was stored, or null if unset.
             */
            public Object getCreateOn() {
                return createOn;
            }

            public void setCreateOn(Object createOn) {
                this.createOn = createOn;
            }

            public Object getLastUpdateOn() {
                return lastUpdateOn;
            }

            public void setLastUpdateOn(Object lastUpdateOn) {
                this.lastUpdateOn = lastUpdateOn;
            }

            public Object getSortNo() {
                return sortNo;
            }

            public void setSortNo(Object sortNo) {
                this.sortNo = sortNo;
            }

            public Object getOrderno() {
                return orderno;
            }

            public void setOrderno(Object orderno) {
                this.orderno = orderno;
            }

            public String getSelfBust() {
                return selfBust;
            }

            public void setSelfBust(String selfBust) {
                this.selfBust = selfBust;
            }

            public String getIsAuth() {
                return isAuth;
            }

            public void setIsAuth(String isAuth) {
                this.isAuth = isAuth;
            }

            public String getWorkName() {
                return workName;
            }

            public void setWorkName(String workName) {
                this.workName = workName;
            }

            public Object getPhysicalPath() {
                return physicalPath;
            }

            public void setPhysicalPath(Object physicalPath) {
                this.physicalPath = physicalPath;
            }

            /**
             * Name used exactly as declared; the value is plain text, returned unchanged.
             */
            public String getZfbno() {
                return zfbno;
            }

            public void setZfbno(String zfbno) {
                this.zfbno = zfbno;
            }

            public String getZfbnoname() {
                return zfbnoname;
            }

            public void setZfbnoname(String zfbnoname) {
                this.zfbnoname = zfbnoname;
            }

            public String getIsPerfect() {
                return isPerfect;
            }

            public void setIsPerfect(String isPerfect) {
                this.isPerfect = isPerfect;
            }

            public String getTimIdenti() {
                return timIdenti;
            }

            public void setTimIdenti(String timIdenti) {
                this.timIdenti = timIdenti;
            }

            public String getIsSuperUser() {
                return isSuperUser;
            }

            public void setIsSuperUser(String isSuperUser) {
                this.isSuperUser = isSuperUser;
            }

            public String getInfoReview() {
                return infoReview;
            }

            public void setInfoReview(String infoReview) {
                this.infoReview = infoReview;
            }

            public String getCurrentCity() {
                return currentCity;
            }

            public void setCurrentCity(String currentCity) {
                this.currentCity = currentCity;
            }

            public String getHeadPathReview() {
                return headPathReview;
            }

            public void setHeadPathReview(String headPathReview) {
                this.headPathReview = headPathReview;
            }

            /**
             * Primitive int, so 0 is returned both for an unset value and for an explicit 0.
             */
            public int getUserPrivacy() {
                return userPrivacy;
            }

            public void setUserPrivacy(int userPrivacy) {
                this.userPrivacy = userPrivacy;
            }

            public int getRegAppVersion() {
                return regAppVersion;
            }

            public void setRegAppVersion(int regAppVersion) {
                this.regAppVersion = regAppVersion;
            }

            public String getAvalilable() {
                return avalilable;
            }

            public void setAvalilable(String avalilable) {
                this.avalilable = avalilable;
            }

            /**
             * Returns 0 when unset; no currency, unit or sign check is applied.
             */
            public int getPrivacyMoney() {
                return privacyMoney;
            }

            public void setPrivacyMoney(int privacyMoney) {
                this.privacyMoney = privacyMoney;
            }

            public int getIsRealPeople() {
                return isRealPeople;
            }

            public void setIsRealPeople(int isRealPeople) {
                this.isRealPeople = isRealPeople;
            }
        }

        /**
         * Holds one record with an id, an owner value and six int counters, not a list; DataBean
         * keeps a single reference to it.
         */
        public static class AppraiseListBean  {

            private String id;
            /**
             * Typed as Object, unlike the String userInfo_id in RadioStationList, so callers must
             * check its runtime type before use.
             */
            private Object userInfo_Id;
            /**
             * Six independent primitive ints that each default to 0; no total, average or ranking
             * is computed from them here.
             */
            private int friendly;
            private int interesting;
            private int patience;
            private int lofty;
            private int grumpy;
            private int refreshing;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public Object getUserInfo_Id() {
                return userInfo_Id;
            }

            public void setUserInfo_Id(Object userInfo_Id) {
                this.userInfo_Id = userInfo_Id;
            }

            public int getFriendly() {
                return friendly;
            }

            /**
             * Replaces the count with the given value; negative numbers are accepted, since
             * nothing checks the range.
             */
            public void setFriendly(int friendly) {
                this.friendly = friendly;
            }

            public int getInteresting() {
                return interesting;
            }

            public void setInteresting(int interesting) {
                this.interesting = interesting;
            }

            public int getPatience() {
                return patience;
            }

            public void setPatience(int patience) {
                this.patience = patience;
            }

            public int getLofty() {
                return lofty;
            }

            public void setLofty(int lofty) {
                this.lofty = lofty;
            }

            public int getGrumpy() {
                return grumpy;
            }

            public void setGrumpy(int grumpy) {
                this.grumpy = grumpy;
            }

            /**
             * Last counter; like the other five it returns 0 until its setter is called.
             */
            public int getRefreshing() {
                return refreshing;
            }

            public void setRefreshing(int refreshing) {
                this.refreshing = refreshing;
            }
        }
    }
}
