// Stand-in for the Aliyun number-auth SDK (com.mobile.auth.gatewayauth), a vendor sign-in service no registry serves: only the members this app calls, written from its callers.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Plain stand-in for the carrier one-key login: the service is not available in this build, so
 * every token request answers onTokenFailed (on the main thread) with
 * {"code":"600002","msg":"One-key login is not available"}, and the app falls back to its SMS form.
 */
public class PhoneNumberAuthHelper {
    public static final String CODE_NOT_AVAILABLE = "600002";
    private static final String FAILURE =
            "{\"code\":\"" + CODE_NOT_AVAILABLE + "\",\"msg\":\"One-key login is not available\"}";

    private static PhoneNumberAuthHelper instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final PnsReporter reporter = new PnsReporter();
    private final Map<String, AuthRegisterViewConfig> customViews = new LinkedHashMap<>();
    private TokenResultListener listener;
    private AuthUIConfig uiConfig;
    private String authSdkInfo;

    private PhoneNumberAuthHelper() {
    }

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        instance.listener = listener;
        return instance;
    }

    public PnsReporter getReporter() {
        return reporter;
    }

    public void setAuthSDKInfo(String info) {
        this.authSdkInfo = info;
    }

    public void prohibitUseUtdid() {
    }

    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    public void accelerateLoginPage(int timeoutMillis, final PreLoginResultListener preLoginListener) {
        if (preLoginListener != null) {
            // The timeout is ignored and the vendor is empty here; the SDK bounds the request by
            // the timeout and names the carrier.
            handler.post(() -> preLoginListener.onTokenFailed("", FAILURE));
        }
    }

    public void setAuthUIConfig(AuthUIConfig config) {
        this.uiConfig = config;
    }

    public void addAuthRegistViewConfig(String key, AuthRegisterViewConfig config) {
        customViews.put(key, config);
    }

    public void getLoginToken(Context context, int timeoutMillis) {
        final TokenResultListener l = listener;
        if (l != null) {
            handler.post(() -> l.onTokenFailed(FAILURE));
        }
    }

    /** No login page is ever shown, so there is nothing to close. */
    public void quitLoginPage() {
    }
}
