/*
 * Holds share content: a title, text, an icon and a link. The getters are spelled getsTitle and so
 * on, matching the lowercase s that opens each field name.
 */
package com.lorleria.catstreet.bean.own;

/**
 * share/getShareContent.do.
 */
public class ShareEntity {

    private String sTitle;
    private String sContent;
    private String sIcon;
    private String sUrl;

    public String getsTitle() {
        return sTitle;
    }

    public String getsContent() {
        return sContent;
    }

    public String getsIcon() {
        return sIcon;
    }

    public String getsUrl() {
        return sUrl;
    }
}
