package cn.net.shoot.sharetracesdk;

import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the ShareTrace SDK (install attribution; its server cannot be reached here): there is
 * never any install data, so getInstallTrace reports an error (on the main thread) and
 * getWakeUpTrace reports no wake-up.
 */
public class ShareTrace {

    public static void init(Application application) {
    }

    public static void getInstallTrace(final ShareTraceInstallListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(-1, "no install data"));
    }

    public static void getWakeUpTrace(Intent intent, ShareTraceWakeUpListener listener) {
    }
}
