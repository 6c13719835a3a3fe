package com.quavonex.course.network.model;

/**
 * Answer of videoInfo/playVideoByVid: the video id and the play auth the Aliyun player needs.
 */
public class VideoPlayParamResult {

    /**
     * The class has no setters, so both fields stay null until filled by whatever builds the
     * object.
     */
    private String vid;

    private String playAuth;

    public String getVid() {
        return vid;
    }

    public String getPlayAuth() {
        return playAuth;
    }
}
