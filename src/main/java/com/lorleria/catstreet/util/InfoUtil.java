/*
 * Keeps the signed-in user's profile, login, chat and location values in shared preferences behind
 * static getters and setters, with a static field per value as an in-memory cache. Most getters
 * read their preference only when the cached field still holds the unset marker, which is empty
 * text for strings and -1 for ints, and then keep what they read. The matching setters write the
 * preference and reset the field to that marker, so the next getter call loads the new value. Each
 * clear method removes one key and resets one field, while clear wipes all stored values and every
 * cached field together.
 */
package com.lorleria.catstreet.util;

import com.lorleria.catstreet.config.MMApplication;

public class InfoUtil {
    /**
     * Every value goes through this one preferences wrapper, built from the application object
     * when the class first loads, so MMApplication.getApp() must already return the app by then.
     */
    public static final SharedPrefsUtil mSharedPrefsUtil = SharedPrefsUtil.getInstance(MMApplication.getApp());

    private static String userId;
    private static String token;
    private static String sex;
    /**
     * -1 is the not-loaded marker for the int fields, so a value actually stored as -1 is read
     * from preferences again on every call.
     */
    private static int isMember = -1;
    private static String memberEndTime;
    private static String isPerfect;

    private static String longitude;
    private static String latitude;

    /** -----------第三方登陆相关信息------------- **/
    private static String platform;
    private static String platformAccount;
    private static String accessToken;//第三方校验信息
    /**
     * Holds -1 until loaded, and getLoginType also returns -1 when no login type was ever saved.
     */
    private static int loginType = -1;  //登陆方式
    /** -------------第三方登陆相关信息----------- **/
    //是否已经登陆
    private static int isLogined = -1;
    //手势密码
    private static int gestureLock = -1;
    private static String invitationCode;

    //即时通讯相关
    private static String userSig;
    private static String userImId;//即时通讯id
    private static String headUrl;
    private static String isAuth;//是否认证

    public static int getGestureLock() {
        // Example: after setGestureLock(1) the field is -1, so this call reads 1 from preferences
        // and caches it. Later calls return 1 without reading until the next set.
        if (gestureLock == -1) {
            gestureLock = mSharedPrefsUtil.getInt("gestureLock", -1);
        }
        return gestureLock;
    }
    public static void setGestureLock(int lock) {
        // The cache is reset rather than assigned lock, so the next getter takes the value back
        // from preferences.
        gestureLock = -1;
        mSharedPrefsUtil.setInt("gestureLock", lock);
    }

    /**
     * 经纬度
     */
    public static String getLongitude() {
        // A stored empty string looks the same as a value not yet loaded, so in that case every
        // call reads preferences again.
        if (StringUtils.isEmpty(longitude)) {
            longitude = mSharedPrefsUtil.getString("longitude",  "");
        }
        return longitude;
    }
    public static void setLongitude(String msgHistorySts) {
        longitude = "";
        mSharedPrefsUtil.setString("longitude", msgHistorySts);
    }

    public static String getLatitude() {
        if (StringUtils.isEmpty(latitude)) {
            latitude = mSharedPrefsUtil.getString("latitude",  "");
        }
        return latitude;
    }
    public static void setLatitude(String latitudes) {
        latitude = "";
        mSharedPrefsUtil.setString("latitude", latitudes);
    }

    /**
     * 第三方登陆相关信息
     */
    public static String getPlatform() {
        if (StringUtils.isEmpty(platform)) {
            platform = mSharedPrefsUtil.getString("platform",  "");
        }
        return platform;
    }
    public static void setPlatform(String platforms) {
        platform = "";
        mSharedPrefsUtil.setString("platform", platforms);
    }

    public static String getPlatformAccount() {
        if (StringUtils.isEmpty(platformAccount)) {
            platformAccount = mSharedPrefsUtil.getString("platformAccount",  "");
        }
        return platformAccount;
    }
    public static void setPlatformAccount(String myPlatformAccount) {
        platformAccount = "";
        mSharedPrefsUtil.setString("platformAccount", myPlatformAccount);
    }

    public static String getAccessToken() {
        if (StringUtils.isEmpty(accessToken)) {
            accessToken = mSharedPrefsUtil.getString("accessToken",  "");
        }
        return accessToken;
    }
    public static void setAccessToken(String myAccessToken) {
        accessToken = "";
        mSharedPrefsUtil.setString("accessToken", myAccessToken);
    }

    public static int getLoginType() {
        if (loginType == -1) {
            loginType = mSharedPrefsUtil.getInt("loginType",  -1);
        }
        return loginType;
    }
    public static void setLoginType(int myLoginType) {
        loginType = -1;
        mSharedPrefsUtil.setInt("loginType", myLoginType);
    }

