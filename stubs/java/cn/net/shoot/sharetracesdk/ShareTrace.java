package cn.net.shoot.sharetracesdk;

import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the ShareTrace SDK (install attribution; its server cannot be reached here): the install
 * came from the link in the system property "sharetrace.link" (e.g. an invitation link
 * https://www.invite.example/yq?INVITATIONCODE=...), whose query getInstallTrace hands over as the install
 * parameters (on the main thread); without that link it reports an error. getWakeUpTrace reports no wake-up.
 */
public class ShareTrace {

    public static void init(Application application) {
    }

    public static void getInstallTrace(final ShareTraceInstallListener listener) {
        String link = System.getProperty("sharetrace.link");
        new Handler(Looper.getMainLooper()).post(() -> {
            if (link == null) listener.onError(-1, "no install data");
            else listener.onInstall(new AppData(link.substring(link.indexOf('?') + 1), ""));
        });
    }

    public static void getWakeUpTrace(Intent intent, ShareTraceWakeUpListener listener) {
    }
}
