package cn.jpush.android.api;

/**
 * Stand-in for the JPush Android SDK (not served): a custom (in-app) message handed to JPushMessageReceiver.
 */
public class CustomMessage {

    public String title;
}
