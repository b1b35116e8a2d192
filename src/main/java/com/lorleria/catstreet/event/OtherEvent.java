/*
 * Carries a group type and the options picked in that group, both fixed at construction and read
 * through getters.
 */
package com.lorleria.catstreet.event;

import com.lorleria.catstreet.bean.own.OtherItem;

import java.util.List;

/**
 * 选项选择结果（如期望对象），type 区分是哪一组选项
 */
public class OtherEvent {
    private int type;
    private List<OtherItem> otherItems;

    public OtherEvent(int type, List<OtherItem> otherItems) {
        this.type = type;
        this.otherItems = otherItems;
    }

    public int getType() {
        return type;
    }

    public List<OtherItem> getOtherItems() {
        return otherItems;
    }
}
