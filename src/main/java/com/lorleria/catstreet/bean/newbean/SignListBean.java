/*
 * Holds the entrants of one event: DataBean wraps a ResultBean whose list has one ListBean per
 * entrant, with profile strings, isMember, the sign-up order, a numeric distance and winnerToken.
 * Each link of data.getResult().getList() is null when the response omits it, because the getters
 * add no defaults.
 */
package com.lorleria.catstreet.bean.newbean;

import java.util.List;

/**
 * userActive/signList.do; data is DataBean.
 */
public class SignListBean {

    public static class DataBean {

        private ResultBean result;

        public ResultBean getResult() {
            return result;
        }

        public static class ResultBean {

            private List<ListBean> list;

            public List<ListBean> getList() {
                return list;
            }

            public static class ListBean {

                private String gender;
                private String headPath;
                private String nickName;
                private String onLineDescrib;
                private String userId;
                /**
                 * 获胜者的userId, 未开奖时为""
                 */
                private String winnerToken;
                private int isMember;
                /**
                 * 报名顺序
                 */
                private int ROW_ID;
                /**
                 * A double, unlike the String distancel in SignBeingBean, so it can be compared or
                 * sorted numerically; it reads 0.0 when absent.
                 */
                private double distancelnum;

                public String getGender() {
                    return gender;
                }

                public String getHeadPath() {
                    return headPath;
                }

                public String getNickName() {
                    return nickName;
                }

                public String getOnLineDescrib() {
                    return onLineDescrib;
                }

                public String getUserId() {
                    return userId;
                }

                /**
                 * A row is the winner when this value equals its userId. If the response omits the
                 * key, the value is null rather than a string.
                 */
                public String getWinnerToken() {
                    return winnerToken;
                }

                public int getIsMember() {
                    return isMember;
                }

                public int getROW_ID() {
                    return ROW_ID;
                }

                public double getDistancelnum() {
                    return distancelnum;
                }
            }
        }
    }
}
