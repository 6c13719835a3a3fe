/*
 * Plain stand-in for the Aliyun player SDK (and its demo modules alivcplayerexpand and
 * aliyunplayerbase), which can't be had: lets the app's code run; only the members this app
 * calls.
 */
package com.aliyun.player.aliyunplayerbase.util;

import android.content.Context;

/** Network watcher; the stand-in watches nothing, so its listeners are never called. */
public class NetWatchdog {
    private NetConnectedListener netConnectedListener;
    private NetChangeListener netChangeListener;
    private boolean watching;

    public NetWatchdog(Context context) {
    }

    public void setNetConnectedListener(NetConnectedListener listener) {
        this.netConnectedListener = listener;
    }

    public void setNetChangeListener(NetChangeListener listener) {
        this.netChangeListener = listener;
    }

    public void startWatch() {
        watching = true;
    }

    public void stopWatch() {
        watching = false;
    }

    public interface NetConnectedListener {
        void onReNetConnected(boolean isReconnect);

        void onNetUnConnected();
    }

    public interface NetChangeListener {
        void onWifiTo4G();

        void on4GToWifi();

        void onNetDisconnected();
    }
}
