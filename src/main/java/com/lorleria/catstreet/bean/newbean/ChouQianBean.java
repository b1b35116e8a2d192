/*
 * Holds the draw response: DataBean.result is a list of ResultBean entries with user id, nickname
 * and head path. Reading the first entry with get(0) fails on a null or empty list, so callers
 * check it first.
 */
package com.lorleria.catstreet.bean.newbean;

import java.util.List;

/**
 * userActive/random.do; data is DataBean, result[0] is the winner.
 */
public class ChouQianBean {

    public static class DataBean {

        private List<ResultBean> result;

        public List<ResultBean> getResult() {
            return result;
        }

        public static class ResultBean {

            private String headPath;
            private String nickName;
            private String userId;

            public String getHeadPath() {
                return headPath;
            }

            public String getNickName() {
                return nickName;
            }

            public String getUserId() {
                return userId;
            }
        }
    }
}
