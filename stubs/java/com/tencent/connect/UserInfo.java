package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the QQ open SDK (not served): get_user_info of the device's QQ account. The nickname
 * comes from the system property qq.nickname (default "QQ用户"), the picture address from
 * qq.figureurl (default none) and is given in both sizes the app reads.
 */
public class UserInfo {

    public UserInfo(Context context, QQToken token) {
    }

    /** Answers the listener's onComplete at once. */
    public void getUserInfo(IUiListener listener) {
        String picture = System.getProperty("qq.figureurl", "");
        Map<String, String> info = new HashMap<>();
        info.put("nickname", System.getProperty("qq.nickname", "QQ用户"));
        info.put("figureurl_qq_1", picture);
        info.put("figureurl_qq_2", picture);
        listener.onComplete(new JSONObject(info));
    }
}
