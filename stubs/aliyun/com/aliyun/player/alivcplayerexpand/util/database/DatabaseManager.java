/*
 * Plain stand-in for the Aliyun player SDK (and its demo modules alivcplayerexpand and
 * aliyunplayerbase), which can't be had: lets the app's code run; only the members this app
 * calls.
 */
package com.aliyun.player.alivcplayerexpand.util.database;

import com.aliyun.player.alivcplayerexpand.util.download.AliyunDownloadMediaInfo;

import java.util.ArrayList;
import java.util.List;

/** Download records, kept in memory (and, as nothing downloads, empty). */
public class DatabaseManager {
    private static DatabaseManager instance;

    private final List<AliyunDownloadMediaInfo> infos = new ArrayList<>();

    private DatabaseManager() {
    }

    public static synchronized DatabaseManager getInstance() {
        if (instance == null) {
            instance = new DatabaseManager();
        }
        return instance;
    }

    /** A copy of all records. */
    public synchronized List<AliyunDownloadMediaInfo> selectAll() {
        return new ArrayList<>(infos);
    }

    /** Returns the number of records removed (0 or 1). */
    public synchronized int delete(AliyunDownloadMediaInfo info) {
        return infos.remove(info) ? 1 : 0;
    }
}
