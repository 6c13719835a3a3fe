package com.quavonex.common.util;

/**
 * 日志: wraps android.util.Log and prints only while showLog is on (Settings turns it on).
 */
public class Log {

    /**
     * Public and mutable; while false, every call returns without reaching android.util.Log.
     */
    public static boolean showLog = false;

    public static void d(String tag, String msg) {
        if (showLog) {
            // String.valueOf prints a null message as "null".
            android.util.Log.d(tag, String.valueOf(msg));
        }
    }

    public static void w(String tag, String msg) {
        if (showLog) {
            android.util.Log.w(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        if (showLog) {
            android.util.Log.e(tag, String.valueOf(msg));
        }
    }
}
