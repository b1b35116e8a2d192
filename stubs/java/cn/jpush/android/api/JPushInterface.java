package cn.jpush.android.api;

import android.content.Context;

import java.util.UUID;

/**
 * Stand-in for the JPush Android SDK (not served; a push service commands devices from its server,
 * which cannot be reached here): keeps the registration id it assigns at init and the stopped state.
 * It sends and receives nothing.
 */
public class JPushInterface {

    private static boolean sDebugMode;
    private static String sRegistrationId = "";
    private static boolean sStopped;

    public static void setDebugMode(boolean debug) {
        sDebugMode = debug;
    }

    /** Registers this device once per process; the id then stays the same. */
    public static void init(Context context) {
        if (sRegistrationId.isEmpty()) {
            sRegistrationId = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
        }
    }

    /** The id given at init, or "" before init. */
    public static String getRegistrationID(Context context) {
        return sRegistrationId;
    }

    public static void stopPush(Context context) {
        sStopped = true;
    }

    public static void resumePush(Context context) {
        sStopped = false;
    }

    public static boolean isPushStopped(Context context) {
        return sStopped;
    }
}
