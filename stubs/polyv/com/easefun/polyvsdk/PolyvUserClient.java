/*
 * Plain stand-in for the Polyv video SDK, which can't be had: lets the app's code run; only the
 * members this app calls.
 */
package com.easefun.polyvsdk;

import android.content.Context;

/** The signed-in download account (multi-account downloads); the stand-in keeps the user id. */
public class PolyvUserClient {
    private static PolyvUserClient instance;

    private String userId;

    private PolyvUserClient() {
    }

    public static synchronized PolyvUserClient getInstance() {
        if (instance == null) {
            instance = new PolyvUserClient();
        }
        return instance;
    }

    public void login(String userId, Context context) {
        this.userId = userId;
    }

    public void logout(Context context) {
        this.userId = null;
    }
}
