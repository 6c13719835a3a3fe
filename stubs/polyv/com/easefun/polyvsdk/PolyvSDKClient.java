/*
 * Plain stand-in for the Polyv video SDK, which can't be had: lets the app's code run; only the
 * members this app calls.
 */
package com.easefun.polyvsdk;

import android.content.Context;

import java.io.File;

/** SDK set-up. The download folder is "polyvdownload" in the app's (external) files folder. */
public class PolyvSDKClient {
    private static PolyvSDKClient instance;

    private Context context;
    private boolean multiDownloadAccount;
    private String userId;

    private PolyvSDKClient() {
    }

    public static synchronized PolyvSDKClient getInstance() {
        if (instance == null) {
            instance = new PolyvSDKClient();
        }
        return instance;
    }

    public void openMultiDownloadAccount(boolean open) {
        this.multiDownloadAccount = open;
    }

    public void initSetting(Context context) {
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
    }

    /** Account settings; the stand-in keeps only the user id. */
    public void settingsWithUserid(String userId, String secretKey, String readToken, String writeToken) {
        this.userId = userId;
    }

    /** Null before initSetting. */
    public File getDownloadDir() {
        if (context == null) {
            return null;
        }
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        return new File(base, "polyvdownload");
    }
}
