/*
 * Plain stand-in for the Aliyun player SDK (and its demo modules alivcplayerexpand and
 * aliyunplayerbase), which can't be had: lets the app's code run; only the members this app
 * calls.
 */
package com.aliyun.player.bean;

/** Error kinds the app checks for. */
public enum ErrorCode {
    /** The play credential was refused; the app fetches a new one. */
    ERROR_SERVER_POP_UNKNOWN
}
