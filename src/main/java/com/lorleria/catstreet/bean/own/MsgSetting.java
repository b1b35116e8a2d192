package com.lorleria.catstreet.bean.own;

/**
 * userset/getUserSetting.do; entry 0 is the chat switch, entry 1 the push switch.
 */
public class MsgSetting {

    private String id;
    /**
     * "1" 开, "0" 关
     */
    private String setValue;
    private String typeName;

    public String getId() {
        return id;
    }

    public String getSetValue() {
        return setValue;
    }

    public String getTypeName() {
        return typeName;
    }
}
