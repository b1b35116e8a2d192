package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the Tencent IM server (not reachable here): the process-wide message store of the
 * in-process IM replacement. Messages are kept per (sender, receiver); each user sees its
 * conversations from both directions, so a message A sends to B shows up in B's conversation
 * with A once B logs in.
 */
final class TIMStore {

    // sender -> receiver -> messages in send order
    private static final Map<String, Map<String, List<TIMMessage>>> messages = new HashMap<>();
    // user -> peer -> last seq the user deleted the conversation at
    private static final Map<String, Map<String, Long>> deletedUpTo = new HashMap<>();
    private static long lastSeq;

    private TIMStore() {
    }

    static synchronized TIMMessage add(String from, String to, String text) {
        TIMMessage message = new TIMMessage(++lastSeq, from, to, text, System.currentTimeMillis() / 1000);
        Map<String, List<TIMMessage>> byReceiver = messages.get(from);
        if (byReceiver == null) {
            byReceiver = new HashMap<>();
            messages.put(from, byReceiver);
        }
        List<TIMMessage> list = byReceiver.get(to);
        if (list == null) {
            list = new ArrayList<>();
            byReceiver.put(to, list);
        }
        list.add(message);
        return message;
    }

    /** The user's conversation with peer, oldest first, without what the user deleted. */
    static synchronized List<TIMMessage> between(String user, String peer) {
        long from = deletedSeq(user, peer);
        List<TIMMessage> result = new ArrayList<>();
        for (TIMMessage m : sent(user, peer)) {
            if (m.getSeq() > from) result.add(m);
        }
        if (!user.equals(peer)) {
            for (TIMMessage m : sent(peer, user)) {
                if (m.getSeq() > from) result.add(m);
            }
        }
        Collections.sort(result, (a, b) -> Long.compare(a.getSeq(), b.getSeq()));
        return result;
    }

    /** Peers the user has a visible conversation with, latest message first. */
    static synchronized List<String> peers(String user) {
        Set<String> candidates = new LinkedHashSet<>();
        Map<String, List<TIMMessage>> own = messages.get(user);
        if (own != null) candidates.addAll(own.keySet());
        for (Map.Entry<String, Map<String, List<TIMMessage>>> e : messages.entrySet()) {
            if (e.getValue().containsKey(user)) candidates.add(e.getKey());
        }
        final Map<String, Long> last = new HashMap<>();
        for (String peer : candidates) {
            List<TIMMessage> list = between(user, peer);
            if (!list.isEmpty()) last.put(peer, list.get(list.size() - 1).getSeq());
        }
        List<String> result = new ArrayList<>(last.keySet());
        Collections.sort(result, (a, b) -> Long.compare(last.get(b), last.get(a)));
        return result;
    }

    static synchronized long unread(String user, String peer) {
        long count = 0;
        for (TIMMessage m : between(user, peer)) {
            if (!m.getSender().equals(user) && !m.isRead()) count++;
        }
        return count;
    }

    /** Marks what peer sent to the user as read; true if anything changed. */
    static synchronized boolean markRead(String user, String peer) {
        boolean changed = false;
        for (TIMMessage m : sent(peer, user)) {
            if (!m.isRead()) {
                m.read = true;
                changed = true;
            }
        }
        return changed;
    }

    /** Hides the conversation from the user (and counts it read) until a new message comes. */
    static synchronized void delete(String user, String peer) {
        markRead(user, peer);
        Map<String, Long> byPeer = deletedUpTo.get(user);
        if (byPeer == null) {
            byPeer = new HashMap<>();
            deletedUpTo.put(user, byPeer);
        }
        byPeer.put(peer, lastSeq);
    }

    private static List<TIMMessage> sent(String from, String to) {
        Map<String, List<TIMMessage>> byReceiver = messages.get(from);
        List<TIMMessage> list = byReceiver == null ? null : byReceiver.get(to);
        return list == null ? Collections.<TIMMessage>emptyList() : list;
    }

    private static long deletedSeq(String user, String peer) {
        Map<String, Long> byPeer = deletedUpTo.get(user);
        Long seq = byPeer == null ? null : byPeer.get(peer);
        return seq == null ? 0 : seq;
    }
}
