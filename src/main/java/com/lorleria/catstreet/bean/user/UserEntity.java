/*
 * Holds the login result: the session token, sex, profile-complete flag, membership state and end
 * time, and two invitation visibility flags. Most values are strings, the flags and memberEndTime
 * included, so they compare as text, and the end time needs parsing before any arithmetic.
 * isMember is the only int, and only the two invitation flags can be changed afterwards.
 */
package com.lorleria.catstreet.bean.user;

/**
 * data of user/loginApp.do, registerApp.do, thirdLoginApp.do and thirdRelationLogin.do.
 */
public class UserEntity {

    private String loginToken;
    /**
     * "1" 男, "2" 女
     */
    private String sex;
    /**
     * "0" 资料未完善
     */
    private String isPerfect;
    private int isMember;
    /**
     * 毫秒
     */
    private String memberEndTime;
    private String invideIsHidden;
    private String invideIsHiddenMan;

    public String getLoginToken() {
        return loginToken;
    }

    public String getSex() {
        return sex;
    }

    public String getIsPerfect() {
        return isPerfect;
    }

    public int getIsMember() {
        return isMember;
    }

    public String getMemberEndTime() {
        return memberEndTime;
    }

    public String getInvideIsHidden() {
        return invideIsHidden;
    }

    public void setInvideIsHidden(String invideIsHidden) {
        this.invideIsHidden = invideIsHidden;
    }

    public String getInvideIsHiddenMan() {
        return invideIsHiddenMan;
    }

    public void setInvideIsHiddenMan(String invideIsHiddenMan) {
        this.invideIsHiddenMan = invideIsHiddenMan;
    }
}
