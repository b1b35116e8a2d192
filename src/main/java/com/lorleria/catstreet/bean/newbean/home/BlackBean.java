/*
 * Holds a page of blocked users: DataBean.blackDetailList wraps blackUserDetailBeanList, with one
 * entry per blocked user giving two ids, a nickname and a head path. Each level can be null when
 * the response omits it, since the getters return fields as stored.
 */
package com.lorleria.catstreet.bean.newbean.home;

import java.util.List;

/**
 * own/selectPageBlackUser.do; data is DataBean.
 */
public class BlackBean {

    public static class DataBean {

        private BlackDetailListBean blackDetailList;

        public BlackDetailListBean getBlackDetailList() {
            return blackDetailList;
        }

        public static class BlackDetailListBean {

            private List<BlackUserDetailBeanListBean> blackUserDetailBeanList;

            public List<BlackUserDetailBeanListBean> getBlackUserDetailBeanList() {
                return blackUserDetailBeanList;
            }

            public static class BlackUserDetailBeanListBean {

                /**
                 * 被拉黑的用户id
                 */
                private String blh_userInfo_id;
                private String headPath;
                private String id;
                private String nickName;

                public String getBlh_userInfo_id() {
                    return blh_userInfo_id;
                }

                public String getHeadPath() {
                    return headPath;
                }

                /**
                 * The entry's own id, distinct from blh_userInfo_id; code acting on the blocked
                 * user needs the other one.
                 */
                public String getId() {
                    return id;
                }

                public String getNickName() {
                    return nickName;
                }
            }
        }
    }
}
