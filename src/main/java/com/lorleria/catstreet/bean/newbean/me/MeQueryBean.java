/*
 * Nested holders for one page of a user's posts: DataBean holds a ResultBean, whose list has one
 * ListBean per post, and each post can carry ImageListBean pictures. Most fields have only getters
 * and no constructor sets them, so their values come from outside normal Java calls. Only the
 * praise flag and praise count have setters, which lets a screen change a shown post's like state
 * in place.
 */
package com.lorleria.catstreet.bean.newbean.me;

import java.util.ArrayList;
import java.util.List;

/**
 * user/queryUserDynamic.do; data is DataBean.
 */
public class MeQueryBean {

    /**
     * Holds the single ResultBean; getResult returns null while nothing has set it.
     */
    public static class DataBean {

        private ResultBean result;

        public ResultBean getResult() {
            return result;
        }

        public static class ResultBean {

            /**
             * One entry per post; null rather than empty when nothing filled it.
             */
            private List<ListBean> list;

            public List<ListBean> getList() {
                return list;
            }

            /**
             * One post with its author's city, gender, avatar, nickname, work name and content,
             * plus praise and membership values.
             */
            public static class ListBean {

                private String CURRENTCITY;
                private String GENDER;
                private String HEADPATH;
                private String ID;
                /**
                 * 动态内容
                 */
                private String LDCONTENT;
                private String NICKNAME;
                private String USERINFO_ID;
                private String WORKNAME;
                /**
                 * ISPRAISE and PRAISECOUNT are the only fields here with setters, so both can be
                 * changed on a post that is already in the list.
                 */
                private int ISPRAISE;
                private int isRealPeople;
                private int PRAISECOUNT;
                private long LASTUPDATEON;
                private long MEMBERENDTIME;
                /**
                 * Declared as ArrayList rather than List, and null when the post had no pictures
                 * filled in.
                 */
                private ArrayList<ImageListBean> imageList;

                public String getCURRENTCITY() {
                    return CURRENTCITY;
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

                public String getLDCONTENT() {
                    return LDCONTENT;
                }

                public String getNICKNAME() {
                    return NICKNAME;
                }

                public String getUSERINFO_ID() {
                    return USERINFO_ID;
                }

                public String getWORKNAME() {
                    return WORKNAME;
                }

                public int getISPRAISE() {
                    return ISPRAISE;
                }

                public void setISPRAISE(int ISPRAISE) {
                    this.ISPRAISE = ISPRAISE;
                }

                public int getIsRealPeople() {
                    return isRealPeople;
                }

                public int getPRAISECOUNT() {
                    return PRAISECOUNT;
                }

                public void setPRAISECOUNT(int PRAISECOUNT) {
                    this.PRAISECOUNT = PRAISECOUNT;
                }

                public long getLASTUPDATEON() {
                    return LASTUPDATEON;
                }

                public long getMEMBERENDTIME() {
                    return MEMBERENDTIME;
                }

                public ArrayList<ImageListBean> getImageList() {
                    return imageList;
                }

                /**
                 * One picture of a post, whose only field is its path.
                 */
                public static class ImageListBean {

                    private String PICTUREPATH;

                    public String getPICTUREPATH() {
                        return PICTUREPATH;
                    }
                }
            }
        }
    }
}
