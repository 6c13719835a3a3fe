/*
 * Plain stand-in for the Polyv video SDK, which can't be had: lets the app's code run; only the
 * members this app calls.
 */
package com.easefun.polyvsdk;

/** Facts about one video. */
public class Video {
    private final String firstImage;
    private final int dfNum;
    private final long fileSize;

    Video(String firstImage, int dfNum, long fileSize) {
        this.firstImage = firstImage;
        this.dfNum = dfNum;
        this.fileSize = fileSize;
    }

    /** Cover image URL ("" here: there is none). */
    public String getFirstImage() {
        return firstImage;
    }

    /** Definition to download (a PolyvBitRate number). */
    public int getDfNum() {
        return dfNum;
    }

    /** File size in bytes for a definition and file type; the same fixed size for all. */
    public long getFileSizeMatchVideoType(int bitrate, int fileType) {
        return fileSize;
    }
}
