/*
 * Plain stand-in for the Polyv video SDK, which can't be had: lets the app's code run; only the
 * members this app calls.
 */
package com.easefun.polyvsdk.log;

/** SDK logging switch; the stand-in logs nothing. */
public class PolyvCommonLog {
    private static boolean debug;

    private PolyvCommonLog() {
    }

    public static void setDebug(boolean debug) {
        PolyvCommonLog.debug = debug;
    }
}
