/*
 * Carries one choice from the publish screen: a type number and the chosen name, both fixed when
 * the event is built.
 */
package com.lorleria.catstreet.event;

/**
 * 发布页的选择结果，type 0 为主题，value 为选中的名称
 */
public class PublishEvent {
    private int type;
    private String value;

    public PublishEvent(int type, String value) {
        this.type = type;
        this.value = value;
    }

    public int getType() {
        return type;
    }

    public String getValue() {
        return value;
    }
}
