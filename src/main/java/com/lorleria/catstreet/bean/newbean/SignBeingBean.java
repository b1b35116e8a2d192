/*
 * Holds a page of signed-up members: DataBean wraps a ResultBean whose list gives, per member,
 * profile strings, the userinfoId key and memberEndTime. The chain data.getResult().getList() can
 * break at any link when the response omits a key, since the getters return fields as stored.
 */
package com.lorleria.catstreet.bean.newbean;

import java.util.List;

/**
 * member/selectSginUpUserInfo.do; data is DataBean.
 */
public class SignBeingBean {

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

                /**
                 * Distance comes as a String here, while SignListBean carries distancelnum as a
                 * double.
                 */
                private String distancel;
                private String gender;
                private String headPath;
                private String nickName;
                private String onLineDescrib;
                private String userinfoId;
                /**
                 * A long that reads 0 when absent; this class does not fix its unit.
                 */
                private long memberEndTime;

                public String getDistancel() {
                    return distancel;
                }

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

                public String getUserinfoId() {
                    return userinfoId;
                }

                public long getMemberEndTime() {
                    return memberEndTime;
                }
            }
        }
    }
}
