/*
 * Plain stand-in for the Aliyun player SDK (and its demo modules alivcplayerexpand and
 * aliyunplayerbase), which can't be had: lets the app's code run; only the members this app
 * calls.
 */
package com.aliyun.player.source;

/** A source given by a URL or local file path. */
public class UrlSource {
    private String uri;

    public void setUri(String uri) {
        this.uri = uri;
    }
}
