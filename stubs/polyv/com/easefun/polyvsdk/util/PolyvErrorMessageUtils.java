/*
 * Plain stand-in for the Polyv video SDK, which can't be had: lets the app's code run; only the
 * members this app calls.
 */
package com.easefun.polyvsdk.util;

import com.easefun.polyvsdk.PolyvDownloaderErrorReason;

public class PolyvErrorMessageUtils {
    private PolyvErrorMessageUtils() {
    }

    /** A readable message for a download failure. */
    public static String getDownloaderErrorMessage(PolyvDownloaderErrorReason.ErrorType type, int fileType) {
        return "下载失败" + (type == null ? "" : " (" + type.getCode() + ")");
    }
}
