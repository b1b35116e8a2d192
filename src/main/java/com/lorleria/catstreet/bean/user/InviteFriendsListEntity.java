/*
 * Models the invited-friends answer as two nested data levels: getData().getInvitationUserList()
 * reaches the list, and each entry gives a friend's avatar path and nickname. Either level can be
 * null, so a caller must check both before descending.
 */
package com.lorleria.catstreet.bean.user;

import java.util.List;

/**
 * userInvitation/queryInvitationUserList.do: data holds one more "data".
 */
public class InviteFriendsListEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<InvitationUserListBean> invitationUserList;

        public List<InvitationUserListBean> getInvitationUserList() {
            return invitationUserList;
        }

        public static class InvitationUserListBean {

            private String headPath;
            private String nickName;

            public String getHeadPath() {
                return headPath;
            }

            public String getNickName() {
                return nickName;
            }
        }
    }
}
