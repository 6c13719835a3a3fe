// Stand-in for the Aliyun number-auth SDK (com.mobile.auth.gatewayauth), a vendor sign-in service no registry serves: only the members this app calls, written from its callers.
package com.mobile.auth.gatewayauth;

/** Result of preparing the login page. */
public interface PreLoginResultListener {
    void onTokenSuccess(String vendor);

    void onTokenFailed(String vendor, String result);
}