    //判断是否为登陆状态
    public static int isIsLogined() {
        // Returns the stored int flag, or -1 when none was saved, so callers compare the number
        // rather than getting a boolean.
        if (isLogined == -1) {
            isLogined = mSharedPrefsUtil.getInt("isLogined",  -1);
        }
        return isLogined;
    }
    public static void setIsLogined(int myisLogined) {
        isLogined = -1;
        mSharedPrefsUtil.setInt("isLogined", myisLogined);
    }

    /**
     * 获取性别
     */
    public static String getSex() {
        if (StringUtils.isEmpty(sex)) {
            // A missing key defaults to "0" here, unlike most string values in this class, which
            // default to empty text.
            sex = mSharedPrefsUtil.getString("userSex",  "0");
        }
        return sex;
    }
    public static void setSex(String sexs) {
        sex = "";
        mSharedPrefsUtil.setString("userSex",sexs);
    }


    /*
    是否可以和店员说话的状态，未保存时默认为0
     */
    private static int isCanChat = -1;

    public static int getIsCanChat() {
        if (isCanChat == -1) {
            // The default is 0, not -1, so with nothing stored the first read caches 0 and later
            // calls skip preferences.
            isCanChat = mSharedPrefsUtil.getInt("isCanChat", 0);
        }
        return isCanChat;
    }

    public static void setIsCanChat(int yn) {
        isCanChat = -1;
        mSharedPrefsUtil.setInt("isCanChat", yn);
    }

    private static String isCanChatText;
    public static void setIsCanChatText (String names) {
        isCanChatText = "";
        mSharedPrefsUtil.setString("isCanChatText", names);
    }
    public static String getIsCanChatText () {
        // The same empty-text marker applies, so an empty stored text is reloaded on each call.
        if (StringUtils.isEmpty(isCanChatText)) {
            isCanChatText = mSharedPrefsUtil.getString("isCanChatText", "");
        }
        return isCanChatText;
    }

    /**
     * 是否是会员
     */
    public static int getIsMember() {
        if (isMember == -1) {
            isMember = mSharedPrefsUtil.getInt("isMember",  -1);
        }
        return isMember;
    }
    public static void setIsMember(int msgHistorySts) {
        isMember = -1;
        mSharedPrefsUtil.setInt("isMember", msgHistorySts);
    }

    /**
     * 获取到期时间
     */
    public static String getMemberEndTime() {
        if (StringUtils.isEmpty(memberEndTime)) {
            memberEndTime = mSharedPrefsUtil.getString("memberEndTime",  "");
        }
        return memberEndTime;
    }
    public static void setMemberEndTime(String memberEndTimes) {
        memberEndTime = "";
        mSharedPrefsUtil.setString("memberEndTime", memberEndTimes);
    }

    /**
     * 是否已经是完善信息
     */
    public static String getIsPerfect() {
        if (StringUtils.isEmpty(isPerfect)) {
            // A missing key gives "0", and that value is cached like any other.
            isPerfect = mSharedPrefsUtil.getString("userIsPerfect",  "0");
        }
        return isPerfect;
    }
    public static void setIsPerfect(String msgHistorySts) {
        isPerfect = "";
        mSharedPrefsUtil.setString("userIsPerfect", msgHistorySts);
    }



    public static void setInvitationCode(String code) {
        invitationCode = "";
        mSharedPrefsUtil.setString("invitationCode", code);
    }
    public static String getInvitationCode() {
        if (StringUtils.isEmpty(invitationCode)) {
            // The default "-1" is returned when no code has been stored.
            invitationCode = mSharedPrefsUtil.getString("invitationCode",  "-1");
        }
        return invitationCode;
    }

    /**
     * UserId
     */
    public static String getUserId() {
        if (StringUtils.isEmpty(userId)) {
            // The default "-1" marks that no user id has been stored, and isLogin depends on this
            // exact value.
            userId = mSharedPrefsUtil.getString("userId",  "-1");
        }
        return userId;
    }
    public static void setUserId(String userIds) {
        userId = "";
        mSharedPrefsUtil.setString("userId", userIds);
    }

    /**
     * 名称
     */
    private static String name;
    public static String getName() {
        if (StringUtils.isEmpty(name)) {
            name = mSharedPrefsUtil.getString("userName",  "");
        }
        return name;
    }
    public static void setName(String names) {
        name = "";
        mSharedPrefsUtil.setString("userName", names);
    }

    /**
     * userSig
     */
    public static String getUserSig() {
        if (StringUtils.isEmpty(userSig)) {
            userSig = mSharedPrefsUtil.getString("userSig",  "");
        }
        return userSig;
    }
    public static void setUserSig(String userSigs) {
        userSig = "";
        mSharedPrefsUtil.setString("userSig", userSigs);
    }

