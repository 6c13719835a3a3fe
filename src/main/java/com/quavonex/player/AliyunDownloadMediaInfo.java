package com.quavonex.player;

/**
 * One downloaded or downloading video as the download screens show it. It extends the Aliyun
 * download record (vid, status and its Status), so Polyv downloads and Aliyun ones share one
 * status set; the course and chapter fields and the Polyv duration are this app's own.
 */
public class AliyunDownloadMediaInfo extends com.aliyun.player.alivcplayerexpand.util.download.AliyunDownloadMediaInfo {
    /**
     * Duration text of a Polyv video, shown as it is.
     */
    public String polyvDuration;
    /**
     * True for Polyv records, whose duration is in polyvDuration.
     */
    public boolean isPolyv;

    private int progress;
    private long size;
    /**
     * Milliseconds; set for Aliyun videos only.
     */
    private long duration;
    /**
     * The fields below are 0 or null until set, and readers must accept both.
     */
    private String coverUrl;
    private String title;
    private String name;
    private int courseId;
    private String courseName;
    private String courseCover;
    private int chapterId;
    private String chapterName;
    private int sectionId;

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    /**
     * Milliseconds. For a Polyv record read polyvDuration instead.
     */
    public long getDuration() {
        return duration;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getCourseCover() {
        return courseCover;
    }

    public void setCourseCover(String courseCover) {
        this.courseCover = courseCover;
    }

    public int getChapterId() {
        return chapterId;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public int getSectionId() {
        return sectionId;
    }

    public void setSectionId(int sectionId) {
        this.sectionId = sectionId;
    }
}
