/*
 * Plain stand-in for the Aliyun player SDK (and its demo modules alivcplayerexpand and
 * aliyunplayerbase), which can't be had: lets the app's code run; only the members this app
 * calls.
 */
package com.aliyun.player.alivcplayerexpand.util.download;

/** One download record of the Aliyun downloader (which the stand-in never fills). */
public class AliyunDownloadMediaInfo {
    private String vid;
    private Status status = Status.Idle;

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public enum Status {
        Idle, Prepare, Wait, Start, Stop, Complete, Error, Delete, File
    }
}
