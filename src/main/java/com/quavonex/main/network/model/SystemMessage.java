/*
 * Holds one system message as read from the server and sorts it by status, bizType and jobType.
 * The list screen changes the read state with setRead or setStatus and keeps a local selection
 * flag.
 */
package com.quavonex.main.network.model;

import java.io.Serializable;

/**
 * 系统消息（myOrder/getMessageList）。status 0 未读、1 已读；bizType 1 新作业、2 作业结果，
 * 其他为普通消息；jobType 1 为教材作业，bizId 为作业 id。
 */
public class SystemMessage implements Serializable {
    private int id;
    private String title;
    private String content;
    private String time;
    private int status;
    private int bizId;
    private int bizType;
    private int jobType;
    /**
     * transient keeps the screen's selection out of Java serialization, so a deserialized copy
     * starts unselected.
     */
    private transient boolean selected;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }

    public int getBizId() {
        return bizId;
    }

    public boolean isUnread() {
        return status == 0;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setRead() {
        status = 1;
    }

    public boolean isHomework() {
        // True for both new homework (1) and homework results (2); newHomework narrows this to 1.
        return bizType == 1 || bizType == 2;
    }

    public boolean newHomework() {
        return bizType == 1;
    }

    public boolean isTextbookHomework() {
        return jobType == 1;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
