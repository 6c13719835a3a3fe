/*
 * Plain stand-in for the Polyv video SDK, which can't be had: lets the app's code run; only the
 * members this app calls.
 */
package com.easefun.polyvsdk;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;

/**
 * Hands out one downloader per vid and bitrate and runs at most the queue count of them at once;
 * the others wait in order.
 */
public class PolyvDownloaderManager {
    private static final Map<String, PolyvDownloader> downloaders = new HashMap<>();
    private static final Deque<PolyvDownloader> waiting = new ArrayDeque<>();
    private static int queueCount = 1;
    private static int running;

    private PolyvDownloaderManager() {
    }

    public static synchronized void setDownloadQueueCount(int count) {
        queueCount = Math.max(1, count);
    }

    public static PolyvDownloader getPolyvDownloader(String vid, int bitrate) {
        return getPolyvDownloader(vid, bitrate, 0);
    }

    /** The same downloader is returned for the same vid and bitrate, whatever the file type. */
    public static synchronized PolyvDownloader getPolyvDownloader(String vid, int bitrate, int fileType) {
        String key = vid + "_" + bitrate;
        PolyvDownloader downloader = downloaders.get(key);
        if (downloader == null) {
            downloader = new PolyvDownloader(vid, bitrate, fileType);
            downloaders.put(key, downloader);
        }
        return downloader;
    }

    public static synchronized boolean isWaitingDownload(String vid, int bitrate) {
        PolyvDownloader downloader = downloaders.get(vid + "_" + bitrate);
        return downloader != null && waiting.contains(downloader);
    }

    /** True if the downloader may run now; otherwise it is queued. */
    static synchronized boolean requestSlot(PolyvDownloader downloader) {
        if (running < queueCount) {
            running++;
            return true;
        }
        if (!waiting.contains(downloader)) {
            waiting.addLast(downloader);
        }
        return false;
    }

    /** Removes a waiting downloader; true if it was waiting. */
    static synchronized boolean leaveQueue(PolyvDownloader downloader) {
        return waiting.remove(downloader);
    }

    /** Frees a slot and returns the next waiting downloader (which takes the slot), or null. */
    static synchronized PolyvDownloader releaseSlot() {
        running = Math.max(0, running - 1);
        PolyvDownloader next = waiting.pollFirst();
        if (next != null) {
            running++;
        }
        return next;
    }
}
