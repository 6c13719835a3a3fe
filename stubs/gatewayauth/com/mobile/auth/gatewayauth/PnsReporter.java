// Stand-in for the Aliyun number-auth SDK (com.mobile.auth.gatewayauth), a vendor sign-in service no registry serves: only the members this app calls, written from its callers.
package com.mobile.auth.gatewayauth;

/** Logging switch of the helper; nothing is reported. */
public class PnsReporter {
    private boolean loggerEnable;

    public void setLoggerEnable(boolean enable) {
        loggerEnable = enable;
    }

    public boolean isLoggerEnable() {
        return loggerEnable;
    }
}
