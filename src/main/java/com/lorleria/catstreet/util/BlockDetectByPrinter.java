/*
 * Detects stalls on the main thread by installing a Printer as the main Looper's message logger.
 * Each dispatch start begins a LogMonitor check, and each finish removes it.
 */
package com.lorleria.catstreet.util;

import android.os.Looper;
import android.util.Printer;

/**
 * UI阻塞监测工具类
 */
public class BlockDetectByPrinter{

    public static void start(){
        // Replaces any logger already set on the main Looper; calling start again installs a new
        // Printer.
        Looper.getMainLooper().setMessageLogging(new Printer() {
            private static  final String START = ">>>>> Dispatching";
            private static  final String END = "<<<<< Finished";

            @Override
            public void println(String x) {
                if (x.startsWith(START)){
                    LogMonitor.getInstance().startMonitor(); //异步联线程监测卡顿
                }

                if (x.startsWith(END)){
                    LogMonitor.getInstance().removeMonitor();//消息处理完成，移除监测
                }

            }
        });
    }
}
