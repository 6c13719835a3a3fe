/*
 * Plain stand-in for the Polyv video SDK, which can't be had: lets the app's code run; only the
 * members this app calls.
 */
package com.easefun.polyvsdk;

import org.json.JSONException;

public class PolyvSDKUtil {
    /** Size that every stand-in video file has, and that the stand-in downloader reports. */
    static final long FILE_SIZE = 10L * 1024 * 1024;

    private PolyvSDKUtil() {
    }

    /**
     * Facts about the video vid, without any network: no cover, the smooth definition and a
     * fixed 10 MB size.
     */
    public static Video loadVideoJSON2Video(String vid) throws JSONException {
        return new Video("", PolyvBitRate.liuChang.getNum(), FILE_SIZE);
    }
}