    /**
     * 返回id
     */
    public static String getUserImId() {
        if (StringUtils.isEmpty(userImId)) {
            // The value is kept under the key "userTMID", and setUserImId writes that same key.
            userImId = mSharedPrefsUtil.getString("userTMID",  "");
        }
        return userImId;
    }

    /**
     * 头像
     */
    public static String getHeadUrl() {
        // Reads preferences on every call, with no caching.
        return mSharedPrefsUtil.getString("head_url", "");
    }
    public static void setHeadUrl(String headUrls) {
        headUrl = "";
        mSharedPrefsUtil.setString("head_url", headUrls);
    }

    public static void setUserImId(String msgHistorySts) {
        userImId = "";
        mSharedPrefsUtil.setString("userTMID", msgHistorySts);
    }

    public static String getToken() {
        if (StringUtils.isEmpty(token)) {
            token = mSharedPrefsUtil.getString("token",  "");
        }
        return token;
    }
    public static void setToken(String tokens) {
        token = "";
        mSharedPrefsUtil.setString("token", tokens);
    }

    public static void clearUserId() {
        // The key is removed and the cache emptied, so the next getUserId falls back to "-1" and
        // isLogin returns false.
        mSharedPrefsUtil.removeByKey("userId");
        userId = "";
    }
    public static void clearSex() {
        mSharedPrefsUtil.removeByKey("userSex");
        sex = "";
    }
    public static void clearIsPerfect() {
        mSharedPrefsUtil.removeByKey("userIsPerfect");
        isPerfect = "";
    }
    public static void clearLongitude(){
        mSharedPrefsUtil.removeByKey("longitude");
        longitude = "";
    }
    public static void clearLatitude(){
        mSharedPrefsUtil.removeByKey("latitude");
        latitude = "";
    }
    public static void clearToken(){
        mSharedPrefsUtil.removeByKey("token");
        token = "";
    }
    public static void clearPlatform(){
        mSharedPrefsUtil.removeByKey("platform");
        platform = "";
    }
    public static void clearPlatformAccount(){
        mSharedPrefsUtil.removeByKey("platformAccount");
        platformAccount = "";
    }
    public static void clearAccessToken(){
        mSharedPrefsUtil.removeByKey("accessToken");
        accessToken = "";
    }
    public static void clearLoginType(){
        mSharedPrefsUtil.removeByKey("loginType");
        // Resets to -1 so getLoginType reloads, and it then gets -1 because the key is gone.
        loginType = -1;
    }
    public static void clearIsLogined(){
        mSharedPrefsUtil.removeByKey("isLogined");
        isLogined = -1;
    }


    public static boolean isLogin() {
        String userId = getUserId();
        // Logged in means a stored user id other than "-1", compared ignoring case; the isLogined
        // flag plays no part here.
        if (userId.equalsIgnoreCase("-1")) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 经纬度
     */
    public static String getMobileLongitude() {
        // These mobile coordinates go straight through preferences with no cache, default to "0",
        // and use keys separate from longitude and latitude above.
        return mSharedPrefsUtil.getString("mobile_longitude",  "0");
    }
    public static void setMobileLongitude(String mobileLatitude) {
        mSharedPrefsUtil.setString("mobile_longitude", mobileLatitude);
    }
    public static String getMobileLatitude() {
        return mSharedPrefsUtil.getString("mobile_latitude",  "0");
    }
    public static void setMobileLatitude(String mobileLatitude) {
        mSharedPrefsUtil.setString("mobile_latitude", mobileLatitude);
    }

    /**
     * 获取是否认证
     */
    public static String getIsAuth() {
        if (StringUtils.isEmpty(isAuth)) {
            isAuth = mSharedPrefsUtil.getString("isAuth",  "0");
        }
        return isAuth;
    }
    public static void setIsAuth(String yn) {
        isAuth = "";
        mSharedPrefsUtil.setString("isAuth", yn);
    }

    /**
     * 清空信息
     */
    public static void clear() {
        // All stored values are dropped through clearAll before the caches are reset, so every
        // getter reloads and receives its default.
        mSharedPrefsUtil.clearAll();

        // String caches are set to null here, while the single-value clear methods use empty text;
        // the int caches go back to -1.
        userId = null;
        token = null;
        sex = null;
        isMember = -1;
        memberEndTime = null;
        isPerfect = null;
        longitude = null;
        latitude = null;
        platform = null;
        platformAccount = null;
        accessToken=null;
        loginType = -1;
        isLogined = -1;
        userSig = null;
        userImId = null;
        headUrl = null;
        isAuth = null;
        name = null;
        invitationCode = null;
        gestureLock = -1;
        isCanChat = -1;
        isCanChatText = null;
    }

}
