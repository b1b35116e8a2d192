/*
 * Mutable pair of a sex string and a keyword string, set through the constructor or setters. The
 * no-arg constructor leaves both null.
 */
package com.lorleria.catstreet.event;

public class HomeEvent {
    private String sex;
    private String keywords;

    public HomeEvent() {
    }

    public HomeEvent(String sex, String keywords) {
        this.sex = sex;
        this.keywords = keywords;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }
}
