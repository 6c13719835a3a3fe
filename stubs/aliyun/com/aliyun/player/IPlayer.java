/*
 * Plain stand-in for the Aliyun player SDK (and its demo modules alivcplayerexpand and
 * aliyunplayerbase), which can't be had: lets the app's code run; only the members this app
 * calls.
 */
package com.aliyun.player;

import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;

/**
 * Player constants and listener types. Player states reported through OnStateChangedListener:
 * 0 idle, 1 initialized (source set), 2 prepared, 3 started, 4 paused, 5 stopped, 6 completion,
 * 7 error.
 */
public interface IPlayer {
    int started = 3;
    int paused = 4;

    enum SeekMode {
        Accurate
    }

    interface OnPreparedListener {
        void onPrepared();
    }

    interface OnRenderingStartListener {
        void onRenderingStart();
    }

    interface OnCompletionListener {
        void onCompletion();
    }

    interface OnErrorListener {
        void onError(ErrorInfo errorInfo);
    }

    interface OnInfoListener {
        void onInfo(InfoBean infoBean);
    }

    interface OnStateChangedListener {
        void onStateChanged(int newState);
    }
}
