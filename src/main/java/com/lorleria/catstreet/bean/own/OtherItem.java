package com.lorleria.catstreet.bean.own;

/**
 * userset/getOtherSetItem.do option. select is the screen's own check state.
 */
public class OtherItem {

    private String name;
    private boolean select;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
