/*
 * Plain stand-in for the Polyv video SDK, which can't be had: lets the app's code run; only the
 * members this app calls.
 */
package com.easefun.polyvsdk;

/** Why a download failed (the stand-in downloader never fails). */
public class PolyvDownloaderErrorReason {
    private final ErrorType type;

    public PolyvDownloaderErrorReason(ErrorType type) {
        this.type = type;
    }

    public ErrorType getType() {
        return type;
    }

    /** Failure kinds; none is defined, as the stand-in downloader never fails. */
    public enum ErrorType {
        ;

        public int getCode() {
            return ordinal();
        }
    }
}
