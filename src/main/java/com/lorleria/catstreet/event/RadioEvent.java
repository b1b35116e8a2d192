/*
 * Describes an action on one radio list entry. msgType holds one of the three constants, position
 * holds the entry's index, and item holds the entry itself. Nothing checks that msgType matches a
 * constant.
 */
package com.lorleria.catstreet.event;

import com.lorleria.catstreet.bean.radio.RadioSimpleEntity;

public class RadioEvent {
    public static final int FOLLOW_USER = 0; //关注用户
    public static final int ACTION_THUMB = 1;//点赞
    public static final int ACTION_SIGN_UP = 2;//报名
    private int msgType;//事件类型
    private int position;//radio的position
    private RadioSimpleEntity item;
    /**
     * The no-arg constructor leaves msgType at 0, which equals FOLLOW_USER, position at 0 and item
     * null.
     */
    public RadioEvent() {
    }
    public RadioEvent(int msgType, int position, RadioSimpleEntity item) {
        this.msgType = msgType;
        this.position = position;
        this.item = item;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public RadioSimpleEntity getItem() {
        return item;
    }

    public void setItem(RadioSimpleEntity item) {
        this.item = item;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
