/*
 * Each DataBean is one ranking row with a user's cat food total, head path and nickname; the outer
 * class holds nothing itself and only names the row type.
 */
package com.lorleria.catstreet.bean.newbean;

/**
 * userActive/ActiveRankList.do; data is an array of DataBean.
 */
public class PaimingBean {

    public static class DataBean {

        private int catFoodNum;
        private String headPath;
        private String nickName;

        public int getCatFoodNum() {
            return catFoodNum;
        }

        public String getHeadPath() {
            return headPath;
        }

        public String getNickName() {
            return nickName;
        }
    }
}
