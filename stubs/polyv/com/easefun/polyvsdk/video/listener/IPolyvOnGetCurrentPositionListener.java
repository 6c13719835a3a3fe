/*
 * Plain stand-in for the Polyv video SDK, which can't be had: lets the app's code run; only the
 * members this app calls.
 */
package com.easefun.polyvsdk.video.listener;

/** Told the position (ms) at each step while playing. */
public interface IPolyvOnGetCurrentPositionListener {
    void onGet(int position);
}
