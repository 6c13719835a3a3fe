/*
 * Plain stand-in for the Aliyun player SDK (and its demo modules alivcplayerexpand and
 * aliyunplayerbase), which can't be had: lets the app's code run; only the members this app
 * calls.
 */
package com.aliyun.player.nativeclass;

/** Cache settings; the stand-in player keeps them but caches nothing. */
public class CacheConfig {
    public boolean mEnable;
    public String mDir;
    /** Longest source, in seconds, that may be cached. */
    public long mMaxDurationS;
    /** Largest cache size in MB. */
    public long mMaxSizeMB;
}
