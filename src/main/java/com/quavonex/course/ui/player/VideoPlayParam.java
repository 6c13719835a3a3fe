/*
 * Mutable holder for the strings of one cloud playback request (key id, secret, security token,
 * video id and play auth) plus an integer progress. It has plain getters and setters with no
 * checks, so each string stays null and progress stays 0 until set.
 */
package com.quavonex.course.ui.player;

public class VideoPlayParam {

    private String accessKeyId;
    private String securityToken;
    private String vid;
    private String playAuth;
    private String accessKeySecret;

    /**
     * Integer, unlike the double positions used elsewhere in this package, so fractional seconds
     * cannot be stored here.
     */
    private int progress;

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public void setAccessKeyId(String accessKeyId) {
        this.accessKeyId = accessKeyId;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public void setSecurityToken(String securityToken) {
        this.securityToken = securityToken;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getPlayAuth() {
        return playAuth;
    }

    public void setPlayAuth(String playAuth) {
        this.playAuth = playAuth;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        this.accessKeySecret = accessKeySecret;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
