package com.lorleria.catstreet.bean.newbean.home;

/**
 * data of member/addUserAppraiseRecord.do. No caller reads a member.
 */
public class HomePingJiaBean {
}
