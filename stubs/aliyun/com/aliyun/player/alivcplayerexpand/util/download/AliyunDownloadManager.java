/*
 * Plain stand-in for the Aliyun player SDK (and its demo modules alivcplayerexpand and
 * aliyunplayerbase), which can't be had: lets the app's code run; only the members this app
 * calls.
 */
package com.aliyun.player.alivcplayerexpand.util.download;

import android.content.Context;

/** Downloader settings; the stand-in keeps them and downloads nothing. */
public class AliyunDownloadManager {
    private static AliyunDownloadManager instance;

    private String downloadDir;
    private int maxNum;
    private String encryptFilePath;

    private AliyunDownloadManager() {
    }

    public static synchronized AliyunDownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new AliyunDownloadManager();
        }
        return instance;
    }

    public void setDownloadDir(String downloadDir) {
        this.downloadDir = downloadDir;
    }

    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
    }

    public void setEncryptFilePath(String encryptFilePath) {
        this.encryptFilePath = encryptFilePath;
    }

    public String getEncryptFilePath() {
        return encryptFilePath;
    }
}
