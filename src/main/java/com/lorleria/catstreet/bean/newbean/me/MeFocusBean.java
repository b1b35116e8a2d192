/*
 * Holds a page of users the caller follows: DataBean.focusList wraps a list of ListBean, one per
 * followed user. Each row has profile strings, age, new-album and new-dynamic flags, a real-person
 * flag, the membership end time and an authenticity map. The row has the same fields as
 * MeFansBean's, so code rendering both lists can use the same getter names. The one difference is
 * that MEMBERENDTIME is a primitive long here.
 */
package com.lorleria.catstreet.bean.newbean.me;

import java.util.List;

/**
 * own/queryFocusList.do; data is DataBean.
 */
public class MeFocusBean {

    public static class DataBean {

        private FocusListBean focusList;

        public FocusListBean getFocusList() {
            // getFocusList and getList can each return null, so walking
            // data.getFocusList().getList() needs a check at each step.
            return focusList;
        }

        public static class FocusListBean {

            private List<ListBean> list;

            public List<ListBean> getList() {
                return list;
            }

            public static class ListBean {

                private String appraise;
                private String BIRTHDAY;
                private String CURRENTCITY;
                /**
                 * DISTANCEL comes as text, so any numeric use needs parsing first.
                 */
                private String DISTANCEL;
                private String GENDER;
                private String HEADPATH;
                private String ID;
                /**
                 * isAuth is a String while isRealPeople is an int, so the two flags need different
                 * comparisons.
                 */
                private String isAuth;
                private String NICKNAME;
                private String ONLINEDESCRIB;
                private String WORKNAME;
                private int AGE;
                private int ISNEWALBUM;
                private int ISNEWDYNAMIC;
                private int isRealPeople;
                /**
                 * Primitive, so it reads 0 instead of null when the response omits it. Reading it
                 * never throws, but a missing end time cannot be told from 0.
                 */
                private long MEMBERENDTIME;
                /**
                 * Null when absent, so check the map before calling getAuthenticityNum on it.
                 */
                private AuthenticityMapBean authenticityMap;

                public String getAppraise() {
                    return appraise;
                }

                public String getBIRTHDAY() {
                    return BIRTHDAY;
                }

                public String getCURRENTCITY() {
                    return CURRENTCITY;
                }

                public String getDISTANCEL() {
                    return DISTANCEL;
                }

                public String getGENDER() {
                    return GENDER;
                }

                public String getHEADPATH() {
                    return HEADPATH;
                }

                public String getID() {
                    return ID;
                }

                public String getIsAuth() {
                    return isAuth;
                }

                public String getNICKNAME() {
                    return NICKNAME;
                }

                public String getONLINEDESCRIB() {
                    return ONLINEDESCRIB;
                }

                public String getWORKNAME() {
                    return WORKNAME;
                }

                public int getAGE() {
                    return AGE;
                }

                public int getISNEWALBUM() {
                    return ISNEWALBUM;
                }

                public int getISNEWDYNAMIC() {
                    return ISNEWDYNAMIC;
                }

                public int getIsRealPeople() {
                    return isRealPeople;
                }

                public long getMEMBERENDTIME() {
                    return MEMBERENDTIME;
                }

                public AuthenticityMapBean getAuthenticityMap() {
                    return authenticityMap;
                }

                public static class AuthenticityMapBean {

                    private String authenticityNum;

                    public String getAuthenticityNum() {
                        return authenticityNum;
                    }
                }
            }
        }
    }
}
