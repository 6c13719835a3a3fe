/*
 * Plain stand-in for the Polyv video SDK, which can't be had: lets the app's code run; only the
 * members this app calls.
 */
package com.easefun.polyvsdk.database;

import android.content.Context;
import android.text.TextUtils;

import com.easefun.polyvsdk.bean.PolyvDownloadInfo;

import java.util.ArrayList;
import java.util.List;

/** Download records, kept in memory for the life of the process (no database). */
public class PolyvDownloadSQLiteHelper {
    private static PolyvDownloadSQLiteHelper instance;

    private final List<PolyvDownloadInfo> infos = new ArrayList<>();

    private PolyvDownloadSQLiteHelper() {
    }

    public static synchronized PolyvDownloadSQLiteHelper getInstance(Context context) {
        if (instance == null) {
            instance = new PolyvDownloadSQLiteHelper();
        }
        return instance;
    }

    /** Adds the record, replacing one with the same vid and bitrate. */
    public synchronized void insert(PolyvDownloadInfo info) {
        if (info == null) {
            return;
        }
        int at = indexOf(info);
        if (at >= 0) {
            infos.set(at, info);
        } else {
            infos.add(info);
        }
    }

    /** Removes the record with the same vid and bitrate. */
    public synchronized void delete(PolyvDownloadInfo info) {
        if (info == null) {
            return;
        }
        int at = indexOf(info);
        if (at >= 0) {
            infos.remove(at);
        }
    }

    /** Stores the record's current values (replaces the one with the same vid and bitrate). */
    public synchronized void update(PolyvDownloadInfo info) {
        if (info != null && indexOf(info) >= 0) {
            insert(info);
        }
    }

    /** Stores the progress: percent (bytes downloaded) and total (bytes). */
    public synchronized void update(PolyvDownloadInfo info, long percent, long total) {
        if (info == null) {
            return;
        }
        info.setPercent(percent);
        info.setTotal(total);
        update(info);
    }

    /** A copy of all records, oldest first. */
    public synchronized List<PolyvDownloadInfo> getAll() {
        return new ArrayList<>(infos);
    }

    private int indexOf(PolyvDownloadInfo info) {
        for (int i = 0; i < infos.size(); i++) {
            PolyvDownloadInfo other = infos.get(i);
            if (TextUtils.equals(other.getVid(), info.getVid()) && other.getBitrate() == info.getBitrate()) {
                return i;
            }
        }
        return -1;
    }
}
