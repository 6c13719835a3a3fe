/*
 * Plain stand-in for the Aliyun player SDK (and its demo modules alivcplayerexpand and
 * aliyunplayerbase), which can't be had: lets the app's code run; only the members this app
 * calls.
 */
package com.aliyun.private_service;

import android.content.Context;

/** Set-up for encrypted downloads; the stand-in does nothing. */
public class PrivateService {
    private PrivateService() {
    }

    public static void initService(Context context, String encryptFilePath) {
    }
}
