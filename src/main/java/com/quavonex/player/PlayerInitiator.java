/*
 * Configures the Polyv SDK at start-up and applies account settings read from an encrypted string.
 */
package com.quavonex.player;

import android.content.Context;
import android.text.TextUtils;

import com.easefun.polyvsdk.PolyvDownloaderManager;
import com.easefun.polyvsdk.PolyvSDKClient;
import com.easefun.polyvsdk.log.PolyvCommonLog;

public class PlayerInitiator  {

    /**
     * Call before using PVDownloadManager; it enables multiple download accounts and allows at
     * most three simultaneous downloads.
     */
    public static void init(Context context) {
        //实例化下载单例类
        PolyvSDKClient client = PolyvSDKClient.getInstance();
        //开启多账号下载
        client.openMultiDownloadAccount(true);
        //初始化SDK
        client.initSetting(context);
        //是否打开log日志
        PolyvCommonLog.setDebug(false);
        //可设置同时下载视频数
        PolyvDownloaderManager.setDownloadQueueCount(3);
    }

    /**
     * Decrypts config with Util, splits it on commas and passes the first four fields to the SDK.
     * Fewer fields, or a failed decrypt that yields an empty string, throw inside the try and are
     * only printed.
     */
    public static void setConfig(String config) {
        if(TextUtils.isEmpty(config)){
            return;
        }
        try {
            String data = Util.decrypt(config);
            String[] list = data.split(",");
            PolyvSDKClient.getInstance()
                    .settingsWithUserid(list[0], list[1], list[2], list[3]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
