package com.lorleria.catstreet.bean.newbean;

/**
 * ossFace/getToken.do; data is DataBean. No caller reads a member.
 */
public class AttestationBean {

    public static class DataBean {
    }
}
