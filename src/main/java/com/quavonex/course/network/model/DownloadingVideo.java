/*
 * Wraps a download media record with a selection flag and turns its progress, size and status into
 * display values for a list. Only the two cover getters allow a null media and return an empty
 * string; every other getter reads media directly, so setMedia must run first.
 */
package com.quavonex.course.network.model;

import android.text.TextUtils;

import com.quavonex.player.AliyunDownloadMediaInfo;

public class DownloadingVideo {

    private boolean isChecked;

    private AliyunDownloadMediaInfo media;

    public boolean isChecked(){
        return isChecked;
    }

    public void setChecked(boolean checked){
        isChecked = checked;
    }

    public AliyunDownloadMediaInfo getMedia(){
        return media;
    }

    public void setMedia(AliyunDownloadMediaInfo media){
        this.media = media;
    }

    public String getCourseName(){
        return media.getCourseName();
    }

    public String getCourseCover(){
        return media == null ? "" : media.getCourseCover();
    }

    public String getVideoCover(){
        // Falls back to the course cover when the video's own cover URL is null or empty; for
        // example, an empty coverUrl returns getCourseCover().
        return media == null ? "" : TextUtils.isEmpty(media.getCoverUrl()) ? media.getCourseCover() : media.getCoverUrl();
    }

    public String getVideoName(){
        return media.getTitle();
    }

    public int getProgress(){
        return media.getProgress();
    }

    public long getDownloadedSize(){
        // Progress is a percentage, and multiplying before dividing keeps the fraction: progress
        // 37 of size 1000 gives 37000 / 100 = 370.
        return media.getProgress() * media.getSize() / 100;
    }

    public long getVideoSize(){
        return media.getSize();
    }

    /**
     * Maps each download state to a Chinese label, with Prepare and Idle sharing one label; any
     * state not listed gives an empty string. A null status throws here, because switching on a
     * null enum throws NullPointerException.
     */
    public String getStatus(){
        switch (media.getStatus()) {

            case Start:
                return "正在下载";
            case Stop:
                return "下载暂停";
            case Complete:
                return "下载完成";
            case Error:
                return "下载失败";
            case File:
                return "处理文件";
            case Prepare:
            case Idle:
                return "准备下载";
            case Wait:
                return "等待下载";
            case Delete:
                return "文件已删除";
            default:
                break;
        }
        return "";
    }
}
