/*
 * Gson model of one feedback entry: its time, the submitted text, any reply and a list of picture
 * paths, each read through a getter.
 */
package com.quavonex.main.ui.mine.feedback;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MyFeedBackBean {

    /**
     * The JSON key is spelled creatTime, the same as the field.
     */
    @SerializedName("creatTime")
    private String creatTime;
    @SerializedName("feedbackContent")
    private String feedbackContent;
    @SerializedName("replyContent")
    private String replyContent;
    @SerializedName("picPathList")
    private List<String> picPathList;


    public String getFeedbackContent() {
        return feedbackContent;
    }

    public String getCreatTime() {
        return creatTime;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public List<String> getPicPathList() {
        return picPathList;
    }
}
