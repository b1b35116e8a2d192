package cn.jpush.android.api;

/**
 * Stand-in for the JPush Android SDK (not served): a notification handed to JPushMessageReceiver.
 */
public class NotificationMessage {

    public String notificationContent;
}
