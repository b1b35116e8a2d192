/*
 * Describes a response envelope with result and msg strings and a data object whose info list
 * holds InfoBean records. Each record carries fields such as nickName, age, currentcity and
 * headPath, plus several int fields. It implements neither Parcelable nor Serializable. Every type
 * here is a plain field holder with public getters and setters and an implicit no-arg constructor,
 * so a reflection-based mapper can fill it. The getters return the stored references, so changing
 * the list returned by getInfo changes this bean.
 */
package com.lorleria.catstreet.bean.newbean;

import java.util.List;

public class ActiveBlockBean {

    private DataBean data;
    private String msg;
    private String result;


    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    /**
     * Static nested, so it can be created without an ActiveBlockBean instance. info stays null
     * until set, so callers must check it before iterating.
     */
    public static class DataBean {
        private List<InfoBean> info;

        public List<InfoBean> getInfo() {
            return info;
        }

        public void setInfo(List<InfoBean> info) {
            this.info = info;
        }

        /**
         * Also static. Until set, its int fields read 0, its long reads 0 and its strings read
         * null.
         */
        public static class InfoBean {

            public int getIsCash() {
                return isCash;
            }

            public void setIsCash(int isCash) {
                this.isCash = isCash;
            }

            /**
             * Java allows fields to be declared after the methods that use them, so the accessors
             * above these declarations still compile.
             */
            private int  isCash ;

            private int  isPerform ;

            private int activeType;
            private int activeTime;
            /**
             * releaseTime is a long while activeTime is an int. A releaseTime above 2,147,483,647
             * fits here but would overflow if copied into activeTime.
             */
            private long releaseTime;
            private String nickName;
            private String userId;
            private int age;
            private String nickNameEmoji;

            public void setBirthday(String birthday) {
                this.birthday = birthday;
            }

            public void setNickNameEmoji(String nickNameEmoji) {
                this.nickNameEmoji = nickNameEmoji;
            }


            public void setReleaseTime(long releaseTime) {
                this.releaseTime = releaseTime;
            }


            public void setGender(String gender) {
                this.gender = gender;
            }


            private int isRealPeoPle;
            private int isOnLine;
            private String currentcity;
            private String headPath;
            private String workName;
            private String birthday;
            private String gender;
            private int win;

            public int getIsPerform() {
                return isPerform;
            }

            public void setIsPerform(int isPerform) {
                this.isPerform = isPerform;
            }

            public String getBirthday() {
                return birthday;
            }

            public String getNickNameEmoji() {
                return nickNameEmoji;
            }

            public long getReleaseTime() {
                return releaseTime;
            }

            public String getGender() {
                return gender;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            /**
             * This getter and setActivitytype read and write activeType, but the accessor name
             * spells the property Activitytype. Code looking for getActiveType or setActiveType
             * will not find them.
             */
            public int getActivitytype() {
                return activeType;
            }

            public void setActivitytype(int activeType) {
                this.activeType = activeType;
            }

            public int getActiveTime() {
                return activeTime;
            }

            public void setActiveTime(int activeTime) {
                this.activeTime = activeTime;
            }

            public String getOnLineDescrib() {
                return onLineDescrib;
            }

            public void setOnLineDescrib(String onLineDescrib) {
                this.onLineDescrib = onLineDescrib;
            }

            private String onLineDescrib;


            public String getWorkName() {
                return workName;
            }

            public void setWorkName(String workName) {
                this.workName = workName;
            }

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            /**
             * isRealPeoPle and isOnLine are ints that read 0 until set, so a zero cannot be told
             * apart from a value never received.
             */
            public int getIsRealPeoPle() {
                return isRealPeoPle;
            }

            public void setIsRealPeoPle(int isRealPeoPle) {
                this.isRealPeoPle = isRealPeoPle;
            }

            public int getIsOnLine() {
                return isOnLine;
            }

            public void setIsOnLine(int isOnLine) {
                this.isOnLine = isOnLine;
            }

            public String getCurrentcity() {
                return currentcity;
            }

            public void setCurrentcity(String currentcity) {
                this.currentcity = currentcity;
            }

            public String getHeadPath() {
                return headPath;
            }

            public void setHeadPath(String headPath) {
                this.headPath = headPath;
            }

            public int getWin() {
                return win;
            }

            public void setWin(int win) {
                this.win = win;
            }

            /**
             * age is stored as its own int and birthday as a separate string. Nothing here derives
             * one from the other, so the two can disagree.
             */
            public int getAge() {
                return age;
            }

            public void setAge(int age) {
                this.age = age;
            }
        }
    }
}
