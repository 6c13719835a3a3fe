/*
 * Plain stand-in for the Aliyun player SDK (and its demo modules alivcplayerexpand and
 * aliyunplayerbase), which can't be had: lets the app's code run; only the members this app
 * calls.
 */
package com.aliyun.player.aliyunplayerbase.util;

public enum AliyunScreenMode {
    Small,
    Full
}
