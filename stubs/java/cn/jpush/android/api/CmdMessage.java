package cn.jpush.android.api;

/**
 * Stand-in for the JPush Android SDK (not served): the result of an SDK command handed to JPushMessageReceiver.
 */
public class CmdMessage {

    public String msg;
}
