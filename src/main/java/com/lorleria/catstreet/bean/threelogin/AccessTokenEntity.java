package com.lorleria.catstreet.bean.threelogin;

/**
 * WeChat oauth2/access_token answer. No caller reads a member.
 */
public class AccessTokenEntity {
}
