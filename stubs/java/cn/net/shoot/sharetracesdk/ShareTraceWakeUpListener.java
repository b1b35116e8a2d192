package cn.net.shoot.sharetracesdk;

/**
 * Stand-in for the ShareTrace SDK (not served): told when the app was opened from a ShareTrace link.
 */
public interface ShareTraceWakeUpListener {

    void onWakeUp(AppData appData);
}
