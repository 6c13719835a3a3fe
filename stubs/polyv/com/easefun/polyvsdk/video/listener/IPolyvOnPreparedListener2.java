/*
 * Plain stand-in for the Polyv video SDK, which can't be had: lets the app's code run; only the
 * members this app calls.
 */
package com.easefun.polyvsdk.video.listener;

/** Told when the video set by setVid is ready to play. */
public interface IPolyvOnPreparedListener2 {
    void onPrepared();
}
