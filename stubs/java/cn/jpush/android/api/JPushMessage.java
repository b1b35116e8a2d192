package cn.jpush.android.api;

/**
 * Stand-in for the JPush Android SDK (not served): the result of a tag, alias or mobile number
 * operation handed to JPushMessageReceiver (the app reads none of its fields).
 */
public class JPushMessage {
}
