/*
 * Holds the caller's own street events: DataBean wraps a ResultBean whose list has one ListBean
 * per event. Each row has the publisher profile, state, counters, progress, release time, the
 * caller's userType and registered users' heads. It mirrors BlockBean's event row with three
 * differences: it adds userType, has no honorTime and no setter, and declares isCash as an int
 * rather than a String. Every getter returns its field as stored, so absent strings and lists come
 * back null and absent numbers as 0.
 */
package com.lorleria.catstreet.bean.newbean.me;

import java.util.List;

/**
 * userActive/queryUserActive.do; data is DataBean.
 */
public class MeJieQuBean {

    public static class DataBean {

        private ResultBean result;

        public ResultBean getResult() {
            return result;
        }

        public static class ResultBean {

            private List<ListBean> list;

            /**
             * Null when the response omits the list, so check it before iterating.
             */
            public List<ListBean> getList() {
                return list;
            }

            /**
             * One 街区 event of the caller. userType: 发布者, 报名者 or 获胜者.
             */
            public static class ListBean {

                private String activeImages;
                private String activeTime;
                private String distancel;
                private String gender;
                private String headPath;
                private String id;
                private String isover;
                private String nickName;
                private String onLineDescrib;
                private String token;
                private String userId;
                /**
                 * A String, so role checks use equals; it is null when the response omits it.
                 */
                private String userType;
                private String winnerToken;
                private int activeType;
                private int enrollment;
                /**
                 * An int here, while BlockBean keeps isCash as a String, so code shared between
                 * the two rows must convert one side.
                 */
                private int isCash;
                private int isMember;
                private int isRealPeople;
                private int isSignUp;
                /**
                 * Unlike BlockBean's row there is no setter for any field, so nothing in this row
                 * can change after it is built.
                 */
                private int likes;
                /**
                 * win and winningAmount are ints that read 0 when absent.
                 */
                private int win;
                private int winningAmount;
                /**
                 * activeProgress and lowestProgress are plain doubles with no range check in this
                 * class.
                 */
                private double activeProgress;
                private double lowestProgress;
                /**
                 * Only the release time is carried; there is no honorTime, unlike BlockBean's row.
                 */
                private long releaseTime;
                /**
                 * Null when absent rather than empty; each entry carries only a head image path.
                 */
                private List<RegisteredUserListBean> registeredUserList;

                public String getActiveImages() {
                    return activeImages;
                }

                public String getActiveTime() {
                    return activeTime;
                }

                public String getDistancel() {
                    return distancel;
                }

                public String getGender() {
                    return gender;
                }

                public String getHeadPath() {
                    return headPath;
                }

                public String getId() {
                    return id;
                }

                public String getIsover() {
                    return isover;
                }

                public String getNickName() {
                    return nickName;
                }

                public String getOnLineDescrib() {
                    return onLineDescrib;
                }

                public String getToken() {
                    return token;
                }

                public String getUserId() {
                    return userId;
                }

                public String getUserType() {
                    return userType;
                }

                public String getWinnerToken() {
                    return winnerToken;
                }

                public int getActiveType() {
                    return activeType;
                }

                public int getEnrollment() {
                    return enrollment;
                }

                public int getIsCash() {
                    return isCash;
                }

                public int getIsMember() {
                    return isMember;
                }

                public int getIsRealPeople() {
                    return isRealPeople;
                }

                public int getIsSignUp() {
                    return isSignUp;
                }

                public int getLikes() {
                    return likes;
                }

                public int getWin() {
                    return win;
                }

                public int getWinningAmount() {
                    return winningAmount;
                }

                public double getActiveProgress() {
                    return activeProgress;
                }

                public double getLowestProgress() {
                    return lowestProgress;
                }

                public long getReleaseTime() {
                    return releaseTime;
                }

                public List<RegisteredUserListBean> getRegisteredUserList() {
                    return registeredUserList;
                }

                public static class RegisteredUserListBean {

                    private String headPath;

                    public String getHeadPath() {
                        return headPath;
                    }
                }
            }
        }
    }
}
