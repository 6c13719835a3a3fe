/*
 * Plain stand-in for the Polyv video SDK, which can't be had: lets the app's code run; only the
 * members this app calls.
 */
package com.easefun.polyvsdk.download.listener;

/** Told when a download is stopped. */
public interface IPolyvDownloaderStopListener {
    void onStop();
}
