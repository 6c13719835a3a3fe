// Stand-in for the Shanyan one-key login SDK (com.chuanglan.shanyan_sdk), a vendor sign-in service no registry serves: only the members this app calls, written from its callers.
package com.chuanglan.shanyan_sdk;

import android.os.Handler;
import android.os.Looper;

import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

/**
 * Plain stand-in: one-key login is not available in this build, so openLoginAuth answers the
 * open listener (on the main thread) with code CODE_NOT_AVAILABLE (not 1000) and the app falls
 * back to its SMS form. The login listener is never called.
 */
public class OneKeyLoginManager {
    public static final int CODE_NOT_AVAILABLE = 1023;
    private static final String FAILURE = "{\"innerCode\":" + CODE_NOT_AVAILABLE
            + ",\"innerDesc\":\"One-key login is not available\"}";
    private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private ShanYanUIConfig portraitConfig;
    private ShanYanUIConfig landscapeConfig;

    private OneKeyLoginManager() {
    }

    public static OneKeyLoginManager getInstance() {
        return INSTANCE;
    }

    /**
     * These are only stored and never read; the SDK would style its login page with them.
     */
    public void setAuthThemeConfig(ShanYanUIConfig portrait, ShanYanUIConfig landscape) {
        this.portraitConfig = portrait;
        this.landscapeConfig = landscape;
    }

    public void openLoginAuth(boolean finishOnSuccess, final OpenLoginAuthListener openListener,
                              OneKeyLoginListener loginListener) {
        if (openListener != null) {
            handler.post(() -> openListener.getOpenLoginAuthStatus(CODE_NOT_AVAILABLE, FAILURE));
        }
    }

    /** No login page is ever shown, so there is nothing to close. */
    public void finishAuthActivity() {
    }
}
