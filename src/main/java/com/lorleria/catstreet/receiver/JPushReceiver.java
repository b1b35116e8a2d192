/*
 * Receives JPush SDK callbacks. Most handlers let the superclass run its default handling and then
 * write a log line through LogUtils. Two handlers do more. Opening a notification scans the
 * running processes and launches the home screen through ActivityUtil when this app's main process
 * isn't in the foreground. A registration callback asks the JPushHelper singleton to restart push.
 */
package com.lorleria.catstreet.receiver;

import android.app.ActivityManager;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;

import java.util.List;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.lorleria.catstreet.util.ActivityUtil;
import com.lorleria.catstreet.util.JPushHelper;
import com.lorleria.catstreet.util.LogUtils;

public class JPushReceiver extends JPushMessageReceiver {

    /**
     * Tag passed to every LogUtils.i call in this receiver.
     */
    private static final String TAG = "JPushReceiver";

    @Override
    public Notification getNotification(Context context, NotificationMessage notificationMessage) {

        LogUtils.i(TAG, "getNotification " + notificationMessage.notificationContent);
        // Returns whatever the superclass builds, so the notification's appearance is unchanged
        // and only its content is logged.
        return super.getNotification(context, notificationMessage);
    }

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        super.onMessage(context, customMessage);
        LogUtils.i(TAG, "onMessage " + customMessage.title);
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageOpened(context, notificationMessage);
        LogUtils.i(TAG, "onNotifyMessageOpened " + notificationMessage.notificationContent);
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);


        // Lists the running app processes, which the foreground check below uses.
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();


        // Open the home screen only when the app isn't already in the foreground
        boolean isAppRunning = false;
        // getRunningAppProcesses can return null; that case leaves isAppRunning false, so the home
        // screen is launched.
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                // Only the process whose name equals the package name counts, so a secondary
                // process, whose name adds a colon suffix, never sets the flag. The loop continues
                // after a match, which has no effect because the flag only ever turns true.
                if (context.getPackageName().equals(info.processName)
                        && info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    isAppRunning = true;
                }
            }
        }
        // The app counts as foreground only when its main process has foreground importance.
        if (!isAppRunning) {
            // Reached only when the app is in the background or not running; if it is already in
            // front, tapping the notification leaves the current screen as it is.
            ActivityUtil.gotoHome(context);
        }


    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageArrived(context, notificationMessage);
        LogUtils.i(TAG, "onNotifyMessageArrived " + notificationMessage.notificationContent);
    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageDismiss(context, notificationMessage);
        LogUtils.i(TAG, "onNotifyMessageDismiss " + notificationMessage.notificationContent);
    }

    @Override
    public void onRegister(Context context, String s) {
        super.onRegister(context, s);
        LogUtils.i(TAG, "====onRegister==" + s);

        // Each registration callback triggers a push restart, which runs after the superclass has
        // handled the registration ID s.
        JPushHelper.getInstance().restartPush();


    }

    @Override
    public void onConnected(Context context, boolean b) {
        super.onConnected(context, b);
        // b is the connection flag reported by the SDK and is logged as true or false.
        LogUtils.i(TAG, "onConnected " + b);
    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        super.onCommandResult(context, cmdMessage);
        LogUtils.i(TAG, "onCommandResult " + cmdMessage.msg);
    }

    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        super.onMultiActionClicked(context, intent);
        // Only a fixed label is logged; nothing from the Intent is read.
        LogUtils.i(TAG, "onMultiActionClicked ");

    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onTagOperatorResult(context, jPushMessage);
        LogUtils.i(TAG, "onTagOperatorResult ");
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        // Logs the same text as onTagOperatorResult, as do the alias and mobile-number handlers
        // below, so these four results can't be told apart from their log lines alone.
        super.onCheckTagOperatorResult(context, jPushMessage);
        LogUtils.i(TAG, "onTagOperatorResult ");
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);
        LogUtils.i(TAG, "onTagOperatorResult ");
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onMobileNumberOperatorResult(context, jPushMessage);
        LogUtils.i(TAG, "onTagOperatorResult ");
    }
}
