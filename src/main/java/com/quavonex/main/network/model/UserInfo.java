/*
 * Gson model of a user: the JSON keys name and profilePath fill nickname and avatar, and the major
 * id is normalized when it is read.
 */
package com.quavonex.main.network.model;

import com.google.gson.annotations.SerializedName;

public class UserInfo {
    private int id;
    private String username;
    private int schoolId;
    @SerializedName("name")
    private String nickname;
    @SerializedName("profilePath")
    private String avatar;
    private String majorId;

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    /**
     * Returns an empty string for null. Otherwise it strips spaces, turns full-width commas into
     * ASCII commas and stores the result back, so " 3， 5" becomes "3,5".
     */
    public String getMajorId() {
        if (majorId == null) {
            return "";
        }
        if (majorId.contains(" ")) {
            majorId = majorId.replace(" ", "");
        }
        if (majorId.contains("，")) {
            majorId = majorId.replace("，", ",");
        }
        return majorId;
    }

    public String getUsername() {
        return username;
    }

    public int getId() {
        return id;
    }

    public int getSchoolId() {
        return schoolId;
    }
}
