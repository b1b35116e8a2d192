/*
 * Holds the WeChat avatar address and nickname, each null until something fills it.
 */
package com.lorleria.catstreet.bean.threelogin;

/**
 * WeChat userinfo answer.
 */
public class WeiXinEntity {

    private String headimgurl;
    private String nickname;

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getNickname() {
        return nickname;
    }
}
