/*
 * Detects main-thread stalls. Each message start schedules a stack dump one second ahead on a
 * background thread, and the end of the message cancels it. If the cancel comes too late, the dump
 * shows where the main thread is stuck.
 */
package com.lorleria.catstreet.util;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/**
 * 主线程卡顿监测：主线程处理一条消息超过 TIME_BLOCK 毫秒时，打印主线程堆栈。
 * 由 BlockDetectByPrinter 在消息开始时 startMonitor，结束时 removeMonitor。
 */
public class LogMonitor {

    private static final String TAG = "LogMonitor";
    //卡顿阈值
    private static final long TIME_BLOCK = 1000L;
    private static LogMonitor sInstance = new LogMonitor();
    private Handler mIoHandler;

    private static Runnable mLogRunnable = new Runnable() {
        @Override
        public void run() {
            StringBuilder sb = new StringBuilder();
            // The stack is read at the moment the threshold expires, so it shows what the main
            // thread is doing while still blocked.
            StackTraceElement[] stackTrace = Looper.getMainLooper().getThread().getStackTrace();
            for (StackTraceElement s : stackTrace) {
                sb.append(s.toString()).append("\n");
            }
            LogUtils.e(TAG, sb.toString());
        }
    };

    private LogMonitor() {
        HandlerThread logThread = new HandlerThread("log");
        logThread.start();
        // The handler runs on its own thread, so the delayed dump fires even while the main thread
        // is blocked.
        mIoHandler = new Handler(logThread.getLooper());
    }

    public static LogMonitor getInstance() {
        return sInstance;
    }

    public void startMonitor() {
        mIoHandler.postDelayed(mLogRunnable, TIME_BLOCK);
    }

    public void removeMonitor() {
        // Removes every pending post of the shared runnable, so a message shorter than TIME_BLOCK
        // logs nothing.
        mIoHandler.removeCallbacks(mLogRunnable);
    }
}
