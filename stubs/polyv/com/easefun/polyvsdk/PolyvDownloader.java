/*
 * Plain stand-in for the Polyv video SDK, which can't be had: lets the app's code run; only the
 * members this app calls.
 */
package com.easefun.polyvsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.easefun.polyvsdk.download.listener.IPolyvDownloaderProgressListener2;
import com.easefun.polyvsdk.download.listener.IPolyvDownloaderSpeedListener;
import com.easefun.polyvsdk.download.listener.IPolyvDownloaderStartListener2;
import com.easefun.polyvsdk.download.listener.IPolyvDownloaderStopListener;
import com.easefun.polyvsdk.download.listener.IPolyvDownloaderWaitingListener;

import java.io.File;
import java.io.IOException;

/**
 * Downloads one video, without any network. start() either waits for a queue slot
 * (onEnterWaiting) or begins (onStart), then reports onSpeed and onDownload(current, 10 MB)
 * every 200 ms in ten steps and finally onDownloadSuccess. On success an empty placeholder file
 * named "<vid>_<bitrate>.mp4" is made in PolyvSDKClient's download folder, so the app's check
 * for a downloaded file finds it. stop() keeps the progress; start() continues from it. All
 * callbacks run on the main thread.
 */
public class PolyvDownloader {
    private static final long STEP_MS = 200L;
    private static final int STEPS = 10;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String vid;
    private final int bitrate;
    private final int fileType;

    private IPolyvDownloaderWaitingListener waitingListener;
    private IPolyvDownloaderStartListener2 startListener;
    private IPolyvDownloaderStopListener stopListener;
    private IPolyvDownloaderProgressListener2 progressListener;
    private IPolyvDownloaderSpeedListener speedListener;

    private boolean downloading;
    private long current;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            if (!downloading) {
                return;
            }
            long total = PolyvSDKUtil.FILE_SIZE;
            current = Math.min(total, current + total / STEPS);
            if (speedListener != null) {
                // The speed is a fixed figure, one step's bytes scaled to a second, not a measured
                // network rate. With the 10 MB total, 1 MB per 200 ms reports 5 MB a second.
                speedListener.onSpeed((int) (total / STEPS * 1000 / STEP_MS));
            }
            if (progressListener != null) {
                progressListener.onDownload(current, total);
            }
            if (current >= total) {
                downloading = false;
                writePlaceholder();
                if (progressListener != null) {
                    progressListener.onDownloadSuccess(fileType);
                }
                startNext();
            } else {
                handler.postDelayed(this, STEP_MS);
            }
        }
    };

    PolyvDownloader(String vid, int bitrate, int fileType) {
        this.vid = vid;
        this.bitrate = bitrate;
        this.fileType = fileType;
    }

    public void start(Context context) {
        if (downloading || PolyvDownloaderManager.isWaitingDownload(vid, bitrate)) {
            return;
        }
        if (PolyvDownloaderManager.requestSlot(this)) {
            begin();
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (waitingListener != null) {
                        waitingListener.onEnterWaiting();
                    }
                }
            });
        }
    }

    public void stop() {
        boolean wasWaiting = PolyvDownloaderManager.leaveQueue(this);
        if (downloading) {
            downloading = false;
            handler.removeCallbacks(step);
            startNext();
        } else if (!wasWaiting) {
            return;
        }
        if (stopListener != null) {
            stopListener.onStop();
        }
    }

    public boolean isDownloading() {
        return downloading;
    }

    public void setPolyvDownloadWaitingListener(IPolyvDownloaderWaitingListener listener) {
        this.waitingListener = listener;
    }

    public void setPolyvDownloadStartListener2(IPolyvDownloaderStartListener2 listener) {
        this.startListener = listener;
    }

    public void setPolyvDownloadStopListener(IPolyvDownloaderStopListener listener) {
        this.stopListener = listener;
    }

    public void setPolyvDownloadProressListener2(IPolyvDownloaderProgressListener2 listener) {
        this.progressListener = listener;
    }

    public void setPolyvDownloadSpeedListener(IPolyvDownloaderSpeedListener listener) {
        this.speedListener = listener;
    }

    /** Runs with a queue slot already taken. */
    private void begin() {
        downloading = true;
        if (current >= PolyvSDKUtil.FILE_SIZE) {
            current = 0;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (downloading && startListener != null) {
                    startListener.onStart();
                }
            }
        });
        handler.postDelayed(step, STEP_MS);
    }

    private static void startNext() {
        PolyvDownloader next = PolyvDownloaderManager.releaseSlot();
        if (next != null) {
            next.begin();
        }
    }

    private void writePlaceholder() {
        File dir = PolyvSDKClient.getInstance().getDownloadDir();
        if (dir == null || vid == null) {
            return;
        }
        try {
            if (dir.isDirectory() || dir.mkdirs()) {
                new File(dir, vid + "_" + bitrate + ".mp4").createNewFile();
            }
        } catch (IOException ignored) {
        }
    }
}
