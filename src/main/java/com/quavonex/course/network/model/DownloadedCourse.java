/*
 * Holds one downloaded course: its id, cover, title and the list of downloaded section videos. The
 * list can be read, added to and removed from, and it yields the section count and the summed
 * size.
 */
package com.quavonex.course.network.model;

import com.quavonex.player.AliyunDownloadMediaInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 一门已下载课程：课程 id、封面、标题，以及已下载完成的各节视频。
 */
public class DownloadedCourse {

    private int id;

    private String cover;

    private String title;

    /**
     * Final and returned as-is by getInfoList, so callers that modify the returned list change
     * this course directly.
     */
    private final List<AliyunDownloadMediaInfo> infoList = new ArrayList<>();

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<AliyunDownloadMediaInfo> getInfoList() {
        return infoList;
    }

    /**
     * 同一节视频只记一次。
     */
    public void addInfo(AliyunDownloadMediaInfo info) {
        // List.contains uses the info's equals, so an equal info added again is ignored.
        if (!infoList.contains(info)) {
            infoList.add(info);
        }
    }

    public void removeInfo(AliyunDownloadMediaInfo info) {
        infoList.remove(info);
    }

    public int getSectionCount() {
        return infoList.size();
    }

    public long getTotalSize() {
        // Summed as a long, so several large files cannot overflow int; e.g. sizes 300 and 500
        // give 800, and an empty list gives 0.
        long size = 0;
        for (AliyunDownloadMediaInfo info : infoList) {
            size += info.getSize();
        }
        return size;
    }
}
