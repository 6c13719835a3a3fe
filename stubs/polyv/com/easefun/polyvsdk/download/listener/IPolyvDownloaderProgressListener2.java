/*
 * Plain stand-in for the Polyv video SDK, which can't be had: lets the app's code run; only the
 * members this app calls.
 */
package com.easefun.polyvsdk.download.listener;

import com.easefun.polyvsdk.PolyvDownloaderErrorReason;

/** Told how far a download is, and how it ended. */
public interface IPolyvDownloaderProgressListener2 {
    /** current and total in bytes. */
    void onDownload(long current, long total);

    /** fileType is the file type the downloader was made for (0 by default). */
    void onDownloadSuccess(int fileType);

    void onDownloadFail(PolyvDownloaderErrorReason errorReason);
}
