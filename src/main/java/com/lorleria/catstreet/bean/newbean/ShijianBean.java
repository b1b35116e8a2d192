package com.lorleria.catstreet.bean.newbean;

/**
 * data of BlockApi.getShijian. No caller reads a member.
 */
public class ShijianBean {
}
