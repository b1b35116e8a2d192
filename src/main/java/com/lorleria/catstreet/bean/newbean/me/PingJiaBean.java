/*
 * Plain data holder for a response whose data part is a list of entries, each pairing NoDove
 * values with authenticity and pra values. Every member only stores or returns its field, and
 * callers reach the entries through getData(), which is null until set.
 */
package com.lorleria.catstreet.bean.newbean.me;

import java.util.List;

public class PingJiaBean {

    /**
     * msg :
     * result : S
     * data : [{"NoDoveName":"客户被骚扰","NoDove":"3","NoDoveNum":"0","authenticityType":"1","authenticityName":null,"authenticityNum":"2","praType":"2","praName":"高清露脸照片","praNum":2},{"NoDoveName":"人品不好","NoDove":"9","NoDoveNum":"0","authenticityType":"0","authenticityName":null,"authenticityNum":"0","praType":"3","praName":"亲和善良","praNum":2},{"NoDoveName":"只想约您一两次","NoDove":"11","NoDoveNum":"0","authenticityType":"null","authenticityName":null,"authenticityNum":"0","praType":"8","praName":"声音好听","praNum":0},{"NoDoveName":"约对方出去开房","NoDove":"13","NoDoveNum":"0","authenticityType":"null","authenticityName":null,"authenticityNum":"0","praType":"null","praName":null,"praNum":0}]
     */

    private String msg;
    private String result;
    /**
     * Null until set; a missing list and an empty list both need handling before iteration.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * In the sample above, the same kind of key carries both a real null and the text "null"
     * (authenticityName versus authenticityType), so a check for a missing value has to test for
     * both.
     */
    public static class DataBean {
        /**
         * NoDoveName : 客户被骚扰
         * NoDove : 3
         * NoDoveNum : 0
         * authenticityType : 1
         * authenticityName : null
         * authenticityNum : 2
         * praType : 2
         * praName : 高清露脸照片
         * praNum : 2
         */

        private String NoDoveName;
        /**
         * NoDove holds text such as "3" in the sample, so comparing or sorting it as a number
         * needs parsing.
         */
        private String NoDove;
        private String NoDoveNum;
        private String authenticityType;
        private String authenticityName;
        private String authenticityNum;
        private String praType;
        private String praName;
        /**
         * praNum is the only int field; the other Num fields are Strings. This matches the sample,
         * where praNum is a bare number and the rest are quoted, so the Num fields need different
         * handling.
         */
        private int praNum;

        public String getNoDoveNum() {
            return NoDoveNum;
        }

        /**
         * The parameter differs from the field only by case, and Java names are case sensitive, so
         * NoDoveNum = noDoveNum assigns the field without this. The other setters reuse the
         * field's exact name and so need this.
         */
        public void setNoDoveNum(String noDoveNum) {
            NoDoveNum = noDoveNum;
        }

        public String getNoDoveName() {
            return NoDoveName;
        }

        public void setNoDoveName(String NoDoveName) {
            this.NoDoveName = NoDoveName;
        }

        public String getNoDove() {
            return NoDove;
        }

        public void setNoDove(String NoDove) {
            this.NoDove = NoDove;
        }

        public String getAuthenticityType() {
            return authenticityType;
        }

        public void setAuthenticityType(String authenticityType) {
            this.authenticityType = authenticityType;
        }

        public String getAuthenticityName() {
            return authenticityName;
        }

        public void setAuthenticityName(String authenticityName) {
            this.authenticityName = authenticityName;
        }

        public String getAuthenticityNum() {
            return authenticityNum;
        }

        public void setAuthenticityNum(String authenticityNum) {
            this.authenticityNum = authenticityNum;
        }

        public String getPraType() {
            return praType;
        }

        public void setPraType(String praType) {
            this.praType = praType;
        }

        public String getPraName() {
            return praName;
        }

        public void setPraName(String praName) {
            this.praName = praName;
        }

        public int getPraNum() {
            return praNum;
        }

        public void setPraNum(int praNum) {
            this.praNum = praNum;
        }
    }
}
