package cn.net.shoot.sharetracesdk;

/**
 * Stand-in for the ShareTrace SDK (not served): result of ShareTrace.getInstallTrace.
 */
public interface ShareTraceInstallListener {

    void onInstall(AppData appData);

    void onError(int code, String message);
}
