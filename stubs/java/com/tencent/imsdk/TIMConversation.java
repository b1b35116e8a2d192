package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Tencent IM SDK: the logged-in user's conversation with one peer, backed by the
 * in-process message store (TIMStore). Callbacks run on the main thread.
 */
public class TIMConversation {

    private final TIMConversationType type;
    private final String peer;

    TIMConversation(TIMConversationType type, String peer) {
        this.type = type;
        this.peer = peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    public String getPeer() {
        return peer;
    }

    public long getUnreadMessageNum() {
        String me = TIMManager.getInstance().getLoginUser();
        return me == null ? 0 : TIMStore.unread(me, peer);
    }

    /** Messages of this conversation, oldest first (empty when logged out). */
    public List<TIMMessage> getMessages() {
        String me = TIMManager.getInstance().getLoginUser();
        return me == null ? new ArrayList<TIMMessage>() : TIMStore.between(me, peer);
    }

    public TIMMessage getLastMsg() {
        List<TIMMessage> list = getMessages();
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    /** Stores a text message from the logged-in user to the peer. */
    public void sendTextMessage(String text, final TIMCallBack callBack) {
        String me = TIMManager.getInstance().getLoginUser();
        if (me == null) {
            TIMManager.runOnMain(() -> callBack.onError(6014, "not logged in"));
            return;
        }
        TIMStore.add(me, peer, text);
        TIMManager.runOnMain(callBack::onSuccess);
        TIMManager.getInstance().notifyRefresh();
    }

    /** Marks everything the peer sent to the logged-in user as read. */
    public void setReadMessage() {
        String me = TIMManager.getInstance().getLoginUser();
        if (me != null && TIMStore.markRead(me, peer)) {
            TIMManager.getInstance().notifyRefresh();
        }
    }
}
