package com.lorleria.catstreet.bean;

/**
 * data of tim/getUserInfoByTimId.do. No caller reads a member.
 */
public class UserInfo {
}
