/*
 * Holds the QQ nickname and two avatar address fields, figureurl_qq_1 and figureurl_qq_2. They
 * have getters only and stay null until filled.
 */
package com.lorleria.catstreet.bean.threelogin;

/**
 * QQ get_user_info answer (AppConfig.qqUserEntity).
 */
public class QQUserEntity {

    private String figureurl_qq_1;
    private String figureurl_qq_2;
    private String nickname;

    public String getFigureurl_qq_1() {
        return figureurl_qq_1;
    }

    public String getFigureurl_qq_2() {
        return figureurl_qq_2;
    }

    public String getNickname() {
        return nickname;
    }
}
