/*
 * Gson model of a login result, holding the user and the flags read after login.
 */
package com.quavonex.main.network.model;

import com.google.gson.annotations.SerializedName;

public class LoginData {

    @SerializedName("user")
    private UserInfo userInfo;
    private int userInfoOpenWindow;
    public int appDataManageState;

    public UserInfo getUserInfo() {
        return userInfo;
    }

    /**
     * true: 跳转到完善信息页面
     */
    public boolean jumpSubmitProfile() {
        // Only the value 1 means to open profile completion.
        return userInfoOpenWindow == 1;
    }
}
