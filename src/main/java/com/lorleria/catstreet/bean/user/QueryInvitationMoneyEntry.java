/*
 * Holds one invited friend's earnings record under DataBean.ResultBean: gender, avatar path,
 * nickname, summed money and user id. Every field has a setter, so a record can be built by hand
 * one field at a time.
 */
package com.lorleria.catstreet.bean.user;

/**
 * userInvitation/queryInvitationUserMoney.do; QueryMoneyActivity parses it by hand.
 */
public class QueryInvitationMoneyEntry {

    /**
     * Has no fields of its own; it only groups ResultBean under the response's data level.
     */
    public static class DataBean {

        /**
         * 一个被邀请好友的收益
         */
        public static class ResultBean {

            private int gender;
            private String headPath;
            private String nickName;
            /**
             * An int, so only whole numbers fit; a fractional amount has to be converted before
             * setSumMoney is called.
             */
            private int sumMoney;
            private String userId;

            public int getGender() {
                return gender;
            }

            public void setGender(int gender) {
                this.gender = gender;
            }

            public String getHeadPath() {
                return headPath;
            }

            public void setHeadPath(String headPath) {
                this.headPath = headPath;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public int getSumMoney() {
                return sumMoney;
            }

            public void setSumMoney(int sumMoney) {
                this.sumMoney = sumMoney;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }
        }
    }
}
