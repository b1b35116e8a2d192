/*
 * Holds the token and openid pair from the WeChat token answer. Both stay null until something
 * fills them.
 */
package com.lorleria.catstreet.bean.threelogin;

/**
 * WeChat oauth2/access_token answer (WXEntryActivity).
 */
public class AccessTokenEntity {

    private String access_token;
    private String openid;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }
}
