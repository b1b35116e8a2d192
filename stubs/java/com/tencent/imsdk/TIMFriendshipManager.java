package com.tencent.imsdk;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Tencent IM SDK: each user's own profile fields (e.g. "Tag_Profile_IM_Image",
 * "Tag_Profile_IM_Nick"), set by that user and kept in memory by the in-process IM replacement.
 */
public class TIMFriendshipManager {

    private static final TIMFriendshipManager instance = new TIMFriendshipManager();

    // user id -> profile fields
    private final Map<String, HashMap<String, Object>> profiles = new HashMap<>();

    private TIMFriendshipManager() {
    }

    public static TIMFriendshipManager getInstance() {
        return instance;
    }

    public void modifySelfProfile(HashMap<String, Object> fields, TIMCallBack callBack) {
        String me = TIMManager.getInstance().getLoginUser();
        if (me == null) {
            TIMManager.runOnMain(() -> callBack.onError(6014, "not logged in"));
            return;
        }
        HashMap<String, Object> profile = profiles.get(me);
        if (profile == null) {
            profile = new HashMap<>();
            profiles.put(me, profile);
        }
        profile.putAll(fields);
        TIMManager.runOnMain(callBack::onSuccess);
    }

    /** A copy of the logged-in user's profile fields (empty when logged out or never set). */
    public Map<String, Object> getSelfProfile() {
        HashMap<String, Object> profile = profiles.get(TIMManager.getInstance().getLoginUser());
        return profile == null ? new HashMap<String, Object>() : new HashMap<>(profile);
    }

    /** The IM nickname the user set ("Tag_Profile_IM_Nick"), else the user id, as TUIKit names a peer. */
    public String nickOrId(String user) {
        HashMap<String, Object> profile = profiles.get(user);
        Object nick = profile == null ? null : profile.get("Tag_Profile_IM_Nick");
        return nick == null ? user : (String) nick;
    }
}
